// Plain stand-in for the Google Maps SDK class SupportMapFragment, for running the app without
// Google Play services (the real one shows Google's map). Its view is a plain StandInMapView and it
// hands out one GoogleMap, the same instance every time, once that view exists.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();
    private final List<OnMapReadyCallback> pending = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable deliver = this::deliverPending;
    private StandInMapView mapView;

    public SupportMapFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mapView = new StandInMapView(inflater.getContext(), map);
        return mapView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        map.attachView(mapView);
        if (!pending.isEmpty()) main.post(deliver);
    }

    @Override
    public void onDestroyView() {
        map.detachView();
        mapView = null;
        super.onDestroyView();
    }

    /** Hands the map to the callback on the main thread, once the map view exists. */
    public void getMapAsync(OnMapReadyCallback callback) {
        pending.add(callback);
        if (mapView != null && map.view == mapView) main.post(deliver);
    }

    private void deliverPending() {
        while (mapView != null && !pending.isEmpty()) pending.remove(0).onMapReady(map);
    }
}
