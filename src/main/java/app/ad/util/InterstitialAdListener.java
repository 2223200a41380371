/*
 * Handles the interstitial load result from the SDK. On success it stores the first ad in the
 * group, reports onAdLoaded and then shows the ad at once on the given activity. Errors and null
 * or empty lists reach onAdError as the code and message joined by two spaces.
 */
package app.ad.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import app.ad.listener.AdCallback;
import com.velratix.mpass.mvvm.model.bean.AdGroup;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.List;

import androidx.fragment.app.FragmentActivity;

/**
 * 插屏广告加载监听，加载成功后直接展示
 **/
public class InterstitialAdListener implements KsLoadManager.InterstitialAdListener {
    public final AdCallback callback;
    public final AdGroup group;
    public final FragmentActivity activity;

    public InterstitialAdListener(AdCallback callback, AdGroup group, FragmentActivity activity) {
        this.callback = callback;
        this.group = group;
        this.activity = activity;
    }

    /**
     * Request result codes are ignored; only the load and error callbacks drive the flow.
     */
    @Override
    public void onRequestResult(int code) {
    }

    @Override
    public void onError(int code, final String msg) {
        if (this.callback != null) {
            String error = code + "  " + msg;
            this.callback.onAdError(error);
        }
    }

    @Override
    public void onInterstitialAdLoad(List<KsInterstitialAd> list) {
        if (list != null && !list.isEmpty()) {
            this.group.setAdObject(list.get(0));
            // onAdLoaded fires before showInterstitialAd is called.
            if (this.callback != null)
                this.callback.onAdLoaded(this.group);

            KsInterstitialAd ad = list.get(0);
            Activity act = this.activity;

            // Landscape is chosen only when the activity requested exactly
            // SCREEN_ORIENTATION_LANDSCAPE; other values, such as sensor landscape, play as
            // portrait.
            KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder().videoSoundEnable(true).showLandscape(act.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE).build();
            ad.showInterstitialAd(act, playConfig);
        } else {
            // A null or empty list is reported as "0  无广告".
            onError(0, "无广告");
        }
    }
}
