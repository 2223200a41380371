/*
 * Pairs a FrameLayout root with an inner FrameLayout, flContainer, both set by the constructor;
 * getRoot returns the root typed as FrameLayout.
 */
package app.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityHomeVipBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final FrameLayout flContainer;

    public ActivityHomeVipBinding(FrameLayout rootView, FrameLayout flContainer) {
        this.rootView = rootView;
        this.flContainer = flContainer;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
