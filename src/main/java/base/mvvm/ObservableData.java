/*
 * A MutableLiveData under its own name, adding no behaviour.
 */
package base.mvvm;

import androidx.lifecycle.MutableLiveData;

public class ObservableData<T> extends MutableLiveData<T> {
}
