/** Stand-in for the ad SDK (not available here): every load answers at once with one stand-in ad. */
package com.kwad.sdk.api;

import java.util.Collections;
import java.util.List;

/**
 * Each listener is called synchronously, inside the load call, and onError never fires here; the
 * real SDK answers after a network request and reports failures through onError.
 */
public class KsLoadManager {

    /** 已请求的加载次数，供测试查看 */
    public int loads;
    /** 最近一次加载给出的广告 */
    public Object lastAd;

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        loads++;
        listener.onRequestResult(1);
        KsInterstitialAd ad = new KsInterstitialAd();
        lastAd = ad;
        listener.onInterstitialAdLoad(Collections.singletonList(ad));
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        loads++;
        KsRewardVideoAd ad = new KsRewardVideoAd();
        lastAd = ad;
        List<KsRewardVideoAd> list = Collections.singletonList(ad);
        listener.onRewardVideoResult(list);
        listener.onRewardVideoAdLoad(list);
    }

    public void loadFeedAd(KsScene scene, FeedAdListener listener) {
        loads++;
        KsFeedAd ad = new KsFeedAd();
        lastAd = ad;
        listener.onFeedAdLoad(Collections.singletonList(ad));
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int code);

        void onInterstitialAdLoad(List<KsInterstitialAd> list);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> list);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> list);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> list);
    }
}
