/*
 * Lets a user put a list of children into a visiting order for a pickup or dropoff trip and sends
 * that order to a server. The children come from the starting Intent, are first sorted by their
 * stored pickup or dropoff order, and are shown in a RecyclerView whose rows can be dragged; the
 * adapter hands reordered lists back through updateList. The find button regroups children by
 * compass bearing and straight-line distance from the school. The update button posts the order
 * held in sortedList and closes with RESULT_OK on success. A separate chain (prepareToCallApi,
 * calculationByDistance, calculateNearestChild) moves one child per round from childList to
 * sortedList, choosing the child closest to the last placed one.
 */
package com.lanrinia.lstrip.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.lanrinia.lstrip.R;
import com.lanrinia.lstrip.adapters.SortOrderAdapter;
import com.lanrinia.lstrip.common.CommonFunction;
import com.lanrinia.lstrip.googleMap.DataParser;
import com.lanrinia.lstrip.listDragDrop.ItemMoveCallback;
import com.lanrinia.lstrip.listDragDrop.StartDragListener;
import com.lanrinia.lstrip.model.ChildModel;
import com.lanrinia.lstrip.model.FindNearestModel;
import com.lanrinia.lstrip.session.UserSession;
import com.lanrinia.lstrip.volley.CustomStringRequest;
import com.lanrinia.lstrip.volley.VolleyResponse;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener, VolleyResponse target, drag starter for adapter rows and
 * DataUpdate receiver, so all these callbacks share the fields below on the main thread.
 */
public class SortOrderActivity extends AppCompatActivity implements
        View.OnClickListener, VolleyResponse, StartDragListener, SortOrderAdapter.DataUpdate {
    private RecyclerView recyclerView;
    private SortOrderAdapter adapter;
    private UserSession session;
    /**
     * The working list the adapter displays; it is sorted in place, rebuilt by findBestRoute and
     * shrunk one child at a time by calculateNearestChild.
     */
    private ArrayList<ChildModel> childList = new ArrayList<>();
    /**
     * This is the order submitSortOrder sends. initializeUI points it at the very same list object
     * as childList, so changes to either show in both until updateList replaces it with the
     * adapter's list.
     */
    private ArrayList<ChildModel> sortedList = new ArrayList<>();
    /**
     * Holds the distances for the current nearest-child round, one entry per remaining child;
     * calculateNearestChild clears it so the next round's count starts again from zero.
     */
    private ArrayList<FindNearestModel> distanceList = new ArrayList<>();
    private ItemTouchHelper touchHelper;
    /**
     * Coordinates stay as text and are parsed with Double.valueOf where used; a tripType of pickup
     * selects pickup fields, and any other value selects dropoff fields.
     */
    private String schoolLat, schoolLong, tripType;
    private GoogleMap mMap;
    /**
     * totalSutdentCount is fixed at the starting number of children and serves as the denominator
     * of the progress text, because childList shrinks while the nearest-child chain runs.
     */
    private int arrayPosition = 0, totalSutdentCount;
    private ProgressBar progressBar;
    private TextView tvProgress;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sort_order);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        session = new UserSession(this);
        // The data extra must hold a non-null list of ChildModel, since its size is read straight
        // away and again when the progress bar is set up.
        childList = (ArrayList<ChildModel>) getIntent().getSerializableExtra("data");
        schoolLat = getIntent().getStringExtra("school_lat");
        schoolLong = getIntent().getStringExtra("school_long");
        tripType = getIntent().getStringExtra("trip_type");
        totalSutdentCount = childList.size();

        initializeUI();
    }
    @Override
    public void updateList(ArrayList<ChildModel> sortedList) {
        this.sortedList = sortedList;
    }

    private void initializeUI() {
        Toolbar toolbar = findViewById(R.id.tb_sort_order);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // Finishing without setting a result leaves the default RESULT_CANCELED, the same as the
        // back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The dialog is not cancelable, so only the response and error handlers that call dismiss
        // can close it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Finding nearest..");

        ImageView ivLogo = findViewById(R.id.iv_logo_sort_order);
        Glide.with(this).load(session.getSchoolLogo()).into(ivLogo);

        View btnFind = findViewById(R.id.btn_find_sort_order);
        btnFind.setOnClickListener(this);
        View btnUpdate = findViewById(R.id.btn_update_sort_order);
        btnUpdate.setOnClickListener(this);
        View btnViewMap = findViewById(R.id.btn_view_map_sort_order);
        btnViewMap.setOnClickListener(this);

        progressBar = findViewById(R.id.pb_sort_order);
        // With the maximum equal to the child count, the progress value can be set directly to the
        // number of placed children.
        progressBar.setMax(childList.size());

        tvProgress = findViewById(R.id.tv_progress_sort_order);
        tvProgress.setText("0" + "/" + totalSutdentCount);

        recyclerView = findViewById(R.id.rv_sort_order);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Aliasing: from here sortedList and childList are one list object.
        sortedList = childList;
        // The adapter must exist before sorting, because both sort methods call
        // adapter.notifyDataSetChanged; it is given childList itself, so the in-place sort is
        // exactly what it displays.
        adapter = new SortOrderAdapter(this, childList, tripType, this);
        if (tripType.equals("pickup")) {
            sortPickupOrder();
        } else {
            sortDropoffOrder();
        }

        // ItemMoveCallback wraps the adapter so row moves go to it; touchHelper is kept in a field
        // because requestDrag needs it later.
        ItemTouchHelper.Callback callback = new ItemMoveCallback(adapter);
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Sorts ascending by pickup order parsed as an integer, for example orders 3, 1, 2 become 1,
     * 2, 3. Any order text that is not an integer makes parseInt throw NumberFormatException
     * during the sort.
     */
    private void sortPickupOrder() {
        Collections.sort(childList, new Comparator<ChildModel>() {
            @Override
            public int compare(ChildModel o1, ChildModel o2) {
                return Integer.parseInt(o1.getChildPickUpOrder()) - Integer.parseInt(o2.getChildPickUpOrder());
            }
        });

        adapter.notifyDataSetChanged();
    }

    /**
     * Same as sortPickupOrder but keyed on the dropoff order, so the same integer-text
     * precondition applies.
     */
    private void sortDropoffOrder() {
        Collections.sort(childList, new Comparator<ChildModel>() {
            @Override
            public int compare(ChildModel o1, ChildModel o2) {
                return Integer.parseInt(o1.getChildDropOffOrder()) - Integer.parseInt(o2.getChildDropOffOrder());
            }
        });

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // Reporting RESULT_CANCELED lets the caller tell a back exit from a successful submit,
        // which returns RESULT_OK.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_find_sort_order:
                findBestRoute();
                break;
            case R.id.btn_update_sort_order:
                submitSortOrder();
                break;
            case R.id.btn_view_map_sort_order:
                // Hands the map screen the school coordinates under the keys homeLat and homeLong,
                // together with childList in its current order.
                Intent intent = new Intent(getApplicationContext(), DemoMapActivity.class);
                intent.putExtra("homeLat", schoolLat);
                intent.putExtra("homeLong", schoolLong);
                intent.putExtra("trip_type", tripType);
                intent.putExtra("data", childList);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void requestDrag(RecyclerView.ViewHolder viewHolder) {
        // Uses whichever ItemTouchHelper was created last, so once findBestRoute rebuilds the
        // helper, drags go through the new one.
        touchHelper.startDrag(viewHolder);
    }

    /**
     * Splits children into four groups by the bearing from the school to each child, then joins
     * the groups clockwise from north. The first and third groups are ordered farthest first, the
     * second and fourth nearest first, so distances fall across the first group, rise across the
     * second, fall across the third and rise across the fourth.
     */
    private void findBestRoute() {
        if (sortedList.size() > 0) {
            ArrayList<ChildModel> groupFirst = new ArrayList<>();
            ArrayList<ChildModel> groupSecond = new ArrayList<>();
            ArrayList<ChildModel> groupThird = new ArrayList<>();
            ArrayList<ChildModel> groupFourth = new ArrayList<>();
            // The school coordinates must be numeric text; a null or non-numeric value throws here
            // before any grouping.
            Double homeLat = Double.valueOf(schoolLat);
            Double homeLong = Double.valueOf(schoolLong);

            for (int i = 0; i < sortedList.size(); i++) {
                // Both values stay null when a child's coordinates are empty or the literal text
                // null. Such a child joins no group and is therefore missing from the rebuilt
                // childList.
                Double childLatDouble = null, childLongDouble = null;
                if (tripType.equals("pickup")) {
                    if (!sortedList.get(i).getChildPickupLatitude().equals("null") && !sortedList.get(i).getChildPickupLongitude().equals("null")) {
                        if (!sortedList.get(i).getChildPickupLatitude().equals("") && !sortedList.get(i).getChildPickupLongitude().equals("")) {
                            childLatDouble = Double.valueOf(sortedList.get(i).getChildPickupLatitude());
                            childLongDouble = Double.valueOf(sortedList.get(i).getChildPickupLongitude());
                        }
                    }
                } else {
                    if (!sortedList.get(i).getChildDropoffLatitude().equals("") && !sortedList.get(i).getChildDropoffLongitude().equals("")) {
                        if (!sortedList.get(i).getChildDropoffLatitude().equals("null") && !sortedList.get(i).getChildDropoffLongitude().equals("null")) {
                            childLatDouble = Double.valueOf(sortedList.get(i).getChildDropoffLatitude());
                            childLongDouble = Double.valueOf(sortedList.get(i).getChildDropoffLongitude());
                        }
                    }
                }

                if (childLatDouble != null && childLongDouble != null) {
                    // Example: a child due east of the school has a bearing of 90, which matches
                    // the first branch because 90 is below 91.
                    Double bearingAngle = bearingAngle(homeLat, homeLong, childLatDouble, childLongDouble);
                    double airDistance = calcAirDistance(homeLat, homeLong, childLatDouble, childLongDouble);
                    // The metre distance is stored on the model itself so that the group
                    // comparators can read it.
                    sortedList.get(i).setAirDistance(airDistance);

                    // Each boundary range overlaps the next by one degree and the first match
                    // wins, so 90.5 goes to the first group and 180.5 to the second. A bearing of
                    // exactly 0, or from 271 up to 360, falls through to the fourth group.
                    if (bearingAngle > 0 && bearingAngle < 91) {
                        groupFirst.add(sortedList.get(i));
                        // Re-sorting after every add gives the same final order as sorting once
                        // after the loop.
                        Collections.sort(groupFirst, (o1, o2) -> Double.compare(o2.getAirDistance(), o1.getAirDistance()));
                    } else if (bearingAngle > 90 && bearingAngle < 181) {
                        groupSecond.add(sortedList.get(i));
                        Collections.sort(groupSecond, (o1, o2) -> Double.compare(o1.getAirDistance(), o2.getAirDistance()));
                    } else if (bearingAngle > 180 && bearingAngle < 271) {
                        groupThird.add(sortedList.get(i));
                        Collections.sort(groupThird, (o1, o2) -> Double.compare(o2.getAirDistance(), o1.getAirDistance()));
                    } else {
                        groupFourth.add(sortedList.get(i));
                        Collections.sort(groupFourth, new Comparator<ChildModel>() {
                            @Override
                            public int compare(ChildModel o1, ChildModel o2) {
                                return Double.compare(o1.getAirDistance(), o2.getAirDistance());
                            }
                        });
                    }
                }
            }

            // Clearing waits until the loop has copied every kept child into a group, because
            // sortedList may be this same list object.
            childList.clear();

            for (int i = 0; i < groupFirst.size(); i++) {
                childList.add(groupFirst.get(i));
            }
            for (int i = 0; i < groupSecond.size(); i++) {
                childList.add(groupSecond.get(i));
            }
            for (int i = 0; i < groupThird.size(); i++) {
                childList.add(groupThird.get(i));
            }
            for (int i = 0; i < groupFourth.size(); i++) {
                childList.add(groupFourth.get(i));
            }

            // A fresh adapter and ItemTouchHelper are built around the rebuilt list, and the
            // touchHelper field is reassigned so requestDrag targets the new helper.
            adapter = new SortOrderAdapter(this, childList, tripType, this);
            ItemTouchHelper.Callback callback = new ItemMoveCallback(adapter);
            touchHelper = new ItemTouchHelper(callback);
            touchHelper.attachToRecyclerView(recyclerView);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            Toast.makeText(this, "Students list is empty.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the initial great-circle bearing from point 1 to point 2, in degrees clockwise from
     * north. Example: from (0, 0) to (0, 1), y is sin 1° and x is 0, so atan2 gives 90, due east.
     */
    private double bearingAngle(double lat1, double long1, double lat2, double long2) {
        double lat11 = Math.toRadians(lat1);
        double lat22 = Math.toRadians(lat2);
        double longDiff = Math.toRadians(long2 - long1);

        double y = Math.sin(longDiff) * Math.cos(lat22);
        double x = Math.cos(lat11) * Math.sin(lat22) - Math.sin(lat11) * Math.cos(lat22) * Math.cos(longDiff);
        double bearing = Math.toDegrees(Math.atan2(y, x));

        // atan2 yields -180 to 180; adding 360 and taking the remainder maps that to 0 up to 360,
        // so -90 becomes 270.
        bearing = (bearing + 360) % 360;
        return bearing;
    }

    /**
     * Returns the straight-line distance in metres from Location.distanceTo; if anything throws,
     * the stack trace is printed and 0 is returned.
     */
    public double calcAirDistance(double lat1, double lng1, double lat2, double lng2) {
        double distance = 0;

        try {
            Location locationA = new Location("locationA");
            locationA.setLatitude(lat1);
            locationA.setLongitude(lng1);
            Location locationB = new Location("locationB");
            locationB.setLatitude(lat2);
            locationB.setLongitude(lng2);
            distance = locationA.distanceTo(locationB);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return distance;
    }

    /**
     * Runs one round of the nearest-child search. Every child still in childList gets a distance
     * from one common start point, and the round's last calculationByDistance call triggers
     * calculateNearestChild.
     */
    private void prepareToCallApi() {
        if (sortedList.size() != 0) {
            // The start point is the most recently placed child at the end of sortedList, or the
            // school when nothing has been placed yet.
            ChildModel lastChild = sortedList.get(sortedList.size() - 1);
            LatLng child_start_latlng;
            if (tripType.equals("pickup")) {
                // Coordinates are parsed here with no empty or null checks, so the start child
                // needs numeric text in the trip's latitude and longitude fields, or
                // Double.valueOf throws.
                child_start_latlng = new LatLng(Double.valueOf(lastChild.getChildPickupLatitude()),
                        Double.valueOf(lastChild.getChildPickupLongitude()));
            } else {
                child_start_latlng = new LatLng(Double.valueOf(lastChild.getChildDropoffLatitude()),
                        Double.valueOf(lastChild.getChildDropoffLongitude()));
            }

            for (int i = 0; i < childList.size(); i++) {
                ChildModel childModel = childList.get(i);
                LatLng child_destination_latlng;
                if (tripType.equals("pickup")) {
                    // Every remaining child likewise needs numeric coordinate text for the trip
                    // type.
                    child_destination_latlng = new LatLng(Double.valueOf(childModel.getChildPickupLatitude()),
                            Double.valueOf(childModel.getChildPickupLongitude()));
                } else {
                    child_destination_latlng = new LatLng(Double.valueOf(childModel.getChildDropoffLatitude()),
                            Double.valueOf(childModel.getChildDropoffLongitude()));
                }

                // calculationByDistance runs synchronously, so the whole round, including the
                // choice of nearest child, completes inside this loop.
                calculationByDistance(child_start_latlng, child_destination_latlng, childModel.getChildId());
            }
        } else {
            LatLng child_start_latlng = new LatLng(Double.valueOf(schoolLat),
                    Double.valueOf(schoolLong));
            for (int i = 0; i < childList.size(); i++) {
                ChildModel childModel = childList.get(i);
                LatLng child_destination_latlng;
                if (tripType.equals("pickup")) {
                    child_destination_latlng = new LatLng(Double.valueOf(childModel.getChildPickupLatitude()),
                            Double.valueOf(childModel.getChildPickupLongitude()));
                } else {
                    child_destination_latlng = new LatLng(Double.valueOf(childModel.getChildDropoffLatitude()),
                            Double.valueOf(childModel.getChildDropoffLongitude()));
                }

                calculationByDistance(child_start_latlng, child_destination_latlng, childModel.getChildId());
            }
        }
    }

    /**
     * Computes the haversine distance with an Earth radius of 6371, so valueResult is in
     * kilometres. Example: points one degree of latitude apart give c of about 0.017453 and
     * valueResult of about 111.19.
     */
    public void calculationByDistance(LatLng StartP, LatLng EndP, String childId) {
        double Radius = 6371;// radius of earth in Km
        double lat1 = StartP.latitude;
        double lat2 = EndP.latitude;
        double lon1 = StartP.longitude;
        double lon2 = EndP.longitude;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) +
                Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) *
                        Math.sin(dLon / 2) * Math.sin(dLon / 2);
        double c = 2 * Math.asin(Math.sqrt(a));
        double valueResult = Radius * c;
        double km = valueResult / 1;
        // The pattern has no fraction digits, so format rounds to a whole number as text before it
        // is parsed back.
        DecimalFormat newFormat = new DecimalFormat("####");
        int kmInDec = Integer.valueOf(newFormat.format(km));
        // The stored distance is valueResult modulo 1000, in the same unit as valueResult; any
        // value below 1000 is unchanged, so 111.19 stays 111.19.
        float meter = (float) (valueResult % 1000);
        float meterInDec = Float.valueOf(newFormat.format(meter));
        Log.i("meter distance", String.valueOf(meter));

        FindNearestModel findNearestModel = new FindNearestModel();
        findNearestModel.setStudentId(childId);
        findNearestModel.setDistance(String.valueOf(meter));
        distanceList.add(findNearestModel);
        // The round completes once there is one entry per remaining child. calculateNearestChild
        // then clears the list and may call prepareToCallApi again, so rounds nest as calls rather
        // than running in a loop.
        if (distanceList.size() == childList.size()) {
            calculateNearestChild();
        }
    }

    /**
     * Asks the Directions web service for a driving route from start_child to destination. The
     * childId travels inside the CustomStringRequest so that onResponse and onError know which
     * child the reply belongs to.
     */
    private void findNearestRoute(LatLng start_child, LatLng destination, String childId) {
        String str_origin = "origin=" + start_child.latitude + "," + start_child.longitude;

        // Destination of route
        String str_dest = "destination=" + destination.latitude + "," + destination.longitude;

        String sensor = "sensor=false";
        String mode = "mode=DRIVING";

        // Building the parameters to the web service
        String parameters = str_origin + "&" + str_dest + "&" + sensor + "&" + mode;

        // Output format
        String output = "json";

        // Building the url to the web service
        String url = "https://maps.googleapis.com/maps/api/directions/" + output + "?" + parameters +
                "&key=" + "YOUR_GOOGLE_API_KEY";
        Log.e("url=", url);

        CustomStringRequest stringRequest = new CustomStringRequest(Request.Method.GET, url,
                childId, this);
        // Each call creates its own RequestQueue; the retry policy below allows a 20-second
        // timeout and no retries.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        stringRequest.getStringRequest().setRetryPolicy(new DefaultRetryPolicy(
                20000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest.getStringRequest());
    }

    @Override
    public void onResponse(String response, String childId) {
        try {
            JSONObject jObject = new JSONObject(response);
            if (jObject.getString("status").equals("OK")) {
                JSONArray jRoutes = jObject.getJSONArray("routes");
                for (int i = 0; i < jRoutes.length(); i++) {
                    JSONArray jLegs = ((JSONObject) jRoutes.get(i)).getJSONArray("legs");

                    for (int z = 0; z < jLegs.length(); z++) {
                        JSONObject distance = ((JSONObject) jLegs.get(z)).getJSONObject("distance");
                        String distanceValue = distance.getString("value");

                        FindNearestModel findNearestModel = new FindNearestModel();
                        findNearestModel.setStudentId(childId);
                        findNearestModel.setDistance(distanceValue);
                        distanceList.add(findNearestModel);

                        if (distanceList.size() == childList.size()) {
                            calculateNearestChild();
                        }
                    }
                }
            } else {
                // For any status other than OK, the API's error_message is shown when present and
                // no distance is recorded.
                if (jObject.has("error_message")) {
                    CommonFunction.showAlertDialog(this, jObject.getString("error_message"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(VolleyError volleyError, String childId) {
        Log.e("volley_error", String.valueOf(volleyError.getMessage()));
        progressDialog.dismiss();
    }

    /**
     * Keeps the smallest distance of the round, and on ties keeps the earlier entry because the
     * comparison is strict. Example: entries 2.5, 1.2 and 1.2 select the second.
     */
    private void calculateNearestChild() {
        // Start from the first entry and keep the one with the smallest distance
        FindNearestModel nearestStudent = distanceList.get(0);
        for (int i = 1; i < distanceList.size(); i++) {
            float nearestValue = Float.valueOf(nearestStudent.getDistance());
            if (Float.valueOf(distanceList.get(i).getDistance()) < nearestValue) {
                nearestStudent = distanceList.get(i);
            }
        }
        // Clearing here lets the next round's completion check count from zero.
        distanceList.clear();

        String nearestChildId = nearestStudent.getStudentId();
        // Moves the chosen child from childList to the end of sortedList. The break stops at the
        // first matching id, so only one child moves per round even if ids repeat.
        for (int i = 0; i < childList.size(); i++) {
            if (childList.get(i).getChildId().equals(nearestChildId)) {
                sortedList.add(childList.get(i));
                childList.remove(i);
                break;
            }
        }

        adapter.notifyDataSetChanged();
        // The bar and the text both show the number of placed children out of the starting total,
        // for example 3/8.
        progressBar.setProgress(sortedList.size());
        tvProgress.setText(sortedList.size() + "/" + totalSutdentCount);

        // The find button hides after the first placement. The update and map buttons appear only
        // once childList is empty; otherwise the next round starts from the newly placed child.
        findViewById(R.id.btn_find_sort_order).setVisibility(View.GONE);
        if (childList.size() == 0) {
            progressDialog.dismiss();
            findViewById(R.id.btn_update_sort_order).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_view_map_sort_order).setVisibility(View.VISIBLE);
        } else {
            prepareToCallApi();
        }
    }

    /**
     * Builds one JSON object per child in sortedList order and posts them together; sort_order is
     * one-based text, so [A, B] becomes sort orders "1" and "2".
     */
    private void submitSortOrder() {
        progressDialog.show();

        final JSONArray jsonArray = new JSONArray();
        try {
            for (int i = 0; i < sortedList.size(); i++) {
                JSONObject sendObject = new JSONObject();
                sendObject.put("child_id", sortedList.get(i).getChildId());
                sendObject.put("type", tripType);
                sendObject.put("sort_order", String.valueOf(i + 1));
                jsonArray.put(sendObject);
            }
        } catch (JSONException e) {
            // If a put fails, the array keeps the entries already added and the request is still
            // sent.
            e.printStackTrace();
        }

        Log.e("link_update", session.getServerBaseUrl() + "Json_lstrip/update_child_sort_order");
        Log.e("data_array", String.valueOf(jsonArray));

        // The whole array goes out as one form field named data. Only a JSON reply whose status is
        // Success closes the screen with RESULT_OK; any other status, unparseable reply or network
        // error shows an alert instead.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                session.getServerBaseUrl() + "Json_lstrip/update_child_sort_order",
                response -> {
                    progressDialog.dismiss();
                    Log.e("update_response", response);
                    try {
                        JSONObject jMain = new JSONObject(response);
                        if (jMain.getString("status").equals("Success")) {
                            Toast.makeText(getApplicationContext(),
                                    "Sort order completed", Toast.LENGTH_SHORT).show();
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            CommonFunction.showAlertDialog(this, "Something went wrong !");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        CommonFunction.showAlertDialog(this, "Something went wrong !");
                    }
                }, volleyError -> {
            progressDialog.dismiss();
            Log.e("volley_error", String.valueOf(volleyError.getMessage()));
            CommonFunction.showAlertDialog(this, "Something went wrong !");
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("data", String.valueOf(jsonArray));
                return params;
            }
        };
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.add(stringRequest);
    }

    /**
     * Requests a driving route between two points and draws it on mMap, then fits the camera to
     * every decoded point.
     */
    private void drawRouteMap(LatLng start_latlng, LatLng destination_latlng) {
        // Origin of route
        String str_origin = "origin=" + start_latlng.latitude + "," + start_latlng.longitude;

        // Destination of route
        String str_destination = "destination=" + destination_latlng.latitude + "," + destination_latlng.longitude;

        String sensor = "sensor=false";
        String mode = "mode=DRIVING";

        // Building the parameters to the web service
        String parameters = str_origin + "&" + str_destination + "&" + sensor + "&" + mode;

        // Output format
        String output = "json";

        // Building the url to the web service
        String url = "https://maps.googleapis.com/maps/api/directions/" + output + "?" + parameters +
                "&key=" + "YOUR_GOOGLE_API_KEY";

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jObject = new JSONObject(response);
                    if (jObject.getString("status").equals("OK")) {
                        List<List<HashMap<String, String>>> routes = new ArrayList<>();
                        JSONArray jRoutes = jObject.getJSONArray("routes");
                        JSONArray jLegs = null;
                        JSONArray jSteps = null;
                        for (int i = 0; i < jRoutes.length(); i++) {
                            jLegs = ((JSONObject) jRoutes.get(i)).getJSONArray("legs");
                            // A new path list is started for each route, and points from all of
                            // that route's legs are appended to it.
                            List path = new ArrayList<>();
                            for (int z = 0; z < jLegs.length(); z++) {
                                jSteps = ((JSONObject) jLegs.get(z)).getJSONArray("steps");

                                JSONObject distance = ((JSONObject) jLegs.get(z)).getJSONObject("distance");
                                String distanceValue = distance.getString("text");

                                JSONObject duration = ((JSONObject) jLegs.get(z)).getJSONObject("duration");
                                String minutes = duration.getString("text");

                                for (int j = 0; j < jSteps.length(); j++) {
                                    String polyline = "";
                                    polyline = jSteps.getJSONObject(j).getJSONObject("polyline").getString("points");
                                    // Each step's encoded polyline is decoded by DataParser into
                                    // points, which are stored as text lat and lng pairs.
                                    List<LatLng> list = DataParser.decodePoly(polyline);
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
                        PolylineOptions lineOptions = null;
                        LatLngBounds.Builder builder = new LatLngBounds.Builder();
                        // lineOptions is replaced on each pass, so only the one left after the
                        // loop is drawn, while builder collects points from every path for the
                        // camera bounds.
                        for (int i = 0; i < routes.size(); i++) {
                            ArrayList<LatLng> points = new ArrayList<>();
                            lineOptions = new PolylineOptions();

                            List<HashMap<String, String>> path = routes.get(i);
                            for (int j = 0; j < path.size(); j++) {
                                HashMap<String, String> point = path.get(j);

                                double lat = Double.parseDouble(point.get("lat"));
                                double lng = Double.parseDouble(point.get("lng"));
                                LatLng position = new LatLng(lat, lng);
                                points.add(position);
                                builder.include(position);
                            }
                            lineOptions.addAll(points);
                            lineOptions.width(15);
                            lineOptions.color(getResources().getColor(R.color.route_map_blue));
                        }
                        if (lineOptions != null) {
                            Polyline polyline = mMap.addPolyline(lineOptions);
                            polyline.setClickable(true);
                            // Uses 50 pixels of padding. The camera moves only in the map-loaded
                            // callback, because bounds without a size need the map to have been
                            // laid out.
                            final CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(builder.build(), 50);
                            mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                                @Override
                                public void onMapLoaded() {
                                    mMap.animateCamera(cu);
                                }
                            });
                        } else {
                            Log.d("onPostExecute", "without Polylines drawn");
                        }
                    } else {
                        if (jObject.has("error_message")) {
                            CommonFunction.showAlertDialog(SortOrderActivity.this, jObject.getString("error_message"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, volleyError -> {
            Log.e("error", String.valueOf(volleyError.getMessage()));
        });
        RequestQueue queue = Volley.newRequestQueue(this);
        // The route request gets the same 20-second timeout with no retries as findNearestRoute.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(stringRequest);
    }
}
