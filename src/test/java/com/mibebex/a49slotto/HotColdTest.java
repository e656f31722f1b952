/*
 * Checks the hot and cold screens against the database nodes of the same names. Each screen shows
 * no1 to no3 and time1 to time3 in six text views. While started, it follows later writes. While
 * stopped, it skips them and catches up on restart. When a child is removed, its view is left
 * unchanged. Each test starts from an emptied database, so no node carries over between tests.
 */
package com.mibebex.a49slotto;

import android.app.Activity;
import android.widget.TextView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HotColdTest {
    /**
     * Same order as node()'s keys, so position i in an assertion compares the text of VIEWS[i]
     * with the child keys[i].
     */
    private static final int[] VIEWS = {R.id.second1, R.id.second2, R.id.second3, R.id.time1, R.id.time2, R.id.time3};

    @Before
    public void emptyDatabase() {
        // Writing null at the root removes every node.
        FirebaseDatabase.getInstance().getReference().setValue(null);
    }

    /**
     * Pairs values with keys by position. Fewer than six values leave the later keys absent, e.g.
     * node("3", "15") sets only no1 and no2.
     */
    private static Map<String, Object> node(String... values) {
        String[] keys = {"no1", "no2", "no3", "time1", "time2", "time3"};
        Map<String, Object> node = new HashMap<>();
        for (int i = 0; i < values.length; i++) node.put(keys[i], values[i]);
        return node;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Checks only as many views as values given, so assertShows(x, "3") looks at second1 alone.
     */
    private static void assertShows(Activity activity, String... values) {
        for (int i = 0; i < values.length; i++) assertEquals(values[i], text(activity, VIEWS[i]));
    }

    @Test
    public void hotShowsItsNodeAndFollowsItLive() {
        DatabaseReference hotNode = FirebaseDatabase.getInstance().getReference("hot");
        hotNode.setValue(node("7", "21", "44", "12", "10", "9"));
        // A different cold node shows that the hot screen reads only its own node.
        FirebaseDatabase.getInstance().getReference("cold").setValue(node("1", "2", "3", "4", "5", "6"));
        Activity hot = Robolectric.buildActivity(hot.class).setup().get();
        assertShows(hot, "7", "21", "44", "12", "10", "9");

        hotNode.child("no2").setValue("33");
        hotNode.child("time3").setValue("11");
        assertShows(hot, "7", "33", "44", "12", "10", "11");
    }

    @Test
    public void coldShowsItsNodeAndFollowsItLive() {
        FirebaseDatabase.getInstance().getReference("cold").setValue(node("3", "15", "48", "2", "2", "1"));
        Activity cold = Robolectric.buildActivity(cold.class).setup().get();
        assertShows(cold, "3", "15", "48", "2", "2", "1");

        FirebaseDatabase.getInstance().getReference("cold/no1").setValue("5");
        assertShows(cold, "5", "15", "48", "2", "2", "1");
    }

    @Test
    public void aStoppedScreenIsNotUpdatedUntilItStartsAgain() {
        for (Class<? extends Activity> screen : Arrays.asList(hot.class, cold.class)) {
            // getSimpleName gives "hot" or "cold", the node each screen reads.
            DatabaseReference node = FirebaseDatabase.getInstance().getReference(screen.getSimpleName());
            node.setValue(node("3", "15", "48", "2", "2", "1"));
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            controller.pause().stop();
            node.child("no1").setValue("5");
            // The old value is still shown while the screen is stopped.
            assertShows(controller.get(), "3");
            controller.restart().start().resume();
            assertShows(controller.get(), "5", "15", "48", "2", "2", "1");
        }
    }

    @Test
    public void aNullChildLeavesItsTextAsItWas() {
        DatabaseReference coldNode = FirebaseDatabase.getInstance().getReference("cold");
        coldNode.setValue(node("3", "15"));
        Activity cold = Robolectric.buildActivity(cold.class).setup().get();
        // Absent children leave their views empty.
        assertShows(cold, "3", "15", "", "", "", "");

        // Removing no1 keeps "3" on screen, and the later no3 write still arrives, so the listener
        // keeps working after a null child.
        coldNode.child("no1").setValue(null);
        coldNode.child("no3").setValue("40");
        assertShows(cold, "3", "15", "40");
    }
}
