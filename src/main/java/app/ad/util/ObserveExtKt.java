/*
 * Subscribes an observer to observable data through the host's lifecycle owner. When the host has
 * no owner, it returns without registering anything, so no updates arrive.
 */
package app.ad.util;

import base.mvvm.LifecycleHost;
import base.mvvm.ObservableData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

public class ObserveExtKt {

    public static final <T extends Object> void observeNonNull(LifecycleHost<?, ?> host, ObservableData<T> liveData, Observer<T> observer) {
        LifecycleOwner owner = host.lifecycleOwner;
        if (owner != null) {
            liveData.observe(owner, observer);
        }
    }

}
