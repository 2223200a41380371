/*
 * Shows one ad and keeps the page open until that ad is done. onCreate picks a reward video when
 * the "reward" extra is true, and otherwise asks AdManager for an interstitial. onBackPressed
 * ignores back until adFinished is set, and finishAd is the path that sets it and then leaves.
 */
package com.velratix.mpass.mvvm.view.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.ad.util.AdManager;
import app.ad.util.AdSdkHolder;
import app.ad.util.RewardAdListener;
import app.ui.callback.ExternalInterstitialCallback;
import app.ui.callback.ExternalRewardCallback;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.velratix.mpass.mvvm.model.bean.AdGroup;

/**
 * Page opened from outside to show one ad: an interstitial, or a reward video when the launch
 * extra "reward" is true. It can't be left until the ad has finished.
 */
public final class ExternalAdActivity extends FragmentActivity {
    public boolean adFinished = false;

    /**
     * Sets the flag before calling onBackPressed; in the reverse order, the override below would
     * swallow the call and the page would stay open.
     */
    public static void finishAd(ExternalAdActivity activity) {
        activity.adFinished = true;
        activity.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("reward", false)) {
            // One load manager is shared through AdSdkHolder and is created only on first use.
            if (AdSdkHolder.loadManager == null) {
                AdSdkHolder.loadManager = KsAdSDK.getLoadManager();
            }
            AdGroup<KsRewardVideoAd> group = new AdGroup<>(null, null, null, 8, null);
            AdSdkHolder.loadManager.loadRewardVideoAd(new KsScene.Builder(12548000060L).build(),
                    new RewardAdListener(new ExternalRewardCallback(this), group, this));
        } else {
            AdManager.INSTANCE.showInterstitial(this, new ExternalInterstitialCallback(this));
        }
    }

    @Override
    public void onBackPressed() {
        if (adFinished) {
            super.onBackPressed();
        }
    }
}
