/*
 * Drives the student list, location picker, all-locations map, sort order and demo map against the
 * local backend. It reaches them from the admin trips screen, from a driver login, or by building
 * a screen straight from a hand-made child list. The screen tests follow a user's taps through
 * each flow. The rule tests pin down the quadrant grouping of the auto sort, how route totals add
 * up and come back off per leg, and how driver steps move the camera. Map state with no public
 * getter is read by reflection, and network replies are awaited by running the main looper.
 */
package com.lanrinia.lstrip;

import static android.os.Looper.getMainLooper;
import static com.lanrinia.lstrip.LocalBackend.next;
import static com.lanrinia.lstrip.LocalBackend.waitUntil;
import static com.lanrinia.lstrip.MapGestures.map;
import static com.lanrinia.lstrip.MapGestures.mapView;
import static com.lanrinia.lstrip.MapGestures.tap;
import static com.lanrinia.lstrip.MapGestures.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.lanrinia.lstrip.activities.Admin_all_trip_Activity;
import com.lanrinia.lstrip.activities.AllLocationMapActivity;
import com.lanrinia.lstrip.activities.DemoMapActivity;
import com.lanrinia.lstrip.activities.HomeActivity;
import com.lanrinia.lstrip.activities.LocationPickerActivity;
import com.lanrinia.lstrip.activities.SortOrderActivity;
import com.lanrinia.lstrip.activities.StudentsListingActivity;
import com.lanrinia.lstrip.model.ChildModel;
import com.lanrinia.lstrip.session.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/** A student's location, the all-locations route, the auto sort order and its map. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class RouteJobsTest {
    /**
     * The school point for screens built straight from an intent; it matches the school point the
     * driver test expects the camera on.
     */
    private static final String SCHOOL_LAT = "12.9352", SCHOOL_LONG = "77.6245";

    /**
     * Before each test the backend is started once and its data reset, so a location or sort order
     * posted by an earlier test is gone.
     */
    @Before
    public void startBackend() throws Exception {
        LocalBackend.start();
    }

    // ---- the screens ----

    @Test
    public void addAndEditLocationPostsItAndTheReloadedListHasIt() throws Exception {
        StudentsListingActivity list = tripList(AdminMapJobsTest.tripsOfBus10(), "Morning Pickup - North", true);
        // in stored order Vihaan (no location: "+" and no edit icon) comes first, then Aarav
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.ivEdit).getVisibility());
        // Adding goes through the map icon of the row without a location, and editing through the
        // edit icon of the located row. Each call returns the lat and long that the picker sent
        // back.
        String[] added = pickOnMap(list, row(list, 0).findViewById(R.id.ib_map_list_item_students));
        String[] edited = pickOnMap(list, row(list, 1).findViewById(R.id.ivEdit));

        // After the reload, the child who was just added has a location, so that row now shows the
        // edit icon.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.ivEdit).getVisibility());
        // Toasts are counted before the cancelled edits, so a post triggered by either cancel
        // would raise the count.
        int toasts = ShadowToast.shownToastCount();
        for (Object[] check : new Object[][] {{0, added}, {1, edited}}) {
            // the edit icon opens the picker on the location the reloaded list holds; back cancels
            row(list, (Integer) check[0]).findViewById(R.id.ivEdit).performClick();
            // The edit icon starts the picker for a result, and its extras must carry the
            // coordinates saved by the earlier add or edit, as strings.
            ShadowActivity.IntentForResult edit = shadowOf(list).getNextStartedActivityForResult();
            assertEquals(((String[]) check[1])[0], edit.intent.getStringExtra("childLat"));
            assertEquals(((String[]) check[1])[1], edit.intent.getStringExtra("childLon"));
            LocationPickerActivity picker = Robolectric.buildActivity(LocationPickerActivity.class, edit.intent).setup().get();
            picker.onBackPressed();
            assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
            // Activities built apart from each other do not pass results along, so the cancel is
            // delivered to the list here.
            shadowOf(list).receiveResult(edit.intent, Activity.RESULT_CANCELED, null);
        }
        // Runs pending work so that a toast from any post would already be counted.
        shadowOf(getMainLooper()).idle();
        assertEquals(toasts, ShadowToast.shownToastCount());   // no post after a cancel
    }

    @Test
    public void allLocationsMarkersStepsPopupMapTypeAndNavigation() throws Exception {
        StudentsListingActivity list = tripList(AdminMapJobsTest.tripsOfBus10(), "Evening Drop - North", true);
        list.findViewById(R.id.tv_all_locations_students_listing).performClick();
        AllLocationMapActivity screen = next(list, AllLocationMapActivity.class);
        GoogleMap map = map(screen, R.id.map);
        View view = mapView(screen, R.id.map);
        List<Marker> markers = internal(map, "markers");
        List<String> titles = new ArrayList<>();
        for (Marker m : markers) titles.add(m.getTitle());
        // drop-off order: Rohan, Diya, Meera, Aarav, then the school
        assertEquals(Arrays.asList("0", "1", "2", "3", "School"), titles);

        View navigate = screen.findViewById(R.id.ib_start_navigation_single_location_map);
        shadowOf(screen).clearNextStartedActivities();   // the location permission request
        navigate.performClick();   // no start point before a step: nothing to navigate
        assertNull(shadowOf(screen).getNextStartedActivity());

        TextView total = screen.findViewById(R.id.tv_total_distance_single_location_map);
        step(screen, R.id.ll_next_single_location_map, total);   // Rohan -> Diya, the same house
        step(screen, R.id.ll_next_single_location_map, total);   // Diya -> Meera
        assertEquals("3. Meera Iyer", text(screen, R.id.tv_current_student_name_single_location_map));
        assertEquals("Total time : 4 min  Distance : 1.7 km", total.getText().toString());

        LatLng diya = new LatLng(12.9279, 77.6170), meera = new LatLng(12.9298, 77.6321);
        // Centring the camera midway between the ends of the newest leg puts that route under the
        // view centre, where the tap lands.
        lookAt(map, new LatLng((diya.latitude + meera.latitude) / 2, (diya.longitude + meera.longitude) / 2));
        tap(view, view.getWidth() / 2f, view.getHeight() / 2f);   // on the newest route
        // The route's popup is the latest PopupWindow recorded for the application; its text is
        // the leg's distance and duration on two lines.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals("1.7 km\n3 mins", ((TextView) popup.getContentView().findViewById(R.id.distance_poly_line_info_window)).getText().toString());

        // Each map-type button sets the GoogleMap type, and the type is checked right after each
        // click.
        screen.findViewById(R.id.ib_satellite_single_location_map).performClick();
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.getMapType());
        screen.findViewById(R.id.ib_normal_single_location_map).performClick();
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.getMapType());

        lookAt(map, meera);
        tap(view, view.getWidth() / 2f, view.getHeight() / 2f - 3);   // Meera's marker opens her info window
        // The info window adapter is read from the map's private field and asked for the third
        // marker's window, whose child TextViews are compared in order.
        GoogleMap.InfoWindowAdapter info = internal(map, "infoWindowAdapter");
        assertEquals(Arrays.asList("Meera Iyer", "Student ID#GPS1012", "Family AC #FA-2012\n"), texts(info.getInfoWindow(markers.get(2))));
        navigate.performClick();   // and navigation goes from the last step's start to her
        // The coordinates appear as Java prints doubles, so 77.6170 shows as 77.617 in the saddr.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("com.google.android.apps.maps", intent.getComponent().getPackageName());
        assertEquals("https://maps.google.com/maps?saddr=12.9279,77.617&daddr=12.9298,77.6321", intent.getDataString());
    }

    @Test
    public void findBestRouteDragUpdateAndTheListReloadsInTheNewOrder() throws Exception {
        // One admin trips screen is used twice: first for a trip without students, where Find
        // shows a toast instead of sorting.
        Admin_all_trip_Activity trips = AdminMapJobsTest.tripsOfBus10();
        StudentsListingActivity noStudents = tripList(trips, "Sports Day Pickup", true);
        noStudents.findViewById(R.id.btn_auto_sort_order_students_listing).performClick();
        next(noStudents, SortOrderActivity.class).findViewById(R.id.btn_find_sort_order).performClick();
        assertEquals("Students list is empty.", ShadowToast.getTextOfLatestToast());

        StudentsListingActivity list = tripList(trips, "Morning Pickup - North", true);
        list.findViewById(R.id.btn_auto_sort_order_students_listing).performClick();
        // The sort screen is started for a result and built from that same intent, so its result
        // can later be handed back to the list.
        ShadowActivity.IntentForResult opened = shadowOf(list).getNextStartedActivityForResult();
        SortOrderActivity sort = Robolectric.buildActivity(SortOrderActivity.class, opened.intent).setup().get();
        RecyclerView rows = sort.findViewById(R.id.rv_sort_order);
        // stored order; Vihaan has no location and is not offered
        assertEquals(Arrays.asList("1. Aarav Sharma", "2. Meera Iyer", "3. Diya Nair", "4. Rohan Nair"), texts(rows, R.id.tv_list_item_sorted_order));
        sort.findViewById(R.id.btn_find_sort_order).performClick();
        // south-east (Meera), south-west (Diya, Rohan: one house), north-west (Aarav)
        assertEquals(Arrays.asList("1. Meera Iyer", "2. Diya Nair", "3. Rohan Nair", "4. Aarav Sharma"), texts(rows, R.id.tv_list_item_sorted_order));
        // Dragging row 0 down past two rows moves it to index 2, and the two rows below it each
        // move up by one.
        drag(rows, 0, 2);
        assertEquals(Arrays.asList("1. Diya Nair", "2. Rohan Nair", "3. Meera Iyer", "4. Aarav Sharma"), texts(rows, R.id.tv_list_item_sorted_order));

        assertTrue(sort.findViewById(R.id.btn_view_map_sort_order).isShown());
        assertTrue(sort.findViewById(R.id.btn_update_sort_order).isShown());
        sort.findViewById(R.id.btn_view_map_sort_order).performClick();
        // The map button only opens the demo map; the sort screen stays open to take the Update
        // click.
        next(sort, DemoMapActivity.class);
        sort.findViewById(R.id.btn_update_sort_order).performClick();
        // Finishing can come after a network reply, so the looper keeps running until the screen
        // is finishing.
        waitUntil(sort::isFinishing);
        assertEquals("Sort order completed", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(sort).getResultCode());

        // Handing RESULT_OK back makes the list reload. The child without a location is listed
        // first, followed by the saved order.
        shadowOf(list).receiveResult(opened.intent, Activity.RESULT_OK, null);
        reloaded();
        assertEquals(Arrays.asList("Vihaan Gupta", "Diya Nair", "Rohan Nair", "Meera Iyer", "Aarav Sharma"),
                texts(list.findViewById(R.id.rv_students_listing), R.id.tv_name_list_item_students));
    }

    @Test
    public void drawStepsThroughTheLegsOfTheSortedRoute() throws Exception {
        // The default zone is JVM-wide, so it is saved here and restored in finally for later
        // tests.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));   // the demo map shows the times in the device's zone
        try {
            StudentsListingActivity list = tripList(AdminMapJobsTest.tripsOfBus10(), "Evening Drop - North", true);
            list.findViewById(R.id.btn_auto_sort_order_students_listing).performClick();
            SortOrderActivity sort = next(list, SortOrderActivity.class);
            sort.findViewById(R.id.btn_view_map_sort_order).performClick();
            DemoMapActivity demo = next(sort, DemoMapActivity.class);
            GoogleMap map = map(demo, R.id.map_demo);
            List<Marker> markers = internal(map, "markers");
            // The title must hold the address and a 3:20 PM time. \W accepts any single non-word
            // character before PM, such as a plain or a narrow no-break space.
            assertTrue(markers.get(1).getTitle(), markers.get(1).getTitle().matches("Rohan, 32, 3rd Cross, Ejipura, Bengaluru \\(3:20\\WPM\\)"));

            // drop-off order Rohan, Diya (one house), Meera, Aarav: three legs, then no more
            LatLng[] stops = {new LatLng(12.9279, 77.6170), new LatLng(12.9279, 77.6170),
                    new LatLng(12.9298, 77.6321), new LatLng(12.9410, 77.6190)};
            // The map's own polyline list grows as each leg's route arrives, so waiting on its
            // size tracks the replies.
            List<Polyline> lines = internal(map, "polylines");
            View draw = demo.findViewById(R.id.tv_draw_demo_map);
            // Each Draw click must add exactly one line. Leg n starts at stop n-1 and ends at stop
            // n, each within 1e-6 degrees.
            for (int leg = 1; leg <= 3; leg++) {
                assertEquals(View.VISIBLE, draw.getVisibility());
                draw.performClick();
                // A final copy of leg for the lambda, which cannot capture the changing loop
                // variable.
                int drawn = leg;
                waitUntil(() -> lines.size() == drawn);
                List<LatLng> points = lines.get(leg - 1).getPoints();
                assertNear(stops[leg - 1], points.get(0));
                assertNear(stops[leg], points.get(points.size() - 1));
            }
            assertEquals(View.GONE, draw.getVisibility());

            demo.findViewById(R.id.ib_satellite_demo_map).performClick();
            assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.getMapType());
            demo.findViewById(R.id.ib_normal_demo_map).performClick();
            assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.getMapType());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    // ---- the rules they rest on ----

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void findBestRouteGroupsByCompassQuadrantFromTheSchool() throws Exception {
        // (name, offset from the school in degrees); the bearings of N (exactly 0), E (90.3), S
        // (exactly 180) and W (270.001) show which group each edge of a quadrant falls to
        Object[][] around = {{"N", .01, 0.}, {"SW", -.01, -.01}, {"NE near", .005, .005}, {"SE", -.02, .01},
                {"W", 0., -.01}, {"E", -.0001, .02}, {"NW", .02, -.02}, {"S", -.01, 0.}, {"SW far", -.03, -.02},
                {"NE far", .02, .02}};
        // Each entry's offsets are added to the school point and printed to four decimals in
        // Locale.ROOT, so the separator is a dot; the pickup order is the child's position
        // counting from 1.
        ArrayList<ChildModel> children = new ArrayList<>();
        for (Object[] a : around) {
            children.add(child((String) a[0], String.format(Locale.ROOT, "%.4f", Double.parseDouble(SCHOOL_LAT) + (Double) a[1]),
                    String.format(Locale.ROOT, "%.4f", Double.parseDouble(SCHOOL_LONG) + (Double) a[2]), children.size() + 1));
        }
        children.add(child("half", "12.9400", "", children.size() + 1));   // one coordinate only: no group
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SortOrderActivity.class)
                .putExtra("trip_type", "pickup").putExtra("data", children)
                .putExtra("school_lat", SCHOOL_LAT).putExtra("school_long", SCHOOL_LONG);
        SortOrderActivity sort = Robolectric.buildActivity(SortOrderActivity.class, intent).setup().get();
        // Only ten of the eleven children are listed: the one with a single coordinate is left
        // out.
        sort.findViewById(R.id.btn_find_sort_order).performClick();
        // first and third quadrants farthest first, second and fourth nearest first
        assertEquals(Arrays.asList("1. NE far", "2. E", "3. NE near", "4. S", "5. SE", "6. SW far", "7. SW",
                "8. W", "9. N", "10. NW"), texts(sort.findViewById(R.id.rv_sort_order), R.id.tv_list_item_sorted_order));
    }

    @Test
    public void routeTotalsAddEachLegAndPreviousTakesItBackOff() throws Exception {
        // The login mode is stored in the session before the screen is built. In Admin mode, as
        // asserted here, steps draw routes and show totals.
        new UserSession(RuntimeEnvironment.getApplication()).setLoginmode("Admin");
        // A and B are a short way apart and C is far to the north-east, giving one short leg and
        // two long ones.
        AllLocationMapActivity screen = allLocations(child("A", "12.9000", "77.6000", 1),
                child("B", "12.9050", "77.6000", 2), child("C", "13.2000", "77.7000", 3));
        TextView total = screen.findViewById(R.id.tv_total_distance_single_location_map);
        // legs from Directions: "556 m" "1 min", "34.5 km" "1 hour 9 mins", "30.6 km" "1 hour 1 min"
        List<String> totals = Arrays.asList("Total time : 1 min  Distance : 556 m",
                "Total time : 1 hr 10 min  Distance : 35.056 km", "Total time : 2 hr 11 min  Distance : 65.656 km");
        List<Polyline> lines = internal(map(screen, R.id.map), "polylines");
        // The totals are running sums. 556 m + 34.5 km = 35.056 km, and 1 + 69 = 70 min, shown as
        // 1 hr 10 min. Adding 30.6 km and 61 min gives 65.656 km and 131 min, shown as 2 hr 11
        // min.
        for (String expected : totals) {
            step(screen, R.id.ll_next_single_location_map, total);
            assertEquals(expected, total.getText().toString());
        }
        assertEquals(3, lines.size());
        // Each previous removes the newest leg. With back at 1 and 0, the earlier totals show with
        // two and one lines left; with back at -1, the zero total shows with no lines.
        for (int back = 1; back >= -1; back--) {
            screen.findViewById(R.id.ll_previous_single_location_map).performClick();
            assertEquals(back >= 0 ? totals.get(back) : "Total time : 0 min  Distance : 0 m", total.getText().toString());
            assertEquals(back + 1, lines.size());
        }
        // previous before next's Directions answer is handled: nothing to take back, the screen stays
        screen.findViewById(R.id.ll_next_single_location_map).performClick();
        screen.findViewById(R.id.ll_previous_single_location_map).performClick();
        assertFalse(screen.isFinishing());
        assertEquals("Total time : 0 min  Distance : 0 m", total.getText().toString());
        waitUntil(() -> lines.size() == 1);   // the late answer is drawn all the same
        // This step adds the second leg, so two lines are drawn.
        step(screen, R.id.ll_next_single_location_map, total);
        assertEquals(2, lines.size());

        // Directions cannot be reached for the next step: previous takes back that step, not the last route
        String drawn = total.getText().toString();
        // The screen's private step list is read so the failed step can be seen, even though no
        // line or total changes.
        Field field = AllLocationMapActivity.class.getDeclaredField("polylineList");
        field.setAccessible(true);
        List<?> steps = (List<?>) field.get(screen);
        // Pointing the HTTPS proxy at port 1 makes the Directions request fail to connect; the
        // earlier port is put back in finally.
        String proxyPort = System.getProperty("https.proxyPort");
        System.setProperty("https.proxyPort", "1");
        try {
            screen.findViewById(R.id.ll_next_single_location_map).performClick();
            // The failed step still adds a third entry to the step list, and the next previous
            // removes it.
            waitUntil(() -> steps.size() == 3);
        } finally {
            System.setProperty("https.proxyPort", proxyPort);
        }
        screen.findViewById(R.id.ll_previous_single_location_map).performClick();
        // The total and the two lines are unchanged, because previous took back only the failed
        // step.
        assertEquals(drawn, total.getText().toString());
        assertEquals(2, lines.size());
    }

    @Test
    public void driverStepOntoAChildWithoutCoordinatesKeepsPreviousAndNavigationInStep() throws Exception {
        // In Driver mode the steps move the camera from child to child.
        new UserSession(RuntimeEnvironment.getApplication()).setLoginmode("Driver");
        LatLng a = new LatLng(12.9, 77.6), b = new LatLng(12.905, 77.6);
        // X's coordinates are the text "null", so X has no point to move to.
        AllLocationMapActivity screen = allLocations(child("A", "12.9000", "77.6000", 1),
                child("B", "12.9050", "77.6000", 2), child("X", "null", "null", 3));
        GoogleMap map = map(screen, R.id.map);
        screen.findViewById(R.id.ll_next_single_location_map).performClick();
        // The first next moves the camera from A to B, and assertCamera also requires zoom 16.
        assertCamera(map, b);
        screen.findViewById(R.id.ll_next_single_location_map).performClick();   // X has no point: the camera stays
        assertCamera(map, b);
        shadowOf(screen).clearNextStartedActivities();
        screen.findViewById(R.id.ib_start_navigation_single_location_map).performClick();   // nowhere to go
        assertNull(shadowOf(screen).getNextStartedActivity());
        // The first previous leaves the step without a point and lands on B again; the second goes
        // back to A.
        screen.findViewById(R.id.ll_previous_single_location_map).performClick();
        assertCamera(map, b);
        screen.findViewById(R.id.ll_previous_single_location_map).performClick();
        assertCamera(map, a);
    }

    @Test
    public void driverStepsMoveTheCameraWithoutRoutes() throws Exception {
        // the bus's KG drop has one located child: the route is Kabir, then the school
        Activity home = LoginFlowTest.logIn(false, "bus10", "1010", HomeActivity.class);
        StudentsListingActivity list = tripList(home, "KG Drop - North", false);
        list.findViewById(R.id.tv_all_locations_students_listing).performClick();
        AllLocationMapActivity screen = next(list, AllLocationMapActivity.class);
        GoogleMap map = map(screen, R.id.map);
        List<Polyline> lines = internal(map, "polylines");

        LatLng kabir = new LatLng(12.9385, 77.6302), school = new LatLng(12.9352, 77.6245);
        // The screen starts on the only located child. Next goes to the school, previous back to
        // the child, and next to the school again.
        for (LatLng at : new LatLng[] {school, kabir, school}) {
            int button = at == kabir ? R.id.ll_previous_single_location_map : R.id.ll_next_single_location_map;
            screen.findViewById(button).performClick();
            // A condition that already holds makes waitUntil idle the main looper once and return.
            waitUntil(() -> true);
            assertCamera(map, at);
        }
        assertEquals("Greenfield Public School", text(screen, R.id.tv_current_student_name_single_location_map));
        // Driver steps draw no lines, and the total distance stays hidden.
        assertEquals(0, lines.size());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_total_distance_single_location_map).getVisibility());
    }

    // ---- helpers: the app's screens ----

    /** Opens the trip's student list (the admin's student-list icon or the driver's row) and waits for its rows. */
    private static StudentsListingActivity tripList(Activity trips, String title, boolean admin) throws Exception {
        // Polls until a bound row's title matches. The adapter can still be unset, or rows
        // unbound, while the trips are loading. A later matching row replaces an earlier one.
        RecyclerView rows = trips.findViewById(R.id.rv_home);
        View[] found = new View[1];
        waitUntil(() -> {
            for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getItemCount(); i++) {
                RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(i);
                if (holder != null && title.equals(((TextView) holder.itemView.findViewById(R.id.tv_trip_name_list_item_trip)).getText().toString())) {
                    found[0] = holder.itemView;
                }
            }
            return found[0] != null;
        });
        (admin ? found[0].findViewById(R.id.Layout1) : found[0]).performClick();
        // Both the admin icon and the driver row must start the student list, and reloaded then
        // waits for its data.
        StudentsListingActivity list = next(trips, StudentsListingActivity.class);
        reloaded();
        return list;
    }

    /** Waits for the student list's loading dialog to go and its rows to be laid out. */
    private static void reloaded() throws InterruptedException {
        // Polling isShowing instead of counting dialogs works whether the reply came before or
        // after this call.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        shadowOf(getMainLooper()).idle();
    }

    private static View row(StudentsListingActivity list, int position) {
        // Works only for rows that are laid out, since findViewHolderForAdapterPosition gives null
        // for the others.
        return ((RecyclerView) list.findViewById(R.id.rv_students_listing)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the icon, taps the picker's map, Update, hands the result back; returns the posted lat and long. */
    private static String[] pickOnMap(StudentsListingActivity list, View icon) throws Exception {
        icon.performClick();
        ShadowActivity.IntentForResult opened = shadowOf(list).getNextStartedActivityForResult();
        LocationPickerActivity picker = Robolectric.buildActivity(LocationPickerActivity.class, opened.intent).setup().get();
        shadowOf(getMainLooper()).idle();
        View update = picker.findViewById(R.id.btn_update_location_picker);
        assertEquals(View.GONE, update.getVisibility());   // nothing to update before a tap on the map
        View view = mapView(picker, R.id.fragment_location_picker);
        // Taps at 60% across and 70% down, clear of the school marker at the centre.
        tap(view, view.getWidth() * 0.6f, view.getHeight() * 0.7f);
        update.performClick();
        Intent result = shadowOf(picker).getResultIntent();
        // Toasts are counted before the result is handed back, so the wait ends on the toast that
        // the resulting post shows.
        int toasts = ShadowToast.shownToastCount();
        shadowOf(list).receiveResult(opened.intent, shadowOf(picker).getResultCode(), result);
        waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("Location updated..", ShadowToast.getTextOfLatestToast());
        reloaded();
        return new String[] {result.getStringExtra("lat"), result.getStringExtra("long")};
    }

    /**
     * Builds the all-locations screen directly, with a pickup trip and these children in the given
     * order.
     */
    private static AllLocationMapActivity allLocations(ChildModel... children) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllLocationMapActivity.class)
                .putExtra("trip_type", "pickup").putExtra("trip_title", "Test trip")
                .putExtra("data", new ArrayList<>(Arrays.asList(children)))
                .putExtra("school_lat", SCHOOL_LAT).putExtra("school_long", SCHOOL_LONG)
                .putExtra("school_name", "School").putExtra("busName", "10");
        AllLocationMapActivity screen = Robolectric.buildActivity(AllLocationMapActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return screen;
    }

    /** A located pickup child as the student list makes them. */
    private static ChildModel child(String name, String lat, String lng, int order) {
        ChildModel child = new ChildModel();
        // The id is 100 plus the order, and the registration number and pickup time also follow
        // the order, so each child differs from the others.
        child.setChildId(String.valueOf(100 + order));
        child.setChildName(name);
        child.setChildClass("5");
        child.setChildSection("A");
        child.setChildRegNumber("R" + order);
        child.setAddress("");
        child.setChildPickupLatitude(lat);
        child.setChildPickupLongitude(lng);
        child.setChildPickUpOrder(String.valueOf(order));
        child.setChildPickupTime("2024-06-03 07:0" + order + ":00");
        return child;
    }

    /** Taps a step button and waits until the route total has changed (its Directions answer). */
    private static void step(Activity screen, int button, TextView total) throws InterruptedException {
        // The total before the click is kept; a step whose reply never changes the total ends in
        // the wait's timeout.
        String before = total.getText().toString();
        screen.findViewById(button).performClick();
        waitUntil(() -> !total.getText().toString().equals(before));
    }

    /** Drags a row by its handle, as a finger would, down over the rows below it. */
    private static void drag(RecyclerView rows, int from, int to) {
        // The handle's centre is taken relative to the RecyclerView, because the touches are sent
        // to the recycler in its own coordinates.
        View handle = rows.findViewHolderForAdapterPosition(from).itemView.findViewById(R.id.ib_drag_list_item_sort_order);
        int[] at = new int[2], origin = new int[2];
        handle.getLocationInWindow(at);
        rows.getLocationInWindow(origin);
        float x = at[0] - origin[0] + handle.getWidth() / 2f, y = at[1] - origin[1] + handle.getHeight() / 2f;
        // Moving (to - from + 0.2) row heights carries the row just past the target row's start.
        // For example, going from 0 to 2 with 100 px rows moves 220 px.
        float distance = (to - from + 0.2f) * rows.findViewHolderForAdapterPosition(from).itemView.getHeight();
        long down = SystemClock.uptimeMillis();
        touch(rows, down, MotionEvent.ACTION_DOWN, x, y);
        // Twenty equal moves make the drag gradual instead of one jump.
        for (int i = 1; i <= 20; i++) touch(rows, down, MotionEvent.ACTION_MOVE, x, y + distance * i / 20);
        touch(rows, down, MotionEvent.ACTION_UP, x, y + distance);
    }

    private static List<String> texts(RecyclerView rows, int textId) {
        // Idling first lets pending adapter changes lay out before the rows are read; every row
        // must then have a holder.
        shadowOf(getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) rows.findViewHolderForAdapterPosition(i).itemView.findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /**
     * Reads each direct child of the group as a TextView, in order; any other kind of child fails
     * the cast.
     */
    private static List<String> texts(View group) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < ((ViewGroup) group).getChildCount(); i++) {
            texts.add(((TextView) ((ViewGroup) group).getChildAt(i)).getText().toString());
        }
        return texts;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // ---- helpers: the map ----



    /** What the map holds and has no public getter for (markers, polylines, camera, info window adapter). */
    @SuppressWarnings("unchecked")
    private static <T> T internal(GoogleMap map, String name) throws ReflectiveOperationException {
        // Reads a private GoogleMap field by name. The field must exist on the GoogleMap class
        // used by the tests, and the cast to T is unchecked.
        Field field = GoogleMap.class.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(map);
    }

    /** Pans and zooms the map, as a user would, so that the point is in the middle at zoom 16. */
    private static void lookAt(GoogleMap map, LatLng point) {
        // The camera change lands once the main looper idles, before the caller taps.
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(point, 16));
        shadowOf(getMainLooper()).idle();
    }

    private static void assertCamera(GoogleMap map, LatLng expected) throws ReflectiveOperationException {
        // The camera must be on the point within 1e-6 degrees and at exactly zoom 16.
        assertNear(expected, internal(map, "cameraTarget"));
        assertEquals(16f, (Float) internal(map, "cameraZoom"), 0);
    }

    private static void assertNear(LatLng expected, LatLng actual) {
        assertEquals(expected.latitude, actual.latitude, 1e-6);
        assertEquals(expected.longitude, actual.longitude, 1e-6);
    }


}
