package app.ad.util;

import base.mvvm.LifecycleHost;
import base.mvvm.ObservableData;
import q.n.m;
import q.n.t_2;

public class ObserveExtKt {

    /**
     * Without a lifecycle owner the observer is never registered and no error is raised.
     */
    public static final <T extends Object> void observeNonNull(LifecycleHost<?, ?> host, ObservableData<T> liveData, t_2<T> observer) {
        m owner = host.lifecycleOwner;
        if (owner != null) {
            liveData.observe(owner, observer);
        }
    }

}
