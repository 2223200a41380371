package tools.base;

import androidx.lifecycle.LifecycleOwner;

import base.mvvm.LifecycleHost;

/**
 * Makes a view model and hands it its view and lifecycle owner.
 */
public final class ViewModelHelper {
    @SuppressWarnings("unchecked")
    public static <T extends LifecycleHost> T create(LifecycleOwner owner, Class<T> cls) {
        try {
            T model = cls.getDeclaredConstructor().newInstance();
            // The same owner serves as both view and lifecycle owner.
            model.view = owner;
            model.lifecycleOwner = owner;
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
