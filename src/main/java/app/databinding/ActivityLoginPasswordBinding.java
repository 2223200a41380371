/*
 * Binds a password-login screen: a LinearLayout root holding a mobile-number EditText and a
 * forget-password TextView. inflate builds the layout and looks both children up by id, while the
 * constructor only stores what it is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velratix.mpass.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityLoginPasswordBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final EditText etMobile;
    public final TextView tvForgetPassword;

    public ActivityLoginPasswordBinding(LinearLayout rootView, EditText etMobile, TextView tvForgetPassword) {
        this.rootView = rootView;
        this.etMobile = etMobile;
        this.tvForgetPassword = tvForgetPassword;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityLoginPasswordBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the layout's own root comes back unattached.
        // The cast on the next line throws if that root is not a LinearLayout.
        View root = inflater.inflate(R.layout.activity_login_password, null, false);
        return new ActivityLoginPasswordBinding((LinearLayout) root, root.findViewById(R.id.et_mobile), root.findViewById(R.id.tv_forget_password));
    }
}
