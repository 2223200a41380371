/*
 * Tests helper classes against a local AppServer, which is created for each test instance and
 * stopped after each test. send points AppConfig.serverUrl at the server, runs one call and waits
 * for a new event. It then checks the event name, and strips and checks the common params brand,
 * channel and mac, so each test compares only the event-specific rest. Other tests cover
 * downloading, keyboard detection, scale animators, image fitting, salted text decoding and
 * lifecycle-bound observing.
 */
package com.velratix.mpass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import app.ad.listener.KeyboardVisibilityListener;
import app.ad.util.AnimationUtils;
import app.ad.util.ImageFitTarget;
import app.ad.util.ObserveExtKt;
import app.ad.util.PageTracker;
import app.ad.util.SafeDecoder;
import app.ad.util.StringDecoder;
import app.device.DeviceInfo;
import app.download.DownloadListener;
import app.download.DownloadTask;
import app.viewmodel.FeedbackViewModelImpl;
import base.mvvm.ObservableData;

import com.velratix.mpass.config.AppConfig;
import com.velratix.mpass.mvvm.model.bean.PayItem;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.CoroutineScopeKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    /**
     * A field initialiser, so each test method gets its own server from JUnit's fresh instance.
     */
    private final AppServer server = new AppServer().start();

    @After
    public void tearDown() {
        server.stop();
    }

    private static FragmentActivity activity() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> send(String event, Runnable call) throws InterruptedException {
        AppConfig.serverUrl = server.url();
        // The count taken before the call marks which event belongs to it; waiting on the count
        // avoids picking up an earlier event.
        int n = server.events.size();
        call.run();
        Wait.until(() -> server.events.size() > n);
        assertEquals(event, server.events.get(n).get("event"));
        Map<String, Object> params = (Map<String, Object>) server.events.get(n).get("params");
        assertEquals(Build.BRAND, params.remove("brand"));
        assertEquals("official", params.remove("channel"));
        // The mac may be null; otherwise it must be uppercase hex pairs joined by colons.
        String mac = DeviceInfo.INSTANCE.getWifiMacAddress();
        assertEquals(mac, params.remove("mac"));
        assertTrue(mac == null || mac.matches("[0-9A-F]{2}(:[0-9A-F]{2})*"));
        return params;
    }

    @Test
    public void pageEventsCarryCommonParams() throws InterruptedException {
        LinkedHashMap<String, String> map = new LinkedHashMap<>(Map.of("k", "v"));
        // trackEvent sends the caller's map as the params unchanged.
        assertEquals(map, send("click", () -> PageTracker.trackEvent("click", map)));
        // A known page name maps to a fixed key and value; an unknown name sends empty params.
        assertEquals(Map.of("couponShow", "newCoupon"), send("PageShow", () -> PageTracker.trackPageShow("couponShow")));
        assertEquals(Map.of(), send("PageShow", () -> PageTracker.trackPageShow("nowhere")));
        assertEquals(Map.of("privacyMode", "home"), send("PageShow", () -> PageTracker.trackPrivacyMode("home")));
        assertEquals(Map.of("a", "b"), send("PageShow", () -> PageTracker.trackKeyValue("a", "b")));
    }

    @Test
    public void paymentKeysFollowTypeStoryAndPosition() throws InterruptedException {
        // Type 1 reports the gold amount under pay_gold and the position under goldpayPositon.
        Map<String, Object> p = send("pay", () -> PageTracker.trackPayment(new PayItem(1, "g100", "6", null), "comicDownGold", "b1", "wx"));
        assertEquals(Map.of("pay_gold", "g100", "pack_price", "6", "goldpayPositon", "comicDownGold", "book_id", "b1", "pay_platform", "wx"), p);
        // Type 2 with a story extension reports that story plus BookVip, so "life" gives
        // lifeBookVip, with the position under pay_positon.
        p = send("pay", () -> PageTracker.trackPayment(new PayItem(2, "month", "30", new PayItem.storyExt("life")), "vipPage", "b1", "wx"));
        assertEquals("lifeBookVip", p.get("pay_vip"));
        assertEquals("vipPage", p.get("pay_positon"));
        // Without an extension, the plan name itself becomes the pay_vip value.
        p = send("pay", () -> PageTracker.trackPayment(new PayItem(2, "month", "30", null), "vipPage", "b1", "wx"));
        assertEquals("month", p.get("pay_vip"));
    }

    @Test
    public void downloadWritesFileOrReportsError() throws Exception {
        // The parent folders a/b do not exist yet, so the task must create them.
        File file = new File(Files.createTempDirectory("dl").toFile(), "a/b/videos.json");
        List<String> calls = new ArrayList<>();
        DownloadListener listener = new DownloadListener() {
            public void onStart() { calls.add("start"); }
            public void onError(Throwable e) { calls.add("error"); }
            public void onProgress(long b) { calls.add("progress " + b); }
            public void onSuccess(String p) { calls.add("success " + p); }
        };
        // The videos endpoint returns a JSON bean, which gives real content to write.
        new DownloadTask(file, server.url() + "videos?page=1&pageSize=5", listener).run(CoroutineScopeKt.MainScope());
        Wait.until(() -> calls.contains("success " + file.getAbsolutePath()));
        // start comes first, then a single progress call carrying the whole file length.
        assertEquals(List.of("start", "progress " + file.length()), calls.subList(0, 2));
        assertTrue(Files.readString(file.toPath()).contains("\"code\":200"));
        calls.clear();
        // An unknown path fails before start is reported, so only error arrives.
        new DownloadTask(new File(file.getParent(), "x"), server.url() + "nothing", listener).run(CoroutineScopeKt.MainScope());
        Wait.until(() -> !calls.isEmpty());
        assertEquals(List.of("error"), calls);
        calls.clear();
        // A partial reply reports start, then error, and success never comes.
        new DownloadTask(new File(file.getParent(), "y"), server.url() + "partial", listener).run(CoroutineScopeKt.MainScope());
        Wait.until(() -> calls.contains("error"));
        assertEquals(List.of("start", "error"), calls);
    }

    @Test
    public void keyboardShownAndHiddenOncePerChange() throws Exception {
        FragmentActivity activity = activity();
        int[] bottom = {0};
        // Overrides the visible frame so the test decides the window's visible bottom.
        View root = new View(activity) {
            public void getWindowVisibleDisplayFrame(Rect r) {
                r.set(0, 0, 100, bottom[0]);
            }
        };
        activity.setContentView(root);
        // Waits for the first layout so the root height is known.
        Wait.until(() -> root.getRootView().getHeight() > 0);
        int h = bottom[0] = root.getRootView().getHeight();
        List<String> calls = new ArrayList<>();
        KeyboardVisibilityListener.Callback callback = new KeyboardVisibilityListener.Callback() {
            public void onKeyboardShown(int k) { calls.add("shown " + k); }
            public void onKeyboardHidden() { calls.add("hidden"); }
        };
        new KeyboardVisibilityListener(activity, root).addListener(callback);
        // A second listener with no activity still reports, so each change is seen twice.
        new KeyboardVisibilityListener(null, root).addListener(callback);
        // Moving the visible bottom up by 300 reads as a 300-pixel keyboard.
        bottom[0] = h - 300;
        root.getViewTreeObserver().dispatchOnGlobalLayout();
        // A second layout with no change must not report again.
        root.getViewTreeObserver().dispatchOnGlobalLayout();
        bottom[0] = h;
        root.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(List.of("shown 300", "shown 300", "hidden", "hidden"), calls);
    }

    @Test
    public void scaleAnimatorsBreatheForever() {
        View view = new View(activity());
        // Two child animators, scaleX then scaleY, each lasting 3000 ms and repeating forever.
        List<Animator> all = AnimationUtils.createScaleAnimator(view, 1.5f).getChildAnimations();
        for (int i = 0; i < 2; i++) {
            ObjectAnimator o = (ObjectAnimator) all.get(i);
            assertEquals(i == 0 ? "scaleX" : "scaleY", o.getPropertyName());
            assertEquals(3000, o.getDuration());
            assertEquals(ObjectAnimator.INFINITE, shadowOf(o).getActualRepeatCount());
            // At half the cycle the scale peaks at 1.5, and near the end it is back near 1, so
            // each cycle goes out and comes back.
            o.setCurrentFraction(0.5f);
        }
        assertEquals(1.5f, view.getScaleX(), 1e-3);
        assertEquals(1.5f, view.getScaleY(), 1e-3);
        ((ObjectAnimator) all.get(0)).setCurrentFraction(0.99f);
        assertEquals(1f, view.getScaleX(), 1e-2);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void imageFitsScreenWidth() {
        FragmentActivity activity = activity();
        ImageView image = new ImageView(activity);
        activity.setContentView(image);
        Bitmap bitmap = Bitmap.createBitmap(540, 960, Bitmap.Config.ARGB_8888);
        new ImageFitTarget(image, activity).onResourceReady(bitmap, null);
        assertSame(bitmap, ((BitmapDrawable) image.getDrawable()).getBitmap());
        // A 540×960 bitmap stretched to the 1080-pixel screen width keeps its ratio: 960 × 2 =
        // 1920.
        assertEquals(1080, image.getLayoutParams().width);
        assertEquals(1920, image.getLayoutParams().height);
    }

    @Test
    public void saltedTextDecodes() {
        Base64.Encoder b64 = Base64.getEncoder();
        String inner = b64.encodeToString("hello, world".getBytes());
        // "hello, world" encodes to 16 characters, so step is 8. The salted text is x, the first 7
        // characters, y, and then the rest, and after a second Base64 layer the decoder must still
        // return hello, world.
        int step = (inner.length() + 1) / 2;
        String salted = "x" + inner.substring(0, step - 1) + "y" + inner.substring(step - 1);
        assertEquals("hello, world", SafeDecoder.decodeOrEmpty(b64.encodeToString(salted.getBytes())));
        // Null input and input that is not valid Base64 both give an empty string rather than an
        // exception.
        assertEquals("", SafeDecoder.decodeOrEmpty(null));
        assertEquals("", StringDecoder.decodeWithSalt("!!!", "lf"));
        assertEquals("", StringDecoder.decodeNested("!!!"));
    }

    @Test
    public void observeNonNullNeedsLifecycleOwner() {
        FeedbackViewModelImpl host = new FeedbackViewModelImpl();
        ObservableData<String> data = new ObservableData<>();
        List<String> seen = new ArrayList<>();
        ObserveExtKt.observeNonNull(host, data, seen::add);
        // Without a lifecycle owner, nothing is registered.
        assertFalse(data.hasObservers());
        host.lifecycleOwner = activity();
        ObserveExtKt.observeNonNull(host, data, seen::add);
        // Once an owner is set, values reach the observer.
        data.setValue("a");
        assertEquals(List.of("a"), seen);
    }
}
