/*
 * Lets the user tap a map to choose pickup and drop-off coordinates for a group of child ids, then
 * posts them to the server and returns to the search screen. onCreate reads the intent extras
 * (optional saved coordinates, a required "ids" list, a "mode" value) and asks for the map
 * asynchronously. onMapReady draws a starting marker and installs the tap listener, which writes
 * the chosen coordinates into the selected_* strings. The submit handler reads the flags clear,
 * placed, clicked and drop_marker, which map taps and dialog buttons change, to decide whether to
 * ask if pickup and drop-off are the same before upadte_location sends the request.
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
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.lanrinia.lstrip.R;
import com.lanrinia.lstrip.session.UserSession;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class location_capture_map extends AppCompatActivity implements OnMapReadyCallback {
    /**
     * Assigned only in onMapReady, so setmap and anything else that draws must run after the map
     * callback.
     */
    private GoogleMap mMap;
    private UserSession session;
    /**
     * Filled only when the intent carries "pickup_lat", and used only to draw the starting marker.
     */
    private Double pickup_lat, pickup_lon, dropoff_lat, dropoff_long;
    private SupportMapFragment mapFragment;
    private TextView loc_name,same_loc;
    private String id_string;
    private Dialog mdialog;
    private ArrayList<String> Array_id;
    private Button submit, cancel;
    /**
     * clear stays true until the first map tap; clicked becomes true on any tap; placed becomes
     * true once the user answers "No" to the same-location question; drop_marker is set false by
     * that "No" and back to true by the next tap; submit_pointer is never read.
     */
    private Boolean clear = true, placed = false, clicked = false, drop_marker = true, submit_pointer = false;
    /**
     * An empty string means no tap yet; values are String.valueOf of the tapped doubles, and
     * submit checks the two latitudes for emptiness.
     */
    private String selected_pick_lat = "", selected_pick_long = "", selected_drop_lat = "", selected_drop_long = "";
    private AlertDialog alertDialog;


    @Override
    public void onBackPressed() {
        // Opens the search screen instead of finishing, so back always lands there.
        Intent act = new Intent(getApplicationContext(), loaction_capture_search.class);
        // NEW_TASK together with CLEAR_TASK empties the task stack, so pressing back on the search
        // screen cannot return to this map.
        act.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(act);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_capture_map);
        mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.location_cap_map);
        mapFragment.getMapAsync(this);
        session = new UserSession(this);
        Array_id = new ArrayList<>();
        ImageView logo = (ImageView) findViewById(R.id.imageView2);
        Glide.with(this).load(session.getSchoolLogo()).into(logo);
        loc_name = (TextView) findViewById(R.id.loc_name);
        same_loc = (TextView) findViewById(R.id.same_loc);
        // The other three coordinate extras must also be present and numeric when this one exists;
        // Double.parseDouble throws NumberFormatException on bad text and NullPointerException on
        // null.
        if (getIntent().getStringExtra("pickup_lat")!=null) {
            pickup_lat = Double.parseDouble(getIntent().getStringExtra("pickup_lat"));
            pickup_lon = Double.parseDouble(getIntent().getStringExtra("pickup_lon"));
            dropoff_lat = Double.parseDouble(getIntent().getStringExtra("dropoff_lat"));
            dropoff_long = Double.parseDouble(getIntent().getStringExtra("dropoff_lon"));
            loc_name.setText(getIntent().getStringExtra("name"));
            Log.w("PICKUP_lat", pickup_lat.toString());
            Log.w("drop off_lat", dropoff_lat.toString());
            Log.w("PICKUP_lon", pickup_lon.toString());
            Log.w("drop off_lon", dropoff_long.toString());
        }



        // Drop the trailing separator, then split the comma-separated child ids
        id_string = getIntent().getStringExtra("ids");
        // For example "3,7," becomes "3,7" and then the entries "3" and "7". The "ids" extra must
        // be non-null and non-empty; an empty string makes substring(0, -1) throw
        // StringIndexOutOfBoundsException.
        id_string = id_string.substring(0, id_string.length() - 1);
        String[] string_array = id_string.split(",");
        for (int i = 0; i < string_array.length; i++) {
            Array_id.add(string_array[i]);
        }



        Toast.makeText(this, "Place marker to add pickup and drop off location", Toast.LENGTH_SHORT).show();

        cancel = (Button) findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent act = new Intent(getApplicationContext(), loaction_capture_search.class);
                act.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(act);
            }
        });

        // Tapping the logo opens the search screen without clearing flags, so this activity stays
        // on the back stack.
        findViewById(R.id.imageView2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent act = new Intent(getApplicationContext(), loaction_capture_search.class);
                act.putExtra("from_location_cap_map","yes");
                startActivity(act);
            }
        });
        submit = (Button) findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This branch runs on the first submit after at least one tap, until the user has
                // answered "No". Both operands of the non-short-circuit & are plain booleans.
                if (!placed & clicked) {
                    alertDialog = new AlertDialog.Builder(location_capture_map.this).create();
                    alertDialog.setTitle("do you want pick up and drop off location same?");
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                   // Sends whatever is selected now: after a single tap pickup and
                                   // drop-off are equal, and after more taps drop-off is the
                                   // latest tap.
                                   upadte_location(selected_pick_lat, selected_pick_long, selected_drop_lat, selected_drop_long, getIntent().getStringExtra("mode"));
                                }
                            });
                    alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Clearing the markers and setting placed means the next
                                    // submit skips this branch. With drop_marker false, a submit
                                    // before any new tap goes to the second dialog branch.
                                    mMap.clear();
                                    drop_marker = false;
                                    Toast.makeText(location_capture_map.this, "Place marker for drop off location", Toast.LENGTH_SHORT).show();
                                    placed = true;

                                }
                            });

                    alertDialog.show();


                } else if (!drop_marker) {
                    alertDialog = new AlertDialog.Builder(location_capture_map.this).create();
                    alertDialog.setTitle("do you want pick up and drop off location same?");
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    upadte_location(selected_pick_lat, selected_pick_long, selected_drop_lat, selected_drop_long, getIntent().getStringExtra("mode"));
                                }
                            });
                    alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    mMap.clear();
                                    drop_marker = false;
                                    TextView editorAdd = (TextView) findViewById(R.id.add_or_edit);
                                    editorAdd.setBackgroundColor(Color.RED);
                                    editorAdd.setText("edit /add dropp off");
                                    Toast.makeText(location_capture_map.this, "Place marker for drop off location", Toast.LENGTH_SHORT).show();
                                    placed = true;
                                }
                            });

                    alertDialog.show();

                } else {
                    // This branch covers placed with a tap after "No", and no tap at all. Before
                    // any tap both strings are empty, so only the toast shows.
                    if (!selected_pick_lat.equals("") & !selected_drop_lat.equals("")) {
                        upadte_location(selected_pick_lat, selected_pick_long, selected_drop_lat, selected_drop_long, getIntent().getStringExtra("mode"));
                    } else
                        Toast.makeText(location_capture_map.this, "Select pick up and drop off location", Toast.LENGTH_SHORT).show();

                }

            }

        });


    }
    /**
     * Draws one custom marker: "Pick up" gets a red pin, "same" a dark blue pin with a blue-green
     * badge and the title "Pickup/Dropoff", and any other title a yellow pin with a yellow badge.
     * The inflated view is turned into a bitmap icon, and the camera zooms to level 12 on the
     * point.
     */
    public void setmap(Double latitude, Double longitude, String title) {
        LatLng latLng = new LatLng(latitude, longitude);
        LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View marker = mInflater.inflate(R.layout.marker_layout, null);
        ImageView image = (ImageView) marker.findViewById(R.id.marker_image);
        if (title.equals("Pick up")) {

            image.setImageResource(R.drawable.ic_baseline_location_red);

        } else if (title.equals("same")) {
            Log.w("ENTERED SAME", "222");
            image.setImageResource(R.drawable.ic_baseline_location_dark_blue);
            marker.findViewById(R.id.num_txt).setBackgroundResource(R.drawable.circle_textview_blue_green);
            title = "Pickup/Dropoff";

        } else {

            image.setImageResource(R.drawable.ic_baseline_location_yellow);
            marker.findViewById(R.id.num_txt).setBackgroundResource(R.drawable.circle_textview_yellow);

        }
        mMap.addMarker(new MarkerOptions().position(latLng)
                .title(title)
                .icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(this, marker))));
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12.0f));


    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        if (getIntent().getStringExtra("pickup_lat")!=null) {
            // Compares the coordinates through their Double string forms, so "6.9" and "6.90" both
            // print as 6.9 and count as the same place. When they differ, only the pickup marker
            // is drawn.
            if (pickup_lat.toString().equals(dropoff_lat.toString()) && pickup_lon.toString().equals(dropoff_long.toString())) {

                setmap(pickup_lat, pickup_lon, "same");

            } else {
                setmap(pickup_lat, pickup_lon, "Pick up");

            }
        }else{
            // With no saved coordinates, the school position stored in the session is shown; those
            // strings must parse as doubles.
            setmap(Double.parseDouble(session.getCurrentSchlLat()), Double.parseDouble(session.getCurrentSchlLon()), "same");
            same_loc.setText("School location");
        }


        mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Setting clicked is what lets the submit handler reach its first dialog branch.
                clicked = true;
                if (!drop_marker) {
                    drop_marker = true;
                }
                // Each tap removes every marker, including the starting one from setmap, so only
                // the newest plain marker remains.
                mMap.clear();
                // The first tap sets both pickup and drop-off, so a single tap means the same
                // location; afterwards clear stays false and taps move only the drop-off. Tapping
                // A then B gives pickup A and drop-off B.
                if (clear) {
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(latLng);
                    mMap.addMarker(markerOptions);
                    mMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
                    selected_pick_lat = String.valueOf(latLng.latitude);
                    selected_pick_long = String.valueOf(latLng.longitude);
                    selected_drop_lat = String.valueOf(latLng.latitude);
                    selected_drop_long = String.valueOf(latLng.longitude);
                    clear = false;

                } else {
                    mMap.clear();
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(latLng);
                    mMap.addMarker(markerOptions);
                    mMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
                    selected_drop_lat = String.valueOf(latLng.latitude);
                    selected_drop_long = String.valueOf(latLng.longitude);


                }

            }
        });
    }


    /**
     * The context must be an Activity because of the cast; any other Context throws
     * ClassCastException. The view is measured and laid out against the screen's pixel size,
     * copied into an ARGB_8888 bitmap of its measured size, and drawn onto it through a Canvas.
     */
    public static Bitmap createDrawableFromView(Context context, View view) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay()
                .getMetrics(displayMetrics);
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
        view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);

        return bitmap;
    }

    /**
     * Builds one JSON object holding the child ids and the four coordinate strings, plus mode
     * (taken from the intent's "mode" extra by every caller). It POSTs the object to the bulk
     * update path under the session's base URL and, on a "success" status, goes back to the search
     * screen.
     */
    public void upadte_location(String pickup_lat, String pickup_lon, String drop_lat, String drop_lon, String mode) {
        JSONObject paramsObj = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            // Ids keep the order of the "ids" extra and are sent as strings, not numbers.
            for (int i = 0; i < Array_id.size(); i++) {
                jsonArray.put(Array_id.get(i));
            }
            paramsObj.put("child_ids", jsonArray);
            paramsObj.put("child_pickup_lati", pickup_lat);
            paramsObj.put("child_pickup_longi", pickup_lon);
            paramsObj.put("child_drop_off_lati", drop_lat);
            paramsObj.put("child_drop_off_longi", drop_lon);
            paramsObj.put("edit_or_add", mode);


        } catch (
                JSONException e) {
            // If a put fails, the error is only printed and the request is still sent with the
            // fields added so far.
            e.printStackTrace();
        }
        final JSONObject data = (paramsObj);
        Log.w("RESPONSE", data.toString());

        StringRequest stringRequest = new StringRequest(Request.Method.POST, session.getServerBaseUrl() + "Json_lstrip/bulk_child_location_update"
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.w("RESPONSE", response);
                Log.w("URL", session.getServerBaseUrl() + "Json_lstrip/get_trips");
                Log.w("DATA", String.valueOf(paramsObj));


                try {
                    JSONObject object = new JSONObject(response);
                    // Any other status, or a response without "status" (a JSONException caught
                    // below), leaves the user on this screen with no message.
                    if(object.getString("status").equals("success"))
                    {
                        final Thread t = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // started on its own thread, so the UI thread is not paused
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        // Nothing waits for this thread; the toast and navigation run at once.
                        t.start();
                        Toast.makeText(location_capture_map.this, "Location Updated Successfully", Toast.LENGTH_SHORT).show();
                        alertDialog.dismiss();
                        // Clearing the task means the search screen opens fresh and this activity
                        // is removed.
                        Intent act = new Intent(getApplicationContext(), loaction_capture_search.class);
                        act.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(act);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors are only logged; the user stays on the map with the
                // selection kept.
                Log.w("ERRRORR", error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // The JSON travels as the text of a single form field named "data" in a
                // form-encoded body, not as a JSON body.
                Map<String, String> params = new HashMap<>();
                params.put("data", String.valueOf(paramsObj));
                return params;
            }
        };
        // Each call creates a new request queue bound to this activity.
        RequestQueue queue = Volley.newRequestQueue(location_capture_map.this);
        queue.add(stringRequest);
    }
}
