/*
 * Robolectric tests that drive the admin screens end to end against LocalBackend: the home tiles
 * and logout, the bus list, a bus's trips, and the location capture search, map and view screens.
 * Each test logs in for real, clicks actual views, follows each started activity with next, and
 * uses waitUntil until asynchronous replies fill the screens. Map screens are checked through
 * their views. tapMap works out the coordinate a tap lands on from the camera and zoom, and
 * markerAtCentre taps the screen centre and reads which marker receives the click. The tall screen
 * qualifier gives every list room to lay out all its rows, which the row helpers need because
 * findViewHolderForAdapterPosition returns null for a row that is not laid out.
 */
package com.lanrinia.lstrip;

import static com.lanrinia.lstrip.LocalBackend.next;
import static com.lanrinia.lstrip.LocalBackend.waitUntil;
import static com.lanrinia.lstrip.MapGestures.mapView;
import static com.lanrinia.lstrip.MapGestures.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.lanrinia.lstrip.activities.Admin_all_trip_Activity;
import com.lanrinia.lstrip.activities.Assign_Student_Map;
import com.lanrinia.lstrip.activities.Buslist_admin;
import com.lanrinia.lstrip.activities.HomeActivityAdmin;
import com.lanrinia.lstrip.activities.ServerSelectionActivity;
import com.lanrinia.lstrip.activities.StudentsListingActivity;
import com.lanrinia.lstrip.activities.Update_home_location;
import com.lanrinia.lstrip.activities.View_location;
import com.lanrinia.lstrip.activities.loaction_capture_search;
import com.lanrinia.lstrip.activities.location_capture_map;
import com.lanrinia.lstrip.mapSorting.MapsSortingActivity;
import com.lanrinia.lstrip.session.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Admin screens from the admin login (home, bus list, a bus's trips, location capture), and the rules of location capture. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class AdminJobsTest {
    /**
     * The first tap on a child with no location is measured from this point, taken as the capture
     * map's starting camera.
     */
    private static final LatLng SCHOOL = new LatLng(12.9352, 77.6245);   // data.json's school
    /**
     * Tolerance in degrees for points computed by tapMap; 1e-6 degrees of latitude is about a
     * tenth of a metre.
     */
    private static final double EPS = 1e-6;

    @Before
    public void startBackend() throws Exception {
        // Runs before every test, so the backend is up before any login.
        LocalBackend.start();
    }

    // ---- admin home ----

    @Test
    public void adminHomeTilesOpenTheirScreensLogoutAndBackAskFirst() throws Exception {
        HomeActivityAdmin home = logInAdmin();
        int[] tiles = {R.id.buslist, R.id.assign_students, R.id.location_capture_sytem, R.id.update_home_location};
        List<Class<? extends Activity>> screens = Arrays.asList(Buslist_admin.class, Assign_Student_Map.class,
                loaction_capture_search.class, Update_home_location.class);
        // Tiles and screens are paired by index: after each tile's click, next must find the
        // screen at the same index.
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            next(home, screens.get(i));
        }

        home.findViewById(R.id.ib_logout_home).performClick();
        AlertDialog logout = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are your sure want to logout ?", shadowOf(logout).getMessage().toString());
        click(logout, AlertDialog.BUTTON_NEGATIVE);   // Cancel: stays
        // peek leaves the queue alone, so the started activity checked after the confirmed logout
        // is the logout's own.
        assertNull(shadowOf(home).peekNextStartedActivity());
        home.findViewById(R.id.ib_logout_home).performClick();
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertStarted(home, ServerSelectionActivity.class);
        // A confirmed logout leaves the login mode as an empty string.
        assertEquals("", new UserSession(home).getLoginmode());
        new UserSession(home).setLoginmode("Admin");   // as a new admin login sets it

        // The back press opens a dialog of its own, separate from the logout button's. NO must
        // close it, start nothing and keep the login mode.
        home.onBackPressed();
        AlertDialog back = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you  want to logout", shadowOf(back).getTitle().toString());
        assertEquals("NO", back.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        click(back, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(back.isShowing());
        assertNull(shadowOf(home).peekNextStartedActivity());
        assertEquals("Admin", new UserSession(home).getLoginmode());
        home.onBackPressed();
        back = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("YES", back.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        click(back, AlertDialog.BUTTON_POSITIVE);
        assertStarted(home, ServerSelectionActivity.class);
        assertEquals("", new UserSession(home).getLoginmode());
    }

    // ---- bus list ----

    /** The server sends the buses in data order, sort orders 10, 2, 5: as text "10" would stay first. */
    @Test
    public void busListSortedByIntegerOrderWithCrewAndTapOpensThatBusTrips() throws Exception {
        Buslist_admin list = openBusList();
        // Each row is the bus number, driver, assistant, seats and trial run joined by "|". The
        // order 2, 5, 10 shows the sort is numeric.
        assertEquals(Arrays.asList(
                "Bus # 2|Driver: Suresh Babu (+91 98450 11002)|Assistant: Kavitha R (+91 98450 21002)|No of Seats # 32|Trial run: Yes",
                "Bus # 5|Driver: Mohan Das (+91 98450 11005)|Assistant: Asha M (+91 98450 21005)|No of Seats # 24|Trial run: No",
                "Bus # 10|Driver: Ramesh Kumar (+91 98450 11010)|Assistant: Lakshmi Devi (+91 98450 21010)|No of Seats # 40|Trial run: No"),
                rows(list.findViewById(R.id.buslist_rec), R.id.bus_no, R.id.driver_name, R.id.assistant_name, R.id.seat_no, R.id.trial_run));

        // Row 1 is the bus with sort order 5. Its extras carry its server id, seat count and
        // trial-run flag to the trips screen.
        Admin_all_trip_Activity trips = openTrips(list, 1);
        assertEquals("3", trips.getIntent().getStringExtra("bus_id"));
        assertEquals("24", trips.getIntent().getStringExtra("bus_seats"));
        assertEquals("No", trips.getIntent().getStringExtra("trial_run_status"));
        assertEquals(Arrays.asList("1|Morning Pickup - East", "2|Evening Drop - East"),
                rows(trips.findViewById(R.id.rv_home), R.id.tv_trip_no_list_item_trip, R.id.tv_trip_name_list_item_trip));
    }

    // ---- trips of a bus ----

    @Test
    public void busTripsGroupedIconsOpenStudentListAndMapSortingOfflineAlerts() throws Exception {
        Admin_all_trip_Activity trips = openTrips(openBusList(), 2);   // Bus # 10
        RecyclerView rv = trips.findViewById(R.id.rv_home);
        // the server sends the "other" trip first and a kg drop last
        assertEquals(Arrays.asList("Morning Pickup - North", "KG Pickup - North", "KG Drop - North",
                "Evening Drop - North", "Stay Back Drop - North", "Sports Day Pickup"), rows(rv, R.id.tv_trip_name_list_item_trip));

        // Layout1 and Layout2 are the row's two icons: the first opens the student list, the
        // second the map sorting screen.
        View morning = rv.findViewHolderForAdapterPosition(0).itemView;
        morning.findViewById(R.id.Layout1).performClick();
        StudentsListingActivity students = next(trips, StudentsListingActivity.class);
        assertEquals("ROUTE PLANNER - BUS #10", text(students, R.id.tv_title_students_listing));
        assertEquals("Morning Pickup - North", text(students, R.id.tv_trip_title_students_listing));
        // The seat count shown is the bus's 40 seats.
        assertEquals("( 40 s )", text(students, R.id.tv_total_seats_students_listing));
        // The count only appears after the backend replies, so the test waits for it.
        waitUntil(() -> text(students, R.id.tv_students_count_students_listing).equals("STUDENTS : 5"));
        assertEquals(View.VISIBLE, students.findViewById(R.id.btn_auto_sort_order_students_listing).getVisibility());   // admin

        morning.findViewById(R.id.Layout2).performClick();
        MapsSortingActivity sorting = next(trips, MapsSortingActivity.class);
        waitUntil(() -> text(sorting, R.id.tvTitle).equals("ROUTE PLANNER - BUS #10 (Morning Pickup - North, 5 Students) "));

        // With no active network, both icons must show a new alert and start nothing.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        for (int icon : new int[] {R.id.Layout1, R.id.Layout2}) {
            // Comparing with the dialog from before the click proves the alert is new and not an
            // earlier one.
            AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
            morning.findViewById(icon).performClick();
            AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(alert != before && alert.isShowing());
            assertEquals("Internet connection not available !", shadowOf(alert).getMessage().toString());
            assertNull(shadowOf(trips).peekNextStartedActivity());
        }
    }

    // ---- location capture ----

    @Test
    public void locationCaptureSearchesViewsAddsAndEditsAndNewSearchShowsPoints() throws Exception {
        loaction_capture_search search = openSearch();
        search.onBackPressed();   // home becomes the root of a new task
        // NEW_TASK with CLEAR_TASK empties the back stack, so the started screen is the only one
        // left.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, shadowOf(search).getNextStartedActivity().getFlags());
        // An unknown account number gives no rows, a toast and the no-data view.
        assertEquals(List.of(), search(search, "", "", "FA-9999"));
        assertEquals("Not found in database", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, search.findViewById(R.id.no_data).getVisibility());

        // view a located child
        assertEquals(List.of("Aarav Sharma|Edit Location"), search(search, "Aarav", "", ""));
        // show_loc opens View_location for the row; edit_loc_cap opens the capture map.
        row(search, 0).findViewById(R.id.show_loc).performClick();
        View_location view = next(search, View_location.class);
        assertEquals("NAME : Aarav Sharma", text(view, R.id.view_loc_name));
        // Exact equality holds because the stored coordinates come back unchanged.
        assertEquals(new LatLng(12.9410, 77.6190), markerAtCentre(view, R.id.view_loc));

        // add: Vihaan has no location; one point for pickup and drop-off
        assertEquals(List.of("Vihaan Gupta|Add Location"), search(search, "", "GPS1017", ""));
        row(search, 0).findViewById(R.id.edit_loc_cap).performClick();
        location_capture_map map = next(search, location_capture_map.class);
        map.findViewById(R.id.submit).performClick();   // nothing placed yet
        assertEquals("Select pick up and drop off location", ShadowToast.getTextOfLatestToast());
        map.onBackPressed();   // the search becomes the root of a new task
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, shadowOf(map).getNextStartedActivity().getFlags());
        // The first placement is measured from SCHOOL, since a child with no location has no point
        // to centre on.
        LatLng home = tapMap(map, SCHOOL, 0.3f, 0.25f);
        // Yes saves the tapped point as both pickup and drop-off.
        search = saveSamePoint(map);

        // edit: a new search shows the point; the edit starts there, "No" then places the drop-off
        assertEquals(List.of("Vihaan Gupta|Edit Location"), search(search, "", "GPS1017", ""));
        row(search, 0).findViewById(R.id.edit_loc_cap).performClick();
        map = next(search, location_capture_map.class);
        assertEquals("NAME : Vihaan Gupta", text(map, R.id.loc_name));
        // The edit opens on the saved point, so this tap is measured from it.
        LatLng pickup = tapMap(map, home, 0.7f, 0.3f);
        map.findViewById(R.id.submit).performClick();
        // Answering No keeps the map open for a second tap, which becomes the drop-off; the next
        // submit saves both points.
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        // The camera is taken to be at the pickup by now, so the drop-off tap is measured from
        // there.
        LatLng dropOff = tapMap(map, pickup, 0.25f, 0.75f);
        map.findViewById(R.id.submit).performClick();
        search = next(map, loaction_capture_search.class);
        assertEquals("Location Updated Successfully", ShadowToast.getTextOfLatestToast());

        assertEquals(List.of("Vihaan Gupta|Edit Location"), search(search, "", "GPS1017", ""));
        row(search, 0).findViewById(R.id.show_loc).performClick();
        view = next(search, View_location.class);
        // assertClose is used because the expected points are computed, so tiny floating-point
        // differences are allowed.
        assertClose(pickup, markerAtCentre(view, R.id.view_loc));
        // select_type switches the view to the drop-off point.
        view.findViewById(R.id.select_type).performClick();
        assertClose(dropOff, markerAtCentre(view, R.id.view_loc));

        // Once the backend stops answering, a search must end in the generic error dialog, which
        // is awaited by its message.
        LocalBackend.stopAnswering(search);
        ((EditText) search.findViewById(R.id.search_by_name)).setText("Aarav");
        search.findViewById(R.id.search_button_loc).performClick();
        // String.valueOf keeps the check comparing text, so it stays false rather than throwing
        // while the dialog's message is still null.
        waitUntil(() -> "Something went wrong try again !".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
    }

    // ---- rules of location capture ----

    /**
     * Only the first filled field searches (name, then register number, then account) and is
     * emptied; only an account search with several children turns bulk mode on, until the next search.
     */
    @Test
    public void searchUsesFirstFilledFieldNameThenRegisterNumberThenAccount() throws Exception {
        loaction_capture_search search = openSearch();
        // All three fields are filled, yet only the name searches: two children match, and bulk
        // stays hidden because the search was not by account.
        assertEquals(List.of("Diya Nair|Edit Location", "Rohan Nair|Edit Location"), search(search, "nair", "GPS1013", "FA-2014"));
        assertEquals(View.GONE, search.findViewById(R.id.bulk_edit_search).getVisibility());   // two results, but by name
        // Only the field that was used is emptied, so the next tap moves on to the next filled
        // field.
        assertEquals(Arrays.asList("", "GPS1013", "FA-2014"), fields(search));

        // With the name now empty, tapping again searches by register number.
        search.findViewById(R.id.search_button_loc).performClick();
        waitUntil(() -> rowCount(search) == 1);
        assertEquals(List.of("Kabir Khan|Edit Location"), rows(search.findViewById(R.id.rec_loc_capt), R.id.student_name_loc_cap, R.id.edit_loc_cap));
        assertEquals(Arrays.asList("", "", "FA-2014"), fields(search));

        // Only the account is left; its two children turn bulk mode on and empty the last field.
        search.findViewById(R.id.search_button_loc).performClick();
        waitUntil(() -> rowCount(search) == 2);
        assertEquals(View.VISIBLE, search.findViewById(R.id.bulk_edit_search).getVisibility());
        assertEquals(Arrays.asList("", "", ""), fields(search));

        // the next search leaves bulk mode: no bulk button, and a child without location adds alone
        assertEquals(List.of("Vihaan Gupta|Add Location"), search(search, "", "GPS1017", ""));
        assertEquals(View.GONE, search.findViewById(R.id.bulk_edit_search).getVisibility());
        row(search, 0).findViewById(R.id.edit_loc_cap).performClick();
        assertStarted(search, location_capture_map.class);
    }

    /**
     * Pickup "" (17), "null" (18), "0" (19) are not located: "Add Location", the map icon only
     * toasts. A located child in the same row position after them shows its pickup, then drop-off.
     */
    @Test
    public void placeholderCoordinatesAreNotLocatedAndLocatedChildShowsBothPoints() throws Exception {
        loaction_capture_search search = openSearch();
        for (String reg : new String[] {"GPS1017", "GPS1018", "GPS1019"}) {
            List<String> shown = search(search, "", reg, "");
            // The failure message includes the register number and the rows shown, so a failing
            // case names itself.
            assertTrue(reg + " " + shown, shown.size() == 1 && shown.get(0).endsWith("|Add Location"));
            row(search, 0).findViewById(R.id.show_loc).performClick();
            assertEquals("location is not assigned", ShadowToast.getTextOfLatestToast());
            // A not-located child only toasts; nothing is started.
            assertNull(shadowOf(search).peekNextStartedActivity());
            // Add Location still opens the capture map.
            row(search, 0).findViewById(R.id.edit_loc_cap).performClick();
            assertStarted(search, location_capture_map.class);
        }

        assertEquals(List.of("Ananya Reddy|Edit Location"), search(search, "", "GPS1016", ""));
        row(search, 0).findViewById(R.id.show_loc).performClick();
        View_location view = next(search, View_location.class);
        // Pickup is shown first. select_type then shows the drop-off, and its label flips to offer
        // the pickup back.
        assertEquals(new LatLng(12.9450, 77.6350), markerAtCentre(view, R.id.view_loc));
        view.findViewById(R.id.select_type).performClick();
        assertEquals("VIEW PICK UP", text(view, R.id.select_type));
        assertEquals(new LatLng(12.9462, 77.6288), markerAtCentre(view, R.id.view_loc));
    }

    /** A bulk save sends every child of the account (14 and 15); a row's edit sends only its own id. */
    @Test
    public void bulkSaveSetsEveryChildOfTheAccountRowEditOnlyItsChild() throws Exception {
        loaction_capture_search search = openSearch();
        // The rows are not checked here; the search is only run so the bulk button shows.
        search(search, "", "", "FA-2014");
        search.findViewById(R.id.bulk_edit_search).performClick();
        location_capture_map map = next(search, location_capture_map.class);
        // In bulk mode the same-location button reads "School location".
        assertEquals("School location", text(map, R.id.same_loc));
        LatLng family = tapMap(map, SCHOOL, 0.7f, 0.7f);
        search = saveSamePoint(map);
        // The bulk save gave both children of the account the same point.
        assertPoints(Arrays.asList(family, family), pickups(search, "FA-2014"));

        row(search, 0).findViewById(R.id.edit_loc_cap).performClick();   // Diya only
        map = next(search, location_capture_map.class);
        LatLng diya = tapMap(map, family, 0.2f, 0.3f);
        search = saveSamePoint(map);
        // Row 0 changed while row 1 kept the bulk point, so the row edit sent only its own child.
        assertPoints(Arrays.asList(diya, family), pickups(search, "FA-2014"));
    }

    // ---- helpers ----

    private static HomeActivityAdmin logInAdmin() throws Exception {
        // Logs in through the real login flow and expects HomeActivityAdmin to open.
        return (HomeActivityAdmin) LoginFlowTest.logIn(true, "admin", "admin@123", HomeActivityAdmin.class);
    }

    private static Buslist_admin openBusList() throws Exception {
        HomeActivityAdmin home = logInAdmin();
        home.findViewById(R.id.buslist).performClick();
        Buslist_admin list = next(home, Buslist_admin.class);
        RecyclerView rv = list.findViewById(R.id.buslist_rec);
        // Waits until the adapter is set and the third row is bound, so all three buses can be
        // read.
        waitUntil(() -> rv.getAdapter() != null && rv.findViewHolderForAdapterPosition(2) != null);
        return list;
    }

    private static Admin_all_trip_Activity openTrips(Buslist_admin list, int row) throws Exception {
        ((RecyclerView) list.findViewById(R.id.buslist_rec)).findViewHolderForAdapterPosition(row).itemView.performClick();
        Admin_all_trip_Activity trips = next(list, Admin_all_trip_Activity.class);
        RecyclerView rv = trips.findViewById(R.id.rv_home);
        // Waits until the last trip row is bound, so rows can read every trip.
        waitUntil(() -> rv.getAdapter().getItemCount() > 0
                && rv.findViewHolderForAdapterPosition(rv.getAdapter().getItemCount() - 1) != null);
        return trips;
    }

    private static loaction_capture_search openSearch() throws Exception {
        HomeActivityAdmin home = logInAdmin();
        home.findViewById(R.id.location_capture_sytem).performClick();
        return next(home, loaction_capture_search.class);
    }

    /** Fills the three fields, taps search, waits for the reply; the rows as "name|button". */
    private static List<String> search(loaction_capture_search search, String name, String reg, String account) throws Exception {
        ((EditText) search.findViewById(R.id.search_by_name)).setText(name);
        ((EditText) search.findViewById(R.id.search_by_id)).setText(reg);
        ((EditText) search.findViewById(R.id.search_by_ac)).setText(account);
        // Clearing toasts first means any toast read after this search came from it.
        ShadowToast.reset();
        search.findViewById(R.id.search_button_loc).performClick();
        // The search is done once rows are bound or the no-data view shows.
        waitUntil(() -> rowCount(search) > 0 || search.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        return rows(search.findViewById(R.id.rec_loc_capt), R.id.student_name_loc_cap, R.id.edit_loc_cap);
    }

    private static int rowCount(loaction_capture_search search) {
        RecyclerView rv = search.findViewById(R.id.rec_loc_capt);
        int n = rv.getAdapter().getItemCount();
        // Counts rows only once the last one is bound, and returns 0 until then; for example, two
        // items with the second not yet bound count as 0.
        return n > 0 && rv.findViewHolderForAdapterPosition(n - 1) != null ? n : 0;
    }

    private static View row(loaction_capture_search search, int position) {
        return ((RecyclerView) search.findViewById(R.id.rec_loc_capt)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> fields(loaction_capture_search search) {
        return Arrays.asList(text(search, R.id.search_by_name), text(search, R.id.search_by_id), text(search, R.id.search_by_ac));
    }

    /** The pickup point of each child an account search lists, as View_location shows it. */
    private static List<LatLng> pickups(loaction_capture_search search, String account) throws Exception {
        List<LatLng> points = new ArrayList<>();
        // A fresh account search supplies the rows and their count.
        int n = search(search, "", "", account).size();
        for (int i = 0; i < n; i++) {
            row(search, i).findViewById(R.id.show_loc).performClick();
            // Each show_loc opens a new View_location from the same search screen, and it shows
            // the pickup first.
            points.add(markerAtCentre(next(search, View_location.class), R.id.view_loc));
        }
        return points;
    }

    /** Submit, "yes" (pickup and drop-off the same), and back on a new search screen. */
    private static loaction_capture_search saveSamePoint(location_capture_map map) throws Exception {
        map.findViewById(R.id.submit).performClick();
        AlertDialog same = ShadowAlertDialog.getLatestAlertDialog();
        // Only the same-point question has this title, so this checks the submit asked it.
        assertEquals("do you want pick up and drop off location same?", shadowOf(same).getTitle().toString());
        click(same, AlertDialog.BUTTON_POSITIVE);
        // Saving returns to a new search activity started from the map.
        loaction_capture_search search = next(map, loaction_capture_search.class);
        assertEquals("Location Updated Successfully", ShadowToast.getTextOfLatestToast());
        return search;
    }

    /** A dialog button's click reaches its listener through the main looper. */
    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    private static void assertStarted(Activity from, Class<? extends Activity> expected) {
        // get, unlike peek, removes the started intent, so each check sees the next one.
        assertEquals(expected.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    private static void assertPoints(List<LatLng> expected, List<LatLng> actual) {
        assertEquals(expected.size(), actual.size());
        // Points are compared in order, each within EPS.
        for (int i = 0; i < expected.size(); i++) assertClose(expected.get(i), actual.get(i));
    }

    private static void assertClose(LatLng expected, LatLng actual) {
        assertEquals(expected.latitude, actual.latitude, EPS);
        assertEquals(expected.longitude, actual.longitude, EPS);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Each row's texts of the given views, joined with "|". */
    private static List<String> rows(RecyclerView rv, int... ids) {
        List<String> out = new ArrayList<>();
        // Every row must be bound; a row that is not laid out gives a null holder and fails the
        // test.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            StringBuilder s = new StringBuilder();
            // The separator goes before each text except when nothing has been written yet, so an
            // empty first text leaves no leading "|".
            for (int id : ids) s.append(s.length() == 0 ? "" : "|").append(((TextView) row.findViewById(id)).getText());
            out.add(s.toString());
        }
        return out;
    }

    // ---- the map, through the stand-in's view (Web Mercator, 256 * 2^zoom dp, camera at the centre) ----


    /** Taps location_capture_map's map (zoom 12 around the camera) at a fraction of its size; the point tapped. */
    private static LatLng tapMap(location_capture_map activity, LatLng camera, float fx, float fy) {
        View map = mapView(activity, R.id.location_cap_map);
        // The tap point in pixels, as fractions of the map view's size.
        float x = map.getWidth() * fx, y = map.getHeight() * fy;
        // World width in pixels at zoom 12: 256 × density × 4096; at density 1 that is 1,048,576.
        double world = 256 * map.getResources().getDisplayMetrics().density * Math.pow(2, 12);
        // Camera longitude as a fraction of the world plus the pixel offset from the centre. For
        // example, with camera longitude 77.6245 and a 360 px map tapped at 0.3, the result is
        // 0.715624 − 72/1,048,576 ≈ 0.715555, which gives longitude ≈ 77.5998.
        double wx = (camera.longitude + 180) / 360 + (x - map.getWidth() / 2.0) / world;
        double sin = Math.sin(Math.toRadians(camera.latitude));
        // Mercator y of the camera latitude as a fraction of the world, growing southward, plus
        // the vertical pixel offset.
        double wy = 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI) + (y - map.getHeight() / 2.0) / world;
        tap(map, x, y);
        // The inverse Mercator: latitude = atan(sinh(π(1 − 2y))), and longitude scales back from
        // the fraction.
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy)))), wx * 360 - 180);
    }

    /** The marker drawn where the camera points (View_location centres each point it shows). */
    private static LatLng markerAtCentre(AppCompatActivity activity, int id) {
        View map = mapView(activity, id);
        // A one-slot array so the listener lambda can hand back the marker it receives.
        Marker[] hit = new Marker[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(id))
                .getMapAsync(m -> m.setOnMarkerClickListener(marker -> (hit[0] = marker) != null));
        // Lets the getMapAsync callback run, so the listener is set before the tap.
        idle();
        tap(map, map.getWidth() / 2f, map.getHeight() / 2f - 3);   // on the icon, just above its point
        assertTrue("no marker at the centre", hit[0] != null);
        // Returns the clicked marker's own stored position, not a computed one.
        return hit[0].getPosition();
    }


    private static void idle() {
        // Runs every task queued on the main looper, so posted callbacks finish before the test
        // goes on.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
