// Plain stand-in for the Google Maps SDK class CircleOptions, for running the app without Google
// Play services (the real one belongs to the SDK that draws Google's map).
package com.google.android.gms.maps.model;

import android.graphics.Color;

public final class CircleOptions {
    LatLng center;
    double radius;   // metres
    int strokeColor = Color.BLACK;

    public CircleOptions() {}

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions strokeColor(int color) {
        strokeColor = color;
        return this;
    }
}
