package com.lanrinia.lstrip.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.lanrinia.lstrip.model.ChildModel;
import com.lanrinia.lstrip.session.UserSession;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

/**
 * Shows one student of the list on the map, starting with the row the list was opened from. The
 * step buttons move to the previous or next student that has a location for the trip type. Every
 * way back to the list returns RESULT_OK, so the list reloads.
 */
public class SingleLocationMapActivity extends AppCompatActivity implements OnMapReadyCallback {

    private GoogleMap mMap;

    private UserSession session;

    /**
     * The whole student list as the listing screen holds it, in its current order.
     */
    private ArrayList<ChildModel> childList = new ArrayList<>();

    private String tripType; // can be ("pickup") or ("drop off")

    /**
     * Index in childList of the student shown as current. It only ever points at a student with a
     * location for tripType.
     */
    private int markerArrayPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_single_location_map);

        // making the activity full screen
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setResult(RESULT_OK);

        initializeUI();
    }

    private void initializeUI() {

        // back press to finishing activity
        Toolbar toolbar = findViewById(R.id.tb_single_location_map);

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) getSupportActionBar().setDisplayShowTitleEnabled(false);

        // adding toolbar navigation on-click listener
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finishing current activity
                finish();
            }
        });


        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);

        mapFragment.getMapAsync(this);

        session = new UserSession(SingleLocationMapActivity.this);


        // setting logo
        ImageView ivLogo = findViewById(R.id.iv_logo_single_location_map);
        Glide.with(this).load(session.getSchoolLogo()).into(ivLogo);

        // setting title
        String busName;

        if (getIntent().hasExtra("busName")) {

            busName = getIntent().getStringExtra("busName");

        } else {

            busName = session.getBusName();
        }

        TextView tvTitle = findViewById(R.id.tv_title_single_location_map);
        tvTitle.setText("ROUTE PLANNER - BUS #" + busName);

        // setting trip title
        TextView tvTripTitle = findViewById(R.id.tv_trip_title_single_location_map);
        tvTripTitle.setText(getIntent().getStringExtra("trip_title"));

        tripType = getIntent().getStringExtra("trip_type");

        // "data" is the whole list of the listing screen, and "selected_position" is the tapped
        // row's index in it, sent as a string. The listing screen only opens this screen for a row
        // with a location, so the selected student always has one.
        childList = (ArrayList<ChildModel>) getIntent().getSerializableExtra("data");

        markerArrayPosition = Integer.parseInt(getIntent().getStringExtra("selected_position"));

        // setting previous location layout on click listener
        findViewById(R.id.ll_previous_single_location_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int position = getPreviousLocatedPosition();

                if (position >= 0) {

                    markerArrayPosition = position;

                    updateMarkerAndStudentDetails();
                }
            }
        });

        // setting next location layout on click listener
        findViewById(R.id.ll_next_single_location_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int position = getNextLocatedPosition();

                if (position >= 0) {

                    markerArrayPosition = position;

                    updateMarkerAndStudentDetails();
                }
            }
        });

        // setting normal map type on click listener
        findViewById(R.id.ib_normal_single_location_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            }
        });

        // setting satellite map type on click listener
        findViewById(R.id.ib_satellite_single_location_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
            }
        });

        // setting start navigation on click listener
        findViewById(R.id.ib_start_navigation_single_location_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                LatLng destination = getLocation(markerArrayPosition);

                // Only the destination is given, so the maps app starts the route from the
                // device's own location.
                String uri1 = "https://maps.google.com/maps?daddr=" + destination.latitude + "," + destination.longitude;

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri1));

                // The explicit class name sends the directions URL straight to the Google Maps
                // app rather than offering a chooser.
                intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");

                startActivity(intent);
            }
        });

        // setting go to listing page on click listener
        findViewById(R.id.ib_listing_single_location_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });
    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {

        mMap = googleMap;

        mMap.getUiSettings().setMapToolbarEnabled(false);

        mMap.getUiSettings().setZoomControlsEnabled(true);

        updateMarkerAndStudentDetails();
    }

    /**
     * Same test as the listing screen's map icon: a coordinate that is empty, the text "null" or
     * "0" means the student has no location for the trip type.
     */
    private boolean hasLocation(int position) {

        String latitude, longitude;

        if (tripType.equals("pickup")) {

            latitude = childList.get(position).getChildPickupLatitude();

            longitude = childList.get(position).getChildPickupLongitude();

        } else {

            latitude = childList.get(position).getChildDropoffLatitude();

            longitude = childList.get(position).getChildDropoffLongitude();
        }

        return !(latitude.isEmpty() || longitude.isEmpty() ||
                latitude.equals("null") || longitude.equals("null") ||
                latitude.equals("0") || longitude.equals("0"));
    }

    private LatLng getLocation(int position) {

        if (tripType.equals("pickup")) {

            return new LatLng(Double.valueOf(childList.get(position).getChildPickupLatitude()), Double.valueOf(childList.get(position).getChildPickupLongitude()));

        } else {

            return new LatLng(Double.valueOf(childList.get(position).getChildDropoffLatitude()), Double.valueOf(childList.get(position).getChildDropoffLongitude()));
        }
    }

    /**
     * Index of the nearest student before the current one with a location, or -1 if there is none.
     */
    private int getPreviousLocatedPosition() {

        for (int i = markerArrayPosition - 1; i >= 0; i--) {

            if (hasLocation(i)) return i;
        }

        return -1;
    }

    /**
     * Index of the nearest student after the current one with a location, or -1 if there is none.
     */
    private int getNextLocatedPosition() {

        for (int i = markerArrayPosition + 1; i < childList.size(); i++) {

            if (hasLocation(i)) return i;
        }

        return -1;
    }

    /**
     * Puts the current student's marker on the map and the camera on it, and refreshes the
     * current, previous and next student labels. A step button is hidden when there is no student
     * with a location on its side.
     */
    private void updateMarkerAndStudentDetails() {

        ChildModel child = childList.get(markerArrayPosition);

        LatLng position = getLocation(markerArrayPosition);

        // The marker number is the student's row number in the list.
        View marker = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.marker_layout, null);

        TextView tvMarker = marker.findViewById(R.id.num_txt);

        tvMarker.setText(String.valueOf(markerArrayPosition + 1));

        // Only the current student is shown, so the previous marker goes before the new one is
        // added.
        mMap.clear();

        mMap.addMarker(new MarkerOptions()
                .title(child.getChildName())
                .position(position)
                .icon(BitmapDescriptorFactory.fromBitmap(AllLocationMapActivity.createDrawableFromView(this, marker))));

        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(position, 16f));

        // setting up student name
        TextView tvStudentName = findViewById(R.id.tv_current_student_name_single_location_map);

        tvStudentName.setText(String.valueOf(markerArrayPosition + 1) + ". " + child.getChildName());

        // setting up student class
        TextView tvStudentClass = findViewById(R.id.tv_current_student_class_single_location_map);

        if (child.getChildClass() != null)

            tvStudentClass.setText(child.getChildClass() + "-" + child.getChildSection());

        else

            tvStudentClass.setText("");

        // setting up previous student name
        TextView tvPreviousStudentName = findViewById(R.id.tv_previous_student_name_single_location_map);

        int previousPosition = getPreviousLocatedPosition();

        // The step labels show the neighbour's row number and only the first word of its name.
        if (previousPosition >= 0) {

            String[] firstLastName = childList.get(previousPosition).getChildName().split("\\s+");

            tvPreviousStudentName.setText(String.valueOf(previousPosition + 1) + ". " + firstLastName[0]);

            findViewById(R.id.ll_previous_single_location_map).setVisibility(View.VISIBLE);

        } else {

            findViewById(R.id.ll_previous_single_location_map).setVisibility(View.GONE);
        }

        // setting up next student name
        TextView tvNextStudentName = findViewById(R.id.tv_next_student_name_single_location_map);

        int nextPosition = getNextLocatedPosition();

        if (nextPosition >= 0) {

            String[] firstLastName = childList.get(nextPosition).getChildName().split("\\s+");

            tvNextStudentName.setText(String.valueOf(nextPosition + 1) + ". " + firstLastName[0]);

            findViewById(R.id.ll_next_single_location_map).setVisibility(View.VISIBLE);

        } else {

            findViewById(R.id.ll_next_single_location_map).setVisibility(View.GONE);
        }
    }
}
