/*
 * Builds analytics payloads and reports them. Each method fills a map, wraps it in a JSONObject,
 * adds common parameters through Analytics and passes the result to EventReporter.
 * trackPrivacyMode and trackKeyValue go through trackEvent under the PageShow event, and
 * trackPageShow maps known page names to fixed values under the same event. trackPayment describes
 * a purchase under the pay event.
 */
package app.ad.util;

import com.velratix.mpass.mvvm.model.bean.PayItem;

import java.util.LinkedHashMap;
import java.util.Map;

import base.util.Analytics;
import org.json.JSONObject;
import stats.EventReporter;

public final class PageTracker {
    /**
     * 触发埋点上报
     *
     * @param eventName 事件名
     * @param params    json参数
     */
    public static final void trackEvent(String eventName, LinkedHashMap<String, String> params) {
        JSONObject stats = new JSONObject(params);
        Analytics.addCommonParams(stats);
        EventReporter.report(eventName, stats);
    }

    public static final void trackPageShow(String page) {
        Map params = new LinkedHashMap();
        // A null page throws NullPointerException from the string switch. An unknown page name
        // falls to default and reports PageShow with only the common parameters.
        switch (page) {
            case "specialEventShow":
                params.put("specialEventShow", "showSuccess");
                break;
            case "onLineServiceShow":
                params.put("onLineServiceShow", "showSuccess");
                break;
            case "vipPayShow":
                params.put("vipPayShow", "showSuccess");
                break;
            case "recommendShow":
                params.put("recommendShow", "showSuccess");
                break;
            // Several pages send something other than showSuccess: delayCoupon sends quitPopShow,
            // couponShow sends newCoupon and paySuccess sends vipUnionSuccess.
            case "delayCoupon":
                params.put("delayCoupon", "quitPopShow");
                break;
            case "ageShow":
                params.put("ageShow", "showSuccess");
                break;
            case "hotShow":
                params.put("hotShow", "showSuccess");
                break;
            case "bookStoreShow":
                params.put("bookStoreShow", "showSuccess");
                break;
            case "launcherShow":
                params.put("launcherShow", "showSuccess");
                break;
            case "quitPopShow":
                params.put("quitPopShow", "quitPopShow");
                break;
            case "couponShow":
                params.put("couponShow", "newCoupon");
                break;
            case "vipUnionShow":
                params.put("vipUnionShow", "showSuccess");
                break;
            // VIPShow is the only case that reports an empty value.
            case "VIPShow":
                params.put("VIPShow", "");
                break;
            case "paySuccess":
                params.put("paySuccess", "vipUnionSuccess");
                break;
            default:
                break;
        }

        JSONObject stats = new JSONObject(params);
        Analytics.addCommonParams(stats);
        EventReporter.report("PageShow", stats);
    }

    /**
     * 上报隐私模式页面的 PageShow 埋点
     *
     * @param pageName 页面名
     */
    public static final void trackPrivacyMode(String pageName) {
        // The page name goes under the fixed key privacyMode.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("privacyMode", pageName);
        trackEvent("PageShow", map);
    }

    /**
     * 上报单个键值对的 PageShow 埋点
     *
     * @param key   键
     * @param value 值
     */
    public static final void trackKeyValue(String key, String value) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put(key, value);
        trackEvent("PageShow", map);
    }

    public static final void trackPayment(PayItem data, String position, String bookId, String platform) {
        // String position, 支付位置
        // String bookId,  书籍id
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();

        if (data != null) {
            // Type 1 is reported as a gold purchase under pay_gold with the item title; every
            // other type goes under pay_vip.
            if (data.getType() == 1) {
                map.put("pay_gold", data.getTitle());
            } else {
                PayItem.storyExt storyExt = data.getStory_ext();
                // A story extension that has a name replaces the title with the fixed value
                // lifeBookVip.
                if (storyExt != null && storyExt.getName() != null) {
                    map.put("pay_vip", "lifeBookVip");
                } else {
                    map.put("pay_vip", data.getTitle());
                }
            }

            // pack_price is added only when data is non-null, while position, bookId and platform
            // are put in the map on every call, even when they are null.
            map.put("pack_price", data.getPrice());
        }

        // Only the comicDownGold position uses the goldpayPositon key; every other position,
        // including null, uses pay_positon, because equals is called on the literal.
        if ("comicDownGold".equals(position)) {
            map.put("goldpayPositon", position);
        } else {
            map.put("pay_positon", position);
        }
        map.put("book_id", bookId);
        map.put("pay_platform", platform);

        JSONObject stats = new JSONObject(map);
        Analytics.addCommonParams(stats);
        EventReporter.report("pay", stats);
    }
}
