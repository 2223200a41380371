/*
 * Hosts a HomeFreeFragment in a screen with a back button. initView pads the title bar for the
 * status bar, adds the fragment flagged as opened from an activity, commits the transaction and
 * then asks AdManager for an interstitial ad. The back arrow has its own listener, so the
 * activity's onClick does nothing.
 */
package com.velratix.mpass.mvvm.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.ad.util.AdManager;
import app.databinding.ActivityFreeBinding;

import com.velratix.mpass.R;
import com.velratix.mpass.mvvm.view.fragment.HomeFreeFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.viewbinding.ViewBinding;
import tools.base.BaseActivity;

public final class FreeActivity extends BaseActivity<ActivityFreeBinding> {
    @Override
    public void initListener() {
        getBinding().ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FreeActivity.this.finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public ViewBinding inflateBinding() {
        View inflate = getLayoutInflater().inflate(R.layout.activity_free, null, false);
        // i tracks the ID being checked, so a missing fl, fl_container or iv_back is named in the
        // exception.
        int i = R.id.fl;
        FrameLayout frameLayout = inflate.findViewById(R.id.fl);
        if (frameLayout != null) {
            i = R.id.fl_container;
            FrameLayout frameLayout2 = inflate.findViewById(R.id.fl_container);
            if (frameLayout2 != null) {
                i = R.id.iv_back;
                ImageView imageView = inflate.findViewById(R.id.iv_back);
                if (imageView != null) {
                    ActivityFreeBinding binding = new ActivityFreeBinding((LinearLayout) inflate, frameLayout, frameLayout2, imageView);
                    return binding;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public void initView() {
        BaseActivity<ActivityFreeBinding> activity = getActivity();
        // push the title bar below the status bar
        FrameLayout fl = getBinding().fl;
        int identifier = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Falls back to -1 top padding when the status_bar_height dimen is absent.
        fl.setPadding(0, identifier > 0 ? activity.getResources().getDimensionPixelSize(identifier) : -1, 0, 0);
        HomeFreeFragment homeFreeFragment = new HomeFreeFragment();
        // Set before the fragment is added, so the flag is already in place when the fragment's
        // own code runs.
        homeFreeFragment.fromActivity = true;
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.add(R.id.fl_container, homeFreeFragment);
        // commit schedules the add rather than running it at once, so the fragment may not be
        // attached yet when the interstitial request below is made.
        transaction.commit();
        AdManager.INSTANCE.showInterstitial(getActivity(), null);
    }
}
