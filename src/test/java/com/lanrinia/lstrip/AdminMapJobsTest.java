/*
 * Robolectric tests drive three admin screens against a local backend: ordering a bus trip's stops
 * on a sorting map, assigning students to buses from a map search around a placed point, and
 * setting a student's home point from past dates or a map tap. Each test logs in as admin, moves
 * between screens by clicking views, and uses waitUntil to wait for asynchronous answers. It then
 * checks shown texts, toasts, dialogs, values kept in UserSession, or private fields read by
 * reflection. The static helpers below the tests form a step library the tests share. tapOver pans
 * a map and sends a synthetic tap at its centre, rowTexts and row find RecyclerView rows by their
 * shown text, and field reads private state.
 */
package com.lanrinia.lstrip;

import static com.lanrinia.lstrip.LocalBackend.next;
import static com.lanrinia.lstrip.LocalBackend.waitUntil;
import static com.lanrinia.lstrip.MapGestures.fragment;
import static com.lanrinia.lstrip.MapGestures.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.lanrinia.lstrip.activities.Admin_all_trip_Activity;
import com.lanrinia.lstrip.activities.Assign_Student_Map;
import com.lanrinia.lstrip.activities.Buslist_admin;
import com.lanrinia.lstrip.activities.HomeActivityAdmin;
import com.lanrinia.lstrip.activities.StudentsListingActivity;
import com.lanrinia.lstrip.activities.Update_home_location;
import com.lanrinia.lstrip.activities.verified_home_view;
import com.lanrinia.lstrip.mapSorting.MapsSortingActivity;
import com.lanrinia.lstrip.model.ChildModel;
import com.lanrinia.lstrip.session.UserSession;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** Admin screens: sort stops on the map, assign students on the map, update a home location. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class AdminMapJobsTest {
    // home points of data.json: Aarav (11), Meera (12), Diya and Rohan (14, 15: one father, one house)
    private static final LatLng AARAV = new LatLng(12.9410, 77.6190), MEERA = new LatLng(12.9298, 77.6321),
            NAIRS = new LatLng(12.9279, 77.6170), ISHAAN = new LatLng(12.9390, 77.6230), SCHOOL = new LatLng(12.9352, 77.6245);

    /**
     * Starts the local backend before every test, so the login and data requests made by the steps
     * have something to answer them.
     */
    @Before
    public void startBackend() throws Exception {
        LocalBackend.start();
    }

    @Test
    public void tappedOrderIsSavedAndTheStudentListShowsIt() throws Exception {
        // Row 2 of the bus list is bus 10, because the list is sorted bus 2, bus 5, bus 10.
        Admin_all_trip_Activity trips = tripsOfBus10();
        // Row 0 is the trip named in the trailing comment; its second icon opens the sorting map.
        MapsSortingActivity sorting = openSorting(trips, 0);   // Morning Pickup - North
        // The count is four, not five, because Vihaan has no location and is not counted.
        assertEquals("0 / 4s", text(sorting, R.id.tvStudentsCountList));

        addFromMarker(sorting, MEERA, "Meera Iyer");
        addFromMarker(sorting, NAIRS, "Diya Nair");
        // Adding Diya raises the sibling prompt; "Yes" adds Rohan after her, so three marker taps
        // give four list entries.
        sorting.findViewById(R.id.btnYesSiblings).performClick();   // Rohan comes along
        addFromMarker(sorting, AARAV, "Aarav Sharma");
        assertEquals(Arrays.asList("Meera Iyer", "Diya Nair", "Rohan Nair", "Aarav Sharma"), sortList(sorting));
        assertEquals("4 / 4s", text(sorting, R.id.tvStudentsCountList));

        // Apply is asynchronous, so the wait is for a dialog that already has its go-back button,
        // not just for any latest dialog.
        sorting.findViewById(R.id.btnApply).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btnGoBack) != null);
        Dialog saved = ShadowDialog.getLatestDialog();
        assertEquals("Route order saved successfully.", ((TextView) saved.findViewById(R.id.tvSortedMessage)).getText().toString());
        // Going back must finish the sorting screen; isFinishing proves the activity is on its way
        // out.
        saved.findViewById(R.id.btnGoBack).performClick();
        assertTrue(sorting.isFinishing());

        // the same trip's student list (its first icon) now comes in the new order; Vihaan has no location and no order
        RecyclerView rows = trips.findViewById(R.id.rv_home);
        // Layout1, the trip row's first icon, opens the student listing for the same trip rather
        // than the sorting map.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.Layout1).performClick();
        StudentsListingActivity list = next(trips, StudentsListingActivity.class);
        RecyclerView students = list.findViewById(R.id.rv_students_listing);
        // Position 4 is the fifth row; waiting for it means all five students are bound before
        // their names are read.
        waitUntil(() -> students.getAdapter() != null && students.findViewHolderForAdapterPosition(4) != null);
        // Vihaan comes first because he has no order, and the other four follow the saved order.
        assertEquals(Arrays.asList("Vihaan Gupta", "Meera Iyer", "Diya Nair", "Rohan Nair", "Aarav Sharma"),
                rowTexts(students, R.id.tv_name_list_item_students));
    }

    @Test
    public void placedPickupListsNearStudentsAndOneIsAssignedThenUnassigned() throws Exception {
        // openAssignMap returns only after the bus list has arrived, which the bus and trip
        // dialogs need.
        Assign_Student_Map assign = openAssignMap();
        ((SeekBar) assign.findViewById(R.id.radius_set)).setProgress(2);
        // Placing a pickup point saves the search and fills the result count once the loading
        // dialog closes.
        place(assign, SCHOOL, R.id.place_pickup);
        // pickup mode shows the students with a pickup bus only: none yet
        assertEquals("Result found : 0", text(assign, R.id.result_found));
        // Show-all lifts the pickup-only filter, so all seven students inside the radius count.
        assign.findViewById(R.id.show_all_button).performClick();
        assertEquals("Result found : 7", text(assign, R.id.result_found));
        // one marker dialog lists everyone at that point
        Dialog nairs = markerDialog(assign, NAIRS);
        assertEquals(Arrays.asList("Diya Nair", "Rohan Nair"), rowTexts(nairs.findViewById(R.id.alert_rec), R.id.textViewalert));
        // The dialog is cancelled so that the next marker tap opens a fresh latest dialog.
        nairs.cancel();

        Dialog student = studentDialog(assign, ISHAAN, "Ishaan Das");
        // Assign with no bus chosen is refused with a toast, and nothing is sent.
        student.findViewById(R.id.assign).performClick();   // no bus chosen yet
        assertEquals("Select Bus and trip", ShadowToast.getTextOfLatestToast());
        pick(student, R.id.select_pickup_bus_spinner, "10");
        pick(student, R.id.select_pickup_trip_bus_spinner, "Morning Pickup - North");
        // The label shows the seat count only after a trip has been picked.
        assertEquals("Select Pickup Trip (Seats Occupied :5)", ((TextView) student.findViewById(R.id.select_pickup_trip_seat)).getText().toString());
        student.findViewById(R.id.assign).performClick();
        // A new UserSession on the same context reads the values the screen stored for the assign
        // request. The drop-off fields stay empty because only a pickup bus and trip were chosen.
        UserSession sent = new UserSession(assign);
        assertEquals(Arrays.asList("1", "101", "", ""), Arrays.asList(sent.getCurrentPickUpBus(),
                sent.getCurrentPickUpTrip(), sent.getCurrentDropOfBus(), sent.getCurremtDropOffTrip()));
        // After assigning, the screen restarts itself; reloaded waits for the repeated search to
        // finish.
        Assign_Student_Map reloaded = reloaded(assign);
        assertEquals("Bus details updated successfully", ShadowToast.getTextOfLatestToast());
        // the screen comes back with the same pickup search: Ishaan now has a pickup bus only
        assertEquals("Result found : 1", text(reloaded, R.id.result_found));

        // Unassigning also restarts the screen, so the next steps use the new instance.
        studentDialog(reloaded, ISHAAN, "Ishaan Das").findViewById(R.id.unassign).performClick();
        Assign_Student_Map again = reloaded(reloaded);
        assertEquals("Bus unassigned successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Result found : 0", text(again, R.id.result_found));
        again.findViewById(R.id.show_all_button).performClick();
        // After unassigning, Ishaan's pickup column shows "N/A" in the marker dialog.
        assertEquals(Arrays.asList("N/A"), rowTexts(markerDialog(again, ISHAAN).findViewById(R.id.alert_rec), R.id.textView_pickup));

        // one marker, two children: Rohan's dialog starts from his own sides, not Diya's opened before
        studentDialog(again, NAIRS, "Rohan Nair").findViewById(R.id.unassign).performClick();
        // Rohan's unassign restarted the screen again; show-all brings the Nair marker back.
        Assign_Student_Map third = reloaded(again);
        third.findViewById(R.id.show_all_button).performClick();
        RecyclerView atNairs = markerDialog(third, NAIRS).findViewById(R.id.alert_rec);
        // Diya's dialog is opened first, so the test can tell whether Rohan's dialog later picks
        // up her values.
        row(atNairs, R.id.textViewalert, "Diya Nair").performClick();
        Dialog diya = ShadowDialog.getLatestDialog();
        // The wait lets Diya's trip lookup finish before her dialog is cancelled and Rohan's is
        // opened from the same adapter.
        restored(atNairs);
        diya.cancel();
        row(atNairs, R.id.textViewalert, "Rohan Nair").performClick();
        Dialog rohan = ShadowDialog.getLatestDialog();
        // Rohan gets only a pickup bus and trip; the session check below shows that no drop-off
        // came along from Diya.
        pick(rohan, R.id.select_pickup_bus_spinner, "10");
        pick(rohan, R.id.select_pickup_trip_bus_spinner, "Morning Pickup - North");
        rohan.findViewById(R.id.assign).performClick();
        // The drop-off fields are empty for Rohan, although Diya's dialog was opened just before
        // his.
        assertEquals(Arrays.asList("1", "101", "", ""), Arrays.asList(sent.getCurrentPickUpBus(),
                sent.getCurrentPickUpTrip(), sent.getCurrentDropOfBus(), sent.getCurremtDropOffTrip()));

        // an assigned child's dialog finds its stored drop-off trip as well as its pickup trip
        Assign_Student_Map fourth = reloaded(third);
        // Third's assign restarted the screen once more; this instance shows the state after
        // Rohan's assign.
        fourth.findViewById(R.id.show_all_button).performClick();
        atNairs = markerDialog(fourth, NAIRS).findViewById(R.id.alert_rec);
        row(atNairs, R.id.textViewalert, "Diya Nair").performClick();
        diya = ShadowDialog.getLatestDialog();
        restored(atNairs);
        // Diya's bus and trips are not picked again; Assign sends the pickup and drop-off she
        // already has, as the four session values show.
        diya.findViewById(R.id.assign).performClick();
        assertEquals(Arrays.asList("1", "101", "1", "103"), Arrays.asList(sent.getCurrentPickUpBus(),
                sent.getCurrentPickUpTrip(), sent.getCurrentDropOfBus(), sent.getCurremtDropOffTrip()));
    }

    /** Waits until the open student dialog has looked up the trips of its stored titles (Json_lstrip/get_trips). */
    static void restored(RecyclerView markerRows) throws Exception {
        // The adapter is read once here; the lambda below polls its two private fields through
        // reflection.
        Object adapter = markerRows.getAdapter();
        // "".equals is used so that a null field, meaning not yet set, keeps the wait going; both
        // names become empty strings once the lookup is done.
        waitUntil(() -> "".equals(field(adapter, "current_pickup_trip_name")) && "".equals(field(adapter, "current_drop_off_trip_name")));
    }

    @Test
    public void pointsSavedByDateAndByMapTapComeBackOnTheNextSearch() throws Exception {
        Update_home_location search = openUpdateHome();
        // Searching by id GPS1011 lists Aarav, whose buttons open his verified views.
        search(search, R.id.search_by_id, "GPS1011");
        verified_home_view dropOff = openVerified(search, "Aarav Sharma", R.id.dropoff_verified);
        assertEquals("Drop off location", text(dropOff, R.id.currunt_mode_text));
        RecyclerView dates = dropOff.findViewById(R.id.last_few_loc);
        // Past dates are built in UTC with daysAgo, so the expected text is the day before today
        // plus the stored time.
        assertEquals(Arrays.asList(daysAgo(1) + " 15:41:10"), rowTexts(dates, R.id.button));
        // Tapping a past date asks whether to reuse that drop-off point as the home point.
        dates.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.button).performClick();
        AlertDialog reuse = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you  want to set previous drop off location as home location ?", shadowOf(reuse).getMessage().toString());
        reuse.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // saved waits for the success toast and then clears it, so a later saved cannot match this
        // toast.
        saved();
        // back on the search screen the last search runs again and brings the saved point
        search = back(dropOff);
        // homePoints(false) reads drop-off coordinates; the point is rounded to four decimals.
        assertEquals(Arrays.asList("Aarav Sharma 12.9410,77.6191"), homePoints(search, false));

        verified_home_view pickup = openVerified(search, "Aarav Sharma", R.id.pickup_verified);
        assertEquals("Pick up location", text(pickup, R.id.currunt_mode_text));
        // The pickup view lists three past dates, newest first.
        assertEquals(Arrays.asList(daysAgo(0) + " 07:05:10", daysAgo(1) + " 07:04:55", daysAgo(2) + " 07:06:20"),
                rowTexts(pickup.findViewById(R.id.last_few_loc), R.id.button));
        // The tap lands at the centre of the map after it has been panned to this point, so the
        // proposed marker is at that point.
        tapMap(pickup, R.id.view_loc, new LatLng(12.9425, 77.6205));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Do you want to select this marker location as the HOME PICKUP location  for AARAV SHARMA",
                ((TextView) confirm.findViewById(R.id.dialogue_text)).getText().toString());
        confirm.findViewById(R.id.YES_button).performClick();
        // No sibling prompt comes up here, so saved is the next step.
        saved();   // Aarav has no siblings: saved without a prompt
        search = back(pickup);
        assertEquals(Arrays.asList("Aarav Sharma 12.9425,77.6205"), homePoints(search, true));

        // stopAnswering makes the backend fail requests from this screen, so the same search now
        // ends in the error alert.
        LocalBackend.stopAnswering(search);
        ((EditText) search.findViewById(R.id.search_by_id)).setText("GPS1011");
        search.findViewById(R.id.search_button_loc).performClick();
        // Until the error arrives, the latest alert is the earlier reuse prompt; String.valueOf
        // keeps a null message from throwing while the wait polls.
        waitUntil(() -> "Something went wrong try again !".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
    }

    @Test
    public void siblingsOnTheSortingMapGoTogetherByFatherEmail() throws Exception {
        MapsSortingActivity sorting = openSorting(tripsOfBus10(), 0);
        // The Nair marker holds two students, so the tapped window shows a count of two.
        tapMarker(sorting, R.id.map, NAIRS);
        assertEquals("2 Student Found", text(sorting, R.id.tvMultiStudentsCount));
        // llImage in a tapped row is its add icon; adding Rohan names Diya as his sibling by
        // father email.
        row(sorting.findViewById(R.id.rvTappedStudents), R.id.tvName, "Rohan Nair").findViewById(R.id.llImage).performClick();
        assertEquals("Sibling found\n\n[Diya Nair]\n\nAre you sure want to move all the siblings together to the list?",
                text(sorting, R.id.tvSiblingsInfo));
        // "No" moves only Rohan and leaves Diya in the tapped window.
        sorting.findViewById(R.id.btnNoSiblings).performClick();   // only Rohan moves
        assertEquals(Arrays.asList("Rohan Nair"), sortList(sorting));
        assertEquals(Arrays.asList("Diya Nair"), rowTexts(sorting.findViewById(R.id.rvTappedStudents), R.id.tvName));
        addFromMarker(sorting, MEERA, "Meera Iyer");   // another father: no prompt
        // No prompt comes up because Diya's sibling is already in the list.
        addFromMarker(sorting, NAIRS, "Diya Nair");    // her sibling is listed already: no prompt either
        assertEquals(Arrays.asList("Rohan Nair", "Meera Iyer", "Diya Nair"), sortList(sorting));

        // removing one of the listed siblings offers to remove both
        deleteRow(sorting, "Diya Nair");
        // Deleting Diya offers to delete Rohan too, because he is already listed.
        assertEquals("Sibling found\n\n[Rohan Nair]\n\nAre you sure want to delete the sibling along with Diya Nair?",
                text(sorting, R.id.tvSiblings));
        // "Yes" removes both siblings, leaving only Meera.
        sorting.findViewById(R.id.btnYes).performClick();
        assertEquals("Removed Diya Nair & sibling from the list.", text(sorting, R.id.tvInfo));
        assertEquals(Arrays.asList("Meera Iyer"), sortList(sorting));
        // Meera has no listed sibling, so the sibling text is hidden and only the plain remove
        // question shows.
        deleteRow(sorting, "Meera Iyer");
        assertEquals(View.GONE, sorting.findViewById(R.id.tvSiblings).getVisibility());
        assertEquals("Are you sure want to remove ?", text(sorting, R.id.tvTitleOrInfo));
        // With no siblings, "No" cancels the removal.
        sorting.findViewById(R.id.btnNo).performClick();   // no siblings: "No" keeps her
        assertEquals(Arrays.asList("Meera Iyer"), sortList(sorting));
    }

    @Test
    public void applyNeedsEveryLocatedStudentListedAndAFailureSaysInternetLost() throws Exception {
        MapsSortingActivity sorting = openSorting(tripsOfBus10(), 0);
        addFromMarker(sorting, AARAV, "Aarav Sharma");
        addFromMarker(sorting, MEERA, "Meera Iyer");
        addFromMarker(sorting, NAIRS, "Diya Nair");
        // "No" adds Diya without Rohan, so three of the four located students are listed.
        sorting.findViewById(R.id.btnNoSiblings).performClick();
        // Apply needs every located student in the list, so at three of four it only shows a
        // message.
        sorting.findViewById(R.id.btnApply).performClick();   // 3 of 4: refused, nothing sent
        assertEquals("Unable to make changes, Please add all students to the list.", text(sorting, R.id.tvInfo));
        assertEquals("3 / 4s", text(sorting, R.id.tvStudentsCountList));

        // Clear asks first; "Yes" empties the list and shows the no-data view.
        sorting.findViewById(R.id.btnClear).performClick();
        assertEquals("All the students in the list will be cleared.\nAre you sure want to continue?", text(sorting, R.id.tvTitleOrInfo));
        sorting.findViewById(R.id.btnYes).performClick();
        assertEquals("0 / 4s", text(sorting, R.id.tvStudentsCountList));
        assertEquals(View.VISIBLE, sorting.findViewById(R.id.tvNoData).getVisibility());

        // Tapping Rohan first and then "Yes" brings in Diya, so this time the siblings are added
        // in the other order.
        addFromMarker(sorting, NAIRS, "Rohan Nair");
        sorting.findViewById(R.id.btnYesSiblings).performClick();
        addFromMarker(sorting, AARAV, "Aarav Sharma");
        addFromMarker(sorting, MEERA, "Meera Iyer");
        assertEquals("4 / 4s", text(sorting, R.id.tvStudentsCountList));   // Vihaan has no location and is not needed
        // From here the backend fails this screen's requests, so Apply's save fails.
        LocalBackend.stopAnswering(sorting);
        sorting.findViewById(R.id.btnApply).performClick();
        // The failure text is found by walking every visible view of the window, because its view
        // id is not used.
        waitUntil(() -> shown(sorting.getWindow().getDecorView(), "Internet has been lost"));
        // On failure the screen stays open, unlike the successful save in the first test.
        assertFalse(sorting.isFinishing());
    }

    @Test
    public void nearByRequestCarriesTheCountAndRadiusSettings() throws Exception {
        Assign_Student_Map assign = openAssignMap();
        ((SeekBar) assign.findViewById(R.id.radius_set)).setProgress(2);
        ((SeekBar) assign.findViewById(R.id.count_set)).setProgress(2);
        assertEquals("Radius : 2", text(assign, R.id.rad_text));
        assertEquals("Count : 2", text(assign, R.id.count_text));
        // A drop-off placement sends pickup_or_dropff_based "dropoff".
        place(assign, SCHOOL, R.id.place_dropoff);
        assertQuery(assign, SCHOOL, "2", "2", "dropoff");
        assign.findViewById(R.id.show_all_button).performClick();
        // the two nearest of the seven drop-off points within 2 km
        assertEquals("Result found : 2", text(assign, R.id.result_found));
        // With count 2, only two results come back, and the Ishaan marker holds only Ishaan.
        assertEquals(Arrays.asList("Ishaan Das"), rowTexts(markerDialog(assign, ISHAAN).findViewById(R.id.alert_rec), R.id.textViewalert));

        // Clear puts the settings back (1 km, 50); the next point searches with them
        ShadowDialog.getLatestDialog().cancel();
        // Clear resets the seek bars; the next request shows count "50" and radius "1".
        assign.findViewById(R.id.clear).performClick();
        place(assign, SCHOOL, R.id.place_pickup);
        assertQuery(assign, SCHOOL, "50", "1", "pickup");
        assign.findViewById(R.id.show_all_button).performClick();
        // With a 1 km radius and count 50, three pickup results come back after show-all.
        assertEquals("Result found : 3", text(assign, R.id.result_found));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void bulkAssignSendsTheTickedStudentsOnly() throws Exception {
        Assign_Student_Map assign = openAssignMap();
        place(assign, SCHOOL, R.id.place_pickup);
        assign.findViewById(R.id.show_all_button).performClick();
        // Bulk edit lists the students from the current result for ticking.
        assign.findViewById(R.id.bulk_edit).performClick();
        Dialog pickStudents = ShadowDialog.getLatestDialog();
        RecyclerView rows = pickStudents.findViewById(R.id.edit_list);
        assertEquals(Arrays.asList("Ishaan Das", "Kabir Khan", "Aarav Sharma"), rowTexts(rows, R.id.txtName));
        // assertShown checks that the title, the cancel button and every name fit whole inside the
        // dialog's window, with text not cut.
        assertShown(pickStudents, ((ViewGroup) pickStudents.findViewById(R.id.cdtitle)).getChildAt(0));
        assertShown(pickStudents, pickStudents.findViewById(R.id.cancel));
        // fingerOn sends a real touch at the view's centre, so the tap only works if the view is
        // really reachable there; Update with none ticked shows a toast.
        fingerOn(pickStudents, pickStudents.findViewById(R.id.update));   // nobody ticked
        assertEquals("Select atleast one student", ShadowToast.getTextOfLatestToast());
        // Kabir appears twice, so he is ticked and then unticked, leaving Ishaan and Aarav.
        for (String name : new String[] {"Ishaan Das", "Kabir Khan", "Aarav Sharma", "Kabir Khan"}) {
            View row = row(rows, R.id.txtName, name);
            assertShown(pickStudents, row.findViewById(R.id.txtName));
            fingerOn(pickStudents, row.findViewById(R.id.checkBox));   // Kabir ticked and unticked
        }
        fingerOn(pickStudents, pickStudents.findViewById(R.id.update));
        Dialog busAndTrip = ShadowDialog.getLatestDialog();
        pick(busAndTrip, R.id.select_pickup_bus_spinner_bulk, "5");
        // A bus with no trip is refused with a toast.
        fingerOn(busAndTrip, busAndTrip.findViewById(R.id.assign_bulk));   // a bus without a trip
        assertEquals("Select bus and trip", ShadowToast.getTextOfLatestToast());
        pick(busAndTrip, R.id.select_pickup_trip_bus_spinner_bulk, "Morning Pickup - East");
        // then the pickup bus becomes 10 with no trip of its own, and only drop-off gets a trip:
        // bus 5's pickup trip must not go out with bus 10
        pick(busAndTrip, R.id.select_pickup_bus_spinner_bulk, "10");
        // The pickup bus is switched to 10 after bus 5's trip was picked; the drop-off side gets
        // bus 5 and a trip.
        pick(busAndTrip, R.id.select_drop_off_bus_spinner_bulk, "5");
        pick(busAndTrip, R.id.select_dropp_off_trip_spinner_bulk, "Evening Drop - East");
        fingerOn(busAndTrip, busAndTrip.findViewById(R.id.assign_bulk));
        Assign_Student_Map reloaded = reloaded(assign);
        // The toast text is matched exactly as the screen spells it.
        assertEquals("Updated Succesfully", ShadowToast.getTextOfLatestToast());

        // pickup mode shows nobody with a pickup bus only: the replacement's answer (Json_lstrip/list_students_near_by_location) has Ishaan
        // and Aarav on pickup bus 10 (Aarav keeps his trip on it, Ishaan has none yet) and drop-off
        // bus 5, Kabir still on his bus 10 trips
        assertEquals("Result found : 0", text(reloaded, R.id.result_found));
        // childList is the reloaded screen's private list, read by reflection; each entry becomes
        // "name pickupBus pickupTrip / dropOffBus".
        List<String> pickups = new ArrayList<>();
        for (ChildModel c : (List<ChildModel>) field(reloaded, "childList")) {
            pickups.add(c.getChildName() + " " + c.getChild_bus_no_pickup() + " " + c.getChild_trip_pickup_title() + " / " + c.getChild_bus_no_drop_off());
        }
        // Ishaan's empty pickup trip gives two spaces in a row; Kabir, who was not ticked, keeps
        // both of his bus 10 values.
        assertEquals(Arrays.asList("Ishaan Das 10  / 5", "Kabir Khan 10 KG Pickup - North / 10",
                "Aarav Sharma 10 Morning Pickup - North / 5"), pickups);
    }

    @Test
    public void siblingPromptDecidesWhoGetsTheVerifiedPoint() throws Exception {
        Update_home_location search = openUpdateHome();
        // A name search for "nair" lists both Nair children.
        search(search, R.id.search_by_name, "nair");
        verified_home_view view = openVerified(search, "Diya Nair", R.id.pickup_verified);
        tapMap(view, R.id.view_loc, new LatLng(12.9290, 77.6180));
        ShadowDialog.getLatestDialog().findViewById(R.id.YES_button).performClick();
        // Confirming a point for a child with a sibling opens the sibling prompt before anything
        // is saved.
        Dialog siblings = siblingPrompt();
        assertEquals("SIBLINGS OF DIYA NAIR", ((TextView) siblings.findViewById(R.id.current_name)).getText().toString());
        // The first sibling row has an empty name, and the second is Rohan.
        assertEquals(Arrays.asList("", "Rohan Nair"), rowTexts(siblings.findViewById(R.id.sibling_rec), R.id.sibling_name));
        // "No" saves the point for Diya only, so Rohan keeps the point shared by the Nairs.
        siblings.findViewById(R.id.sibling_no).performClick();
        saved();
        search = back(view);
        // Rohan's pickup is still the original NAIRS point.
        assertEquals(Arrays.asList("Diya Nair 12.9290,77.6180", "Rohan Nair 12.9279,77.6170"), homePoints(search, true));

        view = openVerified(search, "Diya Nair", R.id.pickup_verified);
        tapMap(view, R.id.view_loc, new LatLng(12.9300, 77.6190));
        ShadowDialog.getLatestDialog().findViewById(R.id.YES_button).performClick();
        // "Yes" saves the new point for both children.
        siblingPrompt().findViewById(R.id.sibling_yes).performClick();
        saved();
        // on the same screen another point, and "No" this time: Rohan keeps the shared one
        tapMap(view, R.id.view_loc, new LatLng(12.9310, 77.6200));
        ShadowDialog.getLatestDialog().findViewById(R.id.YES_button).performClick();
        // "No" moves only Diya, so Rohan keeps the point both of them got just before.
        siblingPrompt().findViewById(R.id.sibling_no).performClick();
        saved();
        assertEquals(Arrays.asList("Diya Nair 12.9310,77.6200", "Rohan Nair 12.9300,77.6190"), homePoints(back(view), true));
    }

    @Test
    public void coordinatePlaceholdersMeanNoLocation() throws Exception {
        // sorting map: Arjun's pickup "0" leaves him off the map and off the count Apply waits for
        MapsSortingActivity sorting = openSorting(tripsOfBus10(), 1);   // KG Pickup - North: Kabir and Arjun
        // The title counts both students on the trip, but the list target counts only the one with
        // a usable pickup point.
        assertEquals("ROUTE PLANNER - BUS #10 (KG Pickup - North, 2 Students) ", text(sorting, R.id.tvTitle));
        assertEquals("0 / 1s", text(sorting, R.id.tvStudentsCountList));

        // update home location: parent-app pickup "" (Meera), "null" (Kabir), "0" (Arjun) is "not set"
        Update_home_location search = openUpdateHome();
        // Each pair is a search id and the name expected in its row; the three children have
        // pickup values "", "null" and "0".
        for (String[] child : new String[][] {{"GPS1012", "Meera Iyer"}, {"GPS1013", "Kabir Khan"}, {"GPS1019", "Arjun Menon"}}) {
            search(search, R.id.search_by_id, child[0]);
            View row = row(search.findViewById(R.id.rec_loc_capt), R.id.student_name_loc_cap, child[1]);
            // Any of these values turns the pickup verified button red; the child's name is the
            // assert message.
            assertEquals(child[1], Color.RED, ((ColorDrawable) row.findViewById(R.id.pickup_verified).getBackground()).getColor());
            // The toast is cleared so that the check below sees only the toast raised by this
            // open.
            ShadowToast.reset();
            openVerified(search, child[1], R.id.pickup_verified);
            assertEquals("Pick up not set for child", ShadowToast.getTextOfLatestToast());
        }
        // the next search binds the same row again: Rohan's parent-app points are set, no red
        search(search, R.id.search_by_id, "GPS1015");
        // The same row views are bound again, so the colours below prove that a red background is
        // reset.
        View rohan = row(search.findViewById(R.id.rec_loc_capt), R.id.student_name_loc_cap, "Rohan Nair");
        for (int button : new int[] {R.id.pickup_bus_loc_cap, R.id.pickup_verified, R.id.dropoff_bus_loc_cap, R.id.dropoff_verified}) {
            // All four buttons of Rohan's row use colorPrimary, so no red is left over from the
            // earlier children.
            assertEquals(search.getColor(R.color.colorPrimary), ((ColorDrawable) rohan.findViewById(button).getBackground()).getColor());
        }
    }

    // ---- sorting map steps ----

    static Admin_all_trip_Activity tripsOfBus10() throws Exception {
        // logIn, a helper shared with the login tests, signs in as admin and returns the admin
        // home screen.
        Activity home = LoginFlowTest.logIn(true, "admin", "admin@123", HomeActivityAdmin.class);
        home.findViewById(R.id.buslist).performClick();
        Buslist_admin buses = next(home, Buslist_admin.class);
        RecyclerView busRows = buses.findViewById(R.id.buslist_rec);
        // sorted by bus_sort_order: bus 2, bus 5, bus 10
        waitUntil(() -> busRows.getAdapter() != null && busRows.findViewHolderForAdapterPosition(2) != null);
        // Position 2 is bus 10 in the sorted bus list.
        busRows.findViewHolderForAdapterPosition(2).itemView.performClick();
        Admin_all_trip_Activity trips = next(buses, Admin_all_trip_Activity.class);
        RecyclerView tripRows = trips.findViewById(R.id.rv_home);
        // The caller reads trip rows right away, so the wait is for at least the first trip row to
        // be bound.
        waitUntil(() -> tripRows.getAdapter() != null && tripRows.findViewHolderForAdapterPosition(0) != null);
        return trips;
    }

    static MapsSortingActivity openSorting(Admin_all_trip_Activity trips, int row) throws Exception {
        RecyclerView tripRows = trips.findViewById(R.id.rv_home);
        // Layout2, the trip row's second icon, opens the sorting map for that trip.
        tripRows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.Layout2).performClick();
        MapsSortingActivity sorting = next(trips, MapsSortingActivity.class);
        // The title gains "Students" only when the trip's students have loaded, so this wait marks
        // the map as ready.
        waitUntil(() -> text(sorting, R.id.tvTitle).contains("Students"));
        return sorting;
    }

    /** Taps the marker at the point, then the add icon of the named student in the window it opens. */
    static void addFromMarker(MapsSortingActivity sorting, LatLng point, String name) throws Exception {
        tapMarker(sorting, R.id.map, point);
        RecyclerView tapped = sorting.findViewById(R.id.rvTappedStudents);
        // llImage in a tapped row is the add icon; row fails the test if the name is not listed.
        row(tapped, R.id.tvName, name).findViewById(R.id.llImage).performClick();
    }

    /** The ordered list as shown (its panel opened first). */
    static List<String> sortList(MapsSortingActivity sorting) throws Exception {
        // llMinimized is visible while the list panel is collapsed; clicking it opens the panel so
        // the rvStudents rows get laid out.
        if (sorting.findViewById(R.id.llMinimized).getVisibility() == View.VISIBLE) {
            sorting.findViewById(R.id.llMinimized).performClick();
        }
        RecyclerView list = sorting.findViewById(R.id.rvStudents);
        return rowTexts(list, R.id.tvName);
    }

    static void deleteRow(MapsSortingActivity sorting, String name) throws Exception {
        // sortList is called for its side effect of opening the panel.
        sortList(sorting);
        // In the ordered list, llImage is the delete icon, which opens the remove prompt.
        row(sorting.findViewById(R.id.rvStudents), R.id.tvName, name).findViewById(R.id.llImage).performClick();
    }

    // ---- assign-on-map steps ----

    static Assign_Student_Map openAssignMap() throws Exception {
        Activity home = LoginFlowTest.logIn(true, "admin", "admin@123", HomeActivityAdmin.class);
        home.findViewById(R.id.assign_students).performClick();
        Assign_Student_Map assign = next(home, Assign_Student_Map.class);
        // Buslist is a private field of the screen; the wait ends once it has any value.
        waitUntil(() -> field(assign, "Buslist") != null);   // the dialogs need the bus list (Json_lstrip/get_all_bus)
        return assign;
    }

    /** Taps the map at the point and places a pickup or drop-off there; waits for the students near it. */
    static void place(Assign_Student_Map assign, LatLng point, int button) throws Exception {
        // A map tap opens a dialog offering pickup or drop-off placement.
        tapMap(assign, R.id.map_demo, point);
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        // loaded must be called right after the click, while the loading dialog is the latest one.
        loaded();
    }

    /** Waits for the "Loading.." dialog of the students-near-by request to go. */
    static void loaded() throws Exception {
        // The dialog is captured once; if the request has already ended, the wait passes at once.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitUntil(() -> !progress.isShowing());
    }

    /** The saved search, which is the request sent (Json_lstrip/list_students_near_by_location): the point as numbers, the settings as text. */
    static void assertQuery(Assign_Student_Map assign, LatLng point, String count, String km, String mode) throws Exception {
        // getCurrentData holds the saved search as JSON text, the same body the near-by request
        // sends.
        JSONObject sent = new JSONObject(new UserSession(assign).getCurrentData());
        // Coordinates are compared as numbers with a 1e-6 tolerance, so formatting differences do
        // not matter.
        assertEquals(point.latitude, sent.getDouble("location_lati"), 1e-6);
        assertEquals(point.longitude, sent.getDouble("location_longi"), 1e-6);
        // get returns the stored objects; comparing them with Strings passes only if the settings
        // were stored as text, not numbers.
        assertEquals(Arrays.asList(count, km, mode),
                Arrays.asList(sent.get("count_setting"), sent.get("km_radius"), sent.get("pickup_or_dropff_based")));
        // Five keys means the two coordinates plus the three settings, with no extra fields.
        assertEquals(5, sent.length());
    }

    /** After an assign or unassign the screen starts again and repeats the saved search. */
    static Assign_Student_Map reloaded(Assign_Student_Map from) throws Exception {
        // next returns the newly started instance of the same screen; the old one is no longer
        // used.
        Assign_Student_Map again = next(from, Assign_Student_Map.class);
        loaded();
        return again;
    }

    static Dialog markerDialog(Assign_Student_Map assign, LatLng point) throws Exception {
        // A marker tap on map_demo opens the marker dialog, which becomes the latest dialog.
        tapMarker(assign, R.id.map_demo, point);
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the student's row in the marker dialog: the bus and trip dialog. */
    static Dialog studentDialog(Assign_Student_Map assign, LatLng point, String name) throws Exception {
        // The row is found by the name shown in textViewalert; clicking it opens the student's bus
        // and trip dialog.
        row(markerDialog(assign, point).findViewById(R.id.alert_rec), R.id.textViewalert, name).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** Chooses the entry of a spinner, waiting for it to be listed (trip lists come from Json_lstrip/get_trips). */
    static void pick(Dialog dialog, int spinner, String entry) throws Exception {
        Spinner s = dialog.findViewById(spinner);
        // Trip entries arrive asynchronously after a bus is picked, so the wait is for the entry
        // to be listed.
        waitUntil(() -> position(s, entry) >= 0);
        s.setSelection(position(s, entry));
        // Selection callbacks run from the main looper; idling it lets the listener fill dependent
        // spinners before the next pick.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A linear scan compares each item's String.valueOf with the entry and returns the first
     * match, or -1 if there is none.
     */
    private static int position(Spinner s, String entry) {
        for (int i = 0; i < s.getCount(); i++) {
            if (entry.equals(String.valueOf(s.getItemAtPosition(i)))) return i;
        }
        return -1;
    }

    /** A finger on the centre of the view, shown whole inside the laid-out dialog. */
    static void fingerOn(Dialog dialog, View view) {
        // assertShown both checks the view and returns its top-left in window coordinates.
        int[] at = assertShown(dialog, view);
        // The tap goes to the dialog's decor view at the view's centre; for example, a 100x40 view
        // at (20, 300) is tapped at (70, 320).
        MapGestures.tap(dialog.getWindow().getDecorView(), at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
    }

    /** Checks that the view is shown with a size, whole inside the laid-out dialog, its text too; returns where. */
    static int[] assertShown(Dialog dialog, View view) {
        // Idling first lets the dialog lay out before sizes and positions are read.
        shadowOf(Looper.getMainLooper()).idle();
        View window = dialog.getWindow().getDecorView();
        int[] at = new int[2];
        // getLocationInWindow gives coordinates relative to the dialog's own window, which is the
        // decor view's frame.
        view.getLocationInWindow(at);
        assertTrue(view + " not shown", dialog.isShowing() && view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        // The view must lie fully inside the window; a view at x 300 with width 100 fails in a
        // window 360 wide.
        assertTrue(view + " outside the dialog", at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= window.getWidth() && at[1] + view.getHeight() <= window.getHeight());
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // The single-line text width must fit the inner width; a 200 px view with 16 px
            // padding on each side leaves 168 px, so text measuring 170 counts as cut.
            assertTrue(text.getText() + " cut", text.getPaint().measureText(text.getText().toString())
                    <= text.getWidth() - text.getTotalPaddingLeft() - text.getTotalPaddingRight());
        }
        return at;
    }

    // ---- update home location steps ----

    static Update_home_location openUpdateHome() throws Exception {
        // Logs in again, because each test starts its own screen chain.
        Activity home = LoginFlowTest.logIn(true, "admin", "admin@123", HomeActivityAdmin.class);
        home.findViewById(R.id.update_home_location).performClick();
        return next(home, Update_home_location.class);
    }

    static void search(Update_home_location search, int field, String word) throws Exception {
        RecyclerView rows = search.findViewById(R.id.rec_loc_capt);
        ((EditText) search.findViewById(field)).setText(word);
        search.findViewById(R.id.search_button_loc).performClick();
        // The wait ends once the adapter holds any row, which assumes it is set before the search
        // returns.
        waitUntil(() -> rows.getAdapter().getItemCount() > 0);
    }

    static verified_home_view openVerified(Update_home_location search, String name, int button) throws Exception {
        // The clicked button is the one inside the named child's row.
        row(search.findViewById(R.id.rec_loc_capt), R.id.student_name_loc_cap, name).findViewById(button).performClick();
        verified_home_view view = next(search, verified_home_view.class);
        // The verified screen must show the same child name, which guards against opening the
        // wrong row.
        assertEquals(name, text(view, R.id.view_loc_name));
        return view;
    }

    /** The logo goes back to the search screen, which repeats the last search. */
    static Update_home_location back(verified_home_view view) throws Exception {
        // imageView2 is the logo that returns to the search screen.
        view.findViewById(R.id.imageView2).performClick();
        Update_home_location search = next(view, Update_home_location.class);
        // The new search screen repeats the last search; the wait is for its rows to appear.
        waitUntil(() -> ((RecyclerView) search.findViewById(R.id.rec_loc_capt)).getAdapter().getItemCount() > 0);
        return search;
    }

    static Dialog siblingPrompt() throws Exception {
        // The wait is for a dialog holding the sibling list, not just for any latest dialog.
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.sibling_rec) != null);
        return ShadowDialog.getLatestDialog();
    }

    static void saved() throws Exception {
        // Waits for the success toast of the latest save.
        waitUntil(() -> "Location Updated Successfully".equals(ShadowToast.getTextOfLatestToast()));
        // Clearing the toast stops the next call from matching this one.
        ShadowToast.reset();
    }

    /** The home points the search brought, "name lat,long": no view of the screen shows them. */
    @SuppressWarnings("unchecked")
    static List<String> homePoints(Update_home_location search, boolean pickup) {
        List<String> out = new ArrayList<>();
        // child_details is the search screen's private list of children; the home points are read
        // from it.
        for (ChildModel c : (List<ChildModel>) field(search, "child_details")) {
            // The flag picks the pickup or drop-off pair, both stored as strings and parsed below.
            String lat = pickup ? c.getChildPickupLatitude() : c.getChildDropoffLatitude();
            String lng = pickup ? c.getChildPickupLongitude() : c.getChildDropoffLongitude();
            // tapped points carry the projection's last digits: four decimals are metres
            out.add(String.format(Locale.ROOT, "%s %.4f,%.4f", c.getChildName(), Double.parseDouble(lat), Double.parseDouble(lng)));
        }
        // Entries keep the list order, so assertions compare the order too.
        return out;
    }

    static String daysAgo(int days) {
        // LocalDate.toString gives year-month-day form; UTC keeps the date free of the machine's
        // time zone.
        return LocalDate.now(ZoneOffset.UTC).minusDays(days).toString();
    }

    // ---- screens and the map ----

    static String text(Activity a, int id) {
        // The view must be a TextView, or the cast fails.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The texts of one view of every row, after the rows are laid out. */
    static List<String> rowTexts(RecyclerView rv, int id) throws Exception {
        // Waits until the adapter is set and either is empty or has its last row bound.
        waitUntil(() -> rv.getAdapter() != null && (rv.getAdapter().getItemCount() == 0
                || rv.findViewHolderForAdapterPosition(rv.getAdapter().getItemCount() - 1) != null));
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Each row is expected to have a holder; the text of the given view id in it is read.
            out.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(id)).getText().toString());
        }
        return out;
    }

    /** The row whose view shows the text. */
    static View row(RecyclerView rv, int id, String shown) throws Exception {
        // indexOf takes the first row showing the text, so with duplicates the first one wins.
        int i = rowTexts(rv, id).indexOf(shown);
        assertTrue(shown + " not listed", i >= 0);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    static Object field(Object o, String name) {
        try {
            // getDeclaredField looks only at the object's own class, not its superclasses.
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            // A missing field becomes an AssertionError, so the test fails at this point.
            throw new AssertionError(e);
        }
    }

    /** Whether a shown text view under the view holds the text. */
    static boolean shown(View v, String text) {
        // isShown is true only if the view and all of its ancestors are visible.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text)) return true;
        // Groups are searched depth first, and the search stops at the first match.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shown(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }



    /** Pans the map to the point as a user would and taps the map there. */
    static void tapMap(FragmentActivity a, int id, LatLng point) throws Exception {
        // An offset of 0 taps the exact point, which is where a map tap is expected.
        tapOver(a, id, point, 0);
    }

    /** Pans the map to the point and taps the marker drawn there (icons stand on their point). */
    static void tapMarker(FragmentActivity a, int id, LatLng point) throws Exception {
        // An offset of 3 px moves the tap up onto the marker icon drawn above its point.
        tapOver(a, id, point, 3);
    }

    private static void tapOver(FragmentActivity a, int id, LatLng point, float above) throws Exception {
        // Camera moves the screen has already posted run first, so the pan below is not
        // overridden.
        shadowOf(Looper.getMainLooper()).idle();   // camera moves the screen has posted come first
        // Centring the camera on the point at zoom 17 puts the point at the view's centre.
        map(a, id).animateCamera(CameraUpdateFactory.newLatLngZoom(point, 17));
        View view = fragment(a, id).getView();
        assertTrue("map view not laid out", view.getWidth() > 0 && view.getHeight() > 0);
        // For a 720x1000 px view with an offset of 3, the tap lands at (360, 497).
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f - above;
        // Both events share one down time, as a real press and release would.
        long down = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A meta state of 0 means no modifier keys are held.
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
            view.dispatchTouchEvent(event);
            // Recycling returns the event to the pool once it has been dispatched.
            event.recycle();
        }
        // Idling lets the click handlers posted by the tap run before the caller continues.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
