/*
 * Clicks the forget-password span directly and checks what it does with the canResetPassword
 * extra. clickForget types a mobile number, takes the first ClickableSpan in the link text and
 * calls its onClick. It then returns the next started activity's intent, or null if none started.
 */
package com.velratix.mpass;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.velratix.mpass.mvvm.view.activity.LoginForgetPasswordActivity;
import com.velratix.mpass.mvvm.view.activity.LoginPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordSpanTest {
    private Intent clickForget(boolean canReset) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginPasswordActivity.class)
                .putExtra("canResetPassword", canReset);
        // setup runs onCreate, so initView has already attached the span.
        LoginPasswordActivity activity = Robolectric.buildActivity(LoginPasswordActivity.class, intent).setup().get();
        LoginPasswordActivity.accessBinding(activity).etMobile.setText("13800000000");
        TextView tv = LoginPasswordActivity.accessBinding(activity).tvForgetPassword;
        Spanned text = (Spanned) tv.getText();
        // Calling onClick directly skips touch handling, so the test does not depend on layout or
        // coordinates.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(tv);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void resetAllowedOpensResetPageWithTypedMobile() {
        Intent started = clickForget(true);
        assertEquals(LoginForgetPasswordActivity.class.getName(), started.getComponent().getClassName());
        // The typed number travels as the "mobile" extra.
        assertEquals("13800000000", started.getStringExtra("mobile"));
    }

    @Test
    public void resetNotAllowedOnlyShowsToast() {
        // No activity starts; one toast is shown instead.
        assertNull(clickForget(false));
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
