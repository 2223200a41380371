/*
 * Receives a feed ad load result, stores the first ad in the group, replaces the container's
 * children with that ad's view, and then reports onAdLoaded. Failures and empty results go to
 * onAdError as the code and message joined by three spaces.
 */
package app.ad.util;

import android.view.View;
import android.widget.FrameLayout;

import app.ad.listener.AdCallback;
import com.velratix.mpass.mvvm.model.bean.AdGroup;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

import androidx.fragment.app.FragmentActivity;

/**
 * 信息流广告加载监听，加载成功后把广告视图放入容器
 **/
public class FeedAdLoadListener implements KsLoadManager.FeedAdListener {
    public final AdCallback callback;
    public final AdGroup group;
    public final FragmentActivity activity;
    public final FrameLayout container;

    public FeedAdLoadListener(AdCallback callback, AdGroup group, FragmentActivity activity, FrameLayout container) {
        this.callback = callback;
        this.group = group;
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onError(int code, String msg) {
        if (this.callback != null) {
            String error = code + "   " + msg;
            this.callback.onAdError(error);
        }
    }

    @Override
    public void onFeedAdLoad(List<KsFeedAd> list) {
        if (list != null && !list.isEmpty()) {
            // Only the first ad is used; any others in the list are ignored.
            this.group.setAdObject(list.get(0));
            FrameLayout layout = this.container;
            View feedView = list.get(0).getFeedView(this.activity);

            // Clearing the container first means a reused container holds only the new ad view.
            layout.removeAllViews();
            layout.addView(feedView);
            // Posting defers onAdLoaded until after this method returns, so the callback runs once
            // the view has been added.
            layout.post(new Runnable() {
                @Override
                public final void run() {
                    if (FeedAdLoadListener.this.callback != null) {
                        FeedAdLoadListener.this.callback.onAdLoaded(FeedAdLoadListener.this.group);
                    }

                }
            });
        } else {
            // A null or empty list is reported with code 0, which produces "0   无广告".
            onError(0, "无广告");
        }

    }
}
