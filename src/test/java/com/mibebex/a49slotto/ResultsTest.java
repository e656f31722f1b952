/*
 * Checks the results lists. The lunchtime screen shows the "launch" node's draws ordered by their
 * timestamp child, keeping only the ten latest, oldest first, and redraws when a draw is added.
 * The teatime screen shows all twelve "tea" draws, also in timestamp order. Each row is read as
 * the date followed by l1 to l7.
 */
package com.mibebex.a49slotto;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ResultsTest {
    private static final int[] CELLS = {R.id.datelast, R.id.l1, R.id.l2, R.id.l3, R.id.l4, R.id.l5, R.id.l6, R.id.l7};

    @Before
    public void emptyDatabase() {
        FirebaseDatabase.getInstance().getReference().setValue(null);
    }

    private static Map<String, Object> draw(String date, long timestamp) {
        Map<String, Object> draw = new HashMap<>();
        draw.put("datelast", date);
        // Every draw has the same numbers, i * 6 from 6 to 42, so rows differ only by date.
        for (int i = 1; i <= 7; i++) draw.put("l" + i, String.valueOf(i * 6));
        // Stored as a number for the query to order by; model has no field for it.
        draw.put("timestamp", timestamp);
        return draw;
    }

    /** Each row's cells, datelast and l1 to l7, joined with spaces. */
    private static List<String> rows(Activity activity) {
        ViewGroup list = activity.findViewById(R.id.rec);
        List<String> rows = new ArrayList<>();
        for (int r = 0; r < list.getChildCount(); r++) {
            StringBuilder row = new StringBuilder();
            // Every row view must hold all eight cells. The texts are joined with spaces and the
            // trailing space is trimmed.
            for (int cell : CELLS) row.append(((TextView) list.getChildAt(r).findViewById(cell)).getText()).append(' ');
            rows.add(row.toString().trim());
        }
        return rows;
    }

    @Test
    public void lunchtimeListsTheTenLatestDrawsInOrderAndUpdatesLive() {
        DatabaseReference launch = FirebaseDatabase.getInstance().getReference("launch");
        // Keys run against the timestamps, so only ordering by timestamp puts them right.
        for (int day = 1; day <= 12; day++) launch.child("k" + (100 - day)).setValue(draw("day " + day, 1000L * day));
        Activity results = Robolectric.buildActivity(resultlaunch.class).setup().get();
        List<String> rows = rows(results);
        // Twelve draws give ten rows: days 1 and 2, with the smallest timestamps, are left out.
        assertEquals(10, rows.size());
        assertEquals("day 3 6 12 18 24 30 36 42", rows.get(0));
        assertEquals("day 12 6 12 18 24 30 36 42", rows.get(9));

        // k0 sorts before every other key, yet its timestamp of 13000 is the largest, so it
        // becomes the last row and day 3 drops off the top.
        launch.child("k0").setValue(draw("day 13", 13000L));
        rows = rows(results);
        assertEquals(10, rows.size());
        assertEquals("day 4 6 12 18 24 30 36 42", rows.get(0));
        assertEquals("day 13 6 12 18 24 30 36 42", rows.get(9));
    }

    @Test
    public void teatimeListsItsDrawsInTimestampOrder() {
        DatabaseReference tea = FirebaseDatabase.getInstance().getReference("tea");
        // Timestamps fall as keys rise: day 1 gets 19000 and day 12 gets 8000. In timestamp order
        // the rows therefore run from day 12 down to day 1.
        for (int day = 1; day <= 12; day++) tea.child(String.valueOf(day)).setValue(draw("day " + day, 1000L * (20 - day)));
        Activity results = Robolectric.buildActivity(results_tea_time.class).setup().get();
        List<String> rows = rows(results);
        assertEquals(12, rows.size());
        for (int day = 1; day <= 12; day++) assertEquals("day " + day + " 6 12 18 24 30 36 42", rows.get(12 - day));
    }
}
