/** Stand-in for the ad SDK (not available here): a feed ad whose view is a plain "广告" placeholder. */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class KsFeedAd {

    private View feedView;

    /** Returns the placeholder view, created on the first call and reused after. */
    public View getFeedView(Context context) {
        if (feedView == null) {
            TextView text = new TextView(context);
            text.setText("广告");
            text.setGravity(Gravity.CENTER);
            text.setTextColor(0xFF333333);
            text.setBackgroundColor(0xFFFFE0B2);
            feedView = text;
        }
        return feedView;
    }
}
