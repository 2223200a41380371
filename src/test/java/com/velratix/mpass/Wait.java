package com.velratix.mpass;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/**
 * Waits for work answered on other threads (the local server), running the main looper meanwhile.
 */
final class Wait {
    /**
     * Polls up to 500 times with 10 ms sleeps (about five seconds), then fails with "timed out".
     */
    static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Work posted to the main thread runs only here.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
