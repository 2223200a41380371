/*
 * Checks ad behaviour under Robolectric against the SDK load manager, whose loads counter and
 * lastAd field show what was requested and shown. installedAgo sets the install time relative to
 * now, which decides whether ads are held back. reset restores the default ad config and clears
 * the user after each test, so the next test starts with no member. events collects what the
 * shared callback receives: loaded ad objects or error strings.
 */
package com.velratix.mpass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import app.ad.listener.AdCallback;
import app.ad.util.AdManager;
import app.ad.util.FeedAdLoadListener;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.shulin.tools.bean.Bean;
import com.velratix.mpass.config.AppConfig;
import com.velratix.mpass.mvvm.model.bean.AdConfigBean;
import com.velratix.mpass.mvvm.model.bean.AdGroup;
import com.velratix.mpass.mvvm.model.bean.UserInfo;
import com.velratix.mpass.mvvm.view.activity.ExternalAdActivity;
import com.velratix.mpass.mvvm.view.activity.FreeActivity;
import com.velratix.mpass.mvvm.view.fragment.HomeFreeFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Read before and after each action; a count that does not rise means no ad was requested.
     */
    private final KsLoadManager sdk = KsAdSDK.getLoadManager();
    private final List<Object> events = new ArrayList<>();
    private final AdCallback callback = new AdCallback() {
        public void onAdLoaded(AdGroup group) { events.add(group.getAdObject()); }
        public void onAdError(String error) { events.add(error); }
        public void onAdClicked() { }
        public void onAdClosed() { }
    };

    /**
     * Stores the install time under KEY_INSTALL_TIME as now minus ms, using commit so it is
     * written before the next read. It also sets a fresh ad config.
     */
    private void installedAgo(long ms) {
        AppConfig.adConfig = new AdConfigBean(60_000);
        RuntimeEnvironment.getApplication().getSharedPreferences(AppConfig.KEY_INSTALL_TIME, 0).edit()
                .putLong(AppConfig.KEY_INSTALL_TIME, System.currentTimeMillis() - ms).commit();
    }

    @After
    public void reset() {
        AppConfig.adConfig = new AdConfigBean();
        AppConfig.userInfoLiveData.setValue(null);
    }

    @Test
    public void freeActivityHostsFragmentAndShowsInterstitial() {
        // 600 000 ms is past the window in which installedAgo(0) blocks ads, so FreeActivity's
        // interstitial is requested.
        installedAgo(600_000);
        int loads = sdk.loads;
        FreeActivity activity = Robolectric.buildActivity(FreeActivity.class).setup().get();
        // FreeActivity must put a HomeFreeFragment in fl_container with fromActivity set.
        assertTrue(((HomeFreeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_container)).fromActivity);
        assertEquals(loads + 1, sdk.loads);
        assertTrue(((KsInterstitialAd) sdk.lastAd).shown);
        // Clicks elsewhere must not close the page; only iv_back finishes it.
        activity.findViewById(R.id.fl_container).performClick();
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void interstitialSkippedInProtectionAndForMembers() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        int loads = sdk.loads;
        // Installed just now, so the first call reports the protection error without loading.
        installedAgo(0);
        AdManager.INSTANCE.showInterstitial(activity, callback);
        installedAgo(600_000);
        // With a member user, the second call reports the member error, again without a load.
        AppConfig.userInfoLiveData.setValue(new Bean<>(200, "ok", new UserInfo("u1", true)));
        AdManager.INSTANCE.showInterstitial(activity, callback);
        assertEquals(List.of("新用户保护期", "会员免广告"), events);
        assertEquals(loads, sdk.loads);

        // With no user and past protection, the ad loads, is passed to the callback and is shown.
        AppConfig.userInfoLiveData.setValue(null);
        AdManager.INSTANCE.showInterstitial(activity, callback);
        assertSame(sdk.lastAd, events.get(2));
        assertTrue(((KsInterstitialAd) sdk.lastAd).shown);
        // The play config follows the activity's requested orientation: portrait by default,
        // landscape once requested.
        assertFalse(((KsInterstitialAd) sdk.lastAd).playConfig.isShowLandscape());
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AdManager.INSTANCE.showInterstitial(activity, callback);
        assertTrue(((KsInterstitialAd) sdk.lastAd).playConfig.isShowLandscape());
    }

    @Test
    public void externalAdFinishesOnFailedInterstitialOrDismissedReward() {
        // During protection the interstitial fails, and the plain launch finishes at once.
        installedAgo(0);
        assertTrue(Robolectric.buildActivity(ExternalAdActivity.class).setup().get().isFinishing());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExternalAdActivity.class).putExtra("reward", true);
        ExternalAdActivity activity = Robolectric.buildActivity(ExternalAdActivity.class, intent).setup().get();
        KsRewardVideoAd ad = (KsRewardVideoAd) sdk.lastAd;
        assertTrue(ad.shown);
        // Back is ignored while the reward video is still up.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // Dismissing the reward page finishes the activity.
        ad.listener.onPageDismiss();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void feedAdReplacesContainerContent() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.addView(new View(activity));
        activity.setContentView(container);
        // The container starts with one placeholder child; the feed ad must replace it rather than
        // sit beside it.
        sdk.loadFeedAd(new KsScene.Builder(1).build(), new FeedAdLoadListener(callback, new AdGroup<>(null, null, null, 9, null), activity, container));
        View adView = ((KsFeedAd) sdk.lastAd).getFeedView(activity);
        assertEquals(1, container.getChildCount());
        assertSame(adView, container.getChildAt(0));
        // The load callback is posted to the main looper, so nothing is recorded until the looper
        // idles.
        assertTrue(events.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(sdk.lastAd, events.get(0));
    }
}
