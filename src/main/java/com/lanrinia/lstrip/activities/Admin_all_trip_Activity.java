/*
 * Fetches the trips of one bus and lists them, and each row leads on to either the student list or
 * map sorting for that trip. onCreate builds the list screen before loadTrips runs, because the
 * response callback writes into rvTrip. loadTrips POSTs the bus id from the launching intent,
 * sorts the returned trips into time-of-day groups and fills tripListArray. It then attaches a new
 * TripListAdapter, which reads that shared list along with busName, totalSeats and trialRunStatus
 * and forwards them as extras when a row icon is tapped.
 */
package com.lanrinia.lstrip.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.lanrinia.lstrip.R;
import com.lanrinia.lstrip.common.CommonFunction;
import com.lanrinia.lstrip.helper.AppConfig;
import com.lanrinia.lstrip.helper.CustomRequest;
import com.lanrinia.lstrip.mapSorting.MapsSortingActivity;
import com.lanrinia.lstrip.model.TripModel;
import com.lanrinia.lstrip.session.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("all")
public class Admin_all_trip_Activity extends AppCompatActivity {

    private SharedPreferences mApplicationSharedPreferences;
    private SharedPreferences.Editor mSharedPreferenceEditor;
    private RecyclerView rvTrip;
    /**
     * Scratch fields, reassigned for every element of the trip array while parsing.
     */
    private TripModel tripModel;
    private JSONObject object;
    /**
     * Read by TripListAdapter on every bind and count, so replacing this field changes what any
     * adapter shows.
     */
    private ArrayList<TripModel> tripListArray = new ArrayList<>();
    private UserSession session;

    /**
     * totalSeats comes from the intent extra "bus_seats" and is forwarded as "total_seats".
     * busName starts empty and is set from the response's bus_detail.bus_desc.
     */
    private String totalSeats,busName="";
    private String trialRunStatus;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_all_trip);

        mApplicationSharedPreferences = getSharedPreferences(AppConfig.BUS_APP_SHARED_PREF, Context.MODE_PRIVATE);
        mSharedPreferenceEditor = mApplicationSharedPreferences.edit();
        session = new UserSession(Admin_all_trip_Activity.this);
        // Must run before loadTrips, since the response callback uses rvTrip, which is only looked
        // up inside InitialiseUI.
        InitialiseUI();
        loadTrips();
    }

    private void InitialiseUI() {
        session = new UserSession(Admin_all_trip_Activity.this);
        // The logo is loaded from the session's URL. Tapping it closes this screen.
        Glide.with(this).load(session.getSchoolLogo()).into((ImageView) findViewById(R.id.iv_logo_homEAd));

        rvTrip = (RecyclerView) findViewById(R.id.rv_home);
        findViewById(R.id.iv_logo_homEAd).setOnClickListener(v -> finish());
        totalSeats = getIntent().getStringExtra("bus_seats");


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(Admin_all_trip_Activity.this, RecyclerView.VERTICAL, false);
        rvTrip.setLayoutManager(linearLayoutManager);
        // An adapter is attached over the still-empty list, so the RecyclerView has one before any
        // data arrives.
        TripListAdapter tripAdapter = new TripListAdapter();
        rvTrip.setAdapter(tripAdapter);
        trialRunStatus = getIntent().getStringExtra("trial_run_status");

    }

    private void loadTrips() {

        // A fresh list, so a repeated load does not append to trips from an earlier response.
        tripListArray = new ArrayList<>();
        // Wraps the id in quotes to make it a JSON string, so bus id 12 sends data
        // {"bus_id":"12"}. A missing extra becomes the text "null" in quotes.
        String BusId = "\"" + getIntent().getStringExtra("bus_id") + "\"";
        CustomRequest tripRequest;
        String getTrip = "Json_lstrip/get_trips";

        Map<String, String> params = new HashMap<>();
        params.put("data", "{" +
                "\"bus_id\":" +BusId+
                "}");

        tripRequest = new CustomRequest(Request.Method.POST, session.getServerBaseUrl() + getTrip, params, response -> {

            try {

                // A missing trip_list or bus_detail throws here and ends in the generic alert in
                // the catch block.
                JSONArray tripArray = response.getJSONArray("trip_list");
                busName=response.getJSONObject("bus_detail").getString("bus_desc");

                // With an empty trip array nothing is added and no new adapter is attached, so the
                // list stays empty.
                if (tripArray.length() != 0) {
                    // Trips are listed grouped: morning, kg, evening, then all others
                    ArrayList<TripModel> listWithMorning = new ArrayList<>();
                    ArrayList<TripModel> listWithKG = new ArrayList<>();
                    ArrayList<TripModel> listWithEvening = new ArrayList<>();
                    ArrayList<TripModel> listWithOther = new ArrayList<>();

                    for (int i = 0; i < tripArray.length(); i++) {

                        object = tripArray.getJSONObject(i);

                        tripModel = new TripModel();

                        tripModel.setTripTitle(object.getString("trip_title"));
                        tripModel.setTripNumber(object.getString("trip_no"));
                        tripModel.setTripId(object.getString("trip_id"));
                        tripModel.setTripType(object.getString("trip_type"));
                        tripModel.setTripTitle(object.getString("trip_title"));
                        // Trimming and lowercasing let " Morning " match "morning". A JSON null
                        // reads back as the text "null" and is mapped to "", which falls to the
                        // default group.
                        String timeSpec = object.getString("trip_time_spec").trim().toLowerCase();
                        if (timeSpec == null || timeSpec.equalsIgnoreCase("null")) {

                            timeSpec = "";
                        }
                        // Specs evening, morning, x, kg end up ordered morning, kg, evening, x.
                        // Trips in the same group keep the order the server sent them in.
                        switch (timeSpec) {
                            case "morning":
                                listWithMorning.add(tripModel);
                                break;
                            case "kg":
                                listWithKG.add(tripModel);
                                break;
                            case "evening":
                                listWithEvening.add(tripModel);
                                break;
                            default:
                                listWithOther.add(tripModel);
                                break;
                        }
                    }
                    tripListArray.addAll(listWithMorning);
                    tripListArray.addAll(listWithKG);
                    tripListArray.addAll(listWithEvening);
                    tripListArray.addAll(listWithOther);


                    // Attaching a new adapter after the list is filled makes the RecyclerView
                    // rebind every row from tripListArray.
                    TripListAdapter tripAdapter = new TripListAdapter();
                    rvTrip.setAdapter(tripAdapter);
                    tripAdapter.notifyDataSetChanged();
                }

            } catch (Exception e) {
                // Any JSON or parsing exception in the block above ends here.
                CommonFunction.showAlertDialog(Admin_all_trip_Activity.this, "Something went wrong try again !");
            }

        }, error -> {
            // Volley calls this for every failed request, including timeouts and server error
            // responses, yet each of them shows the connection-lost message.
            CommonFunction.showAlertDialog(Admin_all_trip_Activity.this, "Your internet connection has been lost, pls try after some time");
        }) {
            @Override
            public Map<String, String> getHeaders() {
                return createBasicAuthHeader();
            }

            HashMap<String, String> createBasicAuthHeader() {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Basic " + Base64.encodeToString(("").getBytes(), Base64.NO_WRAP));
                return headers;
            }
        };

        // Each call to loadTrips creates a new request queue.
        RequestQueue requestQueue = Volley.newRequestQueue(Admin_all_trip_Activity.this);
        // The arguments are initial timeout, retries and backoff multiplier: AppConfig.TIMEOUT is
        // 5,000,000 ms for the first try. Volley adds timeout * multiplier, so the single retry
        // waits 10,000,000 ms.
        tripRequest.setRetryPolicy(new DefaultRetryPolicy(AppConfig.TIMEOUT, 1, 1));
        requestQueue.add(tripRequest);

    }

    /**
     * Reads tripListArray, session, busName, totalSeats and trialRunStatus straight from the
     * enclosing activity instead of holding its own copies.
     */
    private class TripListAdapter extends RecyclerView.Adapter<TripListAdapter.Holder> {

        TripListAdapter() {

        }

        @Override
        public long getItemId(int position) {
            // The item id is the position, so ids change if the list order changes.
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position gives every row its own view type, so a holder is only reused
            // for the same position.
            return position;
        }

        @Override
        public Admin_all_trip_Activity.TripListAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(Admin_all_trip_Activity.this).inflate(R.layout.list_item_trip, parent, false);
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(Admin_all_trip_Activity.TripListAdapter.Holder holder, final int position) {

            // Rows alternate between two card colours: positions 0, 2 and 4 get the first one, and
            // 1, 3 and 5 get the second.
            if (position % 2 == 0) {
                holder.cardView.setCardBackgroundColor(Color.parseColor("#2a7177"));
            } else {
                holder.cardView.setCardBackgroundColor(Color.parseColor("#3c3c3c"));
            }

            holder.tvTripNo.setText(tripListArray.get(position).getTripNumber());
            holder.tvTripName.setText(tripListArray.get(position).getTripTitle());

            // In Driver login mode both action icons are hidden, so drivers can see the trips but
            // cannot open either follow-on screen.
            if (session.getLoginmode().equals("Driver")){
                holder.ivStudentsList.setVisibility(View.GONE);
                holder.ivMapSorting.setVisibility(View.GONE);

            }

            // Both icons forward the same extras. ivStudentsList opens the student list and
            // ivMapSorting opens map sorting.
            holder.ivStudentsList.setOnClickListener(view -> {

                // Connectivity is checked when the icon is tapped, not when the row is bound.
                if (CommonFunction.isInternetAvailable(Admin_all_trip_Activity.this)) {
                    Intent intent = new Intent(getApplicationContext(), StudentsListingActivity.class);
                    // The position captured at bind time picks the trip whose id, type and title
                    // are forwarded.
                    intent.putExtra("trip_id", tripListArray.get(position).getTripId());
                    intent.putExtra("trip_type", tripListArray.get(position).getTripType());
                    intent.putExtra("trial_run_status", trialRunStatus);
                    intent.putExtra("total_seats", totalSeats);
                    intent.putExtra("trip_title", tripListArray.get(position).getTripTitle());
                    intent.putExtra("busName", busName);



                    startActivity(intent);
                } else {
                    CommonFunction.showAlertDialog(Admin_all_trip_Activity.this, "Internet connection not available !");
                }
            });
            holder.ivMapSorting.setOnClickListener(view -> {

                // Forwards the same extras as the student-list icon, so both screens receive
                // identical trip and bus details.
                if (CommonFunction.isInternetAvailable(Admin_all_trip_Activity.this)) {
                    Intent intent = new Intent(getApplicationContext(), MapsSortingActivity.class);
                    intent.putExtra("trip_id", tripListArray.get(position).getTripId());
                    intent.putExtra("trip_type", tripListArray.get(position).getTripType());
                    intent.putExtra("trial_run_status", trialRunStatus);
                    intent.putExtra("total_seats", totalSeats);
                    intent.putExtra("trip_title", tripListArray.get(position).getTripTitle());
                    intent.putExtra("busName", busName);
                    startActivity(intent);
                } else {
                    CommonFunction.showAlertDialog(Admin_all_trip_Activity.this, "Internet connection not available !");
                }
            });
        }

        @Override
        public int getItemCount() {
            return tripListArray.size();
        }

        /**
         * Caches the row's views once, when the holder is created, so binding does not repeat
         * findViewById.
         */
        class Holder extends RecyclerView.ViewHolder {

            private android.widget.ImageView ivStudentsList;
            private android.widget.ImageView ivMapSorting;
            private TextView tvTripNo;
            private TextView tvTripName;
            private CardView cardView;

            Holder(View itemView) {
                super(itemView);
                cardView = (CardView) itemView.findViewById(R.id.cv_list_item_trip);
                tvTripNo = (TextView) itemView.findViewById(R.id.tv_trip_no_list_item_trip);
                tvTripName = (TextView) itemView.findViewById(R.id.tv_trip_name_list_item_trip);
                // Layout1 and Layout2 are used as ImageViews, and the click listeners in
                // onBindViewHolder are attached to them.
                ivStudentsList = itemView.findViewById(R.id.Layout1);
                ivMapSorting= itemView.findViewById(R.id.Layout2);

            }
        }
    }
}
