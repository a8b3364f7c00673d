// Plain stand-in for the Google Maps SDK class Polyline, for running the app without Google Play
// services (the real one is drawn on Google's map). It keeps its values for the stand-in map view.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    final List<LatLng> points;
    int color;
    final float width;
    boolean clickable;
    Object tag;
    private final List<Polyline> home;   // the polylines of its map
    private final Runnable redraw;

    Polyline(PolylineOptions options, List<Polyline> home, Runnable redraw) {
        points = new ArrayList<>(options.points);
        color = options.color;
        width = options.width;
        this.home = home;
        this.redraw = redraw;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setColor(int color) {
        this.color = color;
        redraw.run();
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    /** Takes the polyline off its map. */
    public void remove() {
        if (home.remove(this)) redraw.run();
    }
}
