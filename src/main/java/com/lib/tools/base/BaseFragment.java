/*
 * Subclasses supply the binding and setup steps. onCreateView stores the binding before initView
 * runs, so getBinding already works inside initView and observeUser. The binding's root becomes
 * the fragment's view, and EventBus registration is tied to onStart and onStop.
 */
package com.lib.tools.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;

import androidx.viewbinding.ViewBinding;

/**
 * Fragment base: makes the binding, then initView and observeUser; receives EventBus events while
 * started.
 */
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment implements View.OnClickListener {
    private VB binding;

    public abstract VB createBinding();

    public abstract void initView();

    public abstract void observeUser();

    public abstract void onRetry();

    public VB getBinding() {
        return binding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = createBinding();
        initView();
        observeUser();
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws when register is given a class with no @Subscribe method in it or its
        // parents, so every subclass needs one.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Unregistering mirrors the onStart registration, so events stop once the fragment is
        // stopped.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
