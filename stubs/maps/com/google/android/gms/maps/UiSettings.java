// Plain stand-in for the Google Maps SDK class UiSettings, for running the app without Google Play
// services (the real one configures Google's map). It stores the flags for the stand-in map view.
package com.google.android.gms.maps;

public final class UiSettings {
    private final GoogleMap map;
    boolean mapToolbarEnabled = true;
    boolean tiltGesturesEnabled = true;
    boolean zoomControlsEnabled = false;

    UiSettings(GoogleMap map) {
        this.map = map;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
        map.redraw();
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tiltGesturesEnabled = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
        map.redraw();
    }
}
