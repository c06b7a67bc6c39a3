package com.pelmetor.stub;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

/**
 * Runs the paused main looper until a condition holds, so OkHttp replies posted to the main
 * thread get delivered and delayed tasks come due (the looper clock moves 50 ms a round); bounded
 * in time.
 */
public final class Wait {

    public interface Condition {
        boolean met();
    }

    public static boolean until(Condition condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.met()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }
}
