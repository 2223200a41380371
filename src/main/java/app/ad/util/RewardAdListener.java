/*
 * Handles the reward video load result. It keeps the first ad in the group, routes the ad's
 * interaction events to the AdCallback, shows the video on the activity, and then reports
 * onAdLoaded. Closing the page maps to onAdClosed, a play error to onAdError and a click to
 * onAdClicked; the play-progress and reward-verification events are received but do nothing. Every
 * callback call here is made without a null check, so a non-null callback is required.
 */
package app.ad.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import app.ad.listener.AdCallback;
import com.velratix.mpass.mvvm.model.bean.AdGroup;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.List;

import androidx.fragment.app.FragmentActivity;

/**
 * 激励视频广告回调监听器
 * 用于封装广告视频的加载、播放、结束、错误等回调逻辑
 **/
public class RewardAdListener implements KsLoadManager.RewardVideoAdListener {

    // 广告加载结束后的事件回调对象
    public final AdCallback callback;

    // 广告信息组，用于存储和返回广告对象
    public final AdGroup group;

    // 展示广告的页面上下文
    public final FragmentActivity activity;

    /**
     * 构造方法
     * @param callback 回调函数
     * @param group 广告对象分组器
     * @param activity 上下文页面
     */
    public RewardAdListener(AdCallback callback, AdGroup group, FragmentActivity activity) {
        this.callback = callback;
        this.group = group;
        this.activity = activity;
    }

    // 激励视频加载过程中出错时调用
    @Override
    public void onError(int code, final String msg) {
        // The code and message are joined by two spaces; for example, an empty result gives "0
        // 无广告".
        this.callback.onAdError(code + "  " + msg);
    }

    // 激励视频请求结果回调
    @Override
    public void onRewardVideoResult(List<KsRewardVideoAd> list) {

    }

    // 激励视频加载完成，准备展示
    @Override
    public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
        // The interaction listener is attached before showRewardVideoAd is called.
        if (list != null && !list.isEmpty()) {
            // Only the first ad of the list is used; an empty or null list reports an error.
            KsRewardVideoAd ad = list.get(0);
            // 将广告对象保存到广告组
            group.setAdObject(ad);

            // 设置广告交互监听器（点击、关闭、播放错误等）
            ad.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {

                // 视频播放开始
                @Override
                public void onVideoPlayStart() {
                }

                // 视频播放结束
                @Override
                public void onVideoPlayEnd() {
                }

                // 广告页面关闭
                @Override
                public void onPageDismiss() {
                    // Page dismissal is the only close signal passed on; onVideoPlayEnd and
                    // onVideoSkipToEnd do not notify the caller.
                    callback.onAdClosed();
                }

                // 视频播放失败
                @Override
                public void onVideoPlayError(final int code, final int extra) {
                    // The play error code and extra value are joined by two spaces; for example, 1
                    // and 2 give "1  2".
                    callback.onAdError(code + "  " + extra);
                }

                // 广告被点击时调用
                @Override
                public void onAdClicked() {
                    callback.onAdClicked();
                }

                // 视频播放进度跳到末尾（例如点击跳过）
                @Override
                public void onVideoSkipToEnd(long skipTimeMs) {
                }

                // 奖励验证
                @Override
                public void onRewardVerify() {
                }

                // 分阶段奖励验证
                @Override
                public void onRewardStepVerify(int stepType, int stepStatus) {
                }

                // 额外的奖励验证回调
                @Override
                public void onExtraRewardVerify(int rewardType) {
                }
            });

            // 显示广告
            Activity act = activity;
            // Landscape playback is requested only when the activity's requested orientation is
            // exactly SCREEN_ORIENTATION_LANDSCAPE.
            KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder()
                .videoSoundEnable(true) // 视频播放中声音开启
                .showLandscape(act.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) // 是否横屏播放
                .build();
            // Showing comes before onAdLoaded here, the reverse of the interstitial listener's
            // order.
            ad.showRewardVideoAd(act, playConfig);

            // 回调广告加载完成事件
            callback.onAdLoaded(group);
        } else {
            onError(0, "无广告");
        }
    }
}
