/*
 * Holds a screen's LinearLayout root, back ImageView and two FrameLayouts, including flContainer,
 * set once by the constructor. getRoot narrows the ViewBinding return type to LinearLayout, so
 * callers need no cast.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityFreeBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final FrameLayout fl;
    public final FrameLayout flContainer;
    public final ImageView ivBack;

    public ActivityFreeBinding(LinearLayout rootView, FrameLayout fl, FrameLayout flContainer, ImageView ivBack) {
        this.rootView = rootView;
        this.fl = fl;
        this.flContainer = flContainer;
        this.ivBack = ivBack;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
