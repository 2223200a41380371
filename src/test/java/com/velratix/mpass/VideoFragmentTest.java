/*
 * Robolectric tests host VideoFragment in a bare FragmentActivity against a local AppServer. For a
 * non-member they check the mask and its two launch targets, and for a member they check playback
 * control, pull-to-refresh and paged load-more. Each test must call open() first, because it
 * points AppConfig at the server and creates the controller that tearDown destroys.
 */
package com.velratix.mpass;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lib.tools.event.Event;
import com.shulin.tools.bean.Bean;
import com.velratix.mpass.config.AppConfig;
import com.velratix.mpass.databinding.FragmentVideoBinding;
import com.velratix.mpass.mvvm.model.bean.UserInfo;
import com.velratix.mpass.mvvm.model.bean.VoucherDetailBean;
import com.velratix.mpass.mvvm.view.activity.SpecialEventActivity;
import com.velratix.mpass.mvvm.view.activity.Vip2Activity;
import com.velratix.mpass.mvvm.view.adapter.holder.VideoHolder;
import com.velratix.mpass.mvvm.view.fragment.VideoFragment;
import com.velratix.mpass.mvvm.view.pager.VideoAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

import stubs.server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class VideoFragmentTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own server on a free port.
     */
    private final AppServer server = new AppServer().start();
    private ActivityController<FragmentActivity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        server.stop();
        // AppConfig fields are static and outlive this instance, so they are cleared here;
        // otherwise a voucher set in one test would change where the next test's button leads.
        AppConfig.voucherDetail = null;
        AppConfig.userInfoLiveData.setValue(null);
    }

    private FragmentVideoBinding open(boolean vip) {
        AppConfig.serverUrl = server.url();
        // The vip flag decides which flow the fragment shows; the Bean mirrors the server's code,
        // msg, data envelope.
        AppConfig.userInfoLiveData.setValue(new Bean<>(200, "ok", new UserInfo("u1", vip)));
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        VideoFragment fragment = new VideoFragment();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getBinding();
    }

    private static Intent clickOpen(FragmentVideoBinding b) {
        b.btnOpen.performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void drag(View v, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        // The gesture is a DOWN, five MOVEs 10 ms apart and an UP at 60 ms, all at x = 100; for a
        // drag from 50 to 400 the MOVEs land at y 120, 190, 260, 330 and 400.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 5; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 5, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    private static List<VideoHolder> items(FragmentVideoBinding b) {
        return ((VideoAdapter) b.vp2.getAdapter()).items;
    }

    private static List<String> ids(FragmentVideoBinding b) {
        return items(b).stream().map(h -> h.info.getId()).collect(Collectors.toList());
    }

    private static int state(FragmentVideoBinding b) {
        return shadowOf(items(b).get(0).videoView).getCurrentVideoState();
    }

    @Test
    public void nonMemberSeesMaskAndOpensVipOrEventScreen() {
        FragmentVideoBinding b = open(false);
        assertEquals(View.VISIBLE, b.vMask.getVisibility());
        assertEquals(View.VISIBLE, b.clOpen.getVisibility());
        Intent intent = clickOpen(b);
        assertEquals(Vip2Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals("youLiao", intent.getStringExtra("form"));
        assertEquals("", intent.getStringExtra("comicId"));
        AppConfig.voucherDetail = new VoucherDetailBean(3);
        // Once a voucher detail is present, the same button leads to SpecialEventActivity instead
        // of Vip2Activity.
        assertEquals(SpecialEventActivity.class.getName(), clickOpen(b).getComponent().getClassName());
    }

    @Test
    public void memberPlaysPagesRefreshesAndLoadsMore() throws Exception {
        // The list holds 32 entries: v0 to v29, a repeat of v0, then v30, so with pages of 30,
        // page two holds only the repeat and v30.
        for (int i = 0; i < 30; i++) server.videos.add("v" + i);
        server.videos.add("v0");
        server.videos.add("v30");
        FragmentVideoBinding b = open(true);
        // The first page arrives from another thread, so this waits for 30 holders and a bound
        // video view.
        Wait.until(() -> items(b).size() == 30 && items(b).get(0).videoView != null);
        assertEquals(View.GONE, b.vMask.getVisibility());
        assertEquals(View.GONE, b.clOpen.getVisibility());
        assertEquals(ShadowVideoView.START, state(b));
        // An Event with code 100 and value 0 is expected to pause the first video, and value 3 to
        // restart it.
        EventBus.getDefault().post(new Event<>(100, 0));
        assertEquals(ShadowVideoView.PAUSE, state(b));
        EventBus.getDefault().post(new Event<>(100, 3));
        assertEquals(ShadowVideoView.START, state(b));

        VideoHolder first = items(b).get(0);
        drag(b.refreshLayout, 50, 400);
        // A refresh counts as done once the first holder is replaced or the count changes;
        // afterwards the list must equal page one again.
        Wait.until(() -> items(b).get(0) != first || items(b).size() != 30);
        List<String> expected = new ArrayList<>(server.videos.subList(0, 30));
        assertEquals(expected, ids(b));

        b.vp2.setCurrentItem(29, false);
        shadowOf(Looper.getMainLooper()).idle();
        drag(b.refreshLayout, 400, 50);
        Wait.until(() -> items(b).size() != 30);
        // Page two brings v0 and v30, but only v30 is expected to be appended, so the repeated id
        // must be dropped.
        expected.add("v30");
        assertEquals(expected, ids(b));
    }
}
