/** Stand-in for the ad SDK (not available here): every load answers at once with one stand-in ad. */
package com.kwad.sdk.api;

import java.util.Collections;
import java.util.List;

public class KsLoadManager {

    /** 已请求的加载次数，供测试查看 */
    public int loads;

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        loads++;
        listener.onRequestResult(1);
        listener.onInterstitialAdLoad(Collections.singletonList(new KsInterstitialAd()));
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        loads++;
        List<KsRewardVideoAd> list = Collections.singletonList(new KsRewardVideoAd());
        listener.onRewardVideoResult(list);
        listener.onRewardVideoAdLoad(list);
    }

    public void loadFeedAd(KsScene scene, FeedAdListener listener) {
        loads++;
        listener.onFeedAdLoad(Collections.singletonList(new KsFeedAd()));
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
