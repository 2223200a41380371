/*
 * Contract that ad loaders use to report a loaded group, errors, clicks and closes.
 */
package app.ad.listener;

import com.velratix.mpass.mvvm.model.bean.AdGroup;

/**
 * 广告统一回调接口
 */
public interface AdCallback<T> {
    void onAdLoaded(AdGroup<T> group);
    void onAdError(String error);
    void onAdClicked();
    void onAdClosed();
}
