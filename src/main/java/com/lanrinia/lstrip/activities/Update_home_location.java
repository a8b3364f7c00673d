/*
 * An admin screen that looks up students by name, register number or account number and lists the
 * matches, each with buttons that open verified_home_view for the pickup or drop-off location.
 * initialize wires the views and the search button. search_student clears the shared child_details
 * list, saves the search in UserSession, posts it with Volley and refills the list from the JSON
 * reply. The inner adapter draws one row per list entry and colours each row's buttons from flags
 * set while parsing. Because the last search is kept in the session, reopening this screen with
 * from_verified=yes runs it again.
 */
package com.lanrinia.lstrip.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.lanrinia.lstrip.common.CommonFunction;
import com.lanrinia.lstrip.model.ChildModel;
import com.lanrinia.lstrip.session.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Update_home_location extends AppCompatActivity {
    /**
     * Supplies the server base URL and school logo, and keeps the last search as a "key,value"
     * string between visits to this screen.
     */
    private UserSession session;
    private RecyclerView rec_search;
    private EditText search_by_name,search_by_id,search_by_ac;
    /**
     * Shared by search_student, which clears and fills it, and the adapter, which reads it. Volley
     * delivers replies on the main thread, so row i on screen is always child_details.get(i) at
     * bind time.
     */
    private ArrayList<ChildModel> child_details;
    private Update_home_adapter adapter_home_search;
    private TextView trip_b_home_title,verified_home_title;
    private Button search_button_loc;
    /**
     * Holds the field name of the last button search; search_student gets the same value as a
     * parameter.
     */
    private String key;
    private ArrayList colour_set;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initialize, because every findViewById there depends on
        // it.
        setContentView(R.layout.activity_update_home_location);

        initialize();


    }

    @Override
    public void onBackPressed() {
        // Opens HomeActivityAdmin as a new activity instead of calling super, so a back press
        // never finishes this activity itself.
        Intent back = new Intent(getApplicationContext(), HomeActivityAdmin.class);
        startActivity(back);

    }

    /**
     * Order matters here: the session is created before Glide reads the logo and before a replayed
     * search reads the stored search, and the adapter is attached before any search can call
     * notifyDataSetChanged on it.
     */
    public void initialize(){
        child_details = new ArrayList<>();
        colour_set = new ArrayList<>();
        session=new UserSession(this);

        search_by_name = (EditText) findViewById(R.id.search_by_name);
        search_by_id = (EditText) findViewById(R.id.search_by_id);
        search_by_ac = (EditText) findViewById(R.id.search_by_ac);
        // The name field gets focus first because the button checks it first.
        search_by_name.requestFocus();
        trip_b_home_title = (TextView)findViewById(R.id.bus_txt);
        search_button_loc = (Button)findViewById(R.id.search_button_loc);
        rec_search = (RecyclerView)findViewById(R.id.rec_loc_capt);
        rec_search.setLayoutManager(new LinearLayoutManager(this));
        adapter_home_search = new Update_home_adapter();
        rec_search.setAdapter(adapter_home_search);
        // The logo image also acts as a home button, doing the same as onBackPressed.
        findViewById(R.id.imageView2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent back = new Intent(getApplicationContext(),HomeActivityAdmin.class);
                startActivity(back);
            }
        });
        Glide.with(this).load(session.getSchoolLogo()).into((ImageView)findViewById(R.id.imageView2));

        // Returning from the verified view: repeat the last search
        if(getIntent().getStringExtra("from_verified")!=null){
            if(getIntent().getStringExtra("from_verified").equals("yes")){
                // The stored search was written by search_student as key+","+value, and the limit
                // of 2 splits only at the first comma, so commas inside the value survive. For
                // example, "name,Doe, Jane" gives ["name", "Doe, Jane"]. The key is one of three
                // fixed words with no comma, so this first comma always ends it.
                String[] data= session.getCurrent_search().split(",", 2);
                // The replay runs before the button listener is set, but the reply arrives later,
                // after initialize has finished.
                search_student(data[0],data[1]);
            }
        }


        // A press searches one field only. Name wins over register number, and register number
        // wins over account. For example, with name "Ravi" and id "12" both filled, it searches
        // name=Ravi, clears only the name box, and a second press then searches
        // register_number=12.
        search_button_loc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(search_by_name.getText().length()>0){
                    Log.w("IN NAME",search_by_name.getText().toString());
                    key = "name";
                    search_student(key,search_by_name.getText().toString());
                    search_by_name.setText("");
                }
                else if(search_by_id.getText().length()>0)
                {

                    key = "register_number";
                    Log.w("IN id",search_by_id.getText().toString());
                    search_student(key,search_by_id.getText().toString());
                    search_by_id.setText("");

                }
                else if(search_by_ac.getText().length()>0)
                {
                    key = "account";
                    Log.w("IN ac",search_by_ac.getText().toString());
                    search_student(key,search_by_ac.getText().toString());

                    search_by_ac.setText("");

                }
            }
        });


    }
    /**
     * Clears the list and refreshes the adapter before sending, so old rows disappear at once and
     * a failed request leaves an empty list. The recycler is shown and no_data hidden again in
     * case the previous search showed no_data.
     */
    private void search_student(String key,String value) {
        child_details.clear();
        adapter_home_search.notifyDataSetChanged();
        colour_set.clear();
        findViewById(R.id.no_data).setVisibility(View.INVISIBLE);
        rec_search.setVisibility(View.VISIBLE);
        Log.w("URL GG",session.getServerBaseUrl()+"Json_lstrip/bulk_child_bus_change");
        // The search goes to the server as a JSON object inside a form field named data (see
        // getParams). For example, key "account" and value "A17" are sent as
        // data={"search_key":"account","search_word":"A17"}.
        JSONObject obj = new JSONObject();
        try {
            obj.put("search_key", key);
            obj.put("search_word", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.w("URL  data", String.valueOf(obj));
        // Saved before the request is sent, so a later return from verified_home_view repeats this
        // search even if this one failed.
        session.setCurrentSearch(key+","+value);
        // Volley form-encodes the map returned by getParams into the body of this POST.
        StringRequest updateRequest = new StringRequest(Request.Method.POST, session.getServerBaseUrl() + "Json_lstrip/search_child_satus_with_keywords", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.w("DATAAAA", response);
                Log.e("URLLLLL", session.getServerBaseUrl() + "Json_lstrip/search_child_satus_with_keywords");

                try {
                    // The reply must be a JSON object with a status field. Any status other than
                    // "success" hides the list, shows no_data and a toast. A missing field or text
                    // that is not JSON goes to the catch block below.
                    JSONObject res = new JSONObject(response);
                    if (res.getString("status").equals("success")) {
                        JSONArray child_details_array = res.getJSONArray("child_details");
                        // A success with an empty array leaves the list empty, with the recycler
                        // visible and no_data still hidden.
                        if (child_details_array.length() > 0) {
                            for (int i = 0; i < child_details_array.length(); i++) {
                                ChildModel child = new ChildModel();
                                JSONObject data = child_details_array.getJSONObject(i);
                                // getString throws if a field is missing, which stops the whole
                                // loop. Rows already added stay in the list, and the catch block
                                // shows an alert.
                                child.setChildName(data.getString("child_name"));
                                child.setChildId(data.getString("child_id"));
                                child.setAddress(data.getString("child_address"));
                                child.setChildSection(data.getString("child_section"));
                                child.setChildClass(data.getString("child_class"));
                                child.setChild_ac_no(data.getString("parent_account_no"));
                                child.setChild_bus_no_pickup(data.getString("child_bus_no_pickup"));
                                child.setChild_bus_no_drop_off(data.getString("child_bus_no_drop_off"));
                                child.setChild_trip_no_pickup(data.getString("child_trip_no_pickup"));
                                child.setChild_trip_no_dropoff(data.getString("child_trip_no_drop_off"));


                                // School-set coordinates are stored as strings, and an empty value
                                // or the text "null" becomes "0". Through Android's org.json,
                                // getString on a JSON null returns the text "null", which is why
                                // that case is checked.
                                if (data.getString("child_pickup_lati").equals("")) {
                                    child.setChildPickupLatitude("0");
                                } else if (data.getString("child_pickup_lati") == null) {
                                    child.setChildPickupLatitude("0");
                                } else if (data.getString("child_pickup_lati").equals("null")) {
                                    child.setChildPickupLatitude("0");
                                } else {
                                    child.setChildPickupLatitude(data.getString("child_pickup_lati"));
                                }

                                // The longitudes are tested only against "null", so an empty
                                // longitude is stored as it is.
                                if (data.getString("child_pickup_longi").equals("null")) {
                                    child.setChildPickupLongitude("0");
                                } else {
                                    child.setChildPickupLongitude(data.getString("child_pickup_longi"));
                                }

                                if (data.getString("child_drop_off_lati").equals("")) {
                                    child.setChildDropoffLatitude("0");
                                } else if (data.getString("child_drop_off_lati") == null) {
                                    child.setChildDropoffLatitude("0");
                                } else if (data.getString("child_drop_off_lati").equals("null")) {
                                    child.setChildDropoffLatitude("0");
                                } else {
                                    child.setChildDropoffLatitude(data.getString("child_drop_off_lati"));
                                }

                                if (data.getString("child_drop_off_longi").equals("null")) {
                                    child.setChildDropoffLongitude("0");
                                } else {
                                    child.setChildDropoffLongitude(data.getString("child_drop_off_longi"));
                                }
                                // Parent-app coordinates also set a colour flag. The flag is "1"
                                // only when the value is not empty, not "0" and not "null".
                                // Otherwise both the coordinate and the flag become "0". For
                                // example, "12.97" stores lat "12.97" with flag "1", while "0"
                                // stores "0" with flag "0", and the row's pickup buttons turn red.
                                if (data.getString("child_parentapp_pickup_lati").equals("")) {
                                    child.setChild_parent_pickup_lat("0");
                                    child.setColour_set_pickup_lat("0");
                                } else if (data.getString("child_parentapp_pickup_lati").equals("0")) {
                                    child.setChild_parent_pickup_lat("0");
                                    child.setColour_set_pickup_lat("0");
                                } else if (data.getString("child_parentapp_pickup_lati") == null) {
                                    child.setChild_parent_pickup_lat("0");
                                    child.setColour_set_pickup_lat("0");
                                } else if (data.getString("child_parentapp_pickup_lati").equals("null")) {
                                    child.setChild_parent_pickup_lat("0");
                                    child.setColour_set_pickup_lat("0");
                                } else {
                                    child.setChild_parent_pickup_lat(data.getString("child_parentapp_pickup_lati"));
                                    child.setColour_set_pickup_lat("1");
                                }
                                // The longitude flags are set as well, but the adapter's colouring
                                // reads only the two latitude flags.
                                if (data.getString("child_parentapp_pickup_longi").equals("")) {
                                    child.setGetChild_parent_pickup_long("0");
                                    child.setColour_set_pickup_longi("0");
                                } else if (data.getString("child_parentapp_pickup_longi").equals("0")) {
                                    child.setGetChild_parent_pickup_long("0");
                                    child.setColour_set_pickup_longi("0");
                                } else if (data.getString("child_parentapp_pickup_longi") == null) {
                                    child.setGetChild_parent_pickup_long("0");
                                    child.setColour_set_pickup_longi("0");
                                } else if (data.getString("child_parentapp_pickup_longi").equals("null")) {
                                    child.setGetChild_parent_pickup_long("0");
                                    child.setColour_set_pickup_longi("0");
                                } else {
                                    child.setGetChild_parent_pickup_long(data.getString("child_parentapp_pickup_longi"));
                                    child.setColour_set_pickup_longi("1");
                                }
                                // Drop-off latitude follows the same rules as pickup latitude, and
                                // its flag drives the colour of the drop-off buttons.
                                if (data.getString("child_parentapp_drop_off_lati").equals("")) {
                                    child.setChild_parent_drop_lat("0");
                                    child.setColour_set_dropoff_lat("0");
                                } else if (data.getString("child_parentapp_drop_off_lati").equals("0")) {
                                    child.setChild_parent_drop_lat("0");
                                    child.setColour_set_dropoff_lat("0");
                                } else if (data.getString("child_parentapp_drop_off_lati") == null) {
                                    child.setChild_parent_drop_lat("0");
                                    child.setColour_set_dropoff_lat("0");
                                } else if (data.getString("child_parentapp_drop_off_lati").equals("null")) {
                                    child.setChild_parent_drop_lat("0");
                                    child.setColour_set_dropoff_lat("0");
                                } else {
                                    child.setChild_parent_drop_lat(data.getString("child_parentapp_drop_off_lati"));
                                    child.setColour_set_dropoff_lat("1");
                                }
                                if (data.getString("child_parentapp_drop_off_longi").equals("")) {
                                    child.setChild_parent_long("0");
                                    child.setColour_set_dropoff_longi("0");
                                } else if (data.getString("child_parentapp_drop_off_longi").equals("0")) {
                                    child.setChild_parent_long("0");
                                    child.setColour_set_dropoff_longi("0");

                                } else if (data.getString("child_parentapp_drop_off_longi") == null) {
                                    child.setChild_parent_long("0");
                                    child.setColour_set_dropoff_longi("0");

                                } else if (data.getString("child_parentapp_drop_off_longi").equals("null")) {
                                    child.setChild_parent_long("0");
                                    child.setColour_set_dropoff_longi("0");
                                } else {
                                    child.setChild_parent_long(data.getString("child_parentapp_drop_off_longi"));
                                    child.setColour_set_dropoff_longi("1");
                                }


                                // The adapter is refreshed after each added child, so the list
                                // redraws once per row as parsing goes on.
                                child_details.add(child);
                                adapter_home_search.notifyDataSetChanged();
                            }

                        }
                    } else {
                        // A non-success reply is the only path that hides the recycler, and the
                        // next search_student makes it visible again.
                        rec_search.setVisibility(View.GONE);
                        findViewById(R.id.no_data).setVisibility(View.VISIBLE);
                        Toast.makeText(Update_home_location.this, "Not found in database", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Reached for malformed JSON or a missing field. Rows parsed before the
                    // failure stay on screen.
                    CommonFunction.showAlertDialog(Update_home_location.this, "Something went wrong try again !");
                }


            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP error shows an alert and leaves the list empty, because it was
                // cleared when the search started.
                CommonFunction.showAlertDialog(Update_home_location.this, "Something went wrong try again !");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // obj is captured from the enclosing method, so the body is the search built
                // above.
                params.put("data", String.valueOf(obj));
                return params;
            }
        };
        // Each search creates a new request queue bound to this activity.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(updateRequest);
    }

    /**
     * Renders child_details. Each row has four buttons that all open verified_home_view with the
     * child's id, name and all four parent-app coordinates. The buttons differ in type (pickup or
     * dropoff), in mode (verified or trip_based) and in which trip number they pass.
     */
    class Update_home_adapter extends RecyclerView.Adapter<Update_home_adapter.ViewHolder>{

        @NonNull
        @Override
        public Update_home_adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Inflating with the parent and attachToRoot=false keeps the row's layout params
            // without adding the row twice.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_layout_for_home_update, viewGroup, false);
            return new Update_home_adapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull Update_home_adapter.ViewHolder viewHolder, final int i) {
            viewHolder.name.setText(child_details.get(i).getChildName());
            // The view named ac_no is filled with the child's address.
            viewHolder.ac_no.setText(child_details.get(i).getAddress());
            viewHolder.class_sec.setText(child_details.get(i).getChildClass() + " " + child_details.get(i).getChildSection());
            // Each listener captures the bound position i and reads child_details at click time,
            // so it sees whatever list that position holds when clicked.
            viewHolder.pickup_verified.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Verified pickup passes the current pickup trip as current_trip_pick. The
                    // drop-off buttons pass current_trip_drop instead.
                    Intent intent = new Intent(getApplicationContext(), verified_home_view.class);
                    intent.putExtra("child_id", child_details.get(i).getChildId());
                        intent.putExtra("ver_pick_lat", child_details.get(i).getChild_parent_pickup_lat());
                        intent.putExtra("ver_pick_long", child_details.get(i).getGetChild_parent_pickup_long());
                        intent.putExtra("ver_drop_lat", child_details.get(i).getChild_parent_drop_lat());
                        intent.putExtra("ver_drop_long", child_details.get(i).getChild_parent_long());
                        intent.putExtra("type", "pickup");
                        intent.putExtra("current_trip_pick", child_details.get(i).getChild_trip_no_pickup());
                    intent.putExtra("mode", "verified");
                    intent.putExtra("name", child_details.get(i).getChildName());
                    // Starting an activity from the application context requires
                    // FLAG_ACTIVITY_NEW_TASK. CLEAR_TOP reuses an instance already in the stack by
                    // clearing the activities above it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });
            viewHolder.dropoff_verified.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same extras as verified pickup, except type is dropoff and the trip comes
                    // from the drop-off trip number.
                    Intent intent = new Intent(getApplicationContext(), verified_home_view.class);
                    intent.putExtra("child_id",child_details.get(i).getChildId());
                    Log.w("DROPLAT", child_details.get(i).getChild_parent_drop_lat());
                    intent.putExtra("ver_drop_lat", child_details.get(i).getChild_parent_drop_lat());
                    intent.putExtra("ver_drop_long", child_details.get(i).getChild_parent_long());
                    intent.putExtra("ver_pick_lat", child_details.get(i).getChild_parent_pickup_lat());
                    intent.putExtra("ver_pick_long", child_details.get(i).getGetChild_parent_pickup_long());
                    intent.putExtra("mode", "verified");
                    intent.putExtra("current_trip_drop", child_details.get(i).getChild_trip_no_dropoff());
                    intent.putExtra("name",child_details.get(i).getChildName());
                    intent.putExtra("type","dropoff");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);                }
            });

            viewHolder.pick_up.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same target as verified pickup, but with mode trip_based.
                    Intent intent = new Intent(getApplicationContext(), verified_home_view.class);
                    intent.putExtra("child_id", child_details.get(i).getChildId());
                    Log.w("PICKLAT", child_details.get(i).getChildDropoffLatitude());
                    intent.putExtra("ver_pick_lat", child_details.get(i).getChild_parent_pickup_lat());
                    intent.putExtra("ver_pick_long", child_details.get(i).getGetChild_parent_pickup_long());
                    intent.putExtra("ver_drop_lat", child_details.get(i).getChild_parent_drop_lat());
                    intent.putExtra("ver_drop_long", child_details.get(i).getChild_parent_long());
                    intent.putExtra("type", "pickup");
                    intent.putExtra("current_trip_pick", child_details.get(i).getChild_trip_no_pickup());
                    intent.putExtra("mode", "trip_based");
                    intent.putExtra("name",child_details.get(i).getChildName());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });

            viewHolder.drop_off.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Trip-based drop-off, matching the verified drop-off except for the mode
                    // value.
                    Intent intent = new Intent(getApplicationContext(), verified_home_view.class);
                    intent.putExtra("child_id", child_details.get(i).getChildId());
                    Log.w("PICKLAT", child_details.get(i).getChildDropoffLatitude());
                    intent.putExtra("ver_drop_lat", child_details.get(i).getChild_parent_drop_lat());
                    intent.putExtra("ver_drop_long", child_details.get(i).getChild_parent_long());
                    intent.putExtra("ver_pick_lat", child_details.get(i).getChild_parent_pickup_lat());
                    intent.putExtra("ver_pick_long", child_details.get(i).getGetChild_parent_pickup_long());
                    intent.putExtra("type", "dropoff");
                    intent.putExtra("current_trip_drop", child_details.get(i).getChild_trip_no_dropoff());
                    intent.putExtra("mode", "trip_based");
                    intent.putExtra("name",child_details.get(i).getChildName());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);

                }
            });
            // Red marks a location the parent app has not set yet
            if(child_details.get(i).getColour_set_dropoff_lat().equals("0")){
                // Both drop-off buttons share one flag, so they are always the same colour.
                viewHolder.drop_off.setBackgroundColor(Color.RED);
                viewHolder.dropoff_verified.setBackgroundColor(Color.RED);
            } else {
                // The else branch resets the colour, so a holder reused for a later search's row
                // at this position does not keep the red.
                viewHolder.drop_off.setBackgroundResource(R.color.colorPrimary);
                viewHolder.dropoff_verified.setBackgroundResource(R.color.colorPrimary);
            }
            Log.w("DROP",child_details.get(i).getColour_set_dropoff_lat());
            Log.w("PICKUP",child_details.get(i).getColour_set_pickup_lat());
            // The pickup buttons follow the pickup latitude flag in the same way. A row can be red
            // for pickup only, for drop-off only, or for both.
            if(child_details.get(i).getColour_set_pickup_lat().equals("0")){
                viewHolder.pick_up.setBackgroundColor(Color.RED);
                viewHolder.pickup_verified.setBackgroundColor(Color.RED);
            } else {
                viewHolder.pick_up.setBackgroundResource(R.color.colorPrimary);
                viewHolder.pickup_verified.setBackgroundResource(R.color.colorPrimary);
            }


        }

        @Override
        public int getItemCount() {
            // The row count follows the list, so clearing the list and notifying the adapter
            // empties the screen.
            return child_details.size();
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, so they change meaning between searches.
            return position;
        }

        /**
         * Returning the position as the view type gives every row its own type, so a holder is
         * only reused for the same position, but also for that position's row of a later search.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        /**
         * Looks up each row's views once, when the holder is created, instead of on every bind.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView name,class_sec,ac_no,pick_up,drop_off;
            Button pickup_verified,dropoff_verified,edit_loc_cap;
            ImageView View_loc;
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                name = (TextView)itemView.findViewById(R.id.student_name_loc_cap);
                class_sec = (TextView)itemView.findViewById(R.id.students_sec_loc_cap);
                ac_no = (TextView)itemView.findViewById(R.id.ac_no_loc_cap);
                pick_up = (TextView)itemView.findViewById(R.id.pickup_bus_loc_cap);
                drop_off = (TextView)itemView.findViewById(R.id.dropoff_bus_loc_cap);
                pickup_verified = (Button)itemView.findViewById(R.id.pickup_verified);
                dropoff_verified = (Button)itemView.findViewById(R.id.dropoff_verified);
                edit_loc_cap = (Button)itemView.findViewById(R.id.edit_loc_cap);

            }
        }
        /**
         * Searches the same endpoint and fills child_details with name, ids, class, account, bus
         * numbers and school-set coordinates. It leaves out the address, the trip numbers, the
         * parent-app coordinates and their flags. It does not save the search in the session or
         * refresh the adapter.
         */
        private void search_student(String key,String value) {
            child_details.clear();
            findViewById(R.id.no_data).setVisibility(View.INVISIBLE);
            Log.w("URL GG",session.getServerBaseUrl()+"Json_lstrip/bulk_child_bus_change");
            JSONObject obj = new JSONObject();
            try {
                obj.put("search_key", key);
                obj.put("search_word", value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.w("URL  data", String.valueOf(obj));
            StringRequest updateRequest = new StringRequest(Request.Method.POST, session.getServerBaseUrl() + "Json_lstrip/search_child_satus_with_keywords", new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    Log.w("DATAAAA", response);

                    try {
                        JSONObject res = new JSONObject(response);
                        // Only the non-success branch changes the screen here, by showing no_data
                        // without hiding the recycler.
                        if (res.getString("status").equals("success")) {
                            JSONArray child_details_array = res.getJSONArray("child_details");
                            if (child_details_array.length() > 0) {
                                for (int i = 0; i < child_details_array.length(); i++) {
                                    ChildModel child = new ChildModel();
                                    JSONObject data = child_details_array.getJSONObject(i);
                                    child.setChildName(data.getString("child_name"));
                                    child.setChildId(data.getString("child_id"));
                                    child.setChildSection(data.getString("child_section"));
                                    child.setChildClass(data.getString("child_class"));
                                    child.setChild_ac_no(data.getString("parent_account_no"));
                                    child.setChild_bus_no_pickup(data.getString("child_bus_no_pickup"));
                                    child.setChild_bus_no_drop_off(data.getString("child_bus_no_drop_off"));

                                    // The same empty and "null" to "0" rules as the activity's
                                    // search apply to the school-set coordinates.
                                    if (data.getString("child_pickup_lati").equals("")) {
                                        child.setChildPickupLatitude("0");
                                    } else if (data.getString("child_pickup_lati") == null) {
                                        child.setChildPickupLatitude("0");
                                    } else if (data.getString("child_pickup_lati").equals("null")) {
                                        child.setChildPickupLatitude("0");
                                    } else {
                                        child.setChildPickupLatitude(data.getString("child_pickup_lati"));
                                    }

                                    if (data.getString("child_pickup_longi").equals("null")) {
                                        child.setChildPickupLongitude("0");
                                    } else {
                                        child.setChildPickupLongitude(data.getString("child_pickup_longi"));
                                    }

                                    if (data.getString("child_drop_off_lati").equals("")) {
                                        child.setChildDropoffLatitude("0");
                                    } else if (data.getString("child_drop_off_lati") == null) {
                                        child.setChildDropoffLatitude("0");
                                    } else if (data.getString("child_drop_off_lati").equals("null")) {
                                        child.setChildDropoffLatitude("0");
                                    } else {
                                        child.setChildDropoffLatitude(data.getString("child_drop_off_lati"));
                                    }

                                    if (data.getString("child_drop_off_longi").equals("null")) {
                                        child.setChildDropoffLongitude("0");
                                    } else {
                                        child.setChildDropoffLongitude(data.getString("child_drop_off_longi"));
                                    }

                                    child_details.add(child);


                                }


                            }
                        } else {
                           findViewById(R.id.no_data).setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }

            }, new Response.ErrorListener() {
                // A failed request here shows nothing and leaves the list cleared.
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("data", String.valueOf(obj));
                    return params;
                }
            };
            // Inside the adapter, "this" is the adapter, so the activity is named explicitly as
            // the Context for the queue.
            RequestQueue requestQueue = Volley.newRequestQueue(Update_home_location.this);
            requestQueue.add(updateRequest);
        }

    }
}
