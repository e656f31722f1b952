/*
 * Checks the lunchtime and teatime lucky-number screens through TinyDB, with "Ann" and "30"
 * entered before each test. Tapping show-my-number shows a preloader image for 3000 ms, then six
 * distinct two-digit numbers, stored in the "mymodals" list under today's date. Both screens share
 * one record per name, age and day. A record from another day is left alone and a new one
 * appended. A record for today with empty numbers is filled in place.
 */
package com.mibebex.a49slotto;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LuckyNumbersTest {
    /**
     * Formatted once, when the test object is built. It must match the dd-MM-yyyy text the screens
     * store, because Modal equality compares the date as text.
     */
    private final String today = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
    private TinyDB tinyDB;

    @Before
    public void enterNameAndAge() {
        Context context = RuntimeEnvironment.getApplication();
        tinyDB = new TinyDB(context);
        tinyDB.putString("name", "Ann");
        tinyDB.putString("age", "30");
    }

    /** Opens the screen, taps "show my number", waits out the preloader and returns the numbers shown. */
    private String showMyNumber(Class<? extends Activity> screen) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        activity.findViewById(R.id.showmynumber).performClick();
        // The preloader image is up right after the tap.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imageview).getVisibility());
        // At 2999 ms the content frame is still hidden. One more millisecond passes the 3000 ms
        // delay, after which the image is gone and the frame is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2999));
        assertEquals(View.GONE, activity.findViewById(R.id.frame).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(View.GONE, activity.findViewById(R.id.imageview).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.frame).getVisibility());
        return ((TextView) activity.findViewById(R.id.content)).getText().toString();
    }

    /**
     * Needs six comma-separated entries with no repeat. Each entry must be two digits from 00 to
     * 49, so small numbers must be zero-padded, e.g. "07".
     */
    private static void assertSixDistinctNumbers(String numbers) {
        List<String> each = Arrays.asList(numbers.split(","));
        assertEquals(6, new HashSet<>(each).size());
        for (String number : each) {
            assertTrue(number, number.matches("[0-4][0-9]"));
        }
    }

    @Test
    public void lunchtimeShowsSixNumbersAfterThePreloaderAndStoresThem() {
        String numbers = showMyNumber(num_launch.class);
        assertSixDistinctNumbers(numbers);
        ArrayList<Modal> stored = tinyDB.getListPlayer("mymodals");
        assertEquals(1, stored.size());
        assertEquals(new Modal("Ann", "30", today), stored.get(0));
        // Equality skips numbers, so they are compared separately.
        assertEquals(numbers, stored.get(0).numbers);
    }

    @Test
    public void teatimeShowsSixNumbersAfterThePreloaderAndStoresThem() {
        String numbers = showMyNumber(numtea.class);
        assertSixDistinctNumbers(numbers);
        assertEquals(numbers, tinyDB.getListPlayer("mymodals").get(0).numbers);
    }

    @Test
    public void teatimeBackOpensMainActivity() {
        Activity tea = Robolectric.buildActivity(numtea.class).setup().get();
        // Back on teatime both finishes the screen and starts MainActivity explicitly.
        tea.onBackPressed();
        assertTrue(tea.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(tea).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSameNameAgeAndDayShowTheSameSetAndOthersANewOne() {
        tinyDB.putString("name", " Ann ");
        String first = showMyNumber(num_launch.class);
        // The teatime screen finds the record lunchtime stored and shows the same set.
        assertEquals(first, showMyNumber(numtea.class));
        assertEquals(first, showMyNumber(num_launch.class));
        // Three taps left one record, not three.
        assertEquals(1, tinyDB.getListPlayer("mymodals").size());

        tinyDB.putString("name", "Bob");
        showMyNumber(num_launch.class);
        ArrayList<Modal> stored = tinyDB.getListPlayer("mymodals");
        assertEquals(2, stored.size());
        // A new person's record is appended at the end of the list.
        assertEquals(new Modal("Bob", "30", today), stored.get(1));
    }

    @Test
    public void anotherDayGetsANewRecord() {
        ArrayList<Modal> stored = new ArrayList<>();
        stored.add(new Modal("Ann", "30", "01-01-2000", "01,02,03,04,05,06", "", "", ""));
        tinyDB.putListPlayer("mymodals", stored);
        // The older record for the same person is not reused, and the new one goes after it.
        assertNotEquals("01,02,03,04,05,06", showMyNumber(num_launch.class));
        stored = tinyDB.getListPlayer("mymodals");
        assertEquals(2, stored.size());
        assertEquals(new Modal("Ann", "30", today), stored.get(1));
    }

    @Test
    public void aStoredRecordWithEmptyNumbersIsFilledIn() {
        for (Class<? extends Activity> screen : Arrays.asList(num_launch.class, numtea.class)) {
            ArrayList<Modal> stored = new ArrayList<>();
            // Rewritten on each pass so both screens start from the same empty-numbers record.
            stored.add(new Modal("Ann", "30", today, "", "", "", ""));
            tinyDB.putListPlayer("mymodals", stored);
            String numbers = showMyNumber(screen);
            assertSixDistinctNumbers(numbers);
            stored = tinyDB.getListPlayer("mymodals");
            // Still one entry: the existing record got the numbers instead of a second one being
            // added.
            assertEquals(1, stored.size());
            assertEquals(numbers, stored.get(0).numbers);
        }
    }
}
