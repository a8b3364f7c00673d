/*
 * Lets an admin look up children by name, register number or parent account and lists their stored
 * pickup and drop-off coordinates. search_student clears the list, saves "key,value" in the
 * session, posts the search to the server and fills child_details from the JSON reply, which the
 * shared adapter renders. The field key must be set before each call, because the reply handler
 * reads it to decide whether the bulk edit button appears. Screens that return here with
 * from_location_cap_map or from_view_location set to "yes" replay the saved search when this
 * screen is created.
 */
package com.lanrinia.lstrip.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.lanrinia.lstrip.common.CommonFunction;
import com.lanrinia.lstrip.helper.Adapter_loc_cap_search;
import com.lanrinia.lstrip.model.ChildModel;
import com.lanrinia.lstrip.session.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class loaction_capture_search extends AppCompatActivity {

    private Adapter_loc_cap_search adapter_loc_cap_search;
    private ArrayList<ChildModel> child_details;
    private RecyclerView rec_search;
    private String bulk;
    private UserSession session;
    private Button bulk_edit,search_button_loc;
    private EditText search_by_name,search_by_id,search_by_ac;
    /**
     * Search type of the latest request ("name", "register_number" or "account"). It is read again
     * when the reply arrives, so it reflects whichever search was started last.
     */
    private String key;

    @Override
    public void  onBackPressed() {
        Intent intent= new Intent(getApplicationContext(),HomeActivityAdmin.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loaction_capture_search);
        session=new UserSession(this);
        // Resets the bulk flag on every entry and search. Only an account search with more than
        // one result sets it back to "true".
        session.setBulkLocUp("false");
        child_details = new ArrayList<ChildModel>();
        rec_search=(RecyclerView) findViewById(R.id.rec_loc_capt) ;
        rec_search.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds the same list instance that search_student clears and refills, so
        // notifyDataSetChanged is enough to update the rows.
        adapter_loc_cap_search = new Adapter_loc_cap_search(child_details, getApplicationContext());
        rec_search.setAdapter(adapter_loc_cap_search);
        search_by_name=(EditText)findViewById(R.id.search_by_name);
        search_by_name.requestFocus();
        search_by_id=(EditText)findViewById(R.id.search_by_id);
        search_by_ac=(EditText)findViewById(R.id.search_by_ac);
        search_button_loc=(Button)findViewById(R.id.search_button_loc);
        Glide.with(this).load(session.getSchoolLogo()).into((ImageView) findViewById(R.id.imageView2));
        findViewById(R.id.imageView2).setOnClickListener(   new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent_close=new Intent(getApplicationContext(),HomeActivityAdmin.class);
                startActivity(intent_close);

            }
        });

        // Returning from the map screens repeats the last stored search ("key,value"), key included
        if(getIntent().getStringExtra("from_location_cap_map")!=null) {
            if (getIntent().getStringExtra("from_location_cap_map").equals("yes")) {
              // A limit of 2 splits only at the first comma, so "name,Ann, B" gives key "name" and
              // value "Ann, B". The stored search must contain a comma, or key_val has one element
              // and key_val[1] throws.
              String[] key_val=session.getCurrent_search().split(",", 2);
                key=key_val[0];
                search_student(key_val[0],key_val[1]);
            }
        }

        // Same replay as above, for returns from View_location. If both extras were "yes", the
        // search would be sent twice.
        if(getIntent().getStringExtra("from_view_location")!=null) {
            if (getIntent().getStringExtra("from_view_location").equals("yes")) {
                String[] key_val=session.getCurrent_search().split(",", 2);
                key=key_val[0];
                search_student(key_val[0],key_val[1]);
            }
        }
bulk_edit=(Button)findViewById(R.id.bulk_edit_search);
bulk_edit.setVisibility(View.GONE);
bulk_edit.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {
        // Joins every listed child id, each followed by a comma, so ids 12 and 15 give "12,15,".
        // It then opens the map screen in "add" mode for all of them at once.
        String ids="";
        for(int index=0;index<child_details.size();index++)
        {
         ids= ids+ child_details.get(index).getChildId()+",";
        }
        Intent intent_map=new Intent(getApplicationContext(), location_capture_map.class);
        intent_map.putExtra("ids",ids);
        intent_map.putExtra("mode","add");
        startActivity(intent_map);
    }
});
        search_button_loc.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Only the first non-empty box is used, in the order name, register number,
                // account, and that box is cleared once the search starts. With all three boxes
                // empty nothing happens.
                if(search_by_name.getText().length()>0)
                {
                    Log.w("IN NAME",search_by_name.getText().toString());
                    key="name";
                    search_student("name",search_by_name.getText().toString());
                    search_by_name.setText("");
                }else if(search_by_id.getText().length()>0)
                {
                    key="register_number";
                    Log.w("IN id",search_by_id.getText().toString());
                    search_student(key,search_by_id.getText().toString());
                    search_by_id.setText("");
                }else if(search_by_ac.getText().length()>0)
                {
                    key="account";
                    Log.w("IN ac",search_by_ac.getText().toString());
                    search_student(key,search_by_ac.getText().toString());
                    search_by_ac.setText("");
                }
            }
        });

    }

    private void  search_student(String key, final String value) {
        // Old results are cleared and no_data and the bulk button are hidden first, so a failed or
        // empty reply leaves an empty list rather than the previous rows.
        child_details.clear();
        adapter_loc_cap_search.notifyDataSetChanged();
        findViewById(R.id.no_data).setVisibility(View.INVISIBLE);
        findViewById(R.id.bulk_edit_search).setVisibility(View.GONE);
        session.setBulkLocUp("false");
        rec_search.setVisibility(View.VISIBLE);
        Log.w("URL GG", session.getServerBaseUrl() + "Json_lstrip/bulk_child_bus_change");

        // The key and value travel as one JSON text in a single form parameter named "data", which
        // getParams supplies.
        JSONObject date_send = new JSONObject();
        try {
            date_send.put("search_key", key);
            date_send.put("search_word", value);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Stored before the request is sent, so the map screens can replay this search even if the
        // reply fails.
        session.setCurrentSearch(key+","+value);
        Log.w("URL  data", String.valueOf(date_send));

        StringRequest stringRequest = new StringRequest(Request.Method.POST, session.getServerBaseUrl() + "Json_lstrip/search_child_satus_with_keywords", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.w("DATAAAA", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Any status other than "success" hides the list, shows no_data and toasts. A
                    // success with an empty child_details array shows neither rows nor the no_data
                    // view.
                    if (jsonObject.getString("status").equals("success")) {
                        //for list
                        JSONArray dataArray = jsonObject.getJSONArray("child_details");
                        if (dataArray.length() > 0) {

                            for (int index = 0; index < dataArray.length(); index++) {
                                ChildModel get_data = new ChildModel();
                                JSONObject data = dataArray.getJSONObject(index);
                                get_data.setChildName(data.getString("child_name"));
                                get_data.setChildId(data.getString("child_id"));
                                get_data.setChildSection(data.getString("child_section"));
                                get_data.setChildClass(data.getString("child_class"));
                                get_data.setChild_ac_no(data.getString("parent_account_no"));

                                get_data.setChild_bus_no_pickup(data.getString("child_bus_no_pickup"));
                                get_data.setChild_bus_no_drop_off(data.getString("child_bus_no_drop_off"));
                                // A latitude that comes back empty or as the text "null" is stored
                                // as "0", for pickup and drop-off alike. Longitudes only map the
                                // text "null" to "0", so an empty longitude is kept as "".
                                if(data.getString("child_pickup_lati").equals(""))
                                {
                                    get_data.setChildPickupLatitude("0");
                                }else if(data.getString("child_pickup_lati")==null) {
                                    get_data.setChildPickupLatitude("0");
                                }else if(data.getString("child_pickup_lati").equals("null")) {
                                    get_data.setChildPickupLatitude("0");
                                }else
                                {
                                    get_data.setChildPickupLatitude(data.getString("child_pickup_lati"));
                                }
                                if(data.getString("child_pickup_longi").equals("null"))
                                {
                                    get_data.setChildPickupLongitude("0");
                                }else
                                {
                                    get_data.setChildPickupLongitude(data.getString("child_pickup_longi"));
                                }
                                if(data.getString("child_drop_off_lati").equals(""))
                                {
                                    get_data.setChildDropoffLatitude("0");
                                }else if(data.getString("child_drop_off_lati")==null) {
                                    get_data.setChildDropoffLatitude("0");
                                }else if(data.getString("child_drop_off_lati").equals("null")) {
                                    get_data.setChildDropoffLatitude("0");
                                }else
                                {
                                    get_data.setChildDropoffLatitude(data.getString("child_drop_off_lati"));
                                }
                                if(data.getString("child_drop_off_longi").equals("null"))
                                {
                                    get_data.setChildDropoffLongitude("0");
                                }else
                                {
                                    get_data.setChildDropoffLongitude(data.getString("child_drop_off_longi"));
                                }

                                child_details.add(get_data);

                                // Uses the field key, not the parameter. For an account search the
                                // button appears and the session bulk flag becomes "true" as soon
                                // as the second child is added, so an account with three children
                                // triggers it at index 1.
                                if(loaction_capture_search.this.key!=null && loaction_capture_search.this.key.equals("account") && child_details.size()>1) {
                                {
                                    bulk_edit.setVisibility(View.VISIBLE);
                                    session.setBulkLocUp("true");
                                }
                                }

                                // Notifying inside the loop redraws the list after each child is
                                // added.
                                adapter_loc_cap_search.notifyDataSetChanged();
                            }
                        }
                    } else {
                        rec_search.setVisibility(View.GONE);
                        findViewById(R.id.no_data).setVisibility(View.VISIBLE);
                            Toast.makeText(loaction_capture_search.this, "Not found in database", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    // A malformed reply or a missing field ends parsing at that point. Rows added
                    // before it stay in the list, and no message is shown.
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors only show a dialog, since the list was already cleared
                // before the request.
                CommonFunction.showAlertDialog(loaction_capture_search.this, "Something went wrong try again !");
            }
        })
        {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("data", String.valueOf(date_send));
                return params;
            }
        };
        // A new Volley queue is created for each search.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);


    }
}
