/** Stand-in for the ad SDK (not available here): an interstitial ad that only records being shown. */
package com.kwad.sdk.api;

import android.app.Activity;

public class KsInterstitialAd {

    /** 是否已展示 */
    public boolean shown;
    /** 展示时使用的播放配置 */
    public KsVideoPlayConfig playConfig;

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        this.shown = true;
        this.playConfig = config;
    }
}
