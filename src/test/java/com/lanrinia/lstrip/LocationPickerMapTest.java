/*
 * Drives the location picker and the demo map through touch events on their map views, then checks
 * what the screens return or show. The tests assume the picker's camera is on the school at zoom
 * 13 and the demo map's camera is there at zoom 16. Pixels and coordinates are converted with a
 * local Web Mercator projection around that camera. A tap's expected point is computed before the
 * tap. The picker's lat and long result extras are then compared with it within EPS. The demo map
 * test taps where each located child's marker should be drawn and reads the clicked marker back
 * through a click listener.
 */
package com.lanrinia.lstrip;

import static android.os.Looper.getMainLooper;
import static com.lanrinia.lstrip.MapGestures.fragment;
import static com.lanrinia.lstrip.MapGestures.mapView;
import static com.lanrinia.lstrip.MapGestures.tap;
import static com.lanrinia.lstrip.MapGestures.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;


import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.lanrinia.lstrip.activities.DemoMapActivity;
import com.lanrinia.lstrip.activities.LocationPickerActivity;
import com.lanrinia.lstrip.model.ChildModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The map screens through their own UI: the location picker's tap, drag and Update, and the demo map's markers. */
@RunWith(RobolectricTestRunner.class)
public class LocationPickerMapTest {
    /**
     * The school point is sent to both screens, and the projection helpers also treat it as the
     * camera target.
     */
    private static final LatLng SCHOOL = new LatLng(12.9716, 77.5946);
    private static final double EPS = 1e-6;   // degrees, well under a pixel at these zooms

    @Test
    public void tapPlacesMarkerAndUpdateReturnsTappedPoint() {
        LocationPickerActivity picker = openPicker();
        View map = mapView(picker, R.id.fragment_location_picker);
        float x = map.getWidth() * 0.6f, y = map.getHeight() * 0.7f;   // clear of the school marker at the centre
        LatLng tapped = under(map, SCHOOL, 13, x, y);   // before the tap: Update then takes room from the map

        tap(map, x, y);

        View update = picker.findViewById(R.id.btn_update_location_picker);
        // Update has to be visible after the tap, because assertResultAt clicks it to take the
        // result.
        assertEquals(View.VISIBLE, update.getVisibility());
        assertResultAt(picker, update, tapped);
    }

    /** A geocoder that knows the street of every point but not its country. */
    @Implements(Geocoder.class)
    public static class StreetOnlyGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address street = new Address(Locale.UK);
            street.setAddressLine(0, "5th Cross");
            return Collections.singletonList(street);
        }
    }

    /**
     * Installs the geocoder shadow for this test only, so any Geocoder.getFromLocation call made
     * while it runs gets the street-only answer.
     */
    @Test
    @Config(shadows = StreetOnlyGeocoder.class)
    public void draggingPlacedMarkerChangesReturnedPoint() {
        LocationPickerActivity picker = openPicker();
        View map = mapView(picker, R.id.fragment_location_picker);
        LatLng tapped = under(map, SCHOOL, 13, map.getWidth() * 0.6f, map.getHeight() * 0.7f);
        tap(map, map.getWidth() * 0.6f, map.getHeight() * 0.7f);

        PointF pin = over(map, SCHOOL, 13, tapped);   // where the placed marker is now drawn
        float dx = map.getWidth() * 0.2f, dy = -map.getHeight() * 0.3f;
        float grip = 12 * map.getResources().getDisplayMetrics().density;   // on the pin, above its point
        // Every event of the drag shares this down time, so the map treats all of them as one
        // gesture.
        long down = SystemClock.uptimeMillis();
        touch(map, down, MotionEvent.ACTION_DOWN, pin.x, pin.y - grip);
        // Advancing the clock past the long-press timeout before any move turns the touch into a
        // long press, which a map marker needs before it can be dragged.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        // Moving in two steps, half the offset and then all of it, gives the gesture an
        // intermediate position instead of one jump.
        touch(map, down, MotionEvent.ACTION_MOVE, pin.x + dx / 2, pin.y - grip + dy / 2);
        touch(map, down, MotionEvent.ACTION_MOVE, pin.x + dx, pin.y - grip + dy);
        touch(map, down, MotionEvent.ACTION_UP, pin.x + dx, pin.y - grip + dy);

        // The drop is computed at the pin's own point, not at the grip. The grip only lifts the
        // finger above the pin, and the drag moves the anchor by (dx, dy).
        LatLng dropped = under(map, SCHOOL, 13, pin.x + dx, pin.y + dy);
        // The latitudes must differ by more than 1e-3 degrees, so a drag that left the marker
        // where it was fails here.
        assertNotEquals(tapped.latitude, dropped.latitude, 1e-3);
        assertResultAt(picker, picker.findViewById(R.id.btn_update_location_picker), dropped);
    }

    @Test
    public void demoMapShowsMarkersOfLocatedChildren() {
        ArrayList<ChildModel> children = new ArrayList<>();
        children.add(child("Asha Rao", "12.9708", "77.5956"));
        children.add(child("Ravi Kumar", "", ""));   // no location yet: no marker
        children.add(child("Meera Nair", "12.9722", "77.5937"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DemoMapActivity.class)
                .putExtra("homeLat", String.valueOf(SCHOOL.latitude))
                .putExtra("homeLong", String.valueOf(SCHOOL.longitude))
                .putExtra("trip_type", "pickup")
                .putExtra("data", children);
        DemoMapActivity demo = Robolectric.buildActivity(DemoMapActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        View view = mapView(demo, R.id.map_demo);

        // A one-element array lets the lambda store the map handed to getMapAsync, and idling the
        // looper afterwards delivers that callback.
        GoogleMap[] map = new GoogleMap[1];
        fragment(demo, R.id.map_demo).getMapAsync(m -> map[0] = m);
        shadowOf(getMainLooper()).idle();
        List<Marker> tapped = new ArrayList<>();
        // The listener returns the result of tapped.add, which is true, so the click is consumed
        // and the map takes no default action such as opening an info window.
        map[0].setOnMarkerClickListener(m -> tapped.add(m));

        // Indexes 0 and 2 are the children with coordinates; the child at index 1 has no marker to
        // tap.
        for (int i : new int[] {0, 2}) {
            LatLng home = new LatLng(Double.parseDouble(children.get(i).getChildPickupLatitude()),
                    Double.parseDouble(children.get(i).getChildPickupLongitude()));
            // Converts the child's home to a pixel, assuming the demo map's camera is on the
            // school at zoom 16.
            PointF p = over(view, SCHOOL, 16, home);
            tap(view, p.x, p.y - 3);   // on the icon, just above its anchor
            // The newest click must be on the marker at this child's home, and its title must
            // start with the child's first name.
            Marker marker = tapped.get(tapped.size() - 1);
            assertEquals(home, marker.getPosition());
            assertTrue(marker.getTitle(), marker.getTitle().startsWith(children.get(i).getChildName().split(" ")[0]));
        }
        // Exactly two clicks were recorded, so each of the two taps hit a marker.
        assertEquals(2, tapped.size());
    }

    // ---- helpers ----

    /** As StudentsListingActivity opens the picker for a child without a location. */
    private static LocationPickerActivity openPicker() {
        // The child_id of 42 is the value that assertResultAt expects the result intent to carry
        // back.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocationPickerActivity.class)
                .putExtra("child_id", "42")
                .putExtra("child_name", "Asha Rao")
                .putExtra("child_address", "")
                .putExtra("school_lat", String.valueOf(SCHOOL.latitude))
                .putExtra("school_long", String.valueOf(SCHOOL.longitude))
                .putExtra("fromEditBtn", false)
                .putExtra("busName", "7");
        LocationPickerActivity activity = Robolectric.buildActivity(LocationPickerActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /**
     * Clicks Update, then checks that the picker finishes with RESULT_OK, returns the same child
     * id, and returns lat and long as decimal strings within EPS (1e-6 degrees) of the expected
     * point.
     */
    private static void assertResultAt(Activity activity, View update, LatLng expected) {
        update.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("42", result.getStringExtra("child_id"));
        assertEquals(expected.latitude, Double.parseDouble(result.getStringExtra("lat")), EPS);
        assertEquals(expected.longitude, Double.parseDouble(result.getStringExtra("long")), EPS);
    }

    private static ChildModel child(String name, String lat, String lng) {
        ChildModel child = new ChildModel();
        child.setChildName(name);
        child.setAddress("");
        child.setChildPickupLatitude(lat);
        child.setChildPickupLongitude(lng);
        child.setChildPickupTime("2024-06-03 02:15:00");
        return child;
    }





    // Web Mercator around the camera, a world of 256 * 2^zoom dp, as a map shows it.

    private static double world(View map, double zoom) {
        // The world's width in pixels is 256 dp times display density times 2^zoom. For example,
        // at density 2 and zoom 13 this is 256 * 2 * 8192 = 4,194,304 px.
        return 256 * map.getResources().getDisplayMetrics().density * Math.pow(2, zoom);
    }

    /**
     * Gives normalised Web Mercator y: 0 at the north edge, 1 at the south edge. Latitude 0 gives
     * sin 0 and log(1) = 0, so its y is 0.5.
     */
    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    /** The point under pixel (x, y) of the map view. */
    private static LatLng under(View map, LatLng camera, double zoom, float x, float y) {
        // Takes the camera's normalised x and y and adds the pixel's offset from the view centre
        // divided by the world width, so the centre pixel gives the camera point itself.
        double wx = (camera.longitude + 180) / 360 + (x - map.getWidth() / 2.0) / world(map, zoom);
        double wy = mercatorY(camera.latitude) + (y - map.getHeight() / 2.0) / world(map, zoom);
        // Inverts Mercator: y goes back to latitude through atan(sinh(pi * (1 - 2y))), and x goes
        // back to longitude as x * 360 - 180.
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy)))), wx * 360 - 180);
    }

    /** The pixel of the map view over a point. */
    private static PointF over(View map, LatLng camera, double zoom, LatLng p) {
        // The inverse of under: the longitude difference as a fraction of 360 degrees, and the
        // Mercator y difference, are each scaled by the world width and offset from the view
        // centre.
        return new PointF((float) (map.getWidth() / 2.0 + (p.longitude - camera.longitude) / 360 * world(map, zoom)),
                (float) (map.getHeight() / 2.0 + (mercatorY(p.latitude) - mercatorY(camera.latitude)) * world(map, zoom)));
    }
}
