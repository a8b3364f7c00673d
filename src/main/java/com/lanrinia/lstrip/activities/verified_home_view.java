/*
 * Shows a child's saved pickup or drop-off point on a Google map and lets the user replace it,
 * either by tapping the map or by choosing one of the child's earlier recorded points, then posts
 * the choice to the server. onCreate requests the map and calls inittialize, which copies Intent
 * extras into fields and asks the server for earlier points; onMapReady later stores the map,
 * marks the saved point and installs the tap handler. A confirmed tap runs search_sibling, whose
 * server reply decides whether a sibling dialog appears before upadte_location posts the
 * coordinates. The inner adapters share the activity's lists: Siblings_ListAdapter fills
 * sibling_ids while binding rows, and upadte_location reads those ids when add_sibling is true.
 * Several steps re-read the "type" and coordinate extras instead of fields, so those extras must
 * stay present for the whole life of the screen.
 */
package com.lanrinia.lstrip.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.lanrinia.lstrip.R;
import com.lanrinia.lstrip.model.ChildModel;
import com.lanrinia.lstrip.session.UserSession;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnMapReadyCallback so that mapFragment.getMapAsync(this) in onCreate hands the ready
 * map back to onMapReady on this same object.
 */
public class verified_home_view extends AppCompatActivity implements OnMapReadyCallback {
    /**
     * Null until onMapReady runs; setmap and every save path call methods on it, so none of them
     * may run before the map is ready.
     */
    private GoogleMap mMap;
    private SupportMapFragment mapFragment;
    /**
     * Boxed Doubles so that "no saved point" can stay null; setmap returns early when either one
     * is null. onMapReady parses the same extras again and overwrites the values set in
     * inittialize.
     */
    private Double current_lat, current_long;
    private TextView title,view_loc_name;
    private RecyclerView pre_rec,sibling_rec;
    private  AlertDialog alertDialog;
    /**
     * Filled by the get_all_previous_points response and read by Verified_view_Adapter by row
     * position, both for the button label and for the coordinates saved on click.
     */
    private ArrayList<PreviousDates> previous_dates;
    private Dialog dialogue_for_select_loc;
    private Dialog dialogue_for_siblings;
    /**
     * current_id comes from the "child_id" extra and current_type from "type", which the code
     * compares with "pickup" and "dropoff". current_trip_id stays null when neither trip extra is
     * present.
     */
    private String current_id,current_type,current_trip_id;
    /**
     * Holds the child ids collected by Siblings_ListAdapter as it binds rows, not when the list is
     * filled. search_sibling clears it, and upadte_location sends it as the "child_ids" array
     * whenever add_sibling is true.
     */
    private ArrayList<String> sibling_ids = new ArrayList<>();
    /**
     * Rows parsed from the sibling lookup reply; search_sibling clears it before each request and
     * the sibling adapter reads it by position.
     */
    private ArrayList<ChildModel> sibling_list;
    private Siblings_ListAdapter siblings_listAdapter;
    /**
     * Chooses the form of "child_ids" in upadte_location: true sends the sibling_ids array, false
     * sends current_id alone. It is reset to false at the start of each search_sibling call and
     * set to true only by the sibling dialog's yes button.
     */
    private Boolean add_sibling = false;
    /**
     * Supplies the server base URL that prefixes every request path, and the school logo shown in
     * the header image.
     */
    private UserSession session;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findFragmentById and findViewById can find the map
        // fragment and the list.
        setContentView(R.layout.activity_verified_home_view);

        // get the map fragment from the layout
        mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.view_loc);
        // The map arrives asynchronously through onMapReady; until then mMap is null.
        mapFragment.getMapAsync(this);
        // The session has to exist before inittialize, which loads the logo from it and, through
        // get_all_previous_points, builds a request URL from it.
        session = new UserSession(this);
        // Assigned before inittialize because the previous-points reply sets this list's layout
        // manager and adapter.
        pre_rec = (RecyclerView) findViewById(R.id.last_few_loc);
        inittialize();

    }

    /**
     * Does not call super.onBackPressed(), so the back key does not finish this screen; it opens
     * Update_home_location with the "from_verified" flag, leaving this activity beneath it.
     */
    @Override
    public void onBackPressed() {
        Intent go_back = new Intent(getApplicationContext(),Update_home_location.class);
        go_back.putExtra("from_verified","yes");
        startActivity(go_back);
    }

    /**
     * Order matters here: current_type, current_id and current_trip_id are set before
     * get_all_previous_points, because that method builds its request body from those three fields
     * at call time.
     */
    public void inittialize(){
        this.title =(TextView) findViewById(R.id.view_text);
        this.previous_dates = new ArrayList<PreviousDates>();
        ImageView home = findViewById(R.id.imageView2);
        // Glide loads the logo asynchronously from the session value into the header image.
        Glide.with(this).load(session.getSchoolLogo()).into(home);
        // Tapping the logo does the same as the back key: it opens Update_home_location with
        // "from_verified" set to "yes".
        findViewById(R.id.imageView2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent go_back = new Intent(getApplicationContext(),Update_home_location.class);
                go_back.putExtra("from_verified","yes");
                startActivity(go_back);
            }
        });
        // The "type" extra is required; if it is absent, the equals call on the next line throws a
        // NullPointerException.
        current_type=getIntent().getStringExtra("type");
        // Only "dropoff" changes the mode label; for "pickup" the label keeps the text set in the
        // layout.
        if (current_type.equals("dropoff")){
            TextView mode = findViewById(R.id.currunt_mode_text);
            mode.setText("Drop off location");
        }
        current_id = getIntent().getStringExtra("child_id");
        // When both trip extras are present, the pickup one wins. When neither is present,
        // current_trip_id stays null, and JSONObject.put with a null value leaves "trip_id" out of
        // the request body.
        if (getIntent().getStringExtra("current_trip_pick")!=null){
            current_trip_id = getIntent().getStringExtra("current_trip_pick");
            Log.w("curent trip ID",current_trip_id);
        }
        else if (getIntent().getStringExtra("current_trip_drop")!=null){
            current_trip_id = getIntent().getStringExtra("current_trip_drop");
            Log.w("curent trip ID",current_trip_id);
        }
        // Only sends the request; previous_dates is filled later, when the reply arrives on the
        // main thread.
        get_all_previous_points();
        // Created here so that search_sibling, which starts by clearing it, never meets a null
        // list after a map tap.
        sibling_list = new ArrayList<>();
        if (getIntent().getStringExtra("type").equals("pickup")){
            // For pickup, the latitude is checked only against "" and the longitude against
            // "null", "" and "0". For example, "12.9" and "77.5" pass and are parsed; a latitude
            // that is not numeric makes parseDouble throw a NumberFormatException.
            if (!getIntent().getStringExtra("ver_pick_lat").equals("")
            && !getIntent().getStringExtra("ver_pick_long").equals("null") && !getIntent().getStringExtra("ver_pick_long").equals("")
                    && !getIntent().getStringExtra("ver_pick_long").equals("0")
                    )
            {
                current_lat = Double.parseDouble(getIntent().getStringExtra("ver_pick_lat"));
                current_long= Double.parseDouble(getIntent().getStringExtra("ver_pick_long"));
                Log.w("LATLONG",current_lat.toString()+"  "+current_long.toString());
            }
            else {
                // The coordinates stay null, so setmap later draws no marker for this child.
                Toast.makeText(this, "Pick up not set for child", Toast.LENGTH_SHORT).show();
            }
        }
        else if (getIntent().getStringExtra("type").equals("dropoff")){
            // Uses non-short-circuit &, so all three equals calls run; all of them test the drop
            // latitude, and the drop longitude is parsed without being checked.
            if (!getIntent().getStringExtra("ver_drop_lat").equals("") & !getIntent().getStringExtra("ver_drop_lat").equals("null") & !getIntent().getStringExtra("ver_drop_lat").equals("0") )
            {
                current_lat = Double.parseDouble(getIntent().getStringExtra("ver_drop_lat"));
                current_long= Double.parseDouble(getIntent().getStringExtra("ver_drop_long"));

            }
            else {
                Toast.makeText(this, "Drop off not set for child", Toast.LENGTH_SHORT).show();
            }
        }
        view_loc_name = findViewById(R.id.view_loc_name);
        // The child's name shown here is later read back and upper-cased for the sibling dialog
        // heading.
        view_loc_name.setText(getIntent().getStringExtra("name"));

    }


    /**
     * Looks up siblings of current_id, then saves latLng as the home point for the current mode.
     * With siblings, a dialog asks whether they share the point: yes saves for all listed ids, no
     * for this child only. With none, the point is saved straight away. Both lists and the
     * siblings flag are cleared first so an earlier search leaves nothing behind.
     */
    public void search_sibling(LatLng latLng){

        this.sibling_list.clear();
        this.sibling_ids.clear();
        this.add_sibling = false;
                JSONObject requestData = new JSONObject();
                try {
                    requestData.put("child_id", this.current_id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Initialize a new StringRequest
                StringRequest stringRequest = new StringRequest(
                        Request.Method.POST,
                        session.getServerBaseUrl()+"Json_lstrip/search_child_sidblings",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {

                                // The reply must be a JSON object with a "child_details" array; if
                                // the key is missing, getJSONArray throws, control jumps to the
                                // catch below, and nothing is saved.
                                Log.w("getBus", response);

                                try {
                                    JSONObject res = new JSONObject(response);
                                    JSONArray datas = res.getJSONArray("child_details");
                                    // Each entry must have all four string fields; if one is
                                    // missing, getString throws and the save is abandoned,
                                    // although the rows already added stay in sibling_list.
                                    if (datas.length() > 0) {

                                        for (int i = 0; i < datas.length(); i++) {
                                            JSONObject data = datas.getJSONObject(i);
                                            ChildModel model = new ChildModel();
                                            model.setChildName(data.getString("child_name"));
                                            model.setChildId(data.getString("child_id"));
                                            model.setChildClass(data.getString("child_class"));
                                            model.setChildSection(data.getString("child_section"));

                                            sibling_list.add(model);

                                        }
                                    }
                                    // Any non-empty array opens the dialog, even one that holds
                                    // only the current child; the adapter hides that child's row
                                    // but still records its id.
                                    if (datas.length() > 0) {
                                        Toast.makeText(verified_home_view.this, "siblings exist", Toast.LENGTH_SHORT).show();
                                        dialogue_for_siblings = new Dialog(verified_home_view.this);
                                        dialogue_for_siblings.setContentView(R.layout.alert_for_siblings_layout);
                                        TextView cur_name= dialogue_for_siblings.findViewById(R.id.current_name);
                                        // The heading is built from the name shown on screen, for
                                        // example "SIBLINGS OF ASHA".
                                        cur_name.setText("SIBLINGS OF "+ view_loc_name.getText().toString().toUpperCase());
                                        sibling_rec = (RecyclerView) dialogue_for_siblings.findViewById(R.id.sibling_rec);
                                        sibling_rec.setLayoutManager(new LinearLayoutManager(verified_home_view.this));
                                        // The adapter reads sibling_list directly, and binding its
                                        // rows is what fills sibling_ids before yes can be
                                        // pressed.
                                        siblings_listAdapter = new Siblings_ListAdapter();
                                        sibling_rec.setAdapter(siblings_listAdapter);
                                        dialogue_for_siblings.findViewById(R.id.sibling_yes).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Must be set before upadte_location builds its
                                                // request, so that the request sends the sibling_ids
                                                // array instead of the single current_id.
                                                add_sibling = true;
                                                // The tapped point replaces only the coordinate pair
                                                // for the current mode, and the other pair is passed
                                                // through unchanged from the extras. The mode is
                                                // "add" when the stored latitude extra for this mode
                                                // is empty and "edit" otherwise; the extras are not
                                                // updated after a save.
                                                if (getIntent().getStringExtra("type").equals("pickup")) {
                                                    if (getIntent().getStringExtra("ver_pick_lat").equals("")) {

                                                        upadte_location(String.valueOf(latLng.latitude), String.valueOf(latLng.longitude), getIntent().getStringExtra("ver_drop_lat"), getIntent().getStringExtra("ver_drop_long"),"add");

                                                    } else {
                                                        upadte_location(String.valueOf(latLng.latitude), String.valueOf(latLng.longitude), getIntent().getStringExtra("ver_drop_lat"), getIntent().getStringExtra("ver_drop_long"),"edit");

                                                    }
                                                    // Removes the old marker before the new one is
                                                    // drawn; the marker moves as soon as the request is
                                                    // queued, without waiting for the server reply.
                                                    mMap.clear();
                                                    setmap(latLng.latitude, latLng.longitude);
                                                } else {
                                                    if (getIntent().getStringExtra("ver_drop_lat").equals("")) {
                                                        upadte_location(getIntent().getStringExtra("ver_pick_lat"), getIntent().getStringExtra("ver_pick_long"), String.valueOf(latLng.latitude), String.valueOf(latLng.longitude),"add");
                                                    } else {
                                                        upadte_location(getIntent().getStringExtra("ver_pick_lat"), getIntent().getStringExtra("ver_pick_long"), String.valueOf(latLng.latitude), String.valueOf(latLng.longitude),"edit");
                                                    }
                                                    mMap.clear();
                                                    setmap(latLng.latitude, latLng.longitude);

                                                }
                                                dialogue_for_siblings.cancel();
                                            }
                                        });
                                        // No keeps add_sibling false, as search_sibling left it,
                                        // so the same branch logic as yes saves the point for
                                        // current_id alone.
                                        dialogue_for_siblings.findViewById(R.id.sibling_no).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                if (getIntent().getStringExtra("type").equals("pickup")) {
                                                    if (getIntent().getStringExtra("ver_pick_lat").equals("")) {

                                                        upadte_location(String.valueOf(latLng.latitude), String.valueOf(latLng.longitude), getIntent().getStringExtra("ver_drop_lat"), getIntent().getStringExtra("ver_drop_long"),"add");

                                                    } else {
                                                        upadte_location(String.valueOf(latLng.latitude), String.valueOf(latLng.longitude), getIntent().getStringExtra("ver_drop_lat"), getIntent().getStringExtra("ver_drop_long"),"edit");
                                                    }
                                                    mMap.clear();
                                                    setmap(latLng.latitude, latLng.longitude);
                                                } else {
                                                    if (getIntent().getStringExtra("ver_drop_lat").equals("")) {
                                                        upadte_location(getIntent().getStringExtra("ver_pick_lat"), getIntent().getStringExtra("ver_pick_long"), String.valueOf(latLng.latitude), String.valueOf(latLng.longitude),"add");
                                                    } else {
                                                        upadte_location(getIntent().getStringExtra("ver_pick_lat"), getIntent().getStringExtra("ver_pick_long"), String.valueOf(latLng.latitude), String.valueOf(latLng.longitude),"edit");
                                                    }
                                                    mMap.clear();
                                                    setmap(latLng.latitude, latLng.longitude);

                                                }
                                                dialogue_for_siblings.cancel();
                                            }
                                        });
                                        dialogue_for_siblings.show();
                                    } else {
                                        // With an empty "child_details" array no dialog is shown,
                                        // and the point is saved for this child alone, using the
                                        // same add/edit choice.
                                        if (getIntent().getStringExtra("type").equals("pickup")) {
                                            if (getIntent().getStringExtra("ver_pick_lat").equals("")) {

                                                upadte_location(String.valueOf(latLng.latitude), String.valueOf(latLng.longitude), getIntent().getStringExtra("ver_drop_lat"), getIntent().getStringExtra("ver_drop_long"),"add");

                                            } else {
                                                upadte_location(String.valueOf(latLng.latitude), String.valueOf(latLng.longitude), getIntent().getStringExtra("ver_drop_lat"), getIntent().getStringExtra("ver_drop_long"),"edit");
                                            }

                                            mMap.clear();
                                            setmap(latLng.latitude, latLng.longitude);
                                        } else {
                                            if (getIntent().getStringExtra("ver_drop_lat").equals("")) {
                                                upadte_location(getIntent().getStringExtra("ver_pick_lat"), getIntent().getStringExtra("ver_pick_long"), String.valueOf(latLng.latitude), String.valueOf(latLng.longitude),"add");
                                            } else {
                                                upadte_location(getIntent().getStringExtra("ver_pick_lat"), getIntent().getStringExtra("ver_pick_long"), String.valueOf(latLng.latitude), String.valueOf(latLng.longitude),"edit");
                                            }
                                            mMap.clear();
                                            setmap(latLng.latitude, latLng.longitude);
                                        }
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        },
                        new Response.ErrorListener() {
                            // Network and HTTP errors are ignored: no message is shown and no
                            // location is saved.
                            @Override
                            public void onErrorResponse(VolleyError error) {

                            }
                        }
                ) {
                    // Volley sends the JSON as a single form field named "data" holding its string
                    // form, for example data={"child_id":"42"}.
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> parameters = new HashMap<>();
                        parameters.put("data", String.valueOf(requestData));
                        return parameters;
                    }
                };
                // Add the request to the RequestQueue.
                RequestQueue requestQueue = Volley.newRequestQueue(this);
                requestQueue.add(stringRequest);




    }

    /**
     * Asks the server for this child's earlier points for the current trip and mode. The reply
     * appends to previous_dates and then attaches a horizontal Verified_view_Adapter, or hides the
     * heading when the array is empty.
     */
    public  void  get_all_previous_points(){
        JSONObject requestData = new JSONObject();
        try {
            requestData.put("child_id", this.current_id);
            // A null current_trip_id removes the "trip_id" key instead of sending a null value,
            // because Android's JSONObject.put drops the mapping for null.
            requestData.put("trip_id",this.current_trip_id);
            requestData.put("pickup_or_dropoff",this.current_type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("DATA",requestData.toString());
                // Initialize a new StringRequest
                StringRequest stringRequest = new StringRequest(
                        Request.Method.POST,
                        session.getServerBaseUrl()+"Json_lstrip/get_all_previous_points",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {

                                Log.w("getBusprev", response);

                                try {
                                    JSONObject res = new JSONObject(response);
                                    Log.w("PREV URL",session.getServerBaseUrl()+"Json_lstrip/get_all_previous_points");
                                    // A reply without "previous_locations" throws here; the catch
                                    // only prints the stack trace, so the list stays empty and the
                                    // heading stays visible.
                                    JSONArray datas = res.getJSONArray("previous_locations");
                                    if (datas.length() > 0) {

                                        for (int i = 0; i < datas.length(); i++) {
                                            JSONObject data = datas.getJSONObject(i);
                                            PreviousDates prev_dates = new PreviousDates();

                                            // Entries with an empty latitude or longitude are
                                            // skipped but the loop continues. If every entry is
                                            // skipped, the adapter shows no buttons while the
                                            // heading stays visible, because the hide step tests
                                            // only the raw array length.
                                            if (!data.getString("at_loc_lati").equals("") & !data.getString("at_loc_longi").equals("") ) {

                                                prev_dates.setDate(data.getString("at_time_stamp"));
                                                // The same recorded point is stored in the pickup
                                                // fields and in the dropoff latitude; the dropoff
                                                // longitude is never set. The mode string read below
                                                // later picks which dialog the row opens.
                                                prev_dates.setPickup_lat(data.getString("at_loc_lati"));
                                                prev_dates.setPickup_long(data.getString("at_loc_longi"));
                                                prev_dates.setDropoff_lat(data.getString("at_loc_lati"));
                                                prev_dates.setCurrent_mode(data.getString("at_pickup_or_drop_off"));

                                                previous_dates.add(prev_dates);
                                            }
                                            Log.w("ENTERED PREVIOUS ARRAY","HERE");
                                        }
                                            // The adapter is attached only after the loop, so its
                                            // first getItemCount already sees every parsed entry.
                                            pre_rec.setLayoutManager(new LinearLayoutManager(getApplicationContext(),LinearLayoutManager.HORIZONTAL,false));
                                            Verified_view_Adapter adapter = new Verified_view_Adapter();
                                            pre_rec.setAdapter(adapter);
                                            Log.w("PREVIOUS SIZE",String.valueOf(previous_dates.size()));

                                    }
                                    else {
                                        // An empty array hides the heading, so no empty strip is
                                        // shown.
                                        findViewById(R.id.last_prev_loc_text).setVisibility(View.GONE);
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {

                            }
                        }
                ) {
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> parameters = new HashMap<>();
                        parameters.put("data", String.valueOf(requestData));
                        return parameters;
                    }
                };
                // Add the request to the RequestQueue.
                RequestQueue requestQueue = Volley.newRequestQueue(this);
                requestQueue.add(stringRequest);

    }


    /**
     * Either argument being null ends the call without a marker; the non-short-circuit | evaluates
     * both null tests.
     */
    public void setmap(Double lat, Double lon){
        if (lon == null | lat == null) {
            return;
        }
        LatLng latLng = new LatLng(lat, lon);

        LayoutInflater mInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View vv = mInflater.inflate(R.layout.marker_layout, null);
        ImageView markerImage = (ImageView) vv.findViewById(R.id.marker_image);
        markerImage.setImageResource(R.drawable.ic_baseline_location_yellow);
        // Adds a marker at the point with default options and does not remove earlier markers;
        // only the search_sibling paths call mMap.clear() first.
        mMap.addMarker(new MarkerOptions()
                .position(latLng));

        //**********Now adding position on the map************//
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14));
    }

    /**
     * Runs once the fragment's map is ready. It stores the map, marks the saved point for the
     * current mode when the extras hold one, and makes each tap offer that spot as the new home
     * point.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Must be assigned before setmap is called below, since setmap adds the marker to this
        // map.
        mMap = googleMap;

        //*******map markers***********//

                if (getIntent().getStringExtra("type").equals("pickup")) {
                    // Pickup requires a non-empty latitude and a longitude that is neither "" nor
                    // "0"; when the test fails, no marker is drawn and the camera stays where it
                    // is.
                    if (!getIntent().getStringExtra("ver_pick_lat").equals("") & !getIntent().getStringExtra("ver_pick_long").equals("") & !getIntent().getStringExtra("ver_pick_long").equals("0")) {
                        current_lat = Double.parseDouble(getIntent().getStringExtra("ver_pick_lat"));
                        current_long = Double.parseDouble(getIntent().getStringExtra("ver_pick_long"));
                        setmap(current_lat,current_long);
                        Log.e("CHECK VALUE pick",current_lat.toString()+"LON"+current_long.toString());
                        Log.w("ENTERED FIRST L","YPP");

                    }
                } else if (getIntent().getStringExtra("type").equals("dropoff")) {
                    if (!getIntent().getStringExtra("ver_drop_lat").equals("") & !getIntent().getStringExtra("ver_drop_long").equals("") & !getIntent().getStringExtra("ver_drop_long").equals("0")) {
                        current_lat = Double.parseDouble(getIntent().getStringExtra("ver_drop_lat"));
                        current_long = Double.parseDouble(getIntent().getStringExtra("ver_drop_long"));
                        setmap(current_lat,current_long);
                        Log.e("CHECK VALUE",current_lat.toString()+"LON"+current_long.toString());
                        Log.w("ENTERED SECOND L","YPP");
                    }
                }


        // Each tap builds a new confirmation dialog and replaces the one held in
        // dialogue_for_select_loc.
        mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                Toast.makeText(verified_home_view.this, "CLICKED", Toast.LENGTH_SHORT).show();

                alertDialog = new AlertDialog.Builder(verified_home_view.this).create();

                dialogue_for_select_loc = new Dialog(verified_home_view.this);
                dialogue_for_select_loc.setContentView(R.layout.alert_dialogue_for_select_loc);
                // Both branches build the same message, with the type upper-cased, for example
                // "pickup" becomes "PICKUP". Any other type value leaves the layout's default
                // text.
                if (getIntent().getStringExtra("type").equals("pickup")){
                    TextView dialogue = (TextView)dialogue_for_select_loc.findViewById(R.id.dialogue_text);
                    dialogue.setText("Do you want to select this marker location as the HOME "+getIntent().getStringExtra("type").toUpperCase()+" location  for "+ getIntent().getStringExtra("name").toUpperCase());
                }
                else if (getIntent().getStringExtra("type").equals("dropoff")){
                    TextView dialogue = (TextView)dialogue_for_select_loc.findViewById(R.id.dialogue_text);
                    dialogue.setText("Do you want to select this marker location as the HOME "+getIntent().getStringExtra("type").toUpperCase()+" location  for "+ getIntent().getStringExtra("name").toUpperCase());
                }

                dialogue_for_select_loc.findViewById(R.id.YES_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        // Starts the sibling lookup with the tapped point; the actual save happens
                        // later, in that request's callback, so the dialog is dismissed right
                        // after the request is queued.
                        search_sibling(latLng);
                        dialogue_for_select_loc.dismiss();

                    }
                });
                dialogue_for_select_loc.findViewById(R.id.NO_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogue_for_select_loc.dismiss();
                    }
                });
                // Sizes the dialog window to its content rather than to the theme's default width.
                dialogue_for_select_loc.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT);
                dialogue_for_select_loc.show();


            }
        });

    }


    //-------view to bitmap--------//


    public static Bitmap createDrawableFromView(Context context, View view) {
        // Renders a view into a bitmap: it lays the view out at full screen size, then draws it
        // onto an ARGB_8888 canvas as large as the measured size. The context must be an Activity,
        // or the cast below throws a ClassCastException.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);

        return bitmap;
    }

    /**
     * Posts one bulk location update. "child_ids" is either a JSON array, such as ["7","9"] when
     * add_sibling is true, or the plain string "7" otherwise. The four coordinates are sent as
     * strings, and a null one is left out of the body.
     */
    public  void  upadte_location(String pick_up_lat,String pick_up_long,String drop_off_lat,String drop_off_long,String edit_or_add){
        JSONObject requestData = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();

            if (add_sibling) {
                for (int i = 0; i < sibling_ids.size(); i++) {
                    Log.w("CHILD ID",String.valueOf(sibling_ids.get(i)));
                    String data = sibling_ids.get(i);
                    jsonArray.put("" + data);
                }
                requestData.put("child_ids", jsonArray);
            }
            else {
                // Without the sibling flag, "child_ids" holds a single string rather than a
                // one-element array.
                requestData.put("child_ids", this.current_id);
            }
            requestData.put("child_pickup_lati", pick_up_lat);
            requestData.put("child_pickup_longi", pick_up_long);
            requestData.put("child_drop_off_lati", drop_off_lat);
            requestData.put("child_drop_off_longi", drop_off_long);
            // The map-tap paths pass "add" or "edit"; the previous-point dialog passes the
            // record's mode string here instead.
            requestData.put("edit_or_add", edit_or_add);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.w("RESPONSE",requestData.toString());
                // Initialize a new StringRequest
                StringRequest stringRequest = new StringRequest(
                        Request.Method.POST,
                        session.getServerBaseUrl()+"Json_lstrip/bulk_child_location_update",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {


                                Log.w("RESPONSE",response);
                                Log.w("URL",session.getServerBaseUrl()+"Json_lstrip/bulk_child_location_update");
                                Log.w("DATA", String.valueOf(requestData));




                                try {
                                    JSONObject res = new JSONObject(response);
                                    // A missing "status" throws and is swallowed by the catch. Any
                                    // status other than "success" shows nothing.
                                    String status = res.getString("status");
                                    if (status.equals("success")){
                                        Thread thread = new Thread(new Runnable() {
                                            @Override
                                            public void run(){
                                                try{

                                                    Thread.sleep(1000);
                                                } catch (InterruptedException e) {
                                                    e.printStackTrace();
                                                }
                                            }});

                                        thread.start();
                                        Toast.makeText(verified_home_view.this, "Location Updated Successfully", Toast.LENGTH_SHORT).show();

                                    }



                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Only logs the Volley error; the marker already drawn by the
                                // caller stays in place.
                                Log.w("ERRRORR",error);

                            }
                        }
                ) {
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> parameters = new HashMap<>();
                        parameters.put("data", String.valueOf(requestData));
                        return parameters;
                    }
                };
                // Add the request to the RequestQueue.
                RequestQueue requestQueue = Volley.newRequestQueue(this);
                requestQueue.add(stringRequest);

    }


    /**
     * Lists the siblings returned by search_sibling inside the sibling dialog. Binding is also the
     * step that records each row's child id into sibling_ids.
     */
    public class Siblings_ListAdapter extends RecyclerView.Adapter<Siblings_ListAdapter.ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_for_sibling_alert, parent, false);

            return new ViewHolder(view);
        }
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            Log.w("CURRENT ID",current_id);
            Log.w("LIST ID",sibling_list.get(position).getChildId());

            // The current child's row is kept but its two text views are hidden; its id is still
            // recorded below.
            if (!sibling_list.get(position).getChildId().equals(current_id))
            {
                holder.childname.setText(sibling_list.get(position).getChildName());
                holder.child_Class_section.setText("class: "+sibling_list.get(position).getChildClass()+" section: "+sibling_list.get(position).getChildSection());
            }
            else {
                holder.childname.setVisibility(View.GONE);
                holder.child_Class_section.setVisibility(View.GONE);

            }
            // Ids are appended each time a row is bound, so binding the same position again
            // appends its id a second time.
            sibling_ids.add(sibling_list.get(position).getChildId());




        }

        @Override
        public int getItemCount() {
            // The row count follows sibling_list, which search_sibling clears and refills before
            // creating this adapter.
            return sibling_list.size();
        }
        public class ViewHolder extends RecyclerView.ViewHolder {
            private TextView childname,child_Class_section;
            public ViewHolder(View view) {
                super(view);
                childname=(TextView) view.findViewById(R.id.sibling_name);
                child_Class_section=(TextView) view.findViewById(R.id.sibling_class_section);
            }
        }
    }



    /**
     * Shows one button per earlier point in previous_dates, labelled with its timestamp; tapping a
     * button offers to save that point as the home location.
     */
    class Verified_view_Adapter extends RecyclerView.Adapter<Verified_view_Adapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_verified_view, parent, false);

            return new ViewHolder(view);
        }


        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // The label is the raw "at_time_stamp" string from the server.
            holder.prev_date_btn.setText(previous_dates.get(position).getDate());

            // The listener captures position and reads previous_dates only when clicked, so it
            // sees the list as it is at that moment.
            holder.prev_date_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A "pickup" record opens the pickup dialog; any other mode value falls
                    // through to the drop-off dialog.
                    if (previous_dates.get(position).getCurrent_mode().equals("pickup")) {
                        // The builder uses the root view's context, which here belongs to this
                        // activity.
                        AlertDialog.Builder alert = new AlertDialog.Builder(view.getRootView().getContext());
                        alert.setMessage("Do you  want to set previous pick up location as home location ?");
                        alert.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //stuff to do when click yes

                                setmap(Double.parseDouble(previous_dates.get(position).getPickup_lat()), Double.parseDouble(previous_dates.get(position).getPickup_long()));
                                // The record's point becomes the pickup coordinates, while the
                                // drop pair comes unchanged from the extras. add_sibling keeps
                                // whatever value the last search_sibling left, so a prior sibling
                                // save makes this send sibling_ids too. No mMap.clear() runs
                                // first, so the old marker stays on the map.
                                upadte_location(previous_dates.get(position).getPickup_lat(), previous_dates.get(position).getPickup_long(), getIntent().getStringExtra("ver_drop_lat"),getIntent().getStringExtra("ver_drop_long"),previous_dates.get(position).getCurrent_mode());
                                dialog.cancel();
                            }
                        });
                        alert.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //stuff to do when click no
                                dialog.cancel();

                            }
                        });
                        alert.show();

                    }
                    else {

                        AlertDialog.Builder alert = new AlertDialog.Builder(view.getRootView().getContext());
                        // Yes draws the marker from the record's pickup fields and saves that
                        // point as the drop-off pair, keeping the pickup pair from the extras.
                        alert.setMessage("Do you  want to set previous drop off location as home location ?");
                        alert.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //stuff to do when click yes
                                setmap(Double.parseDouble(previous_dates.get(position).getPickup_lat()), Double.parseDouble(previous_dates.get(position).getPickup_long()));
                                // the stored point's longitude is kept in pickup_long for both modes
                                upadte_location(getIntent().getStringExtra("ver_pick_lat"),getIntent().getStringExtra("ver_pick_long"),previous_dates.get(position).getDropoff_lat(), previous_dates.get(position).getPickup_long(),previous_dates.get(position).getCurrent_mode());
                                dialog.cancel();

                            }
                        });
                        alert.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //stuff to do when click no
                                dialog.cancel();

                            }
                        });
                        alert.show();


                    }

                }
            });


        }


        @Override
        public int getItemCount() {

            // One button for each stored entry; entries with empty coordinates were never added.
            return previous_dates.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            Button prev_date_btn;
            public ViewHolder(View view) {
                super(view);

                // Binds the row's single button from row_layout_verified_view.
                this.prev_date_btn=(Button) view.findViewById(R.id.button);
            }
        }
    }







}
