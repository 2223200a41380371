/*
 * Static slot for a weakly held Context, so the Context can be collected when nothing else
 * references it.
 */
package app.ad.util;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * 应用上下文持有者，使用弱引用保存 Context。
 */
public final class ApplicationContextHolder {
    public static WeakReference<Context> contextRef = null;
}
