/*
 * Empty activity that the forget-password span opens when reset is allowed.
 */
package com.velratix.mpass.mvvm.view.activity;

import androidx.fragment.app.FragmentActivity;

public final class LoginForgetPasswordActivity extends FragmentActivity {
}
