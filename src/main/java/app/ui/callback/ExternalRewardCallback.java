/*
 * Ends the external ad screen through ExternalAdActivity.finishAd when the reward video fails or
 * is closed; load and click events do nothing.
 */
package app.ui.callback;

import app.ad.listener.AdCallback;
import com.velratix.mpass.mvvm.model.bean.AdGroup;
import com.velratix.mpass.mvvm.view.activity.ExternalAdActivity;
import com.kwad.sdk.api.KsRewardVideoAd;

/**
 * 外链广告激励视频回调
 **/
public final class ExternalRewardCallback implements AdCallback<KsRewardVideoAd> {

    public final ExternalAdActivity activity;

    public ExternalRewardCallback(ExternalAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(AdGroup<KsRewardVideoAd> group) {

    }

    @Override
    public void onAdError(String error) {
        // Errors and closes share the same exit path.
        ExternalAdActivity.finishAd(activity);
    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdClosed() {
        ExternalAdActivity.finishAd(activity);
    }
}
