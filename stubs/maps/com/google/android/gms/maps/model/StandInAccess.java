// Stand-in internals (not a Google Maps SDK class): lets the stand-in GoogleMap, which lives in the
// maps package, create model objects and read model values that the app itself has no access to.
// Not for use by the app.
package com.google.android.gms.maps.model;

import java.util.List;

public final class StandInAccess {
    private StandInAccess() {}

    public static Marker newMarker(MarkerOptions options, List<Marker> home, Runnable redraw) {
        return new Marker(options, home, redraw);
    }

    public static Polyline newPolyline(PolylineOptions options, List<Polyline> home, Runnable redraw) {
        return new Polyline(options, home, redraw);
    }

    public static Circle newCircle(CircleOptions options) {
        return new Circle(options);
    }

    public static LatLng center(LatLngBounds bounds) {
        return bounds.center();
    }
}
