/*
 * Tests one countdown per id, read through LiveData that an observer copies into a list. Each
 * start is followed by idling the main looper so the posted values reach the list. The first test
 * checks that a conditional start is ignored while a countdown runs. Both tests check that the
 * same id can start again once its countdown has reached 0.
 */
package com.quasalor.ugphone.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The device cards' countdowns: one per service id, ticking down to 0. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CountdownViewModelTest {

    @Test
    public void countdownTicksDownToZeroAndCanStartAgainAfterwards() throws Exception {
        CountdownViewModel model = new CountdownViewModel();
        List<Long> ticks = new ArrayList<>();
        model.getLiveData("s1").observeForever(ticks::add);

        model.startCountdown("s1", 300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ticks.get(0) > 0 && ticks.get(0) <= 300);

        // A second start while running is ignored.
        model.startCountdownIfAbsent("s1", 60_000);
        // The real sleep outlasts the 300 given, and advancing the looper runs the pending ticks,
        // so the countdown can reach its last value of 0.
        Thread.sleep(350);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Long.valueOf(0), ticks.get(ticks.size() - 1));

        // Finished, so the same id starts again.
        ticks.clear();
        model.startCountdownIfAbsent("s1", 60_000);
        shadowOf(Looper.getMainLooper()).idle();
        // A first value above 1_000 can only come from the new 60_000 start, so the id was free
        // again after finishing.
        assertTrue(ticks.get(0) > 1_000);
    }

    @Test
    public void countdownThatEndsAtOnceCanStartAgain() {
        CountdownViewModel model = new CountdownViewModel();
        List<Long> ticks = new ArrayList<>();
        model.getLiveData("s2").observeForever(ticks::add);

        // A start of 0 ends at once, so the last value is already 0 after one idle.
        model.startCountdown("s2", 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Long.valueOf(0), ticks.get(ticks.size() - 1));

        model.startCountdownIfAbsent("s2", 60_000);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ticks.get(ticks.size() - 1) > 1_000);
    }
}
