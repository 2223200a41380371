package com.velratix.mpass.config;

import com.shulin.tools.bean.Bean;
import com.velratix.mpass.mvvm.model.bean.AdConfigBean;
import com.velratix.mpass.mvvm.model.bean.UserInfo;
import com.velratix.mpass.mvvm.model.bean.VoucherDetailBean;

import base.mvvm.ObservableData;

/**
 * 全局配置与登录用户
 */
public final class AppConfig {
    /**
     * SharedPreferences file and key of the install time, stored once by the app start.
     */
    public static final String KEY_INSTALL_TIME = "install_time";

    /**
     * The app's server address (with a trailing slash); a setting, pointed at the server in use.
     */
    public static String serverUrl = System.getProperty("mpass.server", "http://127.0.0.1:8080/");

    /**
     * Mutable globals with no synchronization here.
     */
    public static AdConfigBean adConfig = new AdConfigBean();

    /**
     * Null until a voucher is set.
     */
    public static VoucherDetailBean voucherDetail = null;

    /**
     * Holds no value until a user is posted; VipUtils treats that as not VIP.
     */
    public static final ObservableData<Bean<UserInfo>> userInfoLiveData = new ObservableData<>();
}
