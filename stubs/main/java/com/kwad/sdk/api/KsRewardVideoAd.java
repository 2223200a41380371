/** Stand-in for the ad SDK (not available here): a reward video ad that records being shown. */
package com.kwad.sdk.api;

import android.app.Activity;

public class KsRewardVideoAd {

    /** 交互监听，测试可直接调用来模拟广告事件 */
    public RewardAdInteractionListener listener;
    /** 是否已展示 */
    public boolean shown;
    /** 展示时使用的播放配置 */
    public KsVideoPlayConfig playConfig;

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Only records the call here; nothing is displayed and the listener never fires, whereas the
     * real SDK shows the ad and reports through the listener.
     */
    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        this.shown = true;
        this.playConfig = config;
    }

    public interface RewardAdInteractionListener {
        void onVideoPlayStart();

        void onVideoPlayEnd();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onAdClicked();

        void onVideoSkipToEnd(long skipTimeMs);

        void onRewardVerify();

        void onRewardStepVerify(int stepType, int stepStatus);

        void onExtraRewardVerify(int rewardType);
    }
}
