/*
 * Shows an administrator the school's buses as a list and opens a bus's trips when its row is
 * tapped. onCreate loads the school logo and sets up the RecyclerView, then loadBusList posts the
 * login id to the server's get_all_bus endpoint. The response callback turns each entry of
 * "student_list" into a SupervisorBus, sorts the list by numeric sort order, and only then
 * attaches BusListAdapter. The busList field is filled in that callback and read by the adapter
 * whenever rows are bound or counted.
 */
package com.lanrinia.lstrip.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.lanrinia.lstrip.R;
import com.lanrinia.lstrip.common.CommonFunction;
import com.lanrinia.lstrip.helper.AppConfig;
import com.lanrinia.lstrip.helper.CustomRequest;
import com.lanrinia.lstrip.helper.RecyclerLayoutManager;
import com.lanrinia.lstrip.model.SupervisorBus;
import com.lanrinia.lstrip.session.UserSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Buslist_admin extends AppCompatActivity{

    UserSession userSession;
    private SharedPreferences mApplicationSharedPreferences;
    private SharedPreferences.Editor mSharedPreferenceEditor;
    private RecyclerView supervisorList;
    /**
     * Replaced on each loadBusList call and read by BusListAdapter at bind time, so it must hold
     * the finished, sorted list before the adapter is attached.
     */
    private ArrayList<SupervisorBus> busList ;
    /**
     * Scratch fields reused on each loop pass in the response callback; they only hold the entry
     * being parsed.
     */
    private SupervisorBus supervisorBus;
    private JSONObject object;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buslist_admin);

        // These preferences supply the login_id sent to the server in loadBusList.
        mApplicationSharedPreferences = getSharedPreferences(AppConfig.BUS_APP_SHARED_PREF, MODE_PRIVATE);
        mSharedPreferenceEditor = mApplicationSharedPreferences.edit();
        userSession = new UserSession(Buslist_admin.this);

        Glide.with(this)
                .load(userSession.getSchoolLogo())
                .into((ImageView)findViewById(R.id.iv_logo_home));
        // Tapping the logo starts HomeActivityAdmin on top of this screen.
        findViewById(R.id.iv_logo_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent home = new Intent(getApplicationContext(), HomeActivityAdmin.class);
                startActivity(home);
            }
        });

        supervisorList = (RecyclerView)findViewById(R.id.buslist_rec);
        // The layout manager is set before loadBusList so the adapter attached later in the
        // callback can lay out rows at once.
        RecyclerLayoutManager mLayoutManager = new RecyclerLayoutManager(getApplicationContext());
        supervisorList.setLayoutManager(mLayoutManager);
        loadBusList();
    }

    /**
     * Sends one asynchronous POST and fills busList only inside the success callback; nothing is
     * shown until the response arrives.
     */
    private void loadBusList() {
        busList = new ArrayList<SupervisorBus>();


        // The stored id is wrapped in quotes to form a JSON string, falling back to "login_id"
        // when none is saved; a stored 42 gives the data parameter {"login_id":"42"}.
        String loginId = "\"" + mApplicationSharedPreferences.getString("login_id", "login_id") + "\"";
        Map<String, String> params = new HashMap<String, String>();
        params.put("data", "{" +
                "\"login_id\":" + loginId +
                "}");
        Log.wtf("params_bus", params + "");

        Log.e("urls", userSession.getServerBaseUrl() + "Json_lstrip/get_all_bus");


        // The URL is the session's server base plus the endpoint path, and params is sent as the
        // request's form parameters.
        CustomRequest jsonObjReq = new CustomRequest(Request.Method.POST,
                userSession.getServerBaseUrl() + "Json_lstrip/get_all_bus", params,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        JSONArray busArray;
                        Log.wtf("response_bus_staff", response.toString());
                        Log.wtf("bus_url", userSession.getServerBaseUrl() + "Json_lstrip/get_all_bus");


                        try {
                            // A missing "student_list" key throws here and lands in the catch
                            // below, so no adapter is set and the list stays empty.
                            busArray = response.getJSONArray("student_list");
                            // For an empty array the adapter is not attached, so the RecyclerView
                            // keeps whatever it showed before.
                            if (busArray.length() != 0) {

                                for (int idd = 0; idd < busArray.length(); idd++) {
                                    // Every getString call below throws if its key is absent,
                                    // which stops the whole parse, and the rows read so far are
                                    // not displayed.
                                    object = busArray.getJSONObject(idd);
                                    supervisorBus = new SupervisorBus();
                                    supervisorBus.setBus_id(object.getString("bus_id"));
                                    supervisorBus.setBus_name(object.getString("bus_name"));
                                    supervisorBus.setBus_desc(object.getString("bus_desc"));
                                    supervisorBus.setDriver_name(object.getString("driver_name"));
                                    supervisorBus.setDriver_assistant(object.getString("driver_assistant"));
                                    supervisorBus.setDriver_phone(object.getString("driver_phone"));
                                    supervisorBus.setAssistant_phone(object.getString("assistant_phone"));
                                    supervisorBus.setBus_trial_run(object.getString("bus_trial_run"));
                                    supervisorBus.setBus_no_of_seats(object.getString("bus_no_of_seats"));
                                    supervisorBus.setBusSortOrder(object.getString("bus_sort_order"));

                                    // Each pass overwrites the same "parent_id" key in the editor,
                                    // so only the last entry's bus_name is left there.
                                    mSharedPreferenceEditor.putString("parent_id", object.getString("bus_name"));

                                    busList.add(supervisorBus);
                                }

                                // Orders buses by their sort order parsed as integers: orders 3
                                // and 10 give 3 - 10 = -7, so the first bus comes first.
                                Collections.sort(busList, new Comparator<SupervisorBus>() {
                                    @Override
                                    public int compare(SupervisorBus lhs, SupervisorBus rhs) {

                                        int res = 0;
                                        try {
                                            int lhsOrder = Integer.parseInt(lhs.getBusSortOrder());
                                            int rhsOrder = Integer.parseInt(rhs.getBusSortOrder());
                                            res = lhsOrder - rhsOrder;
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        return res;
                                    }
                                });

                                // The adapter is created after sorting, so rows appear in sort
                                // order.
                                BusListAdapter busAdapter = new BusListAdapter(Buslist_admin.this);
                                supervisorList.setAdapter(busAdapter);
                                busAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            Log.d("Exception", e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every Volley error, whether a timeout, server error or lost connection, shows
                // this same dialog.
                CommonFunction.showAlertDialog(Buslist_admin.this, "Your internet connection has been lost, pls try after some time");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Adds an Authorization header to every attempt of this request.
                return createBasicAuthHeader();
            }

            HashMap<String, String> createBasicAuthHeader() {
                HashMap<String, String> headers = new HashMap<>();
                String creds = "";
                // Base64.NO_WRAP keeps the encoded value on one line, since a line break inside a
                // header value would corrupt the header.
                String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                headers.put("Authorization", auth);

                return headers;
            }
        };

        // A new queue is built on each call. The retry policy uses AppConfig.TIMEOUT as its
        // initial timeout, with Volley's default retry count and backoff multiplier.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(AppConfig.TIMEOUT, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjReq);

    }

    /**
     * Binds each SupervisorBus in busList to one lsroutebuslist_each_row view.
     */
    private class BusListAdapter extends RecyclerView.Adapter<BusListAdapter.ViewHolder> implements View.OnClickListener {

        /**
         * The context argument is not stored; rows reach the activity through the enclosing
         * instance.
         */
        public BusListAdapter(Context context) {
        }

        @Override
        public BusListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.lsroutebuslist_each_row, parent, false);
            return new BusListAdapter.ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final BusListAdapter.ViewHolder holder, final int position) {

            // The "Bus #" label shows the bus description, not bus_name.
            holder.busNo.setText("Bus # " + busList.get(position).getBus_desc());
            holder.assistantName.setText("Assistant: " + busList.get(position).getDriver_assistant() + " (" + busList.get(position).getAssistant_phone() + ")");
            holder.driverName.setText("Driver: " + busList.get(position).getDriver_name() + " (" + busList.get(position).getDriver_phone() + ")");
            holder.trialRun.setText("Trial run: " + busList.get(position).getBus_trial_run());
            holder.seatNo.setText("No of Seats # " + busList.get(position).getBus_no_of_seats());

            // Alternates row backgrounds by position: 0 is green, 1 is grey, 2 is green again.
            int color[] = {R.color.green, R.color.grey};
            int colorPos = position % color.length;
            holder.relativeLayout.setBackgroundResource(color[colorPos]);

            // The bus id is stored as the tag on pick_fom_home, which is the value the adapter's
            // onClick reads back.
            holder.relativeLayout.setTag(busList.get(position).getBus_id());


           // The listener captures the position from bind time and passes that bus's id, seat
           // count and trial run status to Admin_all_trip_Activity.
           holder.itemView.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   Intent intent = new Intent(getApplicationContext(),Admin_all_trip_Activity.class);
                   intent.putExtra("bus_id",busList.get(position).getBus_id());
                   intent.putExtra("bus_seats",busList.get(position).getBus_no_of_seats());
                   intent.putExtra("trial_run_status",busList.get(position).getBus_trial_run());
                   startActivity(intent);
               }
           });
        }

        @Override
        public int getItemCount() {
            // Counts straight from busList, so the count always matches the list the rows are
            // bound from.
            return busList.size();
        }

        /**
         * Finds pick_fom_home inside the clicked view and sends only its tagged bus id. It throws
         * if that view or its tag is absent.
         */
        @Override
        public void onClick(View v) {
            RelativeLayout pickupHome = (RelativeLayout) v.findViewById(R.id.pick_fom_home);
            Log.w("DATA IN CLICK", pickupHome.getTag().toString());
            Intent intent = new Intent(getApplicationContext(), Admin_all_trip_Activity.class);
            intent.putExtra("bus_id", pickupHome.getTag().toString());
            startActivity(intent);
        }

        /**
         * Looks up each row's views once when the holder is created, so rebinding only sets text,
         * color and listeners.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            private TextView busDesc, busNo, seatNo,assistantName,driverName,trialRun;
            private RelativeLayout outOfRel;
            private Button editImage;
            private Button scanButton;
            private RelativeLayout relativeLayout;

            public ViewHolder(View item) {
                super(item);

                busNo = item.findViewById(R.id.bus_no );
                busDesc = item.findViewById(R.id.bus_desc);
                trialRun = item.findViewById(R.id.trial_run);
                seatNo = item.findViewById(R.id.seat_no);
                driverName = item.findViewById(R.id.driver_name);
                assistantName = item.findViewById(R.id.assistant_name);
                editImage = item.findViewById(R.id.edit);
                relativeLayout = item.findViewById(R.id.pick_fom_home);
                scanButton = item.findViewById(R.id.scan_code);
            }
        }

    }

    /**
     * Returns true only when an active network exists and reports itself connected, and false when
     * there is no active network.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
