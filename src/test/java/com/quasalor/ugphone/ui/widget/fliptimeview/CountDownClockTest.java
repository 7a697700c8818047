/*
 * Checks the flip-style countdown clock through the digits it shows and the callbacks it makes.
 * Each test builds a bare activity, sets the clock as its content and moves the paused main looper
 * forward, so ticks happen only when the test lets time pass. The digits are read by walking the
 * view tree, and the static formatting is checked on its own.
 */
package com.quasalor.ugphone.ui.widget.fliptimeview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CountDownClockTest {

    /** The digits the clock shows, read from its flip digits' front halves. */
    private static String shown(CountDownClock clock) {
        StringBuilder sb = new StringBuilder();
        collect(clock, sb);
        return sb.toString();
    }

    /**
     * The walk is depth-first in child order, so the digits come out in view order, read as hours,
     * minutes and seconds in the checks below.
     */
    private static void collect(View v, StringBuilder sb) {
        if (v instanceof CountDownDigit) {
            sb.append(((CountDownDigit) v).getText());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    @Test
    public void countsDownAndTellsTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CountDownClock clock = new CountDownClock(activity);
        activity.setContentView(clock);
        List<String> events = new ArrayList<>();
        clock.setCountdownListener(new CountDownClock.CountdownCallBack() {
            @Override
            public void countdownAboutToFinish() {
                events.add("soon:" + shown(clock));
            }

            @Override
            public void countdownFinished() {
                events.add("done:" + shown(clock));
            }
        });

        clock.startCountDown(3_723_000L);
        // 3,723,000 ms is 1 h 2 min 3 s.
        assertEquals("010203", shown(clock));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        // 2.5 s later, two seconds have come off the display.
        assertEquals("010201", shown(clock));

        clock.startCountDown(8_000L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // After a restart with 8 s, the about-to-finish callback fires once, while 5 s still show.
        assertEquals(List.of("soon:000005"), events);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(List.of("soon:000005", "done:000000"), events);
    }

    @Test
    public void cancelledCountdownStaysWhereItWas() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CountDownClock clock = new CountDownClock(activity);
        activity.setContentView(clock);
        clock.startCountDown(65_000L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        clock.cancelCountdown();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Cancelled 1.5 s into 65 s, the display stays at 1 min 4 s however long time runs on.
        assertEquals("000104", shown(clock));
    }

    @Test
    public void digitsRoundToTheSecondAndCapHoursAt99() {
        // 89,600 ms rounds up to 90 s, shown as 1 min 30 s. A negative time shows zeros.
        // 363,599,000 ms is 100 h 59 min 59 s, and its hours show as 99.
        assertEquals("000130", CountDownClock.clockDigits(89_600L));
        assertEquals("000000", CountDownClock.clockDigits(-5L));
        assertEquals("995959", CountDownClock.clockDigits(100L * 3_600_000L + 3_599_000L));
    }
}
