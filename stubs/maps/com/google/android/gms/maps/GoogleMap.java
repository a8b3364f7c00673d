// Plain stand-in for the Google Maps SDK class GoogleMap, for running the app without Google Play
// services (the real one draws Google's map). This one keeps the map's data (markers, polylines,
// circles, camera, map type, settings, listeners) and asks its view to redraw after each change.
package com.google.android.gms.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.StandInAccess;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);
        void onMarkerDrag(Marker marker);
        void onMarkerDragEnd(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);
        View getInfoContents(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnPolylineClickListener {
        void onPolylineClick(Polyline polyline);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    final List<Marker> markers = new ArrayList<>();
    final List<Polyline> polylines = new ArrayList<>();
    final List<Circle> circles = new ArrayList<>();
    LatLng cameraTarget = new LatLng(0, 0);
    float cameraZoom = 2f;
    int mapType = MAP_TYPE_NORMAL;
    boolean myLocationEnabled;
    final UiSettings uiSettings = new UiSettings(this);

    InfoWindowAdapter infoWindowAdapter;
    OnMapClickListener onMapClickListener;
    OnMarkerClickListener onMarkerClickListener;
    OnMarkerDragListener onMarkerDragListener;
    OnInfoWindowClickListener onInfoWindowClickListener;
    OnMapLoadedCallback onMapLoadedCallback;
    OnPolylineClickListener onPolylineClickListener;
    OnMyLocationChangeListener onMyLocationChangeListener;

    View view;        // the stand-in map view showing this map, null while none exists
    boolean loaded;   // true once the view has been laid out with a size
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable redrawHook = this::redraw;
    private final Runnable loadedHook = this::fireMapLoaded;

    GoogleMap() {}

    public Marker addMarker(MarkerOptions options) {
        Marker marker = StandInAccess.newMarker(options, markers, redrawHook);
        markers.add(marker);
        redraw();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = StandInAccess.newPolyline(options, polylines, redrawHook);
        polylines.add(polyline);
        redraw();
        return polyline;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = StandInAccess.newCircle(options);
        circles.add(circle);
        redraw();
        return circle;
    }

    public void clear() {
        markers.clear();
        polylines.clear();
        circles.clear();
        redraw();
    }

    public void animateCamera(CameraUpdate update) {
        if (update.bounds != null) {
            // For now the bounds are only centred; fitting the zoom needs the view's size.
            cameraTarget = StandInAccess.center(update.bounds);
        } else if (update.target != null) {
            cameraTarget = update.target;
        }
        if (!Float.isNaN(update.zoom)) cameraZoom = update.zoom;
        redraw();
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int type) {
        mapType = type;
        redraw();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        redraw();
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
        redraw();
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        onMarkerDragListener = listener;
    }

    public void setOnPolylineClickListener(OnPolylineClickListener listener) {
        onPolylineClickListener = listener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        onMyLocationChangeListener = listener;
    }

    /** The callback runs once, after the view has been laid out (at once, posted, if it already is). */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        onMapLoadedCallback = callback;
        if (loaded && callback != null) main.post(loadedHook);
    }

    // ---- stand-in internals, used by SupportMapFragment and the map view ----

    void attachView(View v) {
        view = v;
        loaded = false;
        redraw();
    }

    void detachView() {
        view = null;
        loaded = false;
    }

    /** Called by the view when it has been laid out with a non-zero size. */
    void onViewLaidOut() {
        if (loaded) return;
        loaded = true;
        if (onMapLoadedCallback != null) main.post(loadedHook);
    }

    private void fireMapLoaded() {
        OnMapLoadedCallback callback = onMapLoadedCallback;
        if (!loaded || view == null || callback == null) return;
        onMapLoadedCallback = null;
        callback.onMapLoaded();
    }

    /** Redraw hook: asks the view (if any) to draw again. */
    void redraw() {
        View v = view;
        if (v == null) return;
        if (Looper.myLooper() == Looper.getMainLooper()) v.invalidate();
        else v.postInvalidate();
    }
}
