/*
 * Sets up the forget-password link. initView reads whether reset is allowed, then makes the whole
 * link text one clickable ForgetPasswordSpan that receives this activity.
 */
package com.velratix.mpass.mvvm.view.activity;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;

import app.databinding.ActivityLoginPasswordBinding;
import app.ui.callback.ForgetPasswordSpan;

import androidx.viewbinding.ViewBinding;
import tools.base.BaseActivity;

/**
 * Password sign-in page; here only its "forget password" text (sign-in itself is a service not
 * rebuilt).
 */
public final class LoginPasswordActivity extends BaseActivity<ActivityLoginPasswordBinding> {
    /**
     * Read from the "canResetPassword" extra in initView, defaulting to false, so it is set before
     * the span can be clicked.
     */
    public boolean canResetPassword;

    /**
     * Static access to the binding, which ForgetPasswordSpanTest uses to reach the views.
     */
    public static ActivityLoginPasswordBinding accessBinding(LoginPasswordActivity activity) {
        return activity.getBinding();
    }

    @Override
    public ViewBinding inflateBinding() {
        return ActivityLoginPasswordBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        canResetPassword = getIntent().getBooleanExtra("canResetPassword", false);
        SpannableString text = new SpannableString("忘记密码？");
        text.setSpan(new ForgetPasswordSpan(this), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        accessBinding(this).tvForgetPassword.setText(text);
        // Without LinkMovementMethod the TextView would not pass taps on to the clickable span.
        accessBinding(this).tvForgetPassword.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onClick(View view) {
    }
}
