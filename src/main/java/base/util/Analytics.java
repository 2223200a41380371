/*
 * Fills a JSON object with parameters shared by analytics events, read from DeviceInfo. INSTANCE
 * exists, but addCommonParams is static and uses no instance state.
 */
package base.util;

import android.content.Context;

import app.ad.util.ApplicationContextHolder;
import app.device.DeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 埋点公共参数
 */
public final class Analytics {
    public static final Analytics INSTANCE = new Analytics();

    /**
     * Adds the device brand, channel and Wi-Fi MAC; a null MAC leaves its key out.
     */
    public static void addCommonParams(JSONObject params) {
        try {
            params.put("brand", DeviceInfo.INSTANCE.getBrand());
            // The channel needs a Context. While the application reference is unset or collected,
            // the channel key is not added at all.
            Context context = ApplicationContextHolder.contextRef != null ? ApplicationContextHolder.contextRef.get() : null;
            if (context != null) {
                params.put("channel", DeviceInfo.INSTANCE.getChannel(context));
            }
            params.put("mac", DeviceInfo.INSTANCE.getWifiMacAddress());
        } catch (JSONException e) {
            // A JSONException stops at the failing put, so later keys are skipped; params keeps
            // what was added before.
            e.printStackTrace();
        }
    }
}
