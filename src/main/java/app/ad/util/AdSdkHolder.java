package app.ad.util;

import com.kwad.sdk.api.KsLoadManager;

/**
 * 广告 SDK 状态持有对象
 * 主要作用：
 * 1. 管理广告 SDK 的加载管理器引用（loadManager）
 * 2. 记录广告 SDK 是否已初始化
 */
public final class AdSdkHolder {

    /**
     * 单例对象
     */
    public static final AdSdkHolder INSTANCE = new AdSdkHolder();

    /**
     * 广告加载管理器对象
     * 用于调用广告加载接口（如 loadInterstitialAd）
     * 可为 null，表示尚未获取
     */
    public static KsLoadManager loadManager = null;

    /**
     * 广告 SDK 是否已经初始化的标志位
     */
    public static boolean initialized = false;
}
