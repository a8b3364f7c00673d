// Stand-in internals (not a Google Maps SDK class): lets the stand-in GoogleMap and its map view,
// which live in the maps package, create model objects and read or move model values that the app
// itself has no access to. Not for use by the app.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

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

    /** {southwest, northeast} */
    public static LatLng[] corners(LatLngBounds bounds) {
        return new LatLng[] {bounds.southwest, bounds.northeast};
    }

    public static Bitmap icon(Marker m) { return m.icon == null ? null : m.icon.bitmap; }
    public static boolean isDraggable(Marker m) { return m.draggable; }
    public static boolean isInfoWindowShown(Marker m) { return m.infoWindowShown; }
    public static void setPosition(Marker m, LatLng position) { m.position = position; }

    public static int color(Polyline p) { return p.color; }
    public static float width(Polyline p) { return p.width; }
    public static boolean isClickable(Polyline p) { return p.clickable; }

    public static LatLng center(Circle c) { return c.center; }
    public static double radius(Circle c) { return c.radius; }
    public static int strokeColor(Circle c) { return c.strokeColor; }
}
