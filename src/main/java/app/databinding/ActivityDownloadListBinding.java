/*
 * Holds a download-list screen's views as final fields with a ConstraintLayout root. The
 * constructor fills each field once and getRoot returns the root. There is no inflate method here,
 * so a caller must find each view and pass them in the constructor's parameter order.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ActivityDownloadListBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout fl;
    public final ImageView ivBack;
    public final RecyclerView rv;
    public final TextView tvCount;
    public final TextView tvName;

    public ActivityDownloadListBinding(ConstraintLayout rootView, FrameLayout fl, ImageView ivBack, RecyclerView rv, TextView tvCount, TextView tvName) {
        this.rootView = rootView;
        this.fl = fl;
        this.ivBack = ivBack;
        this.rv = rv;
        this.tvCount = tvCount;
        this.tvName = tvName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
