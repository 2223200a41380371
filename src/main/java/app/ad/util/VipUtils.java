package app.ad.util;

import com.shulin.tools.bean.Bean;
import com.velratix.mpass.config.AppConfig;
import com.velratix.mpass.mvvm.model.bean.UserInfo;

import java.util.Objects;

/**
 * 会员判断，依据 AppConfig.userInfoLiveData 中的用户
 */
public final class VipUtils {
    public static boolean isVip() {
        Bean<UserInfo> bean = AppConfig.userInfoLiveData.getValue();
        // No value yet, or a Bean without data, counts as not VIP, so ads are allowed until a user
        // loads.
        return bean != null && bean.getData() != null && bean.getData().isVip();
    }

    /**
     * 广告可展示（非会员）
     */
    public static boolean checkAdConfig() {
        return !isVip();
    }

    /**
     * True when there was no user before, or the new one is the same user.
     */
    public static boolean isSameUser(UserInfo old, UserInfo user) {
        // A null old user always counts as the same user; a null new user after a known one counts
        // as a change.
        return old == null || (user != null && Objects.equals(old.getUserId(), user.getUserId()));
    }
}
