/*
 * Shows a driving-route preview for an ordered list of children's stops on a Google map. onCreate
 * reads the stop list, a school coordinate and the trip type from the launching intent and wires
 * up the buttons. onMapReady then places a school marker and a numbered marker for every stop that
 * has coordinates. Each tap on the draw button sends the current stop and the next stop to the
 * Directions web service through drawRouteMap, which draws the returned path as a polyline, and
 * then advances arrayPosition. The route is therefore built one leg per tap. A trip type of
 * "pickup" selects pickup coordinates and times, and any other value selects dropoff ones.
 */
package com.lanrinia.lstrip.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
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

public class DemoMapActivity extends AppCompatActivity implements OnMapReadyCallback {

    private GoogleMap mMap;
    private UserSession session;
    /**
     * Stops in route order, taken from the "data" extra; the stop at index i is labelled i + 1 on
     * the map. The click handler and onMapReady both assume the list is non-null.
     */
    private ArrayList<ChildModel> sortedList;
    /**
     * Kept as strings from the intent and parsed with Double.valueOf in onMapReady. tripType is
     * compared with equals, so it must be non-null.
     */
    private String homeLat, homeLon,tripType;
    /**
     * Index of the origin stop for the next leg to draw. It starts at 0 and rises by one per tap
     * that gets past the bounds checks.
     */
    private int arrayPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo_map);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map_demo);
        // onMapReady runs later, so mMap stays null until then; the map-type buttons below check
        // for that.
        mapFragment.getMapAsync(this);

        Toolbar toolbar = findViewById(R.id.tb_demo_map);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        session = new UserSession(this);
        Glide.with(this).load(session.getSchoolLogo())
                .into((ImageView) findViewById(R.id.iv_logo_demo_map));

        sortedList = (ArrayList<ChildModel>) getIntent().getSerializableExtra("data");
        homeLat = getIntent().getStringExtra("homeLat");
        homeLon = getIntent().getStringExtra("homeLong");
        tripType = getIntent().getStringExtra("trip_type");


        findViewById(R.id.tv_draw_demo_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String lattitude1 = "";
                String longitude1 = "";
                String lattitude2 = "";
                String langitude2 = "";

                // Once every stop has been used as an origin, further taps do nothing.
                if (arrayPosition == sortedList.size()) return;

                if (tripType.equals("pickup")) {
                    lattitude1 = sortedList.get(arrayPosition).getChildPickupLatitude();
                    longitude1 = sortedList.get(arrayPosition).getChildPickupLongitude();
                    int arr = arrayPosition + 1;
                    // The last stop has no successor, so no leg is drawn and arrayPosition is not
                    // advanced.
                    if(arr >= sortedList.size()) return ;
                    lattitude2 = sortedList.get(arrayPosition + 1).getChildPickupLatitude();
                    langitude2 = sortedList.get(arrayPosition + 1).getChildPickupLongitude();
                } else {
                    // Any trip type other than "pickup" is treated as a dropoff trip.
                    lattitude1 = sortedList.get(arrayPosition).getChildDropoffLatitude();
                    longitude1 = sortedList.get(arrayPosition).getChildDropoffLongitude();

                    int arr = arrayPosition + 1;
                    if(arr >= sortedList.size()) return ;

                    lattitude2 = sortedList.get(arrayPosition + 1).getChildDropoffLatitude();
                    langitude2 = sortedList.get(arrayPosition + 1).getChildDropoffLongitude();
                }


                // A leg with an empty coordinate at either end is skipped, but arrayPosition still
                // advances, so the next tap moves on to the following pair.
                if (!lattitude1.isEmpty() && !longitude1.isEmpty()
                        && !lattitude2.isEmpty() && !langitude2.isEmpty()) {
                    LatLng origin = new LatLng(Double.valueOf(lattitude1), Double.valueOf(longitude1));
                    LatLng destination = new LatLng(Double.valueOf(lattitude2), Double.valueOf(langitude2));
                    drawRouteMap(origin, destination);
                }

                arrayPosition++;

                // Hides the button once the origin index reaches the last stop. With 3 stops, the
                // first tap draws 1→2 and sets the index to 1; the second tap draws 2→3 and sets
                // it to 2, which equals size − 1, so the button disappears after two legs.
                if (arrayPosition == sortedList.size() - 1) {
                    findViewById(R.id.tv_draw_demo_map).setVisibility(View.GONE);
                }
            }
        });

        findViewById(R.id.ib_normal_demo_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before the map is ready these buttons have no effect.
                if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            }
        });
        findViewById(R.id.ib_satellite_demo_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
            }
        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Called once the fragment's map exists; from here on mMap is non-null for the click
        // handlers and drawRouteMap.
        mMap = googleMap;
        mMap.getUiSettings().setZoomControlsEnabled(true);

        LatLng pos = new LatLng(Double.valueOf(homeLat), Double.valueOf(homeLon));
        MarkerOptions markerOptions = new MarkerOptions()
                .position(pos)
                .title("School");
        // One marker view is inflated once and reused for every stop. Its number text is changed
        // before each bitmap is rendered, so each marker keeps the number it had at that moment.
        View myMarker = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.marker_layout, null);
        TextView numTxt = myMarker.findViewById(R.id.num_txt);
        // The school marker uses its own layout, rendered to a bitmap by
        // AllLocationMapActivity.createDrawableFromView.
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AllLocationMapActivity
                .createDrawableFromView(DemoMapActivity.this,
                        ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_map_school_custom_marker, null))));
        Marker marker = mMap.addMarker(markerOptions);
        marker.setTag("school");

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < sortedList.size(); i++) {
            String latitude = "";
            String longitude = "";

            if(tripType.equals("pickup")){
                latitude = sortedList.get(i).getChildPickupLatitude();
                longitude = sortedList.get(i).getChildPickupLongitude();
            }
            else{
                latitude = sortedList.get(i).getChildDropoffLatitude();
                longitude = sortedList.get(i).getChildDropoffLongitude();
            }

            if (!latitude.isEmpty() && !longitude.isEmpty()) {
                // The label comes from the list index, not a running count. If stop 2 has no
                // coordinates, the markers read 1 and 3.
                numTxt.setText(String.valueOf(i + 1));
                // Only the first whitespace-separated word of the name is shown, so "Anna Maria
                // Lee" becomes "Anna".
                String[] splitArray = sortedList.get(i).getChildName().split("\\s+");
                String address = sortedList.get(i).getAddress();
                // An address that is empty or the literal text "null" is left out. The title then
                // reads "Anna (7:30 AM)" instead of "Anna, Main Road (7:30 AM)".
                if (address.equals("") || address.equals("null")) {
                    mMap.addMarker(new MarkerOptions()
                            .title(splitArray[0] + " (" + convert24HourTo12Hour(i) + ")")
                            .position(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude)))
                            .icon(BitmapDescriptorFactory.fromBitmap(AllLocationMapActivity.createDrawableFromView(this, myMarker))));
                } else
                    mMap.addMarker(new MarkerOptions()
                            .title(splitArray[0] + ", " + sortedList.get(i).getAddress() + " (" + convert24HourTo12Hour(i) + ")")
                            .position(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude)))
                            .icon(BitmapDescriptorFactory.fromBitmap(AllLocationMapActivity.createDrawableFromView(this, myMarker))));
                // The camera is re-centred on the school position at zoom 16 after each stop
                // marker. The view ends on the school whatever the stops are.
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(homeLat), Double.parseDouble(homeLon)), 16));

            }
        }
    }

    /**
     * Reads the stop's pickup or dropoff time as "yyyy-MM-dd HH:mm:ss" in UTC and formats it as
     * "h:mm a" in the device's default zone and locale. On a UTC device, a time part of 14:05:00
     * prints as "2:05 PM". If parsing fails, it prints the stack trace and returns null.
     */
    private String convert24HourTo12Hour(int pos) {
        String oldTime = "";
        if (tripType.equals("pickup"))
            oldTime = sortedList.get(pos).getChildPickupTime();
        else
            oldTime = sortedList.get(pos).getChildDropoffTime();

        String newTime;
        try {
            SimpleDateFormat inFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            inFormat.setTimeZone(TimeZone.getTimeZone("Etc/UTC"));
            Date date = inFormat.parse(oldTime);
            SimpleDateFormat outFormat = new SimpleDateFormat("h:mm a");
            newTime = outFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        return newTime;
    }

    /**
     * Asks the Directions web service for a driving route between two points and draws it. Origin
     * and destination are sent as "lat,lng" query parameters. The response handler runs on the
     * main thread, so it can add map objects directly.
     */
    private void drawRouteMap(LatLng origin, LatLng destination) {
        String str_origin = "origin=" + origin.latitude + "," + origin.longitude;
        String str_dest = "destination=" + destination.latitude + "," + destination.longitude;
        String sensor = "sensor=false";
        String mode = "mode=DRIVING";
        String parameters = str_origin + "&" + str_dest + "&" + sensor + "&" + mode;
        String output = "json";
        String url = "https://maps.googleapis.com/maps/api/directions/" + output + "?" + parameters + "&key=YOUR_GOOGLE_MAPS_API_KEY";

        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                response -> {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(response);
                        // Only a status of "OK" leads to drawing. Any other status shows the
                        // service's error_message if one is present, and otherwise does nothing.
                        if (jsonObject.getString("status").equals("OK")) {
                            List<List<HashMap<String, String>>> routes = new ArrayList<>();
                            JSONArray jsonRoutes = jsonObject.getJSONArray("routes");

                            for (int i = 0; i < jsonRoutes.length(); i++) {
                                // Every point of every step in each leg is appended to this
                                // route's path as a pair of string "lat" and "lng" values.
                                JSONArray jsonLegs = ((JSONObject) jsonRoutes.get(i)).getJSONArray("legs");
                                List<HashMap<String, String>> path = new ArrayList<>();

                                // Fetching all the legs
                                for (int j = 0; j < jsonLegs.length(); j++) {
                                    JSONArray jsonSteps = ((JSONObject) jsonLegs.get(j)).getJSONArray("steps");

                                    // Reading the leg's distance and duration
                                    ((JSONObject) jsonLegs.get(j)).getJSONObject("distance").getString("text");
                                    ((JSONObject) jsonLegs.get(j)).getJSONObject("duration").getString("text");

                                    for (int k = 0; k < jsonSteps.length(); k++) {

                                        String polyline = jsonSteps.getJSONObject(k).getJSONObject("polyline").getString("points");
                                        // Turns the step's encoded "points" string into a list of
                                        // LatLng values.
                                        List<LatLng> list = DataParser.decodePoly(polyline);

                                        /** Traversing all points*/
                                        for (int l = 0; l < list.size(); l++) {
                                            HashMap<String, String> hm = new HashMap<>();
                                            hm.put("lat", Double.toString((list.get(l)).latitude));
                                            hm.put("lng", Double.toString((list.get(l)).longitude));
                                            path.add(hm);
                                        }
                                    }
                                    routes.add(path);
                                }
                            }
                            ArrayList<LatLng> points = null;
                            PolylineOptions polyLineOptions = null;

                            // Traversing through all the routes
                            LatLngBounds.Builder latLngBounds = new LatLngBounds.Builder();
                            // Each pass starts a new points list and PolylineOptions, so only the
                            // options from the final pass are drawn. The bounds builder, though,
                            // takes in every point from every pass.
                            for (int i = 0; i < routes.size(); i++) {
                                points = new ArrayList<>();
                                polyLineOptions = new PolylineOptions();

                                // Fetching i-th route
                                List<HashMap<String, String>> path = routes.get(i);
                                // Fetching all the points in i-th route
                                for (int j = 0; j < path.size(); j++) {
                                    HashMap<String, String> point = path.get(j);
                                    double lat = Double.parseDouble(point.get("lat"));
                                    double lng = Double.parseDouble(point.get("lng"));
                                    LatLng position = new LatLng(lat, lng);
                                    points.add(position);
                                    latLngBounds.include(position);
                                }
                                // Adding all the points in the route to LineOptions
                                polyLineOptions.addAll(points);
                                polyLineOptions.width(5);
                                polyLineOptions.color(getResources().getColor(R.color.route_map_blue));
                            }

                            // Drawing the last built polyline in the Google Map
                            if (polyLineOptions != null) {
                                // Each call adds one more polyline without removing earlier ones,
                                // so the legs drawn by successive taps build up on the map.
                                Polyline line = mMap.addPolyline(polyLineOptions);
                                line.setClickable(true);
                                // Zooming the Route
                                final CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(latLngBounds.build(), 50);
                                // The move to the route bounds, with 50 px padding, is handed to
                                // the map-loaded callback rather than run immediately. Each call
                                // replaces the previous callback.
                                mMap.setOnMapLoadedCallback(() -> mMap.animateCamera(cu));
                            } else {
                                Log.d("onPostExecute", "without Polylines drawn");
                            }

                        } else if (jsonObject.has("error_message")) {
                            CommonFunction.showAlertDialog(DemoMapActivity.this, jsonObject.getString("error_message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> Log.e("error", "" + error.getMessage()));

        RequestQueue queue = Volley.newRequestQueue(this);
        // 20 second timeout with zero retries, so a slow or failed request is reported once
        // through the error listener and not resent.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(postRequest);
    }
}
