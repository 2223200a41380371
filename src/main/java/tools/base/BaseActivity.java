/*
 * Fixes the start-up order for subclasses: the binding exists and is the content view before
 * initView, and listeners are set after the views. Subclasses reach their views through
 * getBinding, cast to their own binding type.
 */
package tools.base;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import androidx.viewbinding.ViewBinding;

/**
 * Activity base: inflates the binding, sets its root as the content view, then calls initView and
 * initListener.
 */
public abstract class BaseActivity<VB extends ViewBinding> extends FragmentActivity implements View.OnClickListener {
    private ViewBinding binding;

    public abstract ViewBinding inflateBinding();

    public abstract void initView();

    public abstract void initListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView, which reads views through getBinding; getBinding returns null
        // until then.
        binding = inflateBinding();
        setContentView(binding.getRoot());
        initView();
        initListener();
    }

    @SuppressWarnings("unchecked")
    public VB getBinding() {
        return (VB) binding;
    }

    public BaseActivity<VB> getActivity() {
        return this;
    }

    /**
     * 状态栏深色图标（浅色背景）
     */
    public void setLightStatusBar(boolean light) {
        View decor = getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Sets or clears only the light-status-bar bit and keeps the other flags.
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
