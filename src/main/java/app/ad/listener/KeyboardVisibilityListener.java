/*
 * Detects the soft keyboard showing and hiding by comparing the root view's height with the
 * visible window frame on every global layout pass. The constructor registers the instance with
 * the view tree observer, and callbacks added later through addListener receive shown and hidden
 * events in the order they were added. keyboardShown carries state between passes, so each
 * transition is reported once rather than on every layout. When an activity is set, the threshold
 * that separates a keyboard from system bars comes from the display's real and usable heights.
 */
package app.ad.listener;

import android.app.Activity;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 键盘事件监听器
 * 功能：
 * 1. 根据可视区域的变化检测键盘显示/隐藏事件
 * 2. 通过回调方式通知键盘状态变化
 */
public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * 键盘事件回调接口
     */
    public interface Callback {
        /**
         * 键盘显示时触发
         * @param keyboardHeight 键盘高度（单位：像素）
         */
        void onKeyboardShown(int keyboardHeight);

        /**
         * 键盘隐藏时触发
         */
        void onKeyboardHidden();
    }

    public final View rootView;
    /**
     * True from a shown event until the next hidden event; it stops the same notification from
     * repeating on every layout pass.
     */
    public boolean keyboardShown;
    public final List<Callback> listeners;
    public Activity activity;

    /**
     * 构造函数
     * @param activity 关联的Activity
     * @param activityRootView Activity的根视图
     */
    public KeyboardVisibilityListener(Activity activity, View activityRootView) {
        this.rootView = activityRootView;
        this.keyboardShown = false;
        // Registering here makes onGlobalLayout run on every layout pass of this view tree.
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        this.listeners = new LinkedList<>();
        this.activity = activity;
    }

    /**
     * 添加键盘事件回调
     * @param listener 回调接口实现
     */
    public final void addListener(Callback listener) {
        this.listeners.add(listener);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        // 获取可视区域
        this.rootView.getWindowVisibleDisplayFrame(r);
        // 计算根视图的高度差，由此判断键盘高度
        View rootView = this.rootView.getRootView();
        int rootHeight = rootView.getHeight();
        // The keyboard height is the part of the root view that the visible frame does not cover.
        // For example, a 2400 px root with a visible frame from 0 to 1500 gives 900 px.
        int keyboardHeight = rootHeight - (r.bottom - r.top);

        float threshold;
        Activity activity = this.activity;
        if (activity != null) {
            int[] screenSize = new int[2];
            WindowManager windowManager = activity.getWindowManager();
            Display defaultDisplay = windowManager.getDefaultDisplay();
            DisplayMetrics realMetrics = new DisplayMetrics();
            try {
                // getRealMetrics is called by reflection. If that call throws, screenSize stays at
                // zero and realHeight becomes 0.
                Class.forName("android.view.Display").getMethod("getRealMetrics", DisplayMetrics.class)
                        .invoke(defaultDisplay, realMetrics);
                screenSize[0] = realMetrics.widthPixels;
                screenSize[1] = realMetrics.heightPixels;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Example: a real height of 2400 and a usable height of 2280 give 120 * 2 = 240, so
            // the 256 px floor applies. A failed reflective call makes the difference negative,
            // which also yields 256.
            int realHeight = screenSize[1];
            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(metrics);
            // 阈值：屏幕真实高度与可用高度之差的两倍，至少 256 像素
            threshold = Math.max((realHeight - metrics.heightPixels) * 2, 256);
        } else {
            // With no activity the screen size is unknown, so the threshold is the 256 px minimum.
            threshold = 256f;
        }

        // Showing needs a height strictly above the threshold and hiding needs one strictly below
        // it, so a height exactly equal to the threshold leaves the state unchanged.
        if (!this.keyboardShown && keyboardHeight > threshold) {
            this.keyboardShown = true;
            Iterator<Callback> iterator = this.listeners.iterator();

            while(iterator.hasNext()) {
                Callback listener = iterator.next();
                listener.onKeyboardShown(keyboardHeight);
            }
        } else if (this.keyboardShown && keyboardHeight < threshold) {
            // The state flips before listeners run, so the next pass compares against the new
            // state.
            this.keyboardShown = false;
            Iterator<Callback> iterator = this.listeners.iterator();

            while(iterator.hasNext()) {
                Callback listener = iterator.next();
                listener.onKeyboardHidden();
            }
        }
    }
}
