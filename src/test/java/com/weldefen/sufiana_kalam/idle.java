/*
 * Polls a condition for up to ten seconds, running queued main-looper tasks and sleeping 20 ms
 * between checks so that background threads can post their replies.
 */
package com.weldefen.sufiana_kalam;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.function.BooleanSupplier;

/** Runs the paused main looper until done holds: Volley and AsyncTask answer from real threads. */
class idle {
    static void until(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A final check fails the test if the deadline came first.
        assertTrue(done.getAsBoolean());
    }
}
