/** Stand-in for the ad SDK (not available here): entry point holding the shared load manager. */
package com.kwad.sdk.api;

import android.content.Context;

public final class KsAdSDK {

    /** 初始化时记住的应用上下文 */
    public static Context context;

    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    /** Remembers the application context. */
    public static void init(Context context) {
        KsAdSDK.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Returns the one shared load manager. */
    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
