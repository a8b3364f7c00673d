// Plain stand-in for the Google Maps SDK class GoogleMap, for running the app without Google Play
// services (the real one draws Google's map). This one keeps the map's data (markers, polylines,
// circles, camera, map type, settings, listeners), asks its StandInMapView to redraw after each
// change, and passes the device's locations from LocationManager on when my-location is enabled.
package com.google.android.gms.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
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

    StandInMapView view;   // the stand-in map view showing this map, null while none exists
    boolean loaded;        // true once the view has been laid out with a size
    CameraUpdate pendingBounds;   // a newLatLngBounds waiting for the view's size
    Location myLocation;   // the last device location while my-location is enabled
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
        pendingBounds = null;
        if (update.bounds != null) {
            if (view != null && view.getWidth() > 0 && view.getHeight() > 0) fit(update.bounds, update.padding);
            else pendingBounds = update;
        } else if (update.target != null) {
            cameraTarget = update.target;
        }
        if (!Float.isNaN(update.zoom)) cameraZoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, update.zoom));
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
        requestLocations();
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

    static final float MIN_ZOOM = 2f, MAX_ZOOM = 21f;

    private final LocationListener locationListener = new LocationListener() {
        @Override public void onLocationChanged(Location location) {
            myLocation = location;
            if (onMyLocationChangeListener != null) onMyLocationChangeListener.onMyLocationChange(location);
            redraw();
        }
        @Override public void onStatusChanged(String provider, int status, Bundle extras) {}
        @Override public void onProviderEnabled(String provider) {}
        @Override public void onProviderDisabled(String provider) {}
    };

    void attachView(StandInMapView v) {
        view = v;
        loaded = false;
        requestLocations();
        redraw();
    }

    void detachView() {
        stopLocations();
        view = null;
        loaded = false;
    }

    /** Called by the view whenever it has been laid out with a non-zero size. */
    void onViewLaidOut() {
        if (pendingBounds != null) {
            fit(pendingBounds.bounds, pendingBounds.padding);
            pendingBounds = null;
            redraw();
        }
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

    /** Centres on the bounds with the largest zoom at which they fit in the view less the padding. */
    private void fit(LatLngBounds bounds, int padding) {
        LatLng[] c = StandInAccess.corners(bounds);
        double west = StandInMapView.worldX(c[0].longitude), east = StandInMapView.worldX(c[1].longitude);
        double north = StandInMapView.worldY(c[1].latitude), south = StandInMapView.worldY(c[0].latitude);
        double base = 256 * view.getResources().getDisplayMetrics().density;   // pixels of the world at zoom 0
        double width = Math.max(1, view.getWidth() - 2 * padding), height = Math.max(1, view.getHeight() - 2 * padding);
        double zoom = MAX_ZOOM;
        if (east > west) zoom = Math.min(zoom, Math.log(width / ((east - west) * base)) / Math.log(2));
        if (south > north) zoom = Math.min(zoom, Math.log(height / ((south - north) * base)) / Math.log(2));
        cameraZoom = (float) Math.max(MIN_ZOOM, zoom);
        cameraTarget = StandInMapView.fromWorld((west + east) / 2, (north + south) / 2);
    }

    /** (Re)starts location updates on every provider there is while enabled and shown, else stops them. */
    private void requestLocations() {
        LocationManager manager = stopLocations();
        if (!myLocationEnabled) myLocation = null;
        if (manager == null || !myLocationEnabled) return;
        for (String provider : manager.getAllProviders()) {
            if (LocationManager.PASSIVE_PROVIDER.equals(provider)) continue;
            try {
                manager.requestLocationUpdates(provider, 1000, 0, locationListener, Looper.getMainLooper());
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission for this provider (or it went away): no locations from it
            }
        }
    }

    /** Stops the location updates; returns the LocationManager, null when there is no view. */
    private LocationManager stopLocations() {
        if (view == null) return null;
        LocationManager manager = (LocationManager) view.getContext().getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) manager.removeUpdates(locationListener);
        return manager;
    }

    /** Redraw hook: asks the view (if any) to draw again, on the main thread. */
    void redraw() {
        StandInMapView v = view;
        if (v == null) return;
        if (Looper.myLooper() == Looper.getMainLooper()) v.refresh();
        else main.post(redrawHook);
    }
}
