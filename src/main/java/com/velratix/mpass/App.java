/*
 * Sets up shared state in order at start. It stores the weak application-context reference that
 * the toast, navigation and analytics helpers read, opens the database session and initialises
 * KsAdSDK with its ready flag. It also records an install time on the first launch.
 */
package com.velratix.mpass;

import android.app.Application;
import android.content.SharedPreferences;

import app.ad.util.AdSdkHolder;
import app.ad.util.ApplicationContextHolder;
import app.db.DaoManager;

import com.kwad.sdk.api.KsAdSDK;
import com.velratix.mpass.config.AppConfig;

import java.lang.ref.WeakReference;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ApplicationContextHolder.contextRef = new WeakReference<>(this);
        DaoManager.init(this);
        KsAdSDK.init(this);
        AdSdkHolder.initialized = true;
        // 首次启动记录安装时间
        SharedPreferences preferences = getSharedPreferences(AppConfig.KEY_INSTALL_TIME, 0);
        // The same string names both the preferences file and the key; apply writes in the
        // background.
        if (!preferences.contains(AppConfig.KEY_INSTALL_TIME)) {
            preferences.edit().putLong(AppConfig.KEY_INSTALL_TIME, System.currentTimeMillis()).apply();
        }
    }
}
