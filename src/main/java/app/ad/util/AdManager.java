/*
 * Loads an interstitial ad only after a protection period since install has passed and the
 * membership check allows ads; otherwise it gives the reason through the callback's onAdError.
 * When both checks pass, it builds an ad group and a scene, fetches the SDK load manager into
 * AdSdkHolder on first use, and hands loading and showing to InterstitialAdListener.
 */
package app.ad.util;

import app.ad.listener.AdCallback;
import com.velratix.mpass.config.AppConfig;
import com.velratix.mpass.mvvm.model.bean.AdGroup;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import androidx.fragment.app.FragmentActivity;

/**
 * 插屏广告的加载入口。
 * 新用户保护期内与会员用户不请求广告，并通过回调返回原因。
 */
public final class AdManager {

    /**
     * 全局单例
     */
    public static final AdManager INSTANCE = new AdManager();

    /**
     * 加载插屏广告
     *
     * @param activity 宿主 Activity
     * @param callback 广告回调
     */
    public final void showInterstitial(FragmentActivity activity, AdCallback<KsInterstitialAd> callback) {
        // The install time is read from preferences whose file name and key are the same constant;
        // a missing value reads as 0.
        long delay = activity.getSharedPreferences(AppConfig.KEY_INSTALL_TIME, 0).getLong(AppConfig.KEY_INSTALL_TIME, 0L);
        // With no stored install time, now is used instead, so the elapsed time is about 0 and the
        // ad is refused.
        if (delay == 0) {
            delay = System.currentTimeMillis();
        }
        // The elapsed milliseconds must strictly exceed the configured delay.
        boolean isAdSafe = System.currentTimeMillis() - delay > AppConfig.adConfig.getAdDelayed();
        if (!isAdSafe) {
            if (callback != null) {
                callback.onAdError("新用户保护期");
            }
        } else {
            if (!VipUtils.checkAdConfig()) {
                if (callback != null) {
                    callback.onAdError("会员免广告");
                }
            } else {
                AdGroup<KsInterstitialAd> group = new AdGroup<>(null, null, null, 7, null);
                KsScene scene = new KsScene.Builder((12548000059L)).build();

                // The load manager is fetched once and cached in AdSdkHolder for later calls.
                if (AdSdkHolder.loadManager == null) {
                    AdSdkHolder.loadManager = KsAdSDK.getLoadManager();
                }

                KsLoadManager loadManager = AdSdkHolder.loadManager;
                loadManager.loadInterstitialAd(scene, new InterstitialAdListener(callback, group, activity));
            }
        }
    }
}
