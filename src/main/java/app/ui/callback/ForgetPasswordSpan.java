/*
 * Clickable text span on the password login screen. When the activity allows resets, a click opens
 * the forget-password screen and passes the typed mobile number in a bundle. Otherwise the click
 * shows a decoded message from string resources as a toast. updateDrawState is overridden as
 * empty, so the span does not apply the default link styling.
 */
package app.ui.callback;

import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;

import app.ad.util.StringDecoder;
import app.ad.util.ToastUtils;
import com.lib.tools.navigation.Navigator;
import com.velratix.mpass.R;
import com.velratix.mpass.mvvm.view.activity.LoginForgetPasswordActivity;
import com.velratix.mpass.mvvm.view.activity.LoginPasswordActivity;

public final class ForgetPasswordSpan extends ClickableSpan {
    public final LoginPasswordActivity activity;

    public ForgetPasswordSpan(LoginPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        if (activity.canResetPassword) {
            Bundle bundle = new Bundle();
            EditText editText = LoginPasswordActivity.accessBinding(activity).etMobile;
            // The mobile field's current text is passed under the key mobile and can be empty.
            bundle.putString("mobile", editText.getText().toString());
            Navigator.navigate(LoginForgetPasswordActivity.class, bundle);
        } else {
            String string = activity.getString(R.string.password_reset_not_allowed);
            // The resource text is decoded with salt "lf", the same way SafeDecoder does it. A
            // failed decode produces an empty toast.
            ToastUtils.showToast(string != null ? StringDecoder.decodeWithSalt(string, "lf") : "");
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // 不绘制默认的链接颜色与下划线
    }
}
