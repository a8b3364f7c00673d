/*
 * Test helpers for the map screens. They find a SupportMapFragment by id, wait for its GoogleMap,
 * return its laid-out view, and send that view synthetic touch events. Every touch is followed by
 * idling the main looper, so handlers posted by the event run before the caller checks anything.
 */
package com.lanrinia.lstrip;

import static com.lanrinia.lstrip.LocalBackend.waitUntil;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

/** For the tests: a screen's map, and a finger on it. */
final class MapGestures {

    private MapGestures() {
    }

    static SupportMapFragment fragment(FragmentActivity activity, int id) {
        return (SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(id);
    }

    /** The map the screen was handed, once it is ready. */
    static GoogleMap map(FragmentActivity activity, int id) throws InterruptedException {
        // A one-element array carries the map out of the callback, and waitUntil idles the looper
        // until the map arrives.
        GoogleMap[] map = new GoogleMap[1];
        fragment(activity, id).getMapAsync(m -> map[0] = m);
        waitUntil(() -> map[0] != null);
        return map[0];
    }

    /** The view that shows the map and takes the touches, laid out. */
    static View mapView(FragmentActivity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        View view = fragment(activity, id).getView();
        assertTrue("map view not laid out", view.getWidth() > 0 && view.getHeight() > 0);
        return view;
    }

    static void tap(View view, float x, float y) {
        long down = SystemClock.uptimeMillis();
        touch(view, down, MotionEvent.ACTION_DOWN, x, y);
        touch(view, down, MotionEvent.ACTION_UP, x, y);
    }

    static void touch(View view, long downTime, int action, float x, float y) {
        // Each event gets the gesture's down time, shared by every event of one gesture, and the
        // current time as its event time.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event is returned to the pool once it has been dispatched.
        event.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
