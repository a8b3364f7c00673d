/*
 * Logs in, opens the first trip's student list, taps one student's map icon and checks which names
 * the single-location map shows as current and previous, then that the next control moves on to
 * the following student.
 */
package com.lanrinia.lstrip;

import static com.lanrinia.lstrip.LocalBackend.next;
import static com.lanrinia.lstrip.LocalBackend.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrinia.lstrip.activities.HomeActivity;
import com.lanrinia.lstrip.activities.SingleLocationMapActivity;
import com.lanrinia.lstrip.activities.StudentsListingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A student's own map, opened from the student list's map icon. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class SingleLocationMapTest {

    @Before
    public void startBackend() throws Exception {
        LocalBackend.start();
    }

    @Test
    public void mapIconOpensThatStudentAndNextStepsToTheFollowingOne() throws Exception {
        // Logging in should land on HomeActivity, whose recycler holds the trips.
        Activity home = LoginFlowTest.logIn(false, "bus10", "1010", HomeActivity.class);
        RecyclerView trips = home.findViewById(R.id.rv_home);
        // the morning pickup trip comes first
        trips.findViewHolderForAdapterPosition(0).itemView.performClick();
        StudentsListingActivity list = next(home, StudentsListingActivity.class);
        RecyclerView students = list.findViewById(R.id.rv_students_listing);
        // The list fills asynchronously, so wait until the adapter is set and the fifth row
        // (position 4) is bound before clicking inside row 2.
        waitUntil(() -> students.getAdapter() != null && students.findViewHolderForAdapterPosition(4) != null);

        // in stored order: Vihaan (no location), Aarav, Meera, Diya, Rohan; Meera is the second located
        students.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ib_map_list_item_students).performClick();
        SingleLocationMapActivity map = next(list, SingleLocationMapActivity.class);
        TextView current = map.findViewById(R.id.tv_current_student_name_single_location_map);
        // The name arrives after the map activity loads, so an empty label means not ready yet.
        waitUntil(() -> current.getText().length() > 0);
        // Row index 2 is shown as "3.", so the number follows the 1-based list position, not the
        // count of located students.
        assertEquals("3. Meera Iyer", current.getText().toString());
        assertEquals("2. Aarav", ((TextView) map.findViewById(R.id.tv_previous_student_name_single_location_map)).getText().toString());

        map.findViewById(R.id.ll_next_single_location_map).performClick();
        // No wait before this check: the label is expected to change as soon as the click is
        // handled.
        assertEquals("4. Diya Nair", current.getText().toString());
    }
}
