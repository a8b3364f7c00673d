/*
 * Lists the children on one bus trip, fetched from the server, and lets the user re-sort them,
 * open them on maps and set missing home coordinates. initializeUI reads the trip details from the
 * launching Intent, wires the buttons and calls getStudentsList. getStudentsList POSTs the trip
 * id, rebuilds childList and three side lists (attendance timestamps, parent absence alerts and
 * teacher messages), then applies the default order sort. The inner adapter reads those shared
 * lists on every bind, so each change to childList is followed by notifyDataSetChanged. Screens
 * started for a result come back through onActivityResult, which refetches the list or first posts
 * a new location.
 */
package com.lanrinia.lstrip.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.lanrinia.lstrip.R;
import com.lanrinia.lstrip.common.CommonFunction;
import com.lanrinia.lstrip.databinding.NotComingInfoLayoutBinding;
import com.lanrinia.lstrip.helper.ATStudents;
import com.lanrinia.lstrip.helper.TeacherMsgModel;
import com.lanrinia.lstrip.model.ChildModel;
import com.lanrinia.lstrip.session.UserSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentsListingActivity extends AppCompatActivity {

    /**
     * Kept for the per-row info dialog, which is built inside the adapter's click listener and
     * needs a Context for the Dialog and its LayoutInflater.
     */
    private Context context;
    /**
     * Relative path; it is appended to session.getServerBaseUrl() on each fetch.
     */
    private static final String STUDENT_LIST_URL = "Json_lstrip/trip_list";
    /**
     * The three request codes are passed to startActivityForResult and matched in
     * onActivityResult, so their values must stay distinct.
     */
    private static final int REQ_CODE_SORT_ORDER = 1000;
    private static final int REQ_CODE_PICK_LOCATIN = 1001;
    private static final int REQ_SINGLE_STUDENT_MAP = 1002;
    private UserSession session;
    private TextView tvStudentsCount;
    /**
     * The rows shown by the adapter. getStudentsList clears and refills this same list object, the
     * sort methods reorder it in place, and the map screens receive it whole or filtered.
     */
    private ArrayList<ChildModel> childList = new ArrayList<>();
    private StudentsListAdapter adapter;
    private String tripId;
    /**
     * The three school fields stay null until the first successful fetch, so a map or picker
     * Intent built before then carries null school extras. tripType is compared with "pickup"
     * throughout, and any other value is treated as a drop-off trip.
     */
    private String tripType, tripTitle, schoolLatitude, schoolLongitude;
    /**
     * Attendance entries from "school_at_list", matched to rows by child id to show the entered or
     * exited time.
     */
    private ArrayList<ATStudents> alAtStudents = new ArrayList<>();
    /**
     * Child ids taken from "parent_messages"; a match marks the row as not coming and enables the
     * parent section in the info dialog.
     */
    private ArrayList<String> alParentMsg = new ArrayList<>();
    /**
     * Teacher messages from "teacher_messages", matched by child id to fill the teacher section of
     * the info dialog.
     */
    private ArrayList<TeacherMsgModel> alTeacherMsg = new ArrayList<>();
    private String schoolName;
    /**
     * Set from the "busName" extra when present, otherwise from the session, and forwarded to
     * every map and picker screen.
     */
    String busName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_students_listing);
        context = this;

        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Runs after setContentView because it looks up views by id.
        initializeUI();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK returns act; a cancelled child screen leaves the current list and sort
        // untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_CODE_SORT_ORDER:
                    Toast.makeText(getApplicationContext(), "refreshing..", Toast.LENGTH_SHORT).show();
                    getStudentsList(true);
                    break;

                case REQ_CODE_PICK_LOCATIN:
                    // The picker returns the child id and the new coordinates as string extras.
                    // updateStudentLocation posts them and refetches the list once the post
                    // succeeds.
                    updateStudentLocation(data.getStringExtra("child_id"), data.getStringExtra("lat"), data.getStringExtra("long"));
                    break;
                case REQ_SINGLE_STUDENT_MAP:
                    // Refetches after the single-child map closes, since that screen received the
                    // whole list and may have led to changes on the server.
                    getStudentsList(true);
                    break;
            }
        }
    }

    /**
     * Binds the header, reads the trip extras, wires the sort, refresh and map controls, creates
     * the adapter and starts the first fetch. The adapter must exist before getStudentsList,
     * because the fetch response calls notifyDataSetChanged through the sort methods.
     */
    private void initializeUI() {
        Toolbar toolbar = findViewById(R.id.tb_students_listing);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(view -> {
            finish();
        });

        session = new UserSession(StudentsListingActivity.this);
        if (getIntent().hasExtra("busName")) {
            busName = getIntent().getStringExtra("busName");
        } else {
            busName = session.getBusName();
        }
        TextView tvTitle = findViewById(R.id.tv_title_students_listing);
        // The title is built from busName after busName is chosen from the Intent or the session.
        tvTitle.setText("ROUTE PLANNER - BUS #" + busName);
        ImageView ivLogo = findViewById(R.id.iv_logo_students_listing);
        Glide.with(this)
                .load(session.getSchoolLogo())
                .into(ivLogo);

        // tripId is sent with every fetch. tripType picks pickup or drop-off fields everywhere,
        // and tripTitle is shown in the header and passed to the map screens.
        tripId = getIntent().getStringExtra("trip_id");
        tripType = getIntent().getStringExtra("trip_type");
        tripTitle = getIntent().getStringExtra("trip_title");
        String totalSeats = getIntent().getStringExtra("total_seats");

        TextView tvTripTitle = findViewById(R.id.tv_trip_title_students_listing);
        TextView tvTotalSeats = findViewById(R.id.tv_total_seats_students_listing);
        ImageButton ibSortOrder = findViewById(R.id.ib_sort_order_students_listing);
        ImageButton ibSortAlphabetic = findViewById(R.id.ib_sort_alphabetic_students_listing);
        ImageButton ibSortTime = findViewById(R.id.ib_sort_time_students_listing);
        RecyclerView rvStudents = findViewById(R.id.rv_students_listing);
        ibSortOrder.setImageResource(R.drawable.ic_sort_time_active); // by default, it will be enabled

        rvStudents.setLayoutManager(new LinearLayoutManager(StudentsListingActivity.this, RecyclerView.VERTICAL, false));

        tvStudentsCount = findViewById(R.id.tv_students_count_students_listing);
        tvTripTitle.setText(tripTitle);

        // Requires the "trial_run_status" extra. "Yes" adds a trial marker, so totalSeats "40"
        // shows as "( 40 s - T )", and any other value shows "( 40 s )".
        if (getIntent().getStringExtra("trial_run_status").equals("Yes")) {
            tvTotalSeats.setText("( " + totalSeats + " s - T )");
        } else {
            tvTotalSeats.setText("( " + totalSeats + " s )");
        }

        // When the seats extra is absent, the label is hidden.
        if (totalSeats == null)
            findViewById(R.id.tv_total_seats_students_listing).setVisibility(View.GONE);


        // Refresh resets the icons to order-active, because getStudentsList always ends by
        // reapplying the order sort.
        findViewById(R.id.ib_refresh_students_listing).setOnClickListener(view -> {
            Toast.makeText(getApplicationContext(), "refreshing..", Toast.LENGTH_SHORT).show();
            getStudentsList(true);
            ibSortOrder.setImageResource(R.drawable.ic_sort_time_active);
            ibSortTime.setImageResource(R.drawable.ic_sort_time_normal);
            ibSortAlphabetic.setImageResource(R.drawable.ic_sort_alphabetic_normal);
        });

        // all locations on map
        findViewById(R.id.tv_all_locations_students_listing).setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), AllLocationMapActivity.class);
            intent.putExtra("trip_type", tripType);
            intent.putExtra("trip_title", tripTitle);
            // Only children with a coordinate for the current trip type go to the map.
            // getStudentsList stores an empty one as "0", and "null" also means none.
            ArrayList<ChildModel> filteredList = new ArrayList<>();
            // Keeps a child only when both coordinates for this trip type are present. For
            // example, a pickup child with latitude "0" is left out, while one with "12.3" and
            // "45.6" is kept.
            for (int i = 0; i < childList.size(); i++) {
                String lat, lon;
                if (tripType.equals("pickup")) {
                    lat = childList.get(i).getChildPickupLatitude();
                    lon = childList.get(i).getChildPickupLongitude();
                } else {
                    lat = childList.get(i).getChildDropoffLatitude();
                    lon = childList.get(i).getChildDropoffLongitude();
                }
                if (lat.equals("0") || lon.equals("0") || lat.equals("null") || lon.equals("null")) {

                } else {
                    filteredList.add(childList.get(i));
                }
            }
            intent.putExtra("data", filteredList);
            intent.putExtra("school_lat", schoolLatitude);
            intent.putExtra("school_long", schoolLongitude);
            intent.putExtra("school_name", schoolName);
            intent.putExtra("busName", busName);
            startActivity(intent);
        });

        findViewById(R.id.ib_map_students_listing).setOnClickListener(view -> {
        });

        // auto sort order button
        findViewById(R.id.btn_auto_sort_order_students_listing).setOnClickListener(view -> {
            // Uses the same coordinate filter as the all-locations button, so SortOrderActivity
            // only receives children it can place. Its RESULT_OK return triggers a refetch, so the
            // list then shows the order the server returns.
            ArrayList<ChildModel> filteredList = new ArrayList<>();
            for (int i = 0; i < childList.size(); i++) {
                String lat, lon;
                if (tripType.equals("pickup")) {
                    lat = childList.get(i).getChildPickupLatitude();
                    lon = childList.get(i).getChildPickupLongitude();
                } else {
                    lat = childList.get(i).getChildDropoffLatitude();
                    lon = childList.get(i).getChildDropoffLongitude();
                }
                if (lat.equals("0") || lon.equals("0") || lat.equals("null") || lon.equals("null")) {

                } else {
                    filteredList.add(childList.get(i));
                }
            }
            Intent intent = new Intent(getApplicationContext(), SortOrderActivity.class);
            intent.putExtra("trip_type", tripType);
            intent.putExtra("data", filteredList);
            intent.putExtra("school_lat", schoolLatitude);
            intent.putExtra("school_long", schoolLongitude);
            startActivityForResult(intent, REQ_CODE_SORT_ORDER);
        });

        // sort order button
        ibSortOrder.setOnClickListener(view -> {
            // Marks order sort as active and resets the other two icons before sorting, so only
            // one sort shows as selected.
            ibSortOrder.setImageResource(R.drawable.ic_sort_time_active);
            ibSortTime.setImageResource(R.drawable.ic_sort_time_normal);
            ibSortAlphabetic.setImageResource(R.drawable.ic_sort_alphabetic_normal);

            // Reapplies the same order sort that getStudentsList uses after loading.
            if (tripType.equals("pickup"))
                sortPickupOrder();
            else
                sortDropoffOrder();
        });

        // sort by name in alphabetic
        ibSortAlphabetic.setOnClickListener(view -> {
            // Alphabetic sort ignores trip type; only the icons and the row order change.
            ibSortAlphabetic.setImageResource(R.drawable.ic_sort_alphabetic_active);
            ibSortTime.setImageResource(R.drawable.ic_sort_time_normal);
            ibSortOrder.setImageResource(R.drawable.ic_sort_time_normal);
            sortAlphabetic();
        });

        // sort by pick up or drop off time
        ibSortTime.setOnClickListener(view -> {

            ibSortTime.setImageResource(R.drawable.ic_sort_time_active);
            ibSortAlphabetic.setImageResource(R.drawable.ic_sort_alphabetic_normal);
            ibSortOrder.setImageResource(R.drawable.ic_sort_order_normal);

            // The time sort splits out children without coordinates first. See sortPickUpTime and
            // sortDropOffTime.
            if (tripType.equals("pickup"))
                sortPickUpTime();
            else
                sortDropOffTime();
        });

        adapter = new StudentsListAdapter();
        rvStudents.setAdapter(adapter);

        // false keeps the first fetch's progress message as "Loading..".
        getStudentsList(false);

        // Driver logins lose the auto sort button and the map button. The adapter also hides row
        // editing for drivers.
        if (session.getLoginmode().equals("Driver")) {
            findViewById(R.id.btn_auto_sort_order_students_listing).setVisibility(View.GONE);
            findViewById(R.id.ib_map_students_listing).setVisibility(View.GONE);
        }
    }

    /**
     * Sorts by parsing each pickup order string as an int and subtracting. Every order must
     * therefore be an integer string, or parseInt throws NumberFormatException. Missing orders are
     * stored as "0", so orders "3", "0", "1" end up as 0, 1, 3, with unordered children first.
     */
    private void sortPickupOrder() {
        Collections.sort(childList, new Comparator<ChildModel>() {
            @Override
            public int compare(ChildModel object1, ChildModel object2) {
                return Integer.parseInt(object1.getChildPickUpOrder()) - Integer.parseInt(object2.getChildPickUpOrder());
            }
        });
        // The adapter reads childList directly, so a redraw is needed after sorting in place.
        adapter.notifyDataSetChanged();
    }

    /**
     * Same rule as sortPickupOrder, applied to the drop-off order strings.
     */
    private void sortDropoffOrder() {
        Collections.sort(childList, new Comparator<ChildModel>() {
            @Override
            public int compare(ChildModel object1, ChildModel object2) {
                return Integer.parseInt(object1.getChildDropOffOrder()) - Integer.parseInt(object2.getChildDropOffOrder());
            }
        });
        adapter.notifyDataSetChanged();
    }

    /**
     * Splits children into those with pickup coordinates (temp1) and those without (temp2), and
     * sorts only temp1 with ChildModel.SortPickUpTime. Only "", null and "null" count as missing
     * here, so a "0" stored by getStudentsList counts as present. Example: A without coordinates,
     * then B and C with coordinates, gives A first, then B and C in the comparator's order.
     */
    private void sortPickUpTime() {
        ArrayList<ChildModel> temp1 = new ArrayList<>();
        ArrayList<ChildModel> temp2 = new ArrayList<>();
        for (int i = 0; i < childList.size(); i++) {
            if (!childList.get(i).getChildPickupLatitude().equals("") &&
                    childList.get(i).getChildPickupLatitude() != null &&
                    !childList.get(i).getChildPickupLatitude().equals("null") &&
                    !childList.get(i).getChildPickupLongitude().equals("") &&
                    childList.get(i).getChildPickupLongitude() != null &&
                    !childList.get(i).getChildPickupLongitude().equals("null")
            ) {
                temp1.add(childList.get(i));
            } else {
                temp2.add(childList.get(i));
            }
        }
        Collections.sort(temp1, new ChildModel.SortPickUpTime());
        // The list is cleared and refilled in place rather than replaced, so the adapter keeps
        // reading the same object. Children without coordinates keep their previous relative order
        // at the top.
        childList.clear();
        childList.addAll(temp2);
        childList.addAll(temp1);
        adapter.notifyDataSetChanged();
    }

    /**
     * Drop-off version of sortPickUpTime with the same split and the same "0" handling. The
     * comparator is a new ChildModel, so ChildModel itself implements Comparator<ChildModel>.
     */
    private void sortDropOffTime() {
        ArrayList<ChildModel> temp1 = new ArrayList<>();
        ArrayList<ChildModel> temp2 = new ArrayList<>();
        for (int i = 0; i < childList.size(); i++) {
            if (!childList.get(i).getChildDropoffLatitude().equals("") &&
                    childList.get(i).getChildDropoffLatitude() != null &&
                    !childList.get(i).getChildDropoffLatitude().equals("null") &&
                    !childList.get(i).getChildDropoffLongitude().equals("") &&
                    childList.get(i).getChildDropoffLongitude() != null &&
                    !childList.get(i).getChildDropoffLongitude().equals("null")
            ) {
                temp1.add(childList.get(i));
            } else {
                temp2.add(childList.get(i));
            }
        }
        Collections.sort(temp1, new ChildModel());

        childList.clear();
        childList.addAll(temp2);
        childList.addAll(temp1);
        adapter.notifyDataSetChanged();
    }

    /**
     * Case-insensitive name order. Collections.sort is stable, so children with equal names keep
     * their previous relative order.
     */
    private void sortAlphabetic() {
        Collections.sort(childList, new Comparator<ChildModel>() {
            @Override
            public int compare(ChildModel object1, ChildModel object2) {
                return object1.getChildName().compareToIgnoreCase(object2.getChildName());
            }
        });
        adapter.notifyDataSetChanged();
    }

    /**
     * Posts one child's new coordinates together with the current trip type, wrapped as a JSON
     * string in the form field "data". The success listener does not inspect the response body:
     * any 2xx reply shows the toast and refetches the list. A network error shows an alert and
     * leaves the list as it was.
     */
    private void updateStudentLocation(String childId, String lat, String lon) {
        JSONObject params = new JSONObject();
        try {
            params.put("child_id", childId);
            params.put("location_lati", lat);
            params.put("location_longi", lon);
            params.put("trip_type", tripType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        StringRequest request = new StringRequest(Request.Method.POST,
                session.getServerBaseUrl() + "Json_lstrip/update_location", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Toast.makeText(getApplicationContext(), "Location updated..", Toast.LENGTH_SHORT).show();

                // Refetching reloads the coordinates and reapplies the order sort, so the row
                // moves to its server-given place.
                getStudentsList(true);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CommonFunction.showAlertDialog(StudentsListingActivity.this, "Something went wrong try again ");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley sends these as a form-encoded POST body, with the whole JSON object as
                // the single "data" value.
                Map<String, String> map = new HashMap<String, String>();
                map.put("data", String.valueOf(params));
                return map;
            }
        };
        // Each call builds a new request queue for this one request.
        Volley.newRequestQueue(StudentsListingActivity.this).add(request);
    }

    /**
     * Fetches the trip's children and side lists and rebuilds all four lists. isSwipeRefresh only
     * changes the progress text. The progress dialog cannot be cancelled by the user and is
     * dismissed in both the success and the error listener.
     */
    private void getStudentsList(boolean isSwipeRefresh) {
        final ProgressDialog pd = new ProgressDialog(StudentsListingActivity.this);
        pd.setCancelable(false);
        pd.setMessage("Loading..");
        if (isSwipeRefresh) pd.setMessage("Refreshing..");
        pd.show();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("trip_id", tripId);
            // The trip type is sent under the key "sort_order".
            jsonObject.put("sort_order", tripType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        StringRequest request = new StringRequest(Request.Method.POST, session.getServerBaseUrl() +
                STUDENT_LIST_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // Dismissed before parsing, so the dialog closes even when the JSON
                        // handling below fails.
                        pd.dismiss();

                        try {
                            JSONObject obj = new JSONObject(response);
                            // All four arrays are read before any list is cleared. If a key is
                            // missing, getJSONArray throws, the catch shows the alert, and the
                            // lists from the previous fetch stay intact.
                            JSONArray jsonArray = obj.getJSONArray("child_list");
                            JSONArray atJsonArray = obj.getJSONArray("school_at_list");
                            JSONArray parentJsonArray = obj.getJSONArray("parent_messages");
                            JSONArray teacherJsonArray = obj.getJSONArray("teacher_messages");

                            // Each side list is cleared before refilling, so repeated refreshes do
                            // not pile up duplicate entries.
                            alAtStudents.clear();
                            for (int i = 0; i < atJsonArray.length(); i++) {
                                JSONObject childJsonObject = atJsonArray.getJSONObject(i);
                                // Ids are trimmed here because the adapter compares them to child
                                // ids with equalsIgnoreCase, which does not ignore whitespace.
                                String atChildId = childJsonObject.getString("at_child_id").trim();
                                String atTimeStamp = childJsonObject.getString("at_time_stamp_device").trim();
                                alAtStudents.add(new ATStudents(atChildId, atTimeStamp));
                            }

                            alParentMsg.clear();
                            for (int i = 0; i < parentJsonArray.length(); i++) {
                                JSONObject childJsonObject = parentJsonArray.getJSONObject(i);
                                alParentMsg.add(childJsonObject.getString("msg_child_id").trim());
                            }

                            alTeacherMsg.clear();
                            for (int i = 0; i < teacherJsonArray.length(); i++) {
                                JSONObject childJsonObject = teacherJsonArray.getJSONObject(i);
                                alTeacherMsg.add(new TeacherMsgModel(
                                        childJsonObject.getString("msg_child_id").trim(),
                                        childJsonObject.getString("msg_title").trim(),
                                        childJsonObject.getString("msg").trim(),
                                        childJsonObject.getString("msg_sent_by").trim()
                                ));
                            }
                            // The count comes from the raw array length, before any filtering or
                            // sorting.
                            tvStudentsCount.setText("STUDENTS : " + jsonArray.length());
                            // Cleared in place; the adapter and the sort methods keep working on
                            // this same list object.
                            childList.clear();

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject childJsonObject = jsonArray.getJSONObject(i);

                                ChildModel childModel = new ChildModel();
                                childModel.setChildId(childJsonObject.getString("child_id"));
                                childModel.setChildName(childJsonObject.getString("child_name"));
                                childModel.setChildClass(childJsonObject.getString("child_class"));
                                childModel.setChildSection(childJsonObject.getString("child_section"));
                                childModel.setChildPhoto(childJsonObject.getString("child_photo"));
                                childModel.setParent_ac_no(childJsonObject.getString("parent_account_no"));

                                // empty lat and long default to zero
                                if (childJsonObject.getString("child_pickup_lati").equals("") |
                                        childJsonObject.getString("child_pickup_lati") == null) {
                                    childModel.setChildPickupLatitude("0");
                                } else {
                                    childModel.setChildPickupLatitude(childJsonObject.getString("child_pickup_lati"));
                                }

                                if (childJsonObject.getString("child_pickup_longi").equals("") |
                                        childJsonObject.getString("child_pickup_longi") == null) {
                                    childModel.setChildPickupLongitude("0");
                                } else {
                                    childModel.setChildPickupLongitude(childJsonObject.getString("child_pickup_longi"));
                                }

                                if (childJsonObject.getString("child_drop_off_lati").equals("") |
                                        childJsonObject.getString("child_drop_off_lati") == null) {
                                    childModel.setChildDropoffLatitude("0");
                                } else {
                                    childModel.setChildDropoffLatitude(childJsonObject.getString("child_drop_off_lati"));
                                }
                                if (childJsonObject.getString("child_drop_off_longi").equals("") |
                                        childJsonObject.getString("child_drop_off_longi") == null) {
                                    childModel.setChildDropoffLongitude("0");
                                } else {
                                    childModel.setChildDropoffLongitude(childJsonObject.getString("child_drop_off_longi"));
                                }

                                // Times are stored as received. The adapter drops their first four
                                // characters, so each time string must be at least four characters
                                // long, or substring throws.
                                childModel.setChildPickupTime(childJsonObject.getString("child_pickup_time"));
                                childModel.setChildDropoffTime(childJsonObject.getString("child_dropoff_time"));

                                childModel.setChildRegNumber(childJsonObject.getString("child_reg_no"));

                                // The text "null" or an empty string means no pickup order. It is
                                // stored as "0" so it parses in sortPickupOrder.
                                if (childJsonObject.getString("child_pickup_order").equals("null") |
                                        childJsonObject.getString("child_pickup_order").equals("") |
                                        childJsonObject.getString("child_pickup_order") == null) {
                                    childModel.setChildPickUpOrder("0");
                                } else {
                                    childModel.setChildPickUpOrder(childJsonObject.getString("child_pickup_order"));
                                }

                                // Same rule as the pickup order: "null" or "" becomes "0", so
                                // sortDropoffOrder can parse it.
                                if (childJsonObject.getString("child_drop_off_order").equals("null") |
                                        childJsonObject.getString("child_drop_off_order").equals("")) {
                                    childModel.setChildDropOffOrder("0");
                                } else if (childJsonObject.getString("child_drop_off_order") == null) {
                                    childModel.setChildDropOffOrder("0");
                                } else {
                                    childModel.setChildDropOffOrder(childJsonObject.getString("child_drop_off_order"));
                                }
                                childModel.setAddress(childJsonObject.getString("child_address"));
                                childList.add(childModel);
                            }

                            // The school fields are read after the children and feed the map and
                            // picker Intents. A missing key throws and skips the default sort
                            // below.
                            schoolLatitude = obj.getString("school_latitude");
                            schoolLongitude = obj.getString("school_longitude");
                            schoolName = obj.getString("school_name");

                            // by default sorting
                            if (tripType.equals("pickup")) {
                                sortPickupOrder();
                            } else {
                                sortDropoffOrder();
                            }

                        } catch (JSONException e) {
                            // A parse failure after the lists were cleared leaves them partly
                            // filled, and no redraw happens here.
                            e.printStackTrace();
                            CommonFunction.showAlertDialog(StudentsListingActivity.this, "Something went wrong try again ");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On network failure the dialog is closed and the lists keep their
                        // previous contents.
                        pd.dismiss();
                        CommonFunction.showAlertDialog(StudentsListingActivity.this, "Something went wrong try again ");
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // The request JSON travels as the single form field "data", the same shape
                // updateStudentLocation uses.
                params.put("data", String.valueOf(jsonObject));
                return params;
            }
        };
        Volley.newRequestQueue(StudentsListingActivity.this).add(request);
    }

    /**
     * Renders childList rows. Each bind looks up the child's attendance time, parent alert and
     * teacher message in the shared side lists, and sets the map and edit icons from the trip
     * type's coordinates and the login mode.
     */
    private class StudentsListAdapter extends RecyclerView.Adapter<StudentsListAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with the parent for layout params but not attached; RecyclerView attaches
            // it.
            View view = LayoutInflater.from(StudentsListingActivity.this).inflate(R.layout.list_item_students, parent, false);
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, @SuppressLint("RecyclerView") int position) {

            ChildModel object = childList.get(position);
            // Only parent alerts set this flag; teacher messages show the same marker but leave it
            // false.
            boolean hasAbsentAlert = false;
            // Both markers are hidden first, because a holder can be rebound to a different child
            // after a re-sort.
            holder.tvTime.setVisibility(View.GONE);
            holder.tvNotComing.setVisibility(View.GONE);

            // set present time if present
            for (int i = 0; i < alAtStudents.size(); i++) {
                if (childList.get(position).getChildId().equalsIgnoreCase(alAtStudents.get(i).getChildId())) {
                    holder.tvTime.setVisibility(View.VISIBLE);
                    if (tripType.equalsIgnoreCase("pickup")) {
                        holder.tvTime.setText("Entered: " + CommonFunction.gmtToLocalTime(alAtStudents.get(i).getTimeStamp()));
                    } else {
                        holder.tvTime.setText("Exited: " + CommonFunction.gmtToLocalTime(alAtStudents.get(i).getTimeStamp()));
                    }
                }
            }

            // check parent submitted the absent alert or not
            for (int i = 0; i < alParentMsg.size(); i++) {
                if (childList.get(position).getChildId().equalsIgnoreCase(alParentMsg.get(i))) {
                    holder.tvNotComing.setVisibility(View.VISIBLE);
                    hasAbsentAlert = true;
                }
            }

            // check message by teacher
            String message = "";
            // The last matching teacher message wins. message stays empty when none match, and the
            // dialog then hides its teacher section.
            for (int i = 0; i < alTeacherMsg.size(); i++) {
                if (childList.get(position).getChildId().equalsIgnoreCase(alTeacherMsg.get(i).getChildId())) {
                    holder.tvNotComing.setVisibility(View.VISIBLE);
                    message = "From Teacher: " + alTeacherMsg.get(i).getMsg()
                            + "\nSet by: " + alTeacherMsg.get(i).getMsgSent();
                }
            }

            // The number is position + 1, so it follows the current sort, not a fixed child
            // number.
            holder.tvSerialNo.setText("" + (position + 1) + ".");
            holder.tvName.setText(object.getChildName());

            // Blank and "null" addresses are both shown as empty in the info dialog.
            String address = object.getAddress().trim();
            if (address.equals("") || address.equals("null")) {
                address = "";
            }
            holder.tvClass.setText(object.getChildClass() + " - " + object.getChildSection());

            String time = "";
            if (tripType.equals("pickup"))
                time = object.getChildPickupTime().substring(4);
            else
                time = object.getChildDropoffTime().substring(4);

            // Copies into effectively final locals so the click lambda can capture them.
            String finalAddress = address;
            boolean finalHasAbsentAlert = hasAbsentAlert;
            String finalMessage = message;
            holder.ivInfo.setOnClickListener(v -> {
                // A new dialog is built on every tap, using the values captured at bind time.
                Dialog dialog = new Dialog(context);
                NotComingInfoLayoutBinding binding = NotComingInfoLayoutBinding.inflate(LayoutInflater.from(context));
                dialog.setContentView(binding.getRoot());
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Dims the screen behind the dialog to 76%.
                dialog.getWindow().getAttributes().dimAmount = 0.76f;
                // Width is 90% of CommonFunction.getWidth using integer math, which divides first:
                // a width of 1080 gives 1080 / 100 = 10, then 10 * 90 = 900.
                dialog.getWindow().setLayout(CommonFunction.getWidth(context) / 100 * 90, WindowManager.LayoutParams.WRAP_CONTENT);

                binding.tvChildName.setText(holder.tvName.getText().toString());
                binding.tvSec.setText(object.getChildClass() + " - " + object.getChildSection() + " | " + "ID #" + object.getChildRegNumber() + "\n" + "Family Ac. # " + object.getParent_ac_no() + "\n" + "\n" + "Address: " + finalAddress);

                if (finalHasAbsentAlert) {
                    binding.tvParentMsg.setVisibility(View.VISIBLE);
                } else {
                    binding.tvParentMsg.setVisibility(View.GONE);
                }
                if (finalMessage.equalsIgnoreCase("")) {
                    binding.tvTeacherMsg.setVisibility(View.GONE);
                } else {
                    binding.tvTeacherMsg.setVisibility(View.VISIBLE);
                    binding.tvTeacherMsg.setText(finalMessage);
                }
                // The message block is hidden only when there is neither a parent alert nor a
                // teacher message.
                if (!finalHasAbsentAlert & finalMessage.equalsIgnoreCase("")) {
                    binding.llMsg.setVisibility(View.GONE);
                } else {
                    binding.llMsg.setVisibility(View.VISIBLE);
                }
                binding.ok.setOnClickListener(v1 -> {
                    dialog.dismiss();
                });

                dialog.show();
            });

            // Coordinates come from the pickup or the drop-off fields depending on the trip type.
            String latitude, longidute;
            if (tripType.equals("pickup")) {
                latitude = childList.get(position).getChildPickupLatitude();
                longidute = childList.get(position).getChildPickupLongitude();
            } else {
                latitude = childList.get(position).getChildDropoffLatitude();
                longidute = childList.get(position).getChildDropoffLongitude();
            }

            // Empty, "null" and "0" all count as missing. A missing location shows the plus icon,
            // which becomes a cross for drivers, and other users get the edit button hidden. When
            // coordinates exist, the map-view icon is set and non-drivers get the edit button.
            if (!latitude.isEmpty() && !longidute.isEmpty()) {
                if (latitude.equals("null") || longidute.equals("null")) {
                    holder.ivMap.setVisibility(View.VISIBLE);
                    holder.ivMap.setImageResource(R.drawable.ic_plus);
                    if (session.getLoginmode().equals("Driver")) {
                        holder.ivMap.setImageResource(R.drawable.cross);
                    } else {
                        holder.ivEdit.setVisibility(View.GONE);
                    }
                } else {
                    if (latitude.equals("0") || longidute.equals("0")) {
                        holder.ivMap.setVisibility(View.VISIBLE);
                        holder.ivMap.setImageResource(R.drawable.ic_plus);
                        if (session.getLoginmode().equals("Driver")) {
                            holder.ivMap.setImageResource(R.drawable.cross);
                        } else {
                            holder.ivEdit.setVisibility(View.GONE);
                        }
                    } else {
                        // if coordinates exists
                        holder.ivMap.setImageResource(R.drawable.ic_map_view_location);
                        if (!session.getLoginmode().equals("Driver")) {
                            holder.ivEdit.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                holder.ivMap.setVisibility(View.VISIBLE);
                holder.ivMap.setImageResource(R.drawable.ic_plus);
                if (session.getLoginmode().equals("Driver")) {
                    holder.ivMap.setImageResource(R.drawable.cross);
                } else {
                    holder.ivEdit.setVisibility(View.GONE);
                }
            }

            String finalLatitude = latitude;
            String finalLongidute = longidute;
            // With missing coordinates, only Admin logins open the picker, with an empty address
            // and fromEditBtn false; a tap by anyone else does nothing. With coordinates, the
            // single-location map gets the whole childList plus this row's position as a string.
            // That position must index the list in its order at click time.
            holder.ivMap.setOnClickListener(view -> {

                if (finalLatitude.isEmpty() || finalLongidute.isEmpty() ||
                        finalLatitude.equals("null") || finalLongidute.equals("null") ||
                        finalLatitude.equals("0") || finalLongidute.equals("0")) {
                    // The picker's RESULT_OK return goes through REQ_CODE_PICK_LOCATIN, which
                    // posts the new location.
                    if (session.getLoginmode().equals("Admin")) {
                        Intent intent = new Intent(getApplicationContext(), LocationPickerActivity.class);
                        intent.putExtra("child_id", childList.get(position).getChildId());
                        intent.putExtra("child_name", childList.get(position).getChildName());
                        intent.putExtra("child_address", "");
                        intent.putExtra("school_lat", schoolLatitude);
                        intent.putExtra("school_long", schoolLongitude);
                        intent.putExtra("fromEditBtn", false);
                        intent.putExtra("busName", busName);
                        startActivityForResult(intent, REQ_CODE_PICK_LOCATIN);
                    }
                } else {
                    Intent intent = new Intent(getApplicationContext(), SingleLocationMapActivity.class);
                    intent.putExtra("selected_position", String.valueOf(position));
                    intent.putExtra("trip_type", tripType);
                    intent.putExtra("trip_title", tripTitle);
                    intent.putExtra("data", childList);
                    intent.putExtra("fromEditBtn", false);
                    intent.putExtra("busName", busName);
                    startActivityForResult(intent, REQ_SINGLE_STUDENT_MAP);
                }

            });

            // edit button
            if (!session.getLoginmode().equals("Driver")) {
                holder.ivEdit.setOnClickListener(view -> {
                    Intent intent = new Intent(getApplicationContext(), LocationPickerActivity.class);
                    intent.putExtra("child_id", childList.get(position).getChildId());
                    intent.putExtra("child_name", childList.get(position).getChildName());

                    // child address
                    String add = childList.get(position).getAddress();
                    // A present address is prefixed with a comma, so "12 Main St" is sent as ", 12
                    // Main St"; a blank or "null" address is sent as "".
                    if (add.equals("") || add.equals("null")) {
                        intent.putExtra("child_address", "");
                    } else {
                        intent.putExtra("child_address", ", " + childList.get(position).getAddress());
                    }

                    intent.putExtra("school_lat", schoolLatitude);
                    intent.putExtra("school_long", schoolLongitude);
                    intent.putExtra("childLat", finalLatitude);
                    intent.putExtra("childLon", finalLongidute);
                    intent.putExtra("fromEditBtn", true);
                    intent.putExtra("busName", busName);
                    startActivityForResult(intent, REQ_CODE_PICK_LOCATIN);
                });
            }

            // item view
            holder.itemView.setOnClickListener(view -> {
            });
        }

        @Override
        public int getItemCount() {
            return childList.size();
        }

        @Override
        public long getItemId(int position) {
            // Ids equal positions, so an id does not follow a child when the list is re-sorted.
            return position;
        }

        /**
         * Returning the position gives every row its own view type, and RecyclerView only reuses a
         * holder for a position of the same type. A re-sort still binds a holder to another child,
         * so onBindViewHolder hides tvTime and tvNotComing before showing this child's markers.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        /**
         * Looks up each row's views once, when the row is inflated, so binds do not repeat
         * findViewById.
         */
        class Holder extends RecyclerView.ViewHolder {

            private TextView tvSerialNo, tvName, tvTime, tvNotComing, tvClass;
            private ImageView ivMap, ivInfo, ivEdit;

            Holder(@NonNull View itemView) {
                super(itemView);
                tvSerialNo = itemView.findViewById(R.id.tv_serial_no_list_item_students);
                tvName = itemView.findViewById(R.id.tv_name_list_item_students);
                tvTime = itemView.findViewById(R.id.tvTime);
                tvNotComing = itemView.findViewById(R.id.tvNotComing);
                tvClass = itemView.findViewById(R.id.tv_class_list_item_students);
                ivMap = itemView.findViewById(R.id.ib_map_list_item_students);
                ivEdit = itemView.findViewById(R.id.ivEdit);
                ivInfo = itemView.findViewById(R.id.ivInfo);
            }
        }
    }
}
