/*
 * Drives FeedbackActivity against a local AppServer, whose URL replaces AppConfig.serverUrl before
 * each activity starts and which is stopped after each test. submit types the content and contact
 * and taps submit. The server's feedback list records what arrived.
 */
package com.velratix.mpass;

import static org.junit.Assert.*;

import android.view.View;

import app.databinding.ActivityFeedbackBinding;

import com.velratix.mpass.config.AppConfig;
import com.velratix.mpass.mvvm.view.activity.FeedbackActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    private AppServer server;
    private FeedbackActivity activity;
    private ActivityFeedbackBinding b;

    @Before
    public void setUp() {
        server = new AppServer().start();
        AppConfig.serverUrl = server.url();
        activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        b = activity.getBinding();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void submit(String content, String contact) {
        b.etContent.setText(content);
        b.etContact.setText(contact);
        b.tvSubmit.performClick();
    }

    @Test
    public void sendsOnlyWhenContentAndContactAreLongEnough() throws Exception {
        // Nine characters of content are too short: a toast appears and nothing is sent.
        submit("123456789", "13800000000");
        assertEquals(1, ShadowToast.shownToastCount());
        // Ten characters of content pass, but a five-character contact is rejected.
        submit("1234567890", "12345");
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());

        // Ten and six characters are both accepted: the request is sent, the page finishes, and a
        // third toast appears.
        submit("1234567890", "123456");
        // Sending is asynchronous, so the test waits for the finish instead of asserting at once.
        Wait.until(activity::isFinishing);
        assertEquals(1, server.feedback.size());
        assertEquals("1234567890", server.feedback.get(0).get("content"));
        assertEquals("123456", server.feedback.get(0).get("contact"));
        assertEquals(3, ShadowToast.shownToastCount());
    }

    @Test
    public void wordCountHintShowsOnlyWhileContentEmptyAndBackCloses() {
        b.etContent.setText("a");
        // The word-count hint hides as soon as there is content and returns when the content is
        // cleared.
        assertEquals(View.GONE, b.wordCount.getVisibility());
        b.etContent.setText("");
        assertEquals(View.VISIBLE, b.wordCount.getVisibility());
        b.ivBack.performClick();
        assertTrue(activity.isFinishing());
    }
}
