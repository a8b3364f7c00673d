/*
 * Shows children as coloured rows and opens a per-child dialog for choosing pickup and drop-off
 * buses and trips, which it then sends to a server with Volley. onBindViewHolder fills each row
 * and, on a tap, builds a dialog with four spinners: pickup bus, pickup trip, drop-off bus and
 * drop-off trip. The bus spinners' listeners call get_bus_trip, whose reply fills the shared trip
 * lists the trip spinners show. Assign sends the chosen ids through edit_details_single and
 * Unassign calls unassaign; each reply cancels the dialog and starts Assign_Student_Map. Dialog
 * state lives in adapter fields reset on every row tap, and onCreateViewHolder creates the session
 * and trip lists, so it must run before any dialog opens or request is sent.
 */
package com.lanrinia.lstrip.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.lanrinia.lstrip.R;
import com.lanrinia.lstrip.activities.Assign_Student_Map;
import com.lanrinia.lstrip.model.ChildModel;
import com.lanrinia.lstrip.model.SupervisorBus;
import com.lanrinia.lstrip.model.TripModel;
import com.lanrinia.lstrip.session.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Marker_alert_adapter extends RecyclerView.Adapter<Marker_alert_adapter.ViewHolder> {

    /**
     * Children shown one per row; the bound position indexes this list both when binding and in
     * the tap handler.
     */
    private ArrayList<ChildModel> arrayList;
    /**
     * Views of the dialog now open, looked up again on every row tap.
     */
    TextView student_name, student_class, student_code, student_pickup, student_dropoff;
    Activity activity;
    /**
     * Dialog of the current tap; response handlers cancel whatever dialog this field holds when
     * they run.
     */
    Dialog myDialogadap;
    /**
     * Bus models; spinner position i in either bus spinner maps to buslist.get(i), because busname
     * lists the same names in the same order with "select bus" appended last.
     */
    ArrayList<SupervisorBus> buslist;
    /**
     * Pickup trip models filled by get_bus_trip; when the pickup list starts with "select trip",
     * list position i matches index i - 1 here.
     */
    ArrayList<TripModel> triparrayP;
    /**
     * Drop-off trip models, kept in step with pick_drop_list in the same way as triparrayP with
     * pickup_trip_list.
     */
    ArrayList<TripModel> triparrayD;
    ArrayAdapter adapterbuslist;
    Spinner bus_pickup;
    ArrayAdapter adapterdropbuslist;
    Spinner bus_drop0ff;
    Spinner drop_trip;
    ArrayAdapter adapter_drop_trip;
    ArrayAdapter adapter_pick_trip;
    /**
     * Titles shown in the pickup trip spinner; its adapter wraps this list, so edits are made in
     * place and followed by notifyDataSetChanged.
     */
    ArrayList<String> pickup_trip_list;
    ArrayList<String> pick_drop_list;
    Spinner pick_trip;
    ArrayList<String> busname;
    /**
     * Created in onCreateViewHolder; every request reads the server base URL from it, and the
     * dialog stores the tapped child's id in it.
     */
    UserSession session;
    TextView select_pickup_seat, select_pickup_trip_seat, select_dropoff_seat, pick_bus_val;
    private Button assign_button, un_assign;
    /**
     * Dialog passed in by the caller; the cancel listener cancels it once an assign or unassign
     * has run.
     */
    Dialog activity_dialogue;
    /**
     * assign and unassign record which action ran, for the cancel listener. pick_up_assigned and
     * drop_off_assigned let the first bus event of an already assigned child pass without asking
     * for a new trip. Assign sends only while selected_tripP and selected_tripD are both true.
     */
    private Boolean assign = false, unassign = false, pick_up_assigned = false, drop_off_assigned = false, selected_tripP = true, selected_tripD = true;
    /**
     * The four current_* ids are what Assign sends; the bus listeners set them to "0" when "select
     * bus" is chosen.
     */
    String current_pick_up_bus = "";
    String current_pickup_trip = "";
    String current_dropoff_bus = "";
    String current_dropoff_trip = "";
    /**
     * Stored trip titles of the tapped child. While non-empty, the next get_bus_trip reply of that
     * type restores this title instead of building the full list, then empties it; each tap
     * overwrites the initial "def".
     */
    String current_pickup_trip_name = "def";
    String current_drop_off_trip_name = "def";
    /**
     * While clearP or clearD is false, the next selection event of that bus spinner only sets it
     * true and fetches nothing; flag turns true once get_bus_trip has built a full trip list.
     */
    Boolean clearP = false, clearD = false, flag = false;

    /**
     * Keeps references to the rows, buses and caller's dialog; the session and lists are created
     * later, in onCreateViewHolder.
     */
    public Marker_alert_adapter(ArrayList<ChildModel> arrayList, Activity activity, ArrayList<SupervisorBus> buslist, Dialog marker_dialog) {
        this.arrayList = arrayList;
        this.activity = activity;
        this.buslist = buslist;
        this.activity_dialogue = marker_dialog;

        // Only logs each bus name; nothing is stored.
        for (int i = 0; i < buslist.size(); i++) {
            buslist.get(i).getBus_name();
            Log.w("TESTarray", buslist.get(i).getBus_name());
        }
    }


    /**
     * Posts bus_id and trip_type to get_trips and fills the pickup or drop-off trip list from the
     * reply. The request is asynchronous, so the returned value is flag as earlier replies left
     * it, not the result of this request. Only type "pickup" or "dropoff" fills anything.
     */
    private Boolean  get_bus_trip(final String bus_id, final String type) {

        Log.w("URL 1", session.getServerBaseUrl() + "Json_lstrip/get_trips");
        // Built once and sent as the single "data" form field by getParams below.
        final JSONObject paramsObj = new JSONObject();
        try {

            paramsObj.put("bus_id", bus_id);
            paramsObj.put("trip_type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.w("RESPONSE", paramsObj.toString());


        StringRequest request = new StringRequest(Request.Method.POST, session.getServerBaseUrl() +
                "Json_lstrip/get_trips",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.w("RESPONSE", response);
                        Log.w("URL", session.getServerBaseUrl() + "Json_lstrip/get_trips");
                        Log.w("DATA", String.valueOf(paramsObj));
                        try {

                            // Only a reply with status "success" and a non-empty trip_list changes
                            // the lists; otherwise the spinners keep their entries. A malformed
                            // reply throws JSONException, which is caught and printed below.
                            JSONObject str_res = new JSONObject(response);
                            String status = str_res.getString("status");
                            if (status.equals("success")) {
                                JSONArray trip_array = str_res.getJSONArray("trip_list");
                                if (trip_array.length() > 0) {
                                    if (type.equals("pickup")) {
                                        pickup_trip_list.clear();
                                        triparrayP.clear();
                                        // No stored title pending, so the full list is built.
                                        // Example: a reply with trips A and B gives the list
                                        // ["select trip", "A", "B"] and triparrayP [A, B], so
                                        // picking "B" at position 2 reads triparrayP.get(1).
                                        if (current_pickup_trip_name.equals("")) {
                                            pickup_trip_list.clear();
                                            triparrayP.clear();
                                            Log.w("CGEGGEG", "44444");
                                            pickup_trip_list.add("select trip");
                                            for (int i = 0; i < trip_array.length(); i++) {
                                                TripModel tripModel = new TripModel();
                                                JSONObject jsonObject = trip_array.getJSONObject(i);
                                                pickup_trip_list.add(jsonObject.getString("trip_title"));
                                                tripModel.setTripId(jsonObject.getString("trip_id"));
                                                tripModel.setSeats_occupied(jsonObject.getString("total_count"));
                                                triparrayP.add(tripModel);
                                            }

                                            Log.w("TRIP ARRAY SIZE TRIP", String.valueOf(pickup_trip_list.size()));
                                            Log.w("TRIP ARRAY SIZE", String.valueOf(triparrayP.size()));
                                            // A new adapter is bound because the spinner's list
                                            // was rebuilt with more entries.
                                            adapter_pick_trip = new ArrayAdapter(activity, R.layout.support_simple_spinner_dropdown_item, pickup_trip_list);
                                            pick_trip.setAdapter(adapter_pick_trip);
                                            flag = true;

                                        } else {
                                            // Stored title pending: the list keeps only that title
                                            // and current_pickup_trip takes the matching id.
                                            // Example: stored "Morning 1" and a reply holding
                                            // "Morning 1" with id 7 set current_pickup_trip to
                                            // "7". triparrayP was already cleared above, because
                                            // restoreStoredTrip only appends.
                                            pickup_trip_list.clear();

                                            Log.w("CGEGGEG", "44444");

                                            current_pickup_trip = restoreStoredTrip(trip_array, triparrayP, current_pickup_trip_name, current_pickup_trip);

                                            pickup_trip_list.add(current_pickup_trip_name);
                                            // Works only because adapter_pick_trip, created when
                                            // the dialog opened, wraps pickup_trip_list.
                                            adapter_pick_trip.notifyDataSetChanged();
                                            current_pickup_trip_name = "";
                                        }


                                    }
                                    Log.w("TYPEEE", type);

                                    // A separate if rather than an else; type is tested against
                                    // each name.
                                    if (type.equals("dropoff")) {
                                        pick_drop_list.clear();
                                        if (current_drop_off_trip_name.equals("")) {
                                            Log.w("TRIP ARRAy INSIDE", "INSIDE");
                                            pick_drop_list.clear();
                                            triparrayD.clear();
                                            pick_drop_list.add("select trip");
                                            for (int i = 0; i < trip_array.length(); i++) {
                                                TripModel tripModel = new TripModel();
                                                JSONObject jsonObject = trip_array.getJSONObject(i);
                                                pick_drop_list.add(jsonObject.getString("trip_title"));
                                                tripModel.setTripId(jsonObject.getString("trip_id"));
                                                tripModel.setSeats_occupied(jsonObject.getString("total_count"));
                                                triparrayD.add(tripModel);
                                            }

                                            Log.w("TRIP ARRAY SIZE", String.valueOf(triparrayD.size()));
                                            adapter_drop_trip = new ArrayAdapter(activity, R.layout.support_simple_spinner_dropdown_item, pick_drop_list);
                                            drop_trip.setAdapter(adapter_drop_trip);
                                            // Read by the return statement of a later call, not
                                            // this one.
                                            flag = true;
                                        } else {
                                            // This restores the stored drop-off title as the
                                            // pickup case does: triparrayD is refilled with
                                            // titles, current_dropoff_trip takes the id whose
                                            // title matches, and the list keeps only that title.
                                            // Clearing the name makes the next drop-off fetch
                                            // build the full list.
                                            pick_drop_list.clear();
                                            triparrayD.clear();
                                            current_dropoff_trip = restoreStoredTrip(trip_array, triparrayD, current_drop_off_trip_name, current_dropoff_trip);
                                            pick_drop_list.add(current_drop_off_trip_name);
                                            adapter_drop_trip.notifyDataSetChanged();
                                            current_drop_off_trip_name = "";
                                        }


                                    }


                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are only logged; the trip lists keep their entries.
                Log.w("ERRRORR", error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> param = new HashMap<>();
                param.put("data", String.valueOf(paramsObj));
                return param;
            }
        };

        // A new request queue is created for every call.
        RequestQueue queue = Volley.newRequestQueue(activity);
        queue.add(request);

         return flag;

    }

    /**
     * Adds the reply's trips (title, id and seat count) to trips, and returns the id of the one
     * titled storedTitle, or currentId when no trip has that title.
     */
    private String restoreStoredTrip(JSONArray trip_array, ArrayList<TripModel> trips, String storedTitle, String currentId) throws JSONException {
        for (int i = 0; i < trip_array.length(); i++) {
            TripModel tripModel = new TripModel();
            JSONObject jsonObject = trip_array.getJSONObject(i);
            tripModel.setTripTitle(jsonObject.getString("trip_title"));
            tripModel.setTripId(jsonObject.getString("trip_id"));
            tripModel.setSeats_occupied(jsonObject.getString("total_count"));
            trips.add(tripModel);
        }
        // The loop does not stop at the first match, so when several trips share the title the
        // last one's id is returned.
        for (int i = 0; i < trips.size(); i++) {
            Log.w("CHECK LOOP" + " " + String.valueOf(i), "NAME" + storedTitle + "  " + trips.get(i).getTripTitle());
            if (storedTitle.equals(trips.get(i).getTripTitle())) {
                currentId = trips.get(i).getTripId();
            }
        }
        return currentId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Besides inflating the row, this creates the session and the four trip lists. These
        // fields are shared by all rows and replaced whenever a holder is created.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.marker_alert_layout, parent, false);
        session = new UserSession(activity);
        pickup_trip_list = new ArrayList<>();
        pick_drop_list = new ArrayList<>();
        triparrayP = new ArrayList<>();
        triparrayD = new ArrayList<>();
        return new ViewHolder(view);
    }

    /**
     * Both overrides return the base class defaults: one view type and no stable ids.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // The row shows the child's name here and, at the end of binding, the pickup and drop-off
        // bus numbers.
        holder.textViewalert.setText(arrayList.get(position).getChildName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each dialog starts from the field values, not the previous child's.
                current_pick_up_bus = "";
                current_pickup_trip = "";
                current_dropoff_bus = "";
                current_dropoff_trip = "";
                pick_up_assigned = false;
                drop_off_assigned = false;
                selected_tripP = true;
                selected_tripD = true;
                // "N/A" as the bus number means no bus. With a bus, clearP becomes true, so the
                // first pickup bus event fetches that bus's trips; pick_up_assigned keeps that
                // first event from demanding a new trip choice.
                if (arrayList.get(position).getChild_bus_no_pickup().equals("N/A")) {
                    clearP = false;
                } else {
                    pick_up_assigned = true;
                    clearP = true;
                }
                if (arrayList.get(position).getChild_bus_no_drop_off().equals("N/A")) {
                    clearD = false;
                } else {
                    drop_off_assigned = true;
                    clearD = true;
                }
                Log.w("click working", arrayList.get(position).getChild_trip_pickup_title() + "ypppppppppp");
                Log.w("click working DROP", arrayList.get(position).getChild_drop_off_trip_title() + "ypppppppppp");
                // The child id stored here is what Unassign and Assign send. The session's current
                // trip id receives the pickup trip title.
                session.setCurrentId(arrayList.get(position).getChildId());
                session.setCurrentTripId(arrayList.get(position).getChild_trip_pickup_title());
                current_pickup_trip_name = arrayList.get(position).getChild_trip_pickup_title();
                current_drop_off_trip_name = arrayList.get(position).getChild_drop_off_trip_title();
                myDialogadap = new Dialog(activity);
                myDialogadap.setContentView(R.layout.custom_dialogue_individual);
                // Runs on every cancel: the Cancel button, back, or a response handler. Only after
                // an assign or unassign does it reset both flags, cancel the caller's dialog and
                // start Assign_Student_Map with the school coordinates from the session. The
                // new-task and clear-task flags make that screen replace the current task.
                myDialogadap.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                                     @Override
                                                     public void onCancel(DialogInterface dialog) {
                                                         // Non-short-circuit or; true when either assign or
                                                         // unassign is set.
                                                         if (assign | unassign == true) {
                                                             assign = false;
                                                             unassign = false;
                                                             activity_dialogue.cancel();
                                                             Intent assign_map = new Intent(activity, Assign_Student_Map.class);
                                                             assign_map.putExtra("school_latitude", session.getCurrentSchlLat());
                                                             assign_map.putExtra("school_longitude", session.getCurrentSchlLon());
                                                             assign_map.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                                                     Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                             activity.startActivity(assign_map);

                                                         }

                                                     }
                                                 }
                );
                myDialogadap.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clearing the drop-off title stops a still-pending drop-off reply from
                        // taking the restore path.
                        current_drop_off_trip_name = "";
                        myDialogadap.cancel();
                    }
                });
                student_name = myDialogadap.findViewById(R.id.student_name);
                student_name.setText(arrayList.get(position).getChildName());
                student_class = myDialogadap.findViewById(R.id.student_class);
                student_class.setText(arrayList.get(position).getChildClass() + " ");
                student_code = myDialogadap.findViewById(R.id.student_code);
                student_code.setText(arrayList.get(position).getChildSection());
                student_pickup = myDialogadap.findViewById(R.id.student_pickup);
                student_pickup.setText(arrayList.get(position).getChild_trip_pickup_title());
                student_dropoff = myDialogadap.findViewById(R.id.student_dropoff);
                student_dropoff.setText(arrayList.get(position).getChild_drop_off_trip_title());
                select_pickup_seat = myDialogadap.findViewById(R.id.select_pickup_seat);
                select_pickup_trip_seat = myDialogadap.findViewById(R.id.select_pickup_trip_seat);
                select_dropoff_seat = myDialogadap.findViewById(R.id.select_drop_off_seat);
                assign_button = myDialogadap.findViewById(R.id.assign);
                un_assign = myDialogadap.findViewById(R.id.unassign);
                // Sets unassign first, so the cancel listener reacts when the reply cancels the
                // dialog.
                un_assign.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        unassign = true;
                        unassaign(session.getCurrentId());
                    }
                });
                bus_pickup = myDialogadap.findViewById(R.id.select_pickup_bus_spinner);
                pick_trip = myDialogadap.findViewById(R.id.select_pickup_trip_bus_spinner);
                bus_drop0ff = myDialogadap.findViewById(R.id.select_drop_off_bus_spinner);
                drop_trip = myDialogadap.findViewById(R.id.select_dropp_off_trip_spinner);
                // Example: buses X, Y and Z give [X, Y, Z, "select bus"], so "select bus" sits at
                // position 3 and positions 0 to 2 match buslist.
                busname = new ArrayList<>();
                for (int i = 0; i < buslist.size(); i++) {
                    String s = buslist.get(i).getBus_name();
                    busname.add(s);
                    Log.w("BUS NAME ", s);
                }
                busname.add("select bus");

                // Refuses only when both bus spinners show "select bus". Otherwise it sends
                // whenever both trip flags are true, so a child may be saved with one side's ids
                // left as "" or "0".
                assign_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (bus_pickup.getSelectedItem().equals("select bus") && bus_drop0ff.getSelectedItem().equals("select bus")) {
                            Toast.makeText(activity, "Select Bus and trip", Toast.LENGTH_SHORT).show();
                        } else if (selected_tripP && selected_tripD == true) {
                            assign = true;
                            Log.w("pick up  val", current_pick_up_bus);
                            // The session gets the same four ids that edit_details_single sends.
                            session.current_bus_details(current_pick_up_bus, current_pickup_trip,
                                    current_dropoff_bus, current_dropoff_trip);
                            edit_details_single(current_pick_up_bus, current_pickup_trip,
                                    current_dropoff_bus, current_dropoff_trip, session.getCurrentId());


                        } else {
                            Toast.makeText(activity, "Select Bus and trip", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                adapterbuslist = new ArrayAdapter(activity, R.layout.support_simple_spinner_dropdown_item, busname);
                bus_pickup.setAdapter(adapterbuslist);
                Log.w("INSIDE ELSE", arrayList.get(position).getChild_bus_no_pickup());
                // Preselects the child's pickup bus by name and shows its seat count. Which bus
                // gets preselected decides the first selection event below.
                if (!arrayList.get(position).getChild_bus_no_pickup().equals("N/A")) {
                    select_pickup_seat.setText("Select Pickup Bus (Seats:" + arrayList.get(position).getBus_no_of_seats_pickup() + ")");
                    int spinnerPosition = adapterbuslist.getPosition(arrayList.get(position).getChild_bus_no_pickup());
                    bus_pickup.setSelection(spinnerPosition);

                } else {
                    int spinnerPosition = adapterbuslist.getPosition("select bus");
                    bus_pickup.setSelection(spinnerPosition);
                }

                // For a child with a pickup bus, clearP is true: the first event fetches that
                // bus's trips, and since pick_up_assigned is true it only flips that flag, leaving
                // selected_tripP true. Any later bus pick sets selected_tripP false until a trip
                // is chosen. For a child without a pickup bus, the first event only sets clearP
                // true.
                bus_pickup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterview, View view, int i, long l) {
                        if (clearP == true) {

                            if (!busname.get(i).equals("select bus")) {
                                get_bus_trip(buslist.get(i).getBus_id(), "pickup");
                                if (pick_up_assigned == false) {
                                    selected_tripP = false;
                                } else {
                                    pick_up_assigned = false;
                                }

                                current_pick_up_bus = buslist.get(i).getBus_id();
                                Log.w("SECOND", current_pick_up_bus);
                            } else {
                                pickup_trip_list.clear();
                                pickup_trip_list.add("select trip");
                                current_pickup_trip = "0";
                                current_pick_up_bus = "0";
                                adapter_pick_trip.notifyDataSetChanged();
                            }
                        }

                        if (clearP == false) {
                            clearP = true;
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });


                // Before any fetch, the trip spinner shows the stored title, or "select trip" when
                // there is none.
                if (!current_pickup_trip_name.equals("")) {
                    pickup_trip_list.add(current_pickup_trip_name);
                } else {
                    pickup_trip_list.add("select trip");
                }
                adapter_pick_trip = new ArrayAdapter(activity, R.layout.support_simple_spinner_dropdown_item, pickup_trip_list);
                pick_trip.setAdapter(adapter_pick_trip);

                pick_trip.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        Log.w("ENTEREING SELECT", "kkk");
                        // Non-short-circuit and. It acts only on a real trip and only while no
                        // stored title waits to be restored.
                        if (pickup_trip_list.get(i).equals("select trip") == false & current_pickup_trip_name.equals("")) {
                            Log.w("ENTEREING SAIZEEEEE", String.valueOf(i));


                            // With the "select trip" header at position 0, position i maps to
                            // model i - 1 and shows that trip's occupied seats.
                            if ((triparrayP.size() > 0) & (pickup_trip_list.size() > 1)) {
                                current_pickup_trip = triparrayP.get(i - 1).getTripId();
                                Log.w("NO OF SEATS", triparrayP.get(i - 1).getSeats_occupied());
                                select_pickup_trip_seat.setText("Select Pickup Trip (Seats Occupied :" + triparrayP.get(i - 1).getSeats_occupied() + ")");
                            } else if (triparrayP.size() > 0) {
                                current_pickup_trip = triparrayP.get(i).getTripId();
                                Log.w("NO OF SEATS", triparrayP.get(i).getSeats_occupied());
                                select_pickup_trip_seat.setText("Select Pickup Trip (Seats Occupied :" + triparrayP.get(i).getSeats_occupied() + ")");
                            } else {
                                pickup_trip_list.add("select trip");
                                adapter_pick_trip.notifyDataSetChanged();
                            }

                            // A trip choice allows Assign again and marks pickup as assigned.
                            selected_tripP = true;
                            pick_up_assigned = true;
                            Log.w("TRIP SIZE 2", current_pickup_trip);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });


                Log.e("busname array", String.valueOf(busname.size()));
                // The drop-off bus spinner shows the same busname list through its own adapter, so
                // positions match buslist here too.
                adapterdropbuslist = new ArrayAdapter(activity, R.layout.support_simple_spinner_dropdown_item, busname);
                bus_drop0ff.setAdapter(adapterdropbuslist);

                Log.w("INSIDE ELSE", arrayList.get(position).getChild_bus_no_drop_off());
                // Preselects the child's drop-off bus and shows its seat count, as on the pickup
                // side.
                if (!arrayList.get(position).getChild_bus_no_drop_off().equals("N/A")) {
                    int spinnerPosition = adapterdropbuslist.getPosition(arrayList.get(position).getChild_bus_no_drop_off());
                    select_dropoff_seat.setText("Select drop off Bus (Seats:" + arrayList.get(position).getBus_no_of_seats_drop_off() + ")");
                    bus_drop0ff.setSelection(spinnerPosition);
                } else {
                    int spinnerPosition = adapterdropbuslist.getPosition("select bus");
                    bus_drop0ff.setSelection(spinnerPosition);
                }

                // Same flow as the pickup bus listener with clearD, drop_off_assigned and
                // selected_tripD, plus a toast when "select bus" is chosen.
                bus_drop0ff.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        if (clearD == true) {
                            if (!busname.get(i).equals("select bus")) {
                                get_bus_trip(buslist.get(i).getBus_id(), "dropoff");
                                if (drop_off_assigned == false) {
                                    selected_tripD = false;
                                } else {
                                    drop_off_assigned = false;
                                }

                                current_dropoff_bus = buslist.get(i).getBus_id();
                                Log.w("FIRST", String.valueOf(i));

                            } else {
                                Toast.makeText(activity, "Select Drop off Bus", Toast.LENGTH_SHORT).show();
                                pick_drop_list.clear();
                                pick_drop_list.add("select trip");
                                current_dropoff_bus = "0";
                                current_dropoff_trip = "0";
                                adapter_drop_trip.notifyDataSetChanged();
                            }
                        }
                        if (clearD == false) {
                            clearD = true;
                        }


                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
                // Before any fetch, the drop-off trip spinner shows the stored title or "select
                // trip".
                if (!current_drop_off_trip_name.equals("")) {
                    pick_drop_list.add(current_drop_off_trip_name);
                } else {
                    pick_drop_list.add("select trip");
                }
                adapter_drop_trip = new ArrayAdapter(activity, R.layout.support_simple_spinner_dropdown_item, pick_drop_list);
                drop_trip.setAdapter(adapter_drop_trip);
                drop_trip.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        Log.w("ENTEREING SELECT DROP", "kkk");
                        // Same position mapping as the pickup trip listener, but no seat count is
                        // shown and drop_off_assigned is left unchanged.
                        if (pick_drop_list.get(i).equals("select trip") == false & current_drop_off_trip_name.equals("")) {
                            Log.w("ENTEREING SAIDROPPPP", String.valueOf(i));

                            if ((triparrayD.size() > 0) & (pick_drop_list.size() > 1)) {
                                current_dropoff_trip = triparrayD.get(i - 1).getTripId();
                            } else if (triparrayD.size() > 0) {
                                current_dropoff_trip = triparrayD.get(i).getTripId();
                            } else {
                                pick_drop_list.add("select trip");
                                adapter_drop_trip.notifyDataSetChanged();

                            }
                            selected_tripD = true;
                            Log.w("TRIP SIZE 2", current_pickup_trip);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

                // The trip lists and models are fields reused by every dialog. Clearing them when
                // the dialog closes makes the next dialog start from empty lists instead of
                // appending to this one's entries. A dismiss listener, so the cancel listener set
                // above stays.
                myDialogadap.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        Log.w("ENTERD CANCELL", "HERE");
                        triparrayD.clear();
                        triparrayP.clear();
                        pick_drop_list.clear();
                        pickup_trip_list.clear();

                    }
                });
                myDialogadap.show();
            }
        });

        // Row colour: red when neither bus is set, green when both are, purple for pickup only,
        // yellow_light for drop-off only.
        if (arrayList.get(position).getChild_bus_no_pickup().equals("N/A")  & arrayList.get(position).getChild_bus_no_drop_off().equals("N/A")) {
            Log.w("INSIDE RED","YES");
            holder.relativeLayout.setBackgroundResource(R.color.red);
        }
        else if (arrayList.get(position).getChild_bus_no_pickup().equals("N/A") == false &
                arrayList.get(position).getChild_bus_no_drop_off().equals("N/A") == false) {
            Log.w("INSIDE RED","YES");
            holder.relativeLayout.setBackgroundResource(R.color.green);
        }
        else if(arrayList.get(position).getChild_bus_no_pickup().equals("N/A") ==false)
        {
            holder.relativeLayout.setBackgroundResource(R.color.purple);

        }else  if(arrayList.get(position).getChild_bus_no_drop_off().equals("N/A") == false)
        {
            holder.relativeLayout.setBackgroundResource(R.color.yellow_light);

        }
        holder.textviewalert_pickup.setText(arrayList.get(position).getChild_bus_no_pickup());
        holder.textviewalert_dropoff.setText(arrayList.get(position).getChild_bus_no_drop_off());
    }

    /**
     * Posts child_id to child_bus_unassign. On a reply it cancels the dialog, starts
     * Assign_Student_Map and shows the reply's "msg".
     */
    public void unassaign(final String child_id) {


        Log.w("URL GG", session.getServerBaseUrl() + "Json_lstrip/child_bus_change");
        final JSONObject paramsObj = new JSONObject();
        try {


            paramsObj.put("child_id", child_id);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.w("URL  data", String.valueOf(paramsObj));

        StringRequest request = new StringRequest(Request.Method.POST, session.getServerBaseUrl() +
                "Json_lstrip/child_bus_unassign",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {

                        Log.w("DATAAAA", response);

                        // run() executes the runnable on the calling thread and starts no new
                        // thread. The one-second sleep happens there before the dialog is
                        // cancelled.
                        Thread t = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(1000);
                                    // Cancelling runs the cancel listener. With unassign set, that
                                    // listener starts Assign_Student_Map with clear-task flags,
                                    // and the next line starts it once more without flags.
                                    myDialogadap.cancel();
                                    Intent assign_map = new Intent(activity, Assign_Student_Map.class);
                                    activity.startActivity(assign_map);
                                    try {
                                        JSONObject json_response = new JSONObject(response);
                                        // The toast shows only when the reply parses and has
                                        // "msg"; otherwise the exception is printed.
                                        Toast.makeText(activity, json_response.getString("msg"), Toast.LENGTH_SHORT).show();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } catch (InterruptedException e) {

                                    e.printStackTrace();
                                }
                            }
                        });
                        t.run();

                        Log.w("URL", session.getServerBaseUrl() + "Json_lstrip/get_trips");
                        Log.w("DATA", String.valueOf(paramsObj));

                    }
                }, new Response.ErrorListener() {
            // Errors are ignored; the dialog stays open and nothing is shown.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> param = new HashMap<>();
                param.put("data", String.valueOf(paramsObj));
                return param;
            }
        };

        RequestQueue queue = Volley.newRequestQueue(activity);
        queue.add(request);

    }

    /**
     * Posts the pickup and drop-off bus and trip ids with the child id to child_bus_change. An id
     * is "" when never chosen since the tap, or "0" after "select bus".
     */
    private void edit_details_single(final String bus_pickup, final String trip_pickup, final String bus_dropoff
            , final String trip_dropoff, final String child_id) {

        Log.w("URL GG", session.getServerBaseUrl() + "Json_lstrip/child_bus_change");
        final JSONObject paramsObj = new JSONObject();
        try {

            paramsObj.put("child_trip_no_pickup", trip_pickup);
            paramsObj.put("child_bus_no_pickup", bus_pickup);
            paramsObj.put("child_bus_no_drop_off", bus_dropoff);
            paramsObj.put("child_trip_no_drop_off", trip_dropoff);
            paramsObj.put("child_id", child_id);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.w("URL  data", String.valueOf(paramsObj));
        Log.w("URL", session.getServerBaseUrl() + "Json_lstrip/child_bus_change");
        StringRequest request = new StringRequest(Request.Method.POST, session.getServerBaseUrl() +
                "Json_lstrip/child_bus_change",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {

                        Log.w("DATAAAA", response);

                        Log.w("DATA", String.valueOf(paramsObj));

                        // Same pattern as in unassaign: run() executes inline, with a one-second
                        // sleep before the dialog is cancelled.
                        Thread t = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(1000);
                                    // With assign set, this cancel lets the cancel listener
                                    // restart Assign_Student_Map and cancel the caller's dialog.
                                    myDialogadap.cancel();
                                    try {
                                        JSONObject json_response = new JSONObject(response);
                                        // The toast and the extra start of Assign_Student_Map
                                        // happen only if the reply parses and contains "msg".
                                        Toast.makeText(activity, json_response.getString("msg"), Toast.LENGTH_SHORT).show();
                                        Intent assign_map = new Intent(activity, Assign_Student_Map.class);
                                        activity.startActivity(assign_map);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } catch (InterruptedException e) {

                                    e.printStackTrace();
                                }
                            }
                        });
                        t.run();


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> param = new HashMap<>();
                param.put("data", String.valueOf(paramsObj));
                return param;
            }
        };

        RequestQueue queue = Volley.newRequestQueue(activity);
        queue.add(request);

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    /**
     * Holds a row's coloured layout and its three texts: child name, pickup bus and drop-off bus.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout relativeLayout;
        private TextView textViewalert;
        private TextView textviewalert_pickup;
        private TextView textviewalert_dropoff;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            relativeLayout = itemView.findViewById(R.id.card_name);
            textViewalert = itemView.findViewById(R.id.textViewalert);
            textviewalert_pickup = itemView.findViewById(R.id.textView_pickup);
            textviewalert_dropoff = itemView.findViewById(R.id.textView_dropoff);
        }

    }


}
