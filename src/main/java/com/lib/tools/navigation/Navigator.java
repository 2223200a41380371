/*
 * Launches the given activity class from the stored application context and copies any bundle into
 * the intent's extras.
 */
package com.lib.tools.navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.ad.util.ApplicationContextHolder;

/**
 * Starts activities from the application context.
 */
public final class Navigator {
    public static void navigate(Class<?> cls, Bundle bundle) {
        // Throws if the reference was never set or the context has been collected.
        Context context = ApplicationContextHolder.contextRef.get();
        // NEW_TASK is needed because an Application context is not an Activity.
        Intent intent = new Intent(context, cls).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }
}
