package app.ad.util;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {
    /**
     * Shows the text with the application context; nothing shows before the app has started.
     */
    public static void showToast(String text) {
        // A reference that was never set or has been cleared skips the toast without any error.
        Context context = ApplicationContextHolder.contextRef != null ? ApplicationContextHolder.contextRef.get() : null;
        if (context != null) {
            show(context, text);
        }
    }

    /**
     * Toast needs a thread with a Looper, normally the main thread.
     */
    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
