// Plain stand-in for the Google Maps SDK class Marker, for running the app without Google Play
// services (the real one is drawn on Google's map). It keeps its values for the stand-in map view.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
    LatLng position;
    String title;
    final BitmapDescriptor icon;
    final boolean draggable;
    Object tag;
    boolean infoWindowShown;
    private final List<Marker> home;   // the markers of its map
    private final Runnable redraw;

    Marker(MarkerOptions options, List<Marker> home, Runnable redraw) {
        if (options.position == null) throw new IllegalArgumentException("no position in MarkerOptions");
        position = options.position;
        title = options.title;
        icon = options.icon;
        draggable = options.draggable;
        this.home = home;
        this.redraw = redraw;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        redraw.run();
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /** Only one info window is open at a time on a map. */
    public void showInfoWindow() {
        for (Marker other : home) other.infoWindowShown = false;
        infoWindowShown = true;
        redraw.run();
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
        redraw.run();
    }

    @Override
    public boolean equals(Object o) {
        return this == o;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }
}
