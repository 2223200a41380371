/*
 * Shows a HomeVipFragment full screen. The layout is a FrameLayout root holding one required
 * container, and initView adds the fragment to it; no listeners or status bar padding are set.
 */
package com.velratix.mpass.mvvm.view.activity;

import android.view.View;
import android.widget.FrameLayout;

import app.databinding.ActivityHomeVipBinding;

import com.velratix.mpass.R;
import com.velratix.mpass.mvvm.view.fragment.HomeVipFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.viewbinding.ViewBinding;
import tools.base.BaseActivity;

public final class HomeVipActivity extends BaseActivity<ActivityHomeVipBinding> {
    @Override
    public void onClick(View view) {
    }

    @Override
    public ViewBinding inflateBinding() {
        View inflate = getLayoutInflater().inflate(R.layout.activity_home_vip, null, false);
        // The container is the only required child, so it is the only ID the exception can name.
        int i = R.id.fl_container;
        FrameLayout frameLayout = inflate.findViewById(R.id.fl_container);
        if (frameLayout != null) {
            ActivityHomeVipBinding binding = new ActivityHomeVipBinding((FrameLayout) inflate, frameLayout);
            return binding;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initView() {
        HomeVipFragment homeVipFragment = new HomeVipFragment();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // commit schedules the add, so the fragment is attached after initView returns rather than
        // during it.
        transaction.add(R.id.fl_container, homeVipFragment);
        transaction.commit();
    }
}
