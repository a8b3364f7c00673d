// Plain stand-in for the Google Maps SDK class CameraUpdate, for running the app without Google Play
// services (the real one moves Google's map). It only holds what it applies; GoogleMap applies it.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {
    final LatLng target;        // null: keep the current target
    final float zoom;           // NaN: keep the current zoom
    final LatLngBounds bounds;  // non-null: show these bounds
    final int padding;          // pixels kept free around the bounds

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }
}
