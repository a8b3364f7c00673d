/*
 * Lets the user choose a child's home location on a map and returns it to the calling screen as a
 * result. onCreate reads the child and school details from intent extras, then initializeUI sets
 * up the toolbar, title and update button and requests the map. onMapReady draws the school marker
 * and, when editing, the child's current marker. Each tap on the map redraws the school, stores
 * the tapped point and places a draggable marker there, and dragging that marker changes the
 * stored point and retitles it with a reverse-geocoded address. Update returns the child id and
 * coordinates with RESULT_OK, while back and toolbar navigation return RESULT_CANCELED.
 */
package com.lanrinia.lstrip.activities;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.lanrinia.lstrip.R;
import com.lanrinia.lstrip.session.UserSession;
import com.lanrinia.lstrip.uiComponents.LSTextView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.util.List;

public class LocationPickerActivity extends AppCompatActivity implements OnMapReadyCallback, GoogleMap.OnMapClickListener, GoogleMap.OnMarkerDragListener {

    /**
     * Coordinates arrive as strings and are parsed with Double.valueOf each time they are drawn.
     */
    private String childId, childName, childAddress,  childLat, childLon;
    private String schoolLat, schoolLong;
    /**
     * Defaults to false when the extra is missing, which centres the camera on the school instead
     * of the child.
     */
    private boolean fromEditBtn;

    /**
     * Null until the first map tap. onMapClick and onMarkerDragEnd set it, and the update button
     * reads it. The button is made visible only in onMapClick, the same call that first sets this
     * field.
     */
    private LatLng userLatLng;
    private GoogleMap mMap;
    private UserSession session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_picker);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        childId = getIntent().getStringExtra("child_id");
        childName = getIntent().getStringExtra("child_name");
        childAddress = getIntent().getStringExtra("child_address");
        schoolLat = getIntent().getStringExtra("school_lat");
        schoolLong = getIntent().getStringExtra("school_long");

        childLat = getIntent().getStringExtra("childLat");
        childLon = getIntent().getStringExtra("childLon");
        fromEditBtn = getIntent().getBooleanExtra("fromEditBtn", false);
        initializeUI();
    }

    @Override
    public void onBackPressed() {
        // The cancel result tells the caller that no location was chosen.
        setResult(RESULT_CANCELED);
        finish();
    }

    private void initializeUI() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.tb_location_picker);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        session = new UserSession(LocationPickerActivity.this);
        // A "busName" extra takes priority over the bus name stored in the session.
        String busNo = getIntent().hasExtra("busName") ? getIntent().getStringExtra("busName") : session.getBusName();
        ((TextView) findViewById(R.id.tv_title_location_picker)).setText("ROUTE PLANNER - BUS #" + busNo);
        Glide.with(this)
                .load(session.getSchoolLogo())
                .into(((ImageView) findViewById(R.id.iv_logo_location_picker)));

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_location_picker);
        // The map loads asynchronously, so mMap stays null until onMapReady runs. The tap and drag
        // listeners are registered there, so they cannot fire before mMap is set.
        mapFragment.getMapAsync(this);

        ((LSTextView) findViewById(R.id.tv_msg_location_picker)).setText("Add missing location for '" + getIntent().getStringExtra("child_name") + "' by taping of your finger on google map");

        findViewById(R.id.btn_update_location_picker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("child_id", childId);
                // Coordinates are returned as text, for example 12.97 becomes "12.97", and the
                // caller gets them back under "lat" and "long".
                intent.putExtra("lat", String.valueOf(userLatLng.latitude));
                intent.putExtra("long", String.valueOf(userLatLng.longitude));
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        //Plotting School Marker
        MarkerOptions schoolOption = new MarkerOptions().position(new LatLng(Double.valueOf(schoolLat), Double.valueOf(schoolLong))).title("School");
        // The custom school marker layout is inflated and turned into a bitmap to serve as the
        // marker icon.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View marker = inflater.inflate(R.layout.layout_map_school_custom_marker, null);
        schoolOption.icon(BitmapDescriptorFactory.fromBitmap(AllLocationMapActivity.createDrawableFromView(LocationPickerActivity.this, marker)));
        // The school marker is tagged "school" so it can be told apart from the child's marker.
        mMap.addMarker(schoolOption).setTag("school");

        mMap.getUiSettings().setMapToolbarEnabled(false);
        mMap.getUiSettings().setZoomControlsEnabled(true);
        mMap.setOnMapClickListener(this);

        mMap.setOnMarkerDragListener(this);
        // In edit mode the child's existing marker is not draggable. A tap clears it and places a
        // new, draggable one.
        if (fromEditBtn) {
            // Show the child's existing location
            MarkerOptions m_edit = new MarkerOptions();

            // Parsed from the "childLat" and "childLon" extras, which are read only in edit mode.
            LatLng myPoint = new LatLng(Double.valueOf(childLat), Double.valueOf(childLon));
            mMap.addMarker(m_edit.position(myPoint).title(childName + childAddress));

            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(new LatLng(Double.valueOf(childLat), Double.valueOf(childLon)))
                    .zoom(13).build();
            mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

        } else {
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(new LatLng(Double.valueOf(schoolLat), Double.valueOf(schoolLong)))
                    .zoom(13).build();
            mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }

    }

    @Override
    public void onMapClick(LatLng latLng) {
        findViewById(R.id.btn_update_location_picker).setVisibility(View.VISIBLE);
        // clear removes every marker, including the school, so the school is redrawn and only one
        // picked marker ever exists.
        mMap.clear();

        MarkerOptions schoolOption = new MarkerOptions().position(new LatLng(Double.valueOf(schoolLat), Double.valueOf(schoolLong))).title("School");
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View marker = inflater.inflate(R.layout.layout_map_school_custom_marker, null);
        schoolOption.icon(BitmapDescriptorFactory.fromBitmap(AllLocationMapActivity.createDrawableFromView(LocationPickerActivity.this, marker)));
        mMap.addMarker(schoolOption).setTag("school");

        userLatLng = latLng;
        // The title joins name and address with no separator, so a name "A" and an address "B St"
        // give "AB St".
        mMap.addMarker(new MarkerOptions().position(latLng).title(childName + childAddress).draggable(true));
    }

    /**
     * Reverse-geocodes a point to "address line country". Returns "UnNamed" on no result, I/O
     * failure, or a missing or empty address line or country.
     */
    private String getLocationNameUsingLatLong(LatLng position) {
        Geocoder geocoder = new Geocoder(this);

        String resultMessage = "UnNamed";
        try {
            double latitude = position.latitude;
            double longitude = position.longitude;
            // Only the first match is requested, and its first address line and country name form
            // the result.
            List<Address> addressList = geocoder.getFromLocation(latitude, longitude, 1);
            if (addressList != null && addressList.size() > 0) {
                Address address = addressList.get(0);
                String addressLine = address.getAddressLine(0);
                String country = addressList.get(0).getCountryName();

                if (addressLine != null && country != null && !addressLine.isEmpty() && !country.isEmpty()) {
                    resultMessage = addressLine + " " + country;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return resultMessage;
    }

    @Override
    public void onMarkerDragStart(Marker marker) {
        // The info window is hidden while dragging because its title describes the old position.
        marker.hideInfoWindow();
    }

    @Override
    public void onMarkerDrag(Marker marker) {

    }

    @Override
    public void onMarkerDragEnd(Marker marker) {
        // The final drop point becomes the value returned by Update, and the marker title is
        // replaced by the geocoded address or "UnNamed".
        userLatLng = marker.getPosition();
        marker.setTitle(getLocationNameUsingLatLong(marker.getPosition()));
    }
}
