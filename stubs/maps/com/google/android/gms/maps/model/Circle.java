// Plain stand-in for the Google Maps SDK class Circle, for running the app without Google Play
// services (the real one is drawn on Google's map). It keeps its values for the stand-in map view.
package com.google.android.gms.maps.model;

public final class Circle {
    final LatLng center;
    final double radius;   // metres
    final int strokeColor;

    Circle(CircleOptions options) {
        center = options.center;
        radius = options.radius;
        strokeColor = options.strokeColor;
    }
}
