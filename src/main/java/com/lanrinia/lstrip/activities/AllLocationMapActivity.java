/*
 * Shows a bus route on a Google map. The activity reads an ordered stop list from its launch
 * intent, appends the school as the last stop and puts a numbered marker on every stop that has
 * usable coordinates. Previous and next buttons move markerArrayPosition along that list, and
 * updateMarkerAndStudentDetails refreshes the current, previous and next labels. Outside "Driver"
 * login mode, each forward step requests a driving route from the Directions web service, draws it
 * and adds its distance and time to running totals, which a backward step takes off again; in
 * Driver mode the steps only move the camera. A navigation button sends the current or last-tapped
 * stop to the Google Maps app.
 */
package com.lanrinia.lstrip.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.lanrinia.lstrip.R;
import com.lanrinia.lstrip.common.CommonFunction;
import com.lanrinia.lstrip.googleMap.DataParser;
import com.lanrinia.lstrip.model.ChildModel;
import com.lanrinia.lstrip.session.UserSession;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllLocationMapActivity extends AppCompatActivity implements
        OnMapReadyCallback,
        GoogleMap.OnMyLocationChangeListener,
        GoogleMap.OnPolylineClickListener {

    /**
     * Request code passed with the location permission request made in onMapReady.
     */
    private static final int MY_PERMISSIONS_REQUEST = 101;

    /**
     * Assigned in onMapReady and null before that. The map-type buttons check for null; the step
     * handlers use it directly.
     */
    private GoogleMap mMap;

    /**
     * Supplies the school logo, the fallback bus name and the login mode. Mode "Driver" turns
     * route drawing off in this activity.
     */
    private UserSession session;

    /**
     * Index into childList that the navigation button uses when no marker was tapped. Each next or
     * previous press steps it by one.
     */
    int firstStudentPosition = 0;

    /**
     * myLocation is the route origin. onMyLocationChange sets it from device fixes and the next
     * button overwrites it with the stop being left. destination is the end point of the latest
     * route or navigation request.
     */
    private LatLng myLocation, destination;

    /**
     * Stops in visiting order from the "data" extra, with the school appended last by
     * initializeUI. Marker tags and non-school marker titles hold indexes into this list.
     */
    private ArrayList<ChildModel> childList = new ArrayList<>();

    /**
     * The value selects the pickup or the drop-off fields for coordinates and times everywhere;
     * any value other than "pickup" is handled as drop off.
     */
    private String tripType; // can be ("pickup") or ("drop off")

    /**
     * Popup that shows a polyline's tag text. Each showPolyLineInfoWindow call replaces it, so the
     * handlers dismiss the old one first.
     */
    private PopupWindow polyLineInfoPopupWindow;

    /**
     * Set by a marker tap so that navigation targets the tapped stop. Previous, next and a
     * completed navigation clear it.
     */
    private boolean Pointer_clicked = false;

    /**
     * Index parsed from the tag of the last tapped marker.
     */
    int firstStudentPositionPointer;

    /**
     * Origins of forward steps in order, with null for a step that lacked coordinates. Driver-mode
     * previous pops the last one to recentre the camera.
     */
    private List<LatLng> previous = new ArrayList<>();

    /**
     * Index of the stop shown as current. It starts at 0 and stays between 0 and childList.size()
     * - 1, because next requires position + 1 < size and previous requires position > 0.
     */
    private int markerArrayPosition = 0;

    /**
     * Running sum of leg durations, raised by addTotalDistanceAndTime and lowered by
     * substractTotalDistanceAndTime.
     */
    private int totalRouteTime = 0; // in minutes

    /**
     * Running sum of leg distances, kept in step with totalRouteTime by the same two methods.
     */
    private int totalRouteDistance = 0; // in meters

    /**
     * Route polylines in step order, newest last, with null entries for steps that produced no
     * route. The previous button pops from the end, and drawRouteMap greys all entries before
     * adding a new blue one.
     */
    private ArrayList<Polyline> polylineList = new ArrayList<>();

    /**
     * Inflates the layout before initializeUI, which looks up its views by id and would find none
     * without it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_single_location_map);

        // making the activity full screen
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        initializeUI();
    }

    /**
     * Wires the toolbar, map fragment, header texts and buttons, and completes childList. It needs
     * the "trip_type" and "data" extras: tripType.equals would throw without the first, and
     * childList.add without the second.
     */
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

        // onMapReady receives the map later; until then mMap stays null.
        mapFragment.getMapAsync(this);

        session = new UserSession(AllLocationMapActivity.this);


        // setting logo
        ImageView ivLogo = findViewById(R.id.iv_logo_single_location_map);
        Glide.with(this).load(session.getSchoolLogo()).into(ivLogo);

        // setting title
        String busName;

        // A "busName" extra takes precedence over the bus name stored in the session.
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

        childList = (ArrayList<ChildModel>) getIntent().getSerializableExtra("data");

        // The school is modelled as one more ChildModel holding only a name and the coordinate
        // pair that matches tripType, so the same getters read it as any other stop.
        ChildModel child = new ChildModel();

        if (tripType.equals("pickup")) {

            child.setChildPickupLatitude(getIntent().getStringExtra("school_lat"));

            child.setChildPickupLongitude(getIntent().getStringExtra("school_long"));

        } else {

            child.setChildDropoffLatitude(getIntent().getStringExtra("school_lat"));

            child.setChildDropoffLongitude(getIntent().getStringExtra("school_long"));
        }

        child.setChildName(getIntent().getStringExtra("school_name"));

        // Appending the school makes it the final index, so updateMarkerAndStudentDetails prints
        // its name without a number and onMapReady ends the camera on it.
        childList.add(child);

        // setting previous location layout on click listener
        findViewById(R.id.ll_previous_single_location_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A step clears any marker selection, so navigation falls back to
                // firstStudentPosition.
                Pointer_clicked = false;

                firstStudentPosition--;

                if (polyLineInfoPopupWindow != null) {

                    if (polyLineInfoPopupWindow.isShowing()) {

                        polyLineInfoPopupWindow.dismiss();
                    }
                }

                // Stepping back always leaves a later stop, so the next button is shown again.
                findViewById(R.id.ll_next_single_location_map).setVisibility(View.VISIBLE);

                // At the first stop nothing moves and no route or origin is removed.
                if (markerArrayPosition > 0) {

                    markerArrayPosition--;

                    updateMarkerAndStudentDetails();

                    if (!session.getLoginmode().equals("Driver")) {

                        try {

                            // With at least two entries, the one before the last is the route into
                            // the stop that is now current. It is made blue again and framed with
                            // 50 px padding, and its info popup opens a second after the map
                            // reports it has loaded.
                            if (polylineList.size() > 1) {

                                final Polyline polyline;

                                polyline = polylineList.get(polylineList.size() - 2);

                                if(polyline != null){

                                    polyline.setColor(getResources().getColor(R.color.route_map_blue));

                                    List<LatLng> points = polyline.getPoints();

                                    LatLngBounds.Builder bounds = new LatLngBounds.Builder();

                                    for (LatLng point : points) {

                                        bounds.include(point);
                                    }

                                    final CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds.build(), 50);

                                    // This replaces any earlier loaded callback on the map, so
                                    // only the latest framing and popup run.
                                    mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                                        @Override
                                        public void onMapLoaded() {

                                            mMap.animateCamera(cu);

                                            final Handler handler = new Handler();

                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {

                                                    showPolyLineInfoWindow(polyline);
                                                }

                                            }, 1000);
                                        }
                                    });
                                }
                            }

                            // polylineList gets one entry per forward step: a polyline, or null
                            // when that step had no coordinates or no route. Removing the last entry
                            // undoes the latest step, and its tag gives the distance and time to
                            // take back off the totals.
                            if(polylineList.get(polylineList.size() - 1) != null){

                                String text = polylineList.get(polylineList.size() - 1).getTag().toString();

                                String[] tagArray = text.split("\n");

                                // drawRouteMap builds the tag as the distance text, a newline and
                                // the time text, so the two parts split here are the values that
                                // were added to the totals.
                                substractTotalDistanceAndTime(tagArray[0], tagArray[1]);

                                polylineList.get(polylineList.size() - 1).remove();
                            }

                            // The null placeholder or the removed polyline is dropped either way,
                            // keeping one pop per backward step.
                            polylineList.remove(polylineList.size() - 1);

                        } catch (IndexOutOfBoundsException e) {

                            e.printStackTrace();
                        }

                    } else {

                        // Driver mode draws no routes. Stepping back pops the origin stored by the
                        // last forward step and centres on it at zoom 16; a step without
                        // coordinates stored null and leaves the camera where it is.
                        LatLng origin = previous.remove(previous.size() - 1);
                        if (origin != null)
                            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(origin, 16f));

                    }
                }
            }
        });

        // setting next location layout on click listener
        final boolean finalDriverApp = session.getLoginmode().equals("Driver");

        findViewById(R.id.ll_next_single_location_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Pointer_clicked = false;

                firstStudentPosition++;

                if (polyLineInfoPopupWindow != null) {

                    if (polyLineInfoPopupWindow.isShowing()) {

                        polyLineInfoPopupWindow.dismiss();
                    }
                }

                // At the last stop, the school, next does nothing beyond the counter and popup
                // steps above.
                if ((markerArrayPosition + 1) < childList.size()) {

                    markerArrayPosition++;

                    updateMarkerAndStudentDetails();

                    // Coordinates of the stop being left (markerArrayPosition - 1) and of the stop
                    // now current, taken from the pickup or drop-off fields according to tripType.
                    String lat1, lon1, lat2, lon2;

                    if (finalDriverApp) {

                        if (tripType.equals("pickup")) {

                            lat1 = childList.get(markerArrayPosition - 1).getChildPickupLatitude();
                            lon1 = childList.get(markerArrayPosition - 1).getChildPickupLongitude();
                            lat2 = childList.get(markerArrayPosition).getChildPickupLatitude();
                            lon2 = childList.get(markerArrayPosition).getChildPickupLongitude();

                        } else {

                            lat1 = childList.get(markerArrayPosition - 1).getChildDropoffLatitude();
                            lon1 = childList.get(markerArrayPosition - 1).getChildDropoffLongitude();
                            lat2 = childList.get(markerArrayPosition).getChildDropoffLatitude();
                            lon2 = childList.get(markerArrayPosition).getChildDropoffLongitude();
                        }

                    } else {

                        if (tripType.equals("pickup")) {

                            lat1 = childList.get(markerArrayPosition - 1).getChildPickupLatitude();
                            lon1 = childList.get(markerArrayPosition - 1).getChildPickupLongitude();
                            lat2 = childList.get(markerArrayPosition).getChildPickupLatitude();
                            lon2 = childList.get(markerArrayPosition).getChildPickupLongitude();

                        } else {

                            lat1 = childList.get(markerArrayPosition - 1).getChildDropoffLatitude();
                            lon1 = childList.get(markerArrayPosition - 1).getChildDropoffLongitude();
                            lat2 = childList.get(markerArrayPosition).getChildDropoffLatitude();
                            lon2 = childList.get(markerArrayPosition).getChildDropoffLongitude();
                        }
                    }

                    // Empty coordinates and the literal text "null" mark a missing coordinate. A
                    // null placeholder is still pushed to both lists so the previous button can
                    // keep removing one entry per step.
                    if (lat2.isEmpty() || lon2.isEmpty() || lat1.isEmpty() || lon1.isEmpty()
                            || lat2.equals("null") || lon2.equals("null") || lat1.equals("null") || lon1.equals("null")) {

                        polylineList.add(null);

                        previous.add(null);

                        return;
                    }

                    // Text that is neither empty, "null" nor a number makes Double.valueOf throw
                    // NumberFormatException, which nothing here catches.
                    myLocation = new LatLng(Double.valueOf(lat1), Double.valueOf(lon1));
                    destination = new LatLng(Double.valueOf(lat2), Double.valueOf(lon2));

                    // Stored for Driver mode, where the previous button recentres on this origin.
                    previous.add(myLocation);

                    String url = getUrl(myLocation, destination);

                    if (!session.getLoginmode().equals("Driver")) {

                        // The request is asynchronous; the polyline, or a null entry on a network
                        // error, reaches polylineList only when the response arrives.
                        drawRouteMap(url, false);

                    } else {

                        // Driver mode draws no route and only centres the camera on the new stop
                        // at zoom 16.
                        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(destination, 16f));
                    }
                }
            }
        });

        // setting normal map type on click listener
        findViewById(R.id.ib_normal_single_location_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            }
        });

        // setting satellite map type on click listener
        findViewById(R.id.ib_satellite_single_location_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
            }
        });

        // setting start navigation on click listener
        findViewById(R.id.ib_start_navigation_single_location_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Nothing happens until a location fix or a forward step has set myLocation.
                if (myLocation != null) {

                    String childLocationLatitude, childLocationLongitude;

                    // A tapped marker's index wins over the stepped position. The pickup branch
                    // leaves Pointer_clicked set until the reset after startActivity.
                    if (tripType.equals("pickup")) {

                        if (Pointer_clicked) {

                            childLocationLatitude = childList.get(firstStudentPositionPointer).getChildPickupLatitude();

                            childLocationLongitude = childList.get(firstStudentPositionPointer).getChildPickupLongitude();

                        } else {

                            childLocationLatitude = childList.get(firstStudentPosition).getChildPickupLatitude();

                            childLocationLongitude = childList.get(firstStudentPosition).getChildPickupLongitude();
                        }

                    } else {

                        if (Pointer_clicked) {

                            childLocationLatitude = childList.get(firstStudentPositionPointer).getChildDropoffLatitude();

                            childLocationLongitude = childList.get(firstStudentPositionPointer).getChildDropoffLongitude();

                            Pointer_clicked = false;

                        } else {

                            childLocationLatitude = childList.get(firstStudentPosition).getChildDropoffLatitude();

                            childLocationLongitude = childList.get(firstStudentPosition).getChildDropoffLongitude();
                        }
                    }

                    // A stop without coordinates starts no navigation, and Pointer_clicked stays
                    // as it was.
                    if (childLocationLatitude.isEmpty() || childLocationLongitude.isEmpty()
                            || childLocationLatitude.equals("null") || childLocationLongitude.equals("null")) {

                        return;
                    }

                    destination = new LatLng(Double.valueOf(childLocationLatitude), Double.valueOf(childLocationLongitude));

                    // saddr and daddr give start and end as "lat,lng" pairs. For example, origin
                    // 10.5,20.25 gives "saddr=10.5,20.25".
                    String uri1 = "https://maps.google.com/maps?saddr=" + myLocation.latitude + "," + myLocation.longitude + "&daddr=" + destination.latitude + "," + destination.longitude;

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri1));

                    // The intent names the Google Maps app's activity explicitly. If that app is
                    // absent, startActivity throws ActivityNotFoundException.
                    intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");

                    startActivity(intent);

                    Pointer_clicked = false;
                }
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

    /**
     * Stores the map, sets up location and click listeners, adds one marker per stop with usable
     * coordinates, then shows the labels for stop 0 and installs the info window adapter.
     * Permission is requested only when both fine and coarse location are denied; otherwise the
     * my-location layer is enabled and feeds onMyLocationChange.
     */
    @Override
    public void onMapReady(final GoogleMap googleMap) {

        mMap = googleMap;

        mMap.getUiSettings().setMapToolbarEnabled(false);

        mMap.getUiSettings().setZoomControlsEnabled(true);

        if (ActivityCompat.checkSelfPermission(AllLocationMapActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(AllLocationMapActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, MY_PERMISSIONS_REQUEST);

        } else {

            mMap.setMyLocationEnabled(true);
        }

        mMap.setOnMyLocationChangeListener(this);

        mMap.setOnPolylineClickListener(this);

        String childLocationLatitude, childLocationLongitude;

        final LayoutInflater inflater = (LayoutInflater) AllLocationMapActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // One marker view is inflated and reused. Each pass sets its number and renders it to a
        // new bitmap before the next pass changes the text.
        View marker = inflater.inflate(R.layout.marker_layout, null);

        TextView tvMarker = marker.findViewById(R.id.num_txt);

        LatLngBounds.Builder bounds = new LatLngBounds.Builder();

        for (int i = 0; i < childList.size(); i++) {

            MarkerOptions markerOptions = new MarkerOptions();

            if (tripType.equals("pickup")) {

                childLocationLatitude = childList.get(i).getChildPickupLatitude();

                childLocationLongitude = childList.get(i).getChildPickupLongitude();

            } else {

                childLocationLatitude = childList.get(i).getChildDropoffLatitude();

                childLocationLongitude = childList.get(i).getChildDropoffLongitude();
            }

            // Skipped stops keep their index, so marker numbers can have gaps. Because && binds
            // tighter than ||, the empty test skips a stop only when both strings are empty, and a
            // latitude of "0" is skipped whatever the longitude.
            if (childLocationLatitude.equals("null") || childLocationLongitude.equals("null") || childLocationLatitude.equals("0") || childLocationLatitude.equals("") && childLocationLongitude.equals("")) {

                continue;
            }

            if (tripType.equals("pickup")) {

                // Numbers are 1-based: index 0 shows "1".
                tvMarker.setText(String.valueOf(i + 1));

            } else {

                tvMarker.setText(String.valueOf(i + 1));
            }

            String[] firstLastName = childList.get(i).getChildName().split("\\s+");

            // An entry whose pickup and drop-off times are both null is drawn as the school with a
            // 100 x 100 icon and the title "School"; any other gets the numbered bitmap and its
            // index as title.
            if (childList.get(i).getChildPickupTime() == null && childList.get(i).getChildDropoffTime() == null) {

                markerOptions.title("School")
                        .position(new LatLng(Double.parseDouble(childLocationLatitude), Double.parseDouble(childLocationLongitude)))
                        .icon(BitmapDescriptorFactory.fromBitmap(resizeMapIcons("ic_marker_school", 100, 100)));

                Marker m = mMap.addMarker(markerOptions);

                // The index tag is what the marker click listener parses into
                // firstStudentPositionPointer.
                m.setTag(String.valueOf(i));

            } else {

                markerOptions.title(String.valueOf(i))
                        .position(new LatLng(Double.parseDouble(childLocationLatitude), Double.parseDouble(childLocationLongitude)))
                        .icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(this, marker)));

                Marker m = mMap.addMarker(markerOptions);

                m.setTag(String.valueOf(i));
            }

            // This runs on every pass and centres on the entry just drawn, so the camera ends on
            // the last marker, the school.
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(childLocationLatitude), Double.parseDouble(childLocationLongitude)), 16f));
        }

        // remembering the clicked marker's position for navigation
        mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {

                // Returning false keeps the map's default handling of a marker tap, which opens
                // the info window and moves the camera to the marker.
                Pointer_clicked = true;

                firstStudentPositionPointer = Integer.parseInt((String) marker.getTag());

                if (polyLineInfoPopupWindow != null) {

                    if (polyLineInfoPopupWindow.isShowing()) {

                        polyLineInfoPopupWindow.dismiss();
                    }
                }

                return false;
            }
        });

        // Fills the labels for the first stop once the markers exist.
        updateMarkerAndStudentDetails();


        // Setting a custom info window adapter for the google map
        mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

            // Builds the whole info window. Any title other than "School" is parsed as a childList
            // index for the name, student ID and family account number, so titles must stay index
            // strings.
            @Override
            public View getInfoWindow(Marker marker) {

                if (!marker.getTitle().equals("School")) {

                    LinearLayout info = new LinearLayout(getApplicationContext());

                    info.setOrientation(LinearLayout.VERTICAL);

                    info.setPadding(3, 2, 3, 0);

                    info.setBackgroundColor(Color.parseColor("#cccccc"));

                    TextView name = new TextView(getApplicationContext());

                    name.setTextColor(Color.BLACK);

                    name.setGravity(Gravity.CLIP_HORIZONTAL);

                    name.setTypeface(null, Typeface.BOLD);

                    name.setText(childList.get(Integer.parseInt(marker.getTitle())).getChildName());


                    TextView regNumber = new TextView(getApplicationContext());

                    regNumber.setTextColor(Color.BLACK);

                    regNumber.setGravity(Gravity.CLIP_HORIZONTAL);


                    TextView familyAccountNumber = new TextView(getApplicationContext());

                    familyAccountNumber.setTextColor(Color.BLACK);

                    familyAccountNumber.setGravity(Gravity.CLIP_HORIZONTAL);


                    regNumber.setText("Student ID#" + childList.get(Integer.parseInt(marker.getTitle())).getChildRegNumber());

                    familyAccountNumber.setText(
                            "Family AC #" + childList.get(Integer.parseInt(marker.getTitle())).getParent_ac_no() + "\n");


                    name.setPadding(4, 4, 4, 4);

                    regNumber.setPadding(4, 4, 4, 4);

                    familyAccountNumber.setPadding(4, 4, 4, 4);


                    info.addView(name);

                    info.addView(regNumber);

                    info.addView(familyAccountNumber);

                    return info;

                } else {

                    LinearLayout info = new LinearLayout(getApplicationContext());

                    info.setOrientation(LinearLayout.VERTICAL);

                    info.setBackgroundColor(Color.WHITE);

                    TextView title = new TextView(getApplicationContext());

                    title.setTextColor(Color.BLACK);

                    title.setGravity(Gravity.CLIP_HORIZONTAL);

                    title.setTypeface(null, Typeface.BOLD);

                    title.setText("School");

                    info.addView(title);

                    return info;
                }
            }

            // Defines the contents of the InfoWindow

            @Override
            public View getInfoContents(Marker marker) {

                // The map asks for contents only when getInfoWindow returns null, and both of its
                // branches return a view.
                return null;
            }

        });
    }

    /**
     * Closes any open route popup, then shows the tapped route's distance and time.
     */
    @Override
    public void onPolylineClick(Polyline polyline) {

        if (polyLineInfoPopupWindow != null) {

            if (polyLineInfoPopupWindow.isShowing()) {

                polyLineInfoPopupWindow.dismiss();
            }
        }

        showPolyLineInfoWindow(polyline);
    }

    /**
     * Each fix updates the navigation start point. A forward step overwrites it with the stop
     * being left until the next fix arrives.
     */
    @Override
    public void onMyLocationChange(Location location) {

        myLocation = new LatLng(location.getLatitude(), location.getLongitude());
    }

    /**
     * Renders a view to a bitmap of its measured size. The context must be an Activity for the
     * cast. The screen's pixel sizes are passed directly as measure specs; values this small carry
     * the UNSPECIFIED mode, so the view takes its wrapped size.
     */
    public static Bitmap createDrawableFromView(Context context, View view) {

        DisplayMetrics displayMetrics = new DisplayMetrics();

        ((Activity) context).getWindowManager()
                .getDefaultDisplay()
                .getMetrics(displayMetrics);

        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);

        view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);

        view.buildDrawingCache();

        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);

        view.draw(canvas);

        return bitmap;
    }

    /**
     * Looks up a drawable by name in this package and scales it without filtering, for example to
     * 100 x 100 for the school marker.
     */
    public Bitmap resizeMapIcons(String iconName, int width, int height) {

        Bitmap imageBitmap = BitmapFactory.decodeResource(getResources(),

                getResources().getIdentifier(iconName, "drawable", getPackageName()));

        return Bitmap.createScaledBitmap(imageBitmap, width, height, false);
    }

    /**
     * Shows the current stop's name and class and the first word of the previous and next stops'
     * names, numbered from 1. For example, position 2 of 5 shows "3. " before the current name,
     * "2. " before the previous and "4. " before the next. The last entry, the school, has no
     * number; outside Driver mode the next label drops the number when it names the school.
     */
    private void updateMarkerAndStudentDetails() {

        ChildModel child = childList.get(markerArrayPosition);

        // setting up student name
        TextView tvStudentName = findViewById(R.id.tv_current_student_name_single_location_map);

        if (tripType.equals("pickup")) {

            if (markerArrayPosition == (childList.size() - 1)) {

                tvStudentName.setText(child.getChildName());

            } else {

                tvStudentName.setText(String.valueOf(markerArrayPosition + 1) + ". " + child.getChildName());
            }

        } else {

            if (markerArrayPosition == (childList.size() - 1)) {
                tvStudentName.setText(child.getChildName());

            } else {

                tvStudentName.setText(String.valueOf(markerArrayPosition + 1) + ". " + child.getChildName());
            }
        }

        // setting up student class
        TextView tvStudentClass = findViewById(R.id.tv_current_student_class_single_location_map);

        // Class and section appear as "class-section" only when a class is set; otherwise the
        // label is cleared.
        if (child.getChildClass() != null)

            tvStudentClass.setText(child.getChildClass() + "-" + child.getChildSection());

        else

            tvStudentClass.setText("");

        // setting up previous student name
        TextView tvPreviousStudentName = findViewById(R.id.tv_previous_student_name_single_location_map);

        // At the first stop the previous control is hidden.
        if ((markerArrayPosition - 1) >= 0) {

            String[] firstLastName = childList.get(markerArrayPosition - 1).getChildName().split("\\s+");

            if (tripType.equals("drop off")) {

                tvPreviousStudentName.setText(String.valueOf(markerArrayPosition) + ". " + firstLastName[0]);

            } else {

                tvPreviousStudentName.setText(String.valueOf(markerArrayPosition) + ". " + firstLastName[0]);
            }

            findViewById(R.id.ll_previous_single_location_map).setVisibility(View.VISIBLE);

        } else {

            findViewById(R.id.ll_previous_single_location_map).setVisibility(View.GONE);
        }

        TextView tvNextStudentName = findViewById(R.id.tv_next_student_name_single_location_map);

        // In Driver mode this branch does not show the next control, although the previous button
        // does.
        if ((markerArrayPosition + 1) < childList.size()) {

            if (!session.getLoginmode().equals("Driver")) {

                findViewById(R.id.ll_next_single_location_map).setVisibility(View.VISIBLE);
            }

            String[] firstLastName = childList.get(markerArrayPosition + 1).getChildName().split("\\s+");

            if (tripType.equals("pickup")) {

                // The single & evaluates both sides, which gives the same result as && for these
                // two booleans.
                if ((markerArrayPosition + 2) == childList.size() & !session.getLoginmode().equals("Driver")) {

                    tvNextStudentName.setText(firstLastName[0]);

                } else {

                    tvNextStudentName.setText(String.valueOf(markerArrayPosition + 2) + ". " + firstLastName[0]);
                }

            } else {

                if ((markerArrayPosition + 2) == childList.size() & !session.getLoginmode().equals("Driver")) {

                    tvNextStudentName.setText(firstLastName[0]);

                } else {

                    tvNextStudentName.setText(String.valueOf(markerArrayPosition + 2) + ". " + firstLastName[0]);
                }
            }

        } else {

            findViewById(R.id.ll_next_single_location_map).setVisibility(View.GONE);
        }
    }

    /**
     * Drops the first four characters of the stored time, reads the rest as HH:mm:ss in UTC and
     * formats it as h:mm a with the device's default zone and locale. For example, a remainder of
     * "14:05:00" on a device set to UTC gives "2:05 PM". It returns null when parsing fails.
     */
    private String convert24HourTo12Hour(int position) {

        String time;

        if (tripType.equals("pickup"))
            time = childList.get(position).getChildPickupTime().substring(4);
        else
            time = childList.get(position).getChildDropoffTime().substring(4);

        try {

            final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.US);
            sdf.setTimeZone(TimeZone.getTimeZone("Etc/UTC"));
            final Date dateObj = sdf.parse(time);
            return new SimpleDateFormat("h:mm a").format(dateObj);

        } catch (final ParseException e) {

            e.printStackTrace();
        }

        return null;
    }

    /**
     * Builds a Directions JSON URL from two points. For example, origin 1.5,2.5 gives
     * "origin=1.5,2.5&destination=...&sensor=false&mode=DRIVING", followed by the key parameter.
     */
    private String getUrl(LatLng origin, LatLng dest) {

        // Origin of route
        String str_origin = "origin=" + origin.latitude + "," + origin.longitude;

        // Destination of route
        String str_dest = "destination=" + dest.latitude + "," + dest.longitude;

        // Sensor parameter
        String sensor = "sensor=false";

        // Travel mode
        String mode = "mode=DRIVING";

        // Building the parameters to the web service
        String parameters = str_origin + "&" + str_dest + "&" + sensor + "&" + mode;

        // Output format
        String output = "json";

        // Building the url to the web service
        String url = "https://maps.googleapis.com/maps/api/directions/" + output + "?" + parameters + "&key=" + "YOUR_API_KEY";

        return url;
    }

    /**
     * Posts the Directions request and, when the status is "OK", turns every step's encoded
     * polyline into points and draws them as one clickable blue polyline. The polyline's tag holds
     * the leg distance and time, which are also added to the totals. Earlier routes turn grey, and
     * the camera frames the new route once the map has loaded. Any other status shows the
     * service's error message, if it sends one, and adds no entry.
     */
    private void drawRouteMap(String url, final boolean isMyLocationRoute) {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {

                    JSONObject jsonObject = new JSONObject(response);

                    if (jsonObject.getString("status").equals("OK")) {

                        StringBuilder tagBuilder = new StringBuilder();

                        List<List<HashMap<String, String>>> routes = new ArrayList<>();

                        JSONArray rout;

                        rout = jsonObject.getJSONArray("routes");

                        /** Traversing all routes */
                        for (int i = 0; i < rout.length(); i++) {

                            JSONArray legs = ((JSONObject) rout.get(i)).getJSONArray("legs");

                            List<HashMap<String, String>> path = new ArrayList<>();

                            /** Traversing all legs */
                            for (int j = 0; j < legs.length(); j++) {

                                JSONArray steps = ((JSONObject) legs.get(j)).getJSONArray("steps");

                                // Each leg appends its distance, a newline and its time to the tag
                                // and adds the same text to the running totals.
                                String totalDistance = ((JSONObject) legs.get(j)).getJSONObject("distance").getString("text");
                                String totalTime = ((JSONObject) legs.get(j)).getJSONObject("duration").getString("text");

                                tagBuilder.append(totalDistance);
                                tagBuilder.append("\n");
                                tagBuilder.append(totalTime);

                                addTotalDistanceAndTime(totalDistance, totalTime);


                                /** Traversing all steps */
                                for (int k = 0; k < steps.length(); k++) {

                                    String polyline = steps.getJSONObject(k).getJSONObject("polyline").getString("points");

                                    // DataParser.decodePoly turns the encoded polyline string into
                                    // the step's coordinates, which are appended to the leg's path
                                    // in order.
                                    List<LatLng> list = DataParser.decodePoly(polyline);

                                    /** Traversing all points */
                                    for (int l = 0; l < list.size(); l++) {

                                        HashMap<String, String> path_info = new HashMap<>();

                                        path_info.put("lat", Double.toString(list.get(l).latitude));

                                        path_info.put("lng", Double.toString(list.get(l).longitude));

                                        path.add(path_info);

                                    }

                                }

                                routes.add(path);
                            }
                        }

                        ArrayList<LatLng> points;

                        PolylineOptions polyLineOptions = null;


                        LatLngBounds.Builder bounds = new LatLngBounds.Builder();

                        // polyLineOptions is replaced for each route, so only the last route is
                        // drawn, while bounds take in the points of every route.
                        for (int i = 0; i < routes.size(); i++) {

                            points = new ArrayList<>();

                            polyLineOptions = new PolylineOptions();

                            List<HashMap<String, String>> path = routes.get(i);

                            for (int j = 0; j < path.size(); j++) {

                                HashMap<String, String> point = path.get(j);

                                double lat = Double.parseDouble(point.get("lat"));

                                double lng = Double.parseDouble(point.get("lng"));

                                LatLng position = new LatLng(lat, lng);

                                points.add(position);

                                bounds.include(position);
                            }

                            polyLineOptions.addAll(points);

                            polyLineOptions.width(15);

                            polyLineOptions.color(getResources().getColor(R.color.route_map_blue));
                        }

                        if (polyLineOptions != null) {

                            for (Polyline polyline : polylineList) {

                                if (polyline != null)
                                    polyline.setColor(getResources().getColor(R.color.route_map_gray));
                            }

                            final Polyline polyline = mMap.addPolyline(polyLineOptions);

                            // The tag is the StringBuilder itself; readers call toString or
                            // String.valueOf on it.
                            polyline.setTag(tagBuilder);

                            polyline.setClickable(true);

                            // isMyLocationRoute puts the route at the front of polylineList. The
                            // caller in this file passes false, which appends it.
                            if (isMyLocationRoute)
                                polylineList.add(0, polyline);

                            else
                                polylineList.add(polyline);

                            final CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds.build(), 50);

                            mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                                @Override
                                public void onMapLoaded() {

                                    mMap.animateCamera(cu);

                                    final Handler handler = new Handler();

                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {

                                            showPolyLineInfoWindow(polyline);
                                        }

                                    }, 1000);
                                }
                            });
                        }


                    } else if (jsonObject.has("error_message")) {

                        CommonFunction.showAlertDialog(AllLocationMapActivity.this, jsonObject.getString("error_message"));
                    }

                } catch (JSONException e) {

                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // A step with no route still gets its entry, so the previous button removes this
                // step and not an earlier one.
                polylineList.add(null);
            }
        });

        // Each call creates a new Volley queue for this single request.
        RequestQueue requestQueue = Volley.newRequestQueue(this);

        // The request has a 20 second timeout and no retries. A failed request adds a null entry
        // and leaves the map and the totals unchanged.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        requestQueue.add(stringRequest);
    }

    /**
     * Shows the polyline's tag text, distance and time on two lines, in a popup centred over
     * whole_layout. The popup is not focusable and closes on touch. BadTokenException, thrown when
     * the activity's window cannot host a popup, is logged and nothing is shown.
     */
    private void showPolyLineInfoWindow(Polyline polyline) {

        final RelativeLayout viewGroup = findViewById(R.id.whole_layout);

        LayoutInflater layoutInflater = (LayoutInflater) AllLocationMapActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (layoutInflater == null) return;

        View customView = layoutInflater.inflate(R.layout.poly_line_info_window, null);

        TextView tvDistance = customView.findViewById(R.id.distance_poly_line_info_window);

        tvDistance.setText(String.valueOf(String.valueOf(polyline.getTag())));

        polyLineInfoPopupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

        try {

            polyLineInfoPopupWindow.showAtLocation(viewGroup, Gravity.CENTER, 0, 0);

        } catch (WindowManager.BadTokenException e) {

            e.printStackTrace();
        }

        customView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                polyLineInfoPopupWindow.dismiss();

                return true;
            }
        });

    }

    /**
     * Adds one leg's duration and distance text to the totals and redisplays both. For example, "1
     * hour 5 mins" splits into four words and adds 60 + 5 = 65 minutes, while "12 mins" adds 12.
     * "2.3 km" adds 2300 metres and "850 m" adds 850. Totals show as "1 hr 5 min" at 65 minutes
     * and as "2.3 km" at 2300 metres.
     */
    private void addTotalDistanceAndTime(String totalDistance, String totalTime) {

        String[] timeArray = totalTime.split(" ");

        if (timeArray.length == 4) {

            int hours = Integer.parseInt(timeArray[0]) * 60;

            int minutes = Integer.parseInt(timeArray[2]);

            totalRouteTime += (hours + minutes);

        } else {

            totalRouteTime += Integer.parseInt(timeArray[0]);
        }

        String[] distanceArray = totalDistance.split(" ");

        // Any unit other than "km" is read as a whole number of metres.
        if (distanceArray[1].equals("km")) {

            float distance = Float.valueOf(distanceArray[0]) * 1000;

            totalRouteDistance += (int) distance;

        } else {

            totalRouteDistance += Integer.parseInt(distanceArray[0]);
        }

        StringBuilder builder = new StringBuilder();

        builder.append("Total time : ");

        if (totalRouteTime < 60) {

            builder.append(String.valueOf(totalRouteTime));

            builder.append(" min  ");

        } else {

            int hrTemp = totalRouteTime / 60;

            int minTemp = totalRouteTime % 60;

            builder.append(String.valueOf(hrTemp));

            builder.append(" hr ");

            builder.append(String.valueOf(minTemp));

            builder.append(" min  ");
        }

        builder.append("Distance : ");

        if (totalRouteDistance < 1000) {

            builder.append(String.valueOf(totalRouteDistance));

            builder.append(" m");

        } else {

            builder.append(String.valueOf(totalRouteDistance / 1000f));

            builder.append(" km");
        }

        TextView tvDistance = findViewById(R.id.tv_total_distance_single_location_map);

        // The total label becomes visible on the first update and stays visible afterwards.
        if (tvDistance.getVisibility() == View.GONE) {

            tvDistance.setVisibility(View.VISIBLE);
        }

        tvDistance.setText(builder);
    }

    /**
     * Mirror of addTotalDistanceAndTime that parses the same texts the same way and subtracts
     * them, so removing a route's tag undoes exactly what adding it contributed. For example, with
     * 77 minutes in total, removing "12 mins" leaves 65, shown as "1 hr 5 min".
     */
    private void substractTotalDistanceAndTime(String totalDistance, String totalTime){

        String[] timeArray = totalTime.split(" ");

        if (timeArray.length == 4) {

            int hours = Integer.parseInt(timeArray[0]) * 60;

            int minutes = Integer.parseInt(timeArray[2]);

            totalRouteTime -= (hours + minutes);

        } else {

            totalRouteTime -= Integer.parseInt(timeArray[0]);
        }

        String[] distanceArray = totalDistance.split(" ");

        // Same unit rule as when adding: "km" is scaled by 1000 and anything else is read as whole
        // metres.
        if (distanceArray[1].equals("km")) {

            float distance = Float.valueOf(distanceArray[0]) * 1000;

            totalRouteDistance -= (int) distance;

        } else {

            totalRouteDistance -= Integer.parseInt(distanceArray[0]);
        }

        StringBuilder builder = new StringBuilder();

        builder.append("Total time : ");

        if (totalRouteTime < 60) {

            builder.append(String.valueOf(totalRouteTime));

            builder.append(" min  ");

        } else {

            int hrTemp = totalRouteTime / 60;

            int minTemp = totalRouteTime % 60;

            builder.append(String.valueOf(hrTemp));

            builder.append(" hr ");

            builder.append(String.valueOf(minTemp));

            builder.append(" min  ");
        }

        builder.append("Distance : ");

        if (totalRouteDistance < 1000) {

            builder.append(String.valueOf(totalRouteDistance));

            builder.append(" m");

        } else {

            builder.append(String.valueOf(totalRouteDistance / 1000f));

            builder.append(" km");
        }

        TextView tvDistance = findViewById(R.id.tv_total_distance_single_location_map);

        if (tvDistance.getVisibility() == View.GONE) {

            tvDistance.setVisibility(View.VISIBLE);
        }

        tvDistance.setText(builder);
    }
}
