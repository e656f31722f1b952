/*
 * Checks the launcher screen. Each of the eight buttons opens its own activity, and the name and
 * age are stored as typed, spaces included. A screen with no ad finishes at once on back.
 */
package com.mibebex.a49slotto;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void eachButtonStoresNameAndAgeAndOpensItsScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) main.findViewById(R.id.name)).setText(" Ann ");
        ((EditText) main.findViewById(R.id.age)).setText("30");
        int[] buttons = {R.id.lunchtime_numbers, R.id.teatime_numbers, R.id.hot_numbers, R.id.cold_numbers,
                R.id.lunchtime_prediction, R.id.teatime_prediction, R.id.lunchtime_results, R.id.teatime_results};
        Class<?>[] screens = {num_launch.class, numtea.class, hot.class, cold.class,
                prediction_launch.class, prediction_tea.class, resultlaunch.class, results_tea_time.class};
        // getNextStartedActivity hands out the started intents in order, so each click is checked
        // against the intent it produced.
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // A new TinyDB on any context reads the same default preferences the activity wrote.
        TinyDB tinyDB = new TinyDB(main);
        assertEquals(" Ann ", tinyDB.getString("name"));
        assertEquals("30", tinyDB.getString("age"));
    }

    @Test
    public void backLeavesAScreenWithNoAdAtOnce() {
        Activity hot = Robolectric.buildActivity(hot.class).setup().get();
        hot.onBackPressed();
        assertEquals(true, hot.isFinishing());
    }
}
