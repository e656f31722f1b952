/*
 * Checks the prediction screens. Each shows seven ascending numbers from 1 to 49 and saves them as
 * ints numberList0 to numberList6: lunchtime in the NumberPrefs file with time key lastUpdate,
 * teatime in NumberPrefs1 with lastUpdate1. A set saved since today's midnight is shown again,
 * while an older one is replaced. A task on the main looper replaces the set at midnight while the
 * screen lives, and no longer does once it is destroyed.
 */
package com.mibebex.a49slotto;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PredictionTest {
    private static final int[] VIEWS = {R.id.second1, R.id.second2, R.id.second3, R.id.second4, R.id.second5, R.id.second6, R.id.second7};
    /**
     * Written into the preferences so a test can tell a reused set from a newly drawn one.
     */
    private static final List<Integer> SAVED = Arrays.asList(4, 8, 15, 16, 23, 42, 49);

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Parses each view as an int, so empty or non-numeric text fails with NumberFormatException.
     */
    private static List<Integer> shown(Activity activity) {
        List<Integer> numbers = new ArrayList<>();
        for (int id : VIEWS) numbers.add(Integer.valueOf(((TextView) activity.findViewById(id)).getText().toString()));
        return numbers;
    }

    private static List<Integer> saved(SharedPreferences prefs) {
        List<Integer> numbers = new ArrayList<>();
        // A missing key reads as 0, which fails the 1 to 49 check.
        for (int i = 0; i < 7; i++) numbers.add(prefs.getInt("numberList" + i, 0));
        return numbers;
    }

    /** Seven distinct numbers from 1 to 49 in ascending order, the same as saved. */
    private static void assertSevenAscending(List<Integer> numbers, SharedPreferences prefs) {
        for (int i = 0; i < 7; i++) {
            assertTrue(numbers.toString(), numbers.get(i) >= 1 && numbers.get(i) <= 49);
            // Strictly increasing, which also rules out repeats.
            if (i > 0) assertTrue(numbers.toString(), numbers.get(i - 1) < numbers.get(i));
        }
        assertEquals(numbers, saved(prefs));
    }

    /**
     * Gives midnight daysAgo days back in the default time zone, e.g. 1 gives yesterday at
     * 00:00:00.000.
     */
    private static long startOfToday(int daysAgo) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        day.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return day.getTimeInMillis();
    }

    private static void save(SharedPreferences prefs, String lastUpdateKey, long lastUpdate) {
        SharedPreferences.Editor editor = prefs.edit().putLong(lastUpdateKey, lastUpdate);
        for (int i = 0; i < 7; i++) editor.putInt("numberList" + i, SAVED.get(i));
        // commit finishes the write before returning, so the screen built next reads these values.
        editor.commit();
    }

    @Test
    public void lunchtimeShowsAndSavesSevenAscendingNumbers() {
        Activity launch = Robolectric.buildActivity(prediction_launch.class).setup().get();
        assertSevenAscending(shown(launch), prefs("NumberPrefs"));
    }

    @Test
    public void teatimeShowsAndSavesItsOwnSevenAscendingNumbers() {
        // Teatime must neither show nor overwrite a lunchtime set saved for today, as the two keep
        // separate files.
        save(prefs("NumberPrefs"), "lastUpdate", startOfToday(0));
        Activity tea = Robolectric.buildActivity(prediction_tea.class).setup().get();
        assertSevenAscending(shown(tea), prefs("NumberPrefs1"));
        assertEquals(SAVED, saved(prefs("NumberPrefs")));
    }

    @Test
    public void todaysSetIsShownAgainUntilMidnightBringsANewOne() {
        save(prefs("NumberPrefs1"), "lastUpdate1", startOfToday(0));
        Activity tea = Robolectric.buildActivity(prediction_tea.class).setup().get();
        assertEquals(SAVED, shown(tea));

        // Runs the first task queued on the main looper, which here is the midnight refresh.
        // Afterwards the set shown and saved is a new one.
        shadowOf(Looper.getMainLooper()).runToNextTask();
        assertNotEquals(SAVED, shown(tea));
        assertSevenAscending(shown(tea), prefs("NumberPrefs1"));
        // The stored time moves past midnight, so reopening today keeps the new set.
        assertTrue(prefs("NumberPrefs1").getLong("lastUpdate1", 0) > startOfToday(0));
    }

    @Test
    public void aClosedScreenIsNoLongerRefreshedAtMidnight() {
        save(prefs("NumberPrefs"), "lastUpdate", startOfToday(0));
        save(prefs("NumberPrefs1"), "lastUpdate1", startOfToday(0));
        Robolectric.buildActivity(prediction_launch.class).setup().destroy();
        Robolectric.buildActivity(prediction_tea.class).setup().destroy();
        // A whole day passes after both screens are destroyed and the saved sets stay, so
        // destroying a screen must cancel its queued refresh.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(1));
        assertEquals(SAVED, saved(prefs("NumberPrefs")));
        assertEquals(SAVED, saved(prefs("NumberPrefs1")));
    }

    @Test
    public void aSetFromAnEarlierDayIsReplaced() {
        save(prefs("NumberPrefs"), "lastUpdate", startOfToday(1));
        Activity launch = Robolectric.buildActivity(prediction_launch.class).setup().get();
        assertNotEquals(SAVED, shown(launch));
        assertSevenAscending(shown(launch), prefs("NumberPrefs"));
        // At or after midnight, since a set drawn now is stamped with a time in today.
        assertTrue(prefs("NumberPrefs").getLong("lastUpdate", 0) >= startOfToday(0));
    }
}
