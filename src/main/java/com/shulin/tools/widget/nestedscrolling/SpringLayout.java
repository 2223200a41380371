/*
 * Intercepts a vertical drag on its first child once that child can scroll no further in the drag
 * direction. It moves the child with the finger and springs it back on release.
 * onInterceptTouchEvent and onTouchEvent share downY and dragging, so a drag can begin in either.
 * A release past threshold calls onRefresh for a pull down or onLoadMore for a pull up.
 */
package com.shulin.tools.widget.nestedscrolling;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 带回弹效果的下拉刷新 / 上拉加载容器，包裹一个可纵向滚动的子 View。
 * 子 View 到顶后下拉触发刷新，到底后上拉触发加载更多。
 */
public class SpringLayout extends FrameLayout {

    /** 刷新 / 加载更多回调 */
    public interface OnRefreshLoadMoreListener {
        void onRefresh();
        void onLoadMore();
    }

    /**
     * The system's minimum movement, in pixels, before a move counts as a drag.
     */
    private final int touchSlop;
    /** 松手触发所需的手指移动距离（60dp） */
    private final float threshold;
    private boolean refreshEnabled;
    private boolean loadMoreEnabled;
    private OnRefreshLoadMoreListener listener;
    private float downY;
    private boolean dragging;

    public SpringLayout(Context context) {
        this(context, null);
    }

    public SpringLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 60dp in pixels: at density 3.0, 180px of finger travel is needed to trigger.
        threshold = 60 * context.getResources().getDisplayMetrics().density;
    }

    public void setRefreshEnabled(boolean enabled) {
        this.refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
    }

    /** dy > 0 为下拉，dy < 0 为上拉；只有子 View 已到边界且对应开关打开时才允许 */
    private boolean canPull(float dy) {
        View child = getChildAt(0);
        if (dy > 0) {
            // canScrollVertically(-1) false means the child is at its top; a missing child counts
            // as already at the edge.
            return refreshEnabled && (child == null || !child.canScrollVertically(-1));
        }
        return dy < 0 && loadMoreEnabled && (child == null || !child.canScrollVertically(1));
    }

    /** 超过 touch slop 且方向允许时开始拖动 */
    private void startDragIfNeeded(float dy) {
        // Once true, dragging stays true until the gesture ends, so a drag that later reverses
        // stays under this layout's control.
        dragging = dragging || (Math.abs(dy) > touchSlop && canPull(dy));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Returning true once dragging starts takes the rest of the gesture from the
                // child, which then receives ACTION_CANCEL.
                startDragIfNeeded(ev.getY() - downY);
                break;
            default:
                // Up, cancel and any other action end interception for this gesture.
                dragging = false;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View child = getChildAt(0);
        // Measured from the last ACTION_DOWN: downY 100 and y 250 give dy 150, a pull down.
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 下层没有消费时也接住按下事件，空白子 View 上同样可以拖动
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                startDragIfNeeded(dy);
                if (dragging && child != null) {
                    // 只在允许的方向上跟随手指，位移为手指距离的一半
                    child.setTranslationY(canPull(dy) ? dy / 2 : 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // 取消的手势只回弹，不触发
                    if (child != null) {
                        child.animate().translationY(0).setDuration(200).start();
                    }
                    // Compares the full finger distance, not the shown offset: with threshold
                    // 180px, dy 200 triggers although the child moved only 100px. canPull runs
                    // again because the child's scroll state or the switches may have changed
                    // mid-gesture.
                    if (listener != null && ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy) >= threshold && canPull(dy)) {
                        if (dy > 0) listener.onRefresh();
                        else listener.onLoadMore();
                    }
                }
                return true;
            default:
                // Other actions, such as extra pointers, fall to FrameLayout's default handling.
                return super.onTouchEvent(ev);
        }
    }
}
