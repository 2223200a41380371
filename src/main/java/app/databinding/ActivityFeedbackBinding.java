/*
 * Keeps references to a feedback screen's views: contact and content inputs, a submit TextView, a
 * word-count TextView, a back ImageView and two FrameLayouts. The LinearLayout root comes back
 * from getRoot, which the ViewBinding contract requires. Each field is set once through the
 * constructor and cannot change afterwards.
 */
package app.databinding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ActivityFeedbackBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final EditText etContact;
    public final EditText etContent;
    public final FrameLayout fl;
    public final ImageView ivBack;
    public final TextView tvSubmit;
    public final TextView wordCount;

    public ActivityFeedbackBinding(LinearLayout rootView, EditText etContact, EditText etContent, FrameLayout fl, ImageView ivBack, TextView tvSubmit, TextView wordCount) {
        this.rootView = rootView;
        this.etContact = etContact;
        this.etContent = etContent;
        this.fl = fl;
        this.ivBack = ivBack;
        this.tvSubmit = tvSubmit;
        this.wordCount = wordCount;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
