// Plain stand-in for the Google Maps SDK interface OnMapReadyCallback, for running the app without
// Google Play services (the real one belongs to the SDK that draws Google's map).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
