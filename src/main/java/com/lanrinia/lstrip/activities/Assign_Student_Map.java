/*
 * Map screen for finding students near a tapped point and reassigning their pickup or drop-off
 * buses and trips. A map tap, taken only while clear is true, offers pickup or drop-off and calls
 * getStudentsList; its request JSON is saved in the session, and the reply refills childList and
 * calls plotmarker, whose marker tags name childList indexes that showCDialog lists. The bulk
 * dialog reads selected ids from the session, fills spinners via get_all_bus and get_bus_trip, and
 * posts through edit_details_bulk, which restarts the activity so onCreate re-runs the saved
 * search. Searches, trip loads and bulk edits are Volley form POSTs with one JSON "data" field.
 */
package com.lanrinia.lstrip.activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.lanrinia.lstrip.R;
import com.lanrinia.lstrip.common.CommonFunction;
import com.lanrinia.lstrip.helper.Bulk_Edit_list_Adapter;
import com.lanrinia.lstrip.helper.Marker_alert_adapter;
import com.lanrinia.lstrip.model.ChildModel;
import com.lanrinia.lstrip.model.Child_same_loc;
import com.lanrinia.lstrip.model.SupervisorBus;
import com.lanrinia.lstrip.model.TripModel;
import com.lanrinia.lstrip.session.UserSession;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Assign_Student_Map extends AppCompatActivity implements OnMapReadyCallback {
private GoogleMap mMap;
private Button place_pickup,place_dropoff,clear_button,bulk_edit,assign_bulk,update;
private TextView rad_text,count_text;
private SeekBar rad_slider,count_slider;
private CardView place_marker;
private Dialog place_marker_dialogue,myDialog,bulk_edit_dialogue,bulk_dialogue;
private RecyclerView edit_list;
private Bulk_Edit_list_Adapter bulk_edit_list_adapter;
/**
 * Centre of the current search and of the radius circle; setschool_loc sets it to the school and
 * an accepted map tap replaces it with the tapped point.
 */
private double current_sch_lat,current_sch_longi;
/**
 * School coordinates as stored in the session; setschool_loc parses them with Double.parseDouble,
 * so they must be numeric strings.
 */
private String sch_lat,sch_longi;
private UserSession session;
private SupportMapFragment mapFragment;
/**
 * Trip models behind the pickup and drop-off trip spinners; model k here is the trip on spinner
 * row k+1, because row 0 holds the "select trip" placeholder.
 */
private ArrayList<TripModel> triparrayP,triparrayD;
private Spinner pick_bus_bulk,drop_bus_bulk,pick_trip_bulk,drop_trip_bulk;
private ArrayAdapter pick_bus_bulk_adapter,drop_bus_bulk_adapter,pick_trip_bulk_adapter,drop_trip_bulk_adapter;
private ArrayList<String> pick_trip_bulk_array,drop_trip_bulk_array;
/**
 * Buses from get_all_bus; it starts empty and is replaced when the reply arrives, so a bulk dialog
 * opened before then offers only the placeholder.
 */
private ArrayList<SupervisorBus> Buslist = new ArrayList<>();
/**
 * Child ids parsed from the session selection when Assign is pressed; showdiallog_bulk makes a new
 * list each time it runs.
 */
private ArrayList<Integer> selectedItems;
/**
 * Children listed in the bulk-edit dialog, filtered from childList by showdiallog_bulk.
 */
ArrayList<ChildModel> arrayListtemp;
private ArrayList<ChildModel> arrayList_filtered;
private ImageView view_type;
/**
 * Markers counted during one plotmarker pass; shown in result_found and reset to zero at the end
 * of that pass.
 */
private int result_count=0;
/**
 * show_All_clicked follows the show-all toggle separately from the switch's checked state;
 * map_view_selected is true while the normal map type is shown.
 */
private Boolean show_All_clicked=false,bulk_pick_trip_selected=false,bulk_pick_select=false,bulk_drop_select=false,bulk_drop_trip_selected=false,map_view_selected=false;
private Switch all_button;
private TextView txt,result_found;
private View mapfrag;
    /**
     * While true, the next map tap starts a new search; plotmarker sets it false, and Clear, the
     * dialog's close button and the map-loaded callback can set it back.
     */
    private Boolean clear=false;
    /**
     * current_mode is "pickup", "dropoff" or empty; max_count holds the count slider value as a
     * string, sent as count_setting.
     */
    private String current_mode="",max_count;
    /**
     * Latest search result; marker tags and the bulk dialog refer to children by their index here,
     * and it is rebuilt only in a search reply, which replots straight after.
     */
    private ArrayList<ChildModel> childList=new ArrayList<>();
    /**
     * Search radius in kilometres, 0 to 10 from the slider; add_radius turns it into metres.
     */
    private int current_radius=0;
    /**
     * Bus and trip ids chosen in the bulk dialog; a side not chosen in this dialog is sent as the
     * empty string or as the value an earlier choice left.
     */
    private String current_pick_up_bus="",current_dropoff_bus="",current_pickup_trip="",current_dropoff_trip="",current_data="";
/**
 * Drops the saved search so this screen starts without reloading it next time, then opens the
 * admin home; super is not called, so the back press does not finish this activity.
 */
@Override
    public void onBackPressed(){
    session.setCurrentdata("");
    Intent intent=new Intent(getApplicationContext(),HomeActivityAdmin.class);
    startActivity(intent);

}
    /**
     * Wires the toolbar, map, sliders and buttons, resets the session's bulk selection and current
     * ids, starts loading buses, and re-sends any search still saved in the session. The map
     * arrives asynchronously, so a restored search may answer before onMapReady; plotmarker and
     * onMapReady between them handle either order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assign_student_map);
        Toolbar toolbar = findViewById(R.id.tb_demo_map);
        session = new UserSession(this);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Same exit as the back button, with RESULT_CANCELED set for any caller waiting on
               // a result.
               session.setCurrentdata("");
               setResult(RESULT_CANCELED);
                Intent intent=new Intent(getApplicationContext(),HomeActivityAdmin.class);
                startActivity(intent);
            }
        });
        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_demo);
        // mMap stays null until onMapReady runs later on the main thread.
        mapFragment.getMapAsync(this);
        mapfrag=findViewById(R.id.map_demo);
        mapfrag.setClickable(false);
        result_found=findViewById(R.id.result_found);
        // Starts with no bulk selection; the bulk update button refuses to go on while this
        // session string is empty.
        session.setCurrentIdBulk("");
        sch_lat=session.getCurrentSchlLat();
        sch_longi=session.getCurrentSchlLon();
        rad_slider=findViewById(R.id.radius_set);
        rad_text=findViewById(R.id.rad_text);
        view_type=findViewById(R.id.view_type);
        view_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The map starts in satellite view (setschool_loc) with this flag false, so the
                // first tap switches to the normal view and shows the satellite icon as the next
                // choice.
                if(!map_view_selected){
                    mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    view_type.setImageResource(R.drawable.ic_map_satellite_view);
                    map_view_selected=true;
                }else{
                    mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                    view_type.setImageResource(R.drawable.ic_map_normal_view);
                    map_view_selected=false;
                }
            }
        });
        session.current_bus_details("","","","");
        session.setCurrentId("");
        // Range 0 to 10 km, starting at 1; the label and current_radius are set by hand because
        // this setProgress runs before the listener is attached.
        rad_slider.setMax(10);
        rad_slider.setProgress(1);
        current_radius=1;
        rad_text.setText("Radius : "+1);
        rad_slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only the stored value changes; a circle already on the map keeps its size
                    // until the next add_radius.
                    current_radius=progress;
                rad_text.setText(("Radius : "+String.valueOf(progress)));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        count_slider=findViewById(R.id.count_set);
        count_text=findViewById(R.id.count_text);
        // Range 0 to 75, starting at 50, initialised by hand for the same reason as the radius
        // slider.
        count_slider.setMax(75);
        count_slider.setProgress(50);
        count_text.setText("Count : 50");
        max_count="50";
        count_slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Kept as a string because it goes into the request JSON as count_setting.
                    max_count=String.valueOf(progress);
                count_text.setText(("Count : "+String.valueOf(progress)));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        bulk_edit=findViewById(R.id.bulk_edit);
        bulk_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showdiallog_bulk();
            }
        });
        all_button=findViewById(R.id.show_all_button);
        // Disabled until a search is started or restored; both paths enable it.
        all_button.setEnabled(false);
        all_button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Alternates between plotting every child ("all") and the filtered current_mode
                // using show_All_clicked rather than b; with an empty childList a toggle changes
                // nothing, which Clear relies on when it unchecks the switch after emptying the
                // list.
                if(childList.size()>0){
                    if(!show_All_clicked){
                        Log.w("INSIDE SHOW ALLL","working");
                        plotmarker("all");
                        show_All_clicked=true;
                    }else{
                        Log.w("Current mode","CURRENT"+current_mode);
                        plotmarker(current_mode);
                        show_All_clicked=false;
                    }}
            }
        });
        clear_button=findViewById(R.id.clear);
        clear_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forgets the saved search and all results; childList is emptied before
                // setChecked(false) so the switch listener sees an empty list and does not replot.
                session.setCurrentdata("");
                mMap.clear();
                childList.clear();
                count_slider.setProgress(50);
                count_text.setText("Count : 50");
                all_button.setChecked(false);
                rad_slider.setProgress(1);
                rad_text.setText("Radius : 1");
                current_mode="";
                all_button.setBackgroundResource(R.color.green);
                // Re-enables map taps; setschool_loc then recentres on the school, and its
                // map-loaded callback, seeing the now empty session data, keeps this true when it
                // runs.
                clear=true;
                result_found.setText("Result found : 0");
                show_All_clicked=false;
                setschool_loc();
            }
        });
        // Buses load in the background; the bulk dialog reads Buslist only when it is opened.
        get_all_bus();
        // A non-empty saved search, written by getStudentsList, is sent again with its stored
        // JSON, for example after edit_details_bulk restarts this activity.
        if(!session.getCurrentData().equals("")) {
            try {
                all_button.setEnabled(true);
                getStudentsList("",session.getCurrentData());
            } catch (JSONException e) {
                e.printStackTrace();
            }

    }
    }
/**
 * Builds the bulk-edit list from childList and shows it; its Update button opens a second dialog
 * for picking buses and trips. With show-all on, every child is listed; otherwise only children
 * assigned on the current side alone, e.g. in pickup mode a child with pickup bus 4 and drop-off
 * "N/A" is kept while one with both buses set is left out. With current_mode empty nothing is
 * listed.
 */
public void showdiallog_bulk(){
        // New lists on every opening, so trips and ids from an earlier dialog do not carry over.
        selectedItems=new ArrayList<>();
    arrayListtemp=new ArrayList<>();
            pick_trip_bulk_array=new ArrayList<>();
            drop_trip_bulk_array=new ArrayList<>();
            triparrayP=new ArrayList<>();
            triparrayD=new ArrayList<>();
        Log.w("ARRRAY SIZ EIN BULK", String.valueOf(childList.size()));
    Log.w("CURRENT MODE", current_mode);

        for(int i=0;i<childList.size();i++){
            if(show_All_clicked){
                if(current_mode.equals("dropoff")){
                    Log.w("ENTERD IN DROP","YES");
                    Log.w("test val1",childList.get(i).getChild_bus_no_drop_off());
                    Log.w("test val2",childList.get(i).getChild_bus_no_pickup());
                    arrayListtemp.add(childList.get(i));
                }else if(current_mode.equals("pickup")){
                    Log.w("ENTERD IN PICKUP","YES");
                    Log.w("test val1",childList.get(i).getChild_bus_no_drop_off());
                    Log.w("test val2",childList.get(i).getChild_bus_no_pickup());
                    arrayListtemp.add(childList.get(i));
                }
            }else{
                if(current_mode.equals("dropoff")){

                    if(!childList.get(i).getChild_bus_no_drop_off().equals("N/A")){
                        Log.w("test val1",childList.get(i).getChild_bus_no_drop_off());
                        Log.w("test val2",childList.get(i).getChild_bus_no_pickup());
                        if(childList.get(i).getChild_bus_no_pickup().equals("N/A")){
                            arrayListtemp.add(childList.get(i));
                        }
                    }
                    }else if(current_mode.equals("pickup")){
                    if(!childList.get(i).getChild_bus_no_pickup().equals("N/A")){
                        Log.w("test val1",childList.get(i).getChild_bus_no_drop_off());
                        Log.w("test val2",childList.get(i).getChild_bus_no_pickup());
                        if(childList.get(i).getChild_bus_no_drop_off().equals("N/A")){
                            arrayListtemp.add(childList.get(i));
                        }
                    }
            }   }

    }
        Log.w("TEMP ARRAY", String.valueOf(arrayListtemp.size()));
        String chName[]=new String[arrayListtemp.size()];
for(int i=0;i<arrayListtemp.size();i++){
    chName[i]=arrayListtemp.get(i).getChildName();
}
        bulk_edit_dialogue=new Dialog(Assign_Student_Map.this);
        bulk_edit_dialogue.setContentView(R.layout.bulk_edit_popup);
        edit_list=bulk_edit_dialogue.findViewById(R.id.edit_list);
        bulk_edit_dialogue.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bulk_edit_dialogue.cancel();
            }
        });
        // The adapter is given arrayListtemp itself; the cancel handlers below rebind the same
        // list with a new adapter.
        bulk_edit_list_adapter=new Bulk_Edit_list_Adapter(arrayListtemp);
        edit_list.setLayoutManager(new LinearLayoutManager(this));
        edit_list.setAdapter(bulk_edit_list_adapter);
        bulk_edit_dialogue.show();
        update=bulk_edit_dialogue.findViewById(R.id.update);
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bulk_edit_dialogue.cancel();
                // The selection string comes from the session; an empty one means nothing was
                // ticked, so the list dialog is shown again with a hint instead.
                if(session.getCurrentIdBulk().length()>0){
                bulk_dialogue=new Dialog(Assign_Student_Map.this);
                bulk_dialogue.setContentView(R.layout.custom_dialogue_bulk);
                bulk_dialogue.setCanceledOnTouchOutside(false);
                // Spinner labels for the buses, in Buslist order.
                final ArrayList busarray=new  ArrayList();
                for(int i=0;i<Buslist.size();i++){
                    busarray.add(Buslist.get(i).getBus_name());
                }
                    // placeholder goes last so spinner positions match Buslist indexes
                    busarray.add("select bus");
                // A Dialog keeps a single cancel listener, so the one set a few lines below
                // replaces this one.
                bulk_dialogue.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        session.setCurrentIdBulk("");
                    }
                });
                pick_bus_bulk=bulk_dialogue.findViewById(R.id.select_pickup_bus_spinner_bulk);
                pick_bus_bulk_adapter = new ArrayAdapter<>(Assign_Student_Map.this, R.layout.support_simple_spinner_dropdown_item, busarray) ;
                pick_bus_bulk.setAdapter(pick_bus_bulk_adapter);
                // Runs when the bus dialog is cancelled, also from its Cancel button: clears the
                // session selection and rebinds the bulk list to arrayListtemp.
                bulk_dialogue.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        session.setCurrentIdBulk("");
                        bulk_dialogue.cancel();
                        Bulk_Edit_list_Adapter adapter=new Bulk_Edit_list_Adapter(arrayListtemp);
                        edit_list.setLayoutManager(new LinearLayoutManager(Assign_Student_Map.this));
                        edit_list.setAdapter(adapter);
                    }
                });
                // Starts on the placeholder; the guard in the listener ignores the placeholder
                // whenever it is reported as selected.
                int spinnerPosition = pick_bus_bulk_adapter.getPosition("select bus");
                pick_bus_bulk.setSelection(spinnerPosition);
                pick_bus_bulk.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // Picking a real bus clears any pickup trip chosen before and fetches that
                        // bus's trips; i indexes Buslist directly because the placeholder, the
                        // only label without a bus, sits after all buses.
                        if(!busarray.get(i).equals("select bus")){
                        bulk_pick_select=true;
                            bulk_pick_trip_selected=false;
                            current_pickup_trip="";
                            get_bus_trip(Buslist.get(i).getBus_id(),"pickup");
                            current_pick_up_bus=Buslist.get(i).getBus_id();
                    }
                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });
                // Placeholder at row 0 until get_bus_trip refills the list; row i is the trip
                // triparrayP.get(i - 1), e.g. row 2 is the second trip.
                pick_trip_bulk_array.add("select trip");
                pick_trip_bulk=bulk_dialogue.findViewById(R.id.select_pickup_trip_bus_spinner_bulk);
                pick_trip_bulk_adapter = new ArrayAdapter<>(Assign_Student_Map.this, R.layout.support_simple_spinner_dropdown_item, pick_trip_bulk_array) ;
                pick_trip_bulk.setAdapter(pick_trip_bulk_adapter);
                pick_trip_bulk.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        if(!pick_trip_bulk_array.get(i).equals("select trip")){
                            bulk_pick_trip_selected=true;
                            current_pickup_trip=triparrayP.get(i-1).getTripId();
                        }
                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });
                // The drop-off bus spinner shares busarray and the same placeholder handling as
                // the pickup one.
                drop_bus_bulk=bulk_dialogue.findViewById(R.id.select_drop_off_bus_spinner_bulk);
                drop_bus_bulk_adapter = new ArrayAdapter<>(Assign_Student_Map.this, R.layout.support_simple_spinner_dropdown_item, busarray) ;
                drop_bus_bulk.setAdapter(drop_bus_bulk_adapter);
                int spinnerPosition_d = drop_bus_bulk_adapter.getPosition("select bus");
                drop_bus_bulk.setSelection(spinnerPosition_d);
                drop_bus_bulk.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        if(!busarray.get(i).equals("select bus")){
                            bulk_drop_select=true;
                            bulk_drop_trip_selected=false;
                            current_dropoff_trip="";
                            get_bus_trip(Buslist.get(i).getBus_id(),"dropoff");
                            current_dropoff_bus=Buslist.get(i).getBus_id();
                        }
                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });
                // Same row-to-trip offset as the pickup trips: row i is triparrayD.get(i - 1).
                drop_trip_bulk_array.add("select trip");
                drop_trip_bulk=bulk_dialogue.findViewById(R.id.select_dropp_off_trip_spinner_bulk);
                drop_trip_bulk_adapter = new ArrayAdapter<>(Assign_Student_Map.this, R.layout.support_simple_spinner_dropdown_item, drop_trip_bulk_array) ;
                drop_trip_bulk.setAdapter(drop_trip_bulk_adapter);
                    drop_trip_bulk.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            Log.w("INSIDE LOOOP",drop_trip_bulk_array.get(i));
                            if(!drop_trip_bulk_array.get(i).equals("select trip")){
                                Log.w("INSIDE TRIPPPP","YPP");
                                bulk_drop_trip_selected=true;
                                current_dropoff_trip=triparrayD.get(i-1).getTripId();
                                Log.w("CURRENT TRIP VALUE", triparrayD.get(i-1).getTripId());


                            }
                        }
                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                // Clears the session selection and rebinds the bulk list to arrayListtemp with a
                // new adapter.
                bulk_dialogue.findViewById(R.id.cancel_bulk).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        session.setCurrentIdBulk("");
                        bulk_dialogue.cancel();
                        Bulk_Edit_list_Adapter adapter=new Bulk_Edit_list_Adapter(arrayListtemp);
                        edit_list.setLayoutManager(new LinearLayoutManager(Assign_Student_Map.this));
                        edit_list.setAdapter(adapter);
                    }
                });
                assign_bulk=bulk_dialogue.findViewById(R.id.assign_bulk);
                assign_bulk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The selection is read as comma-terminated ids: "12,15," loses its last
                        // comma, splits into "12" and "15", and 12 and 15 are added to
                        // selectedItems. It was non-empty when Update opened this dialog.
                        String current_id_selected=session.getCurrentIdBulk();
                        current_id_selected =current_id_selected.substring(0, current_id_selected.length()-1);
                        String selected_id[] = current_id_selected.split(",");
                        for(int i=0;i<selected_id.length;i++){
                            Log.w("STUDET IIDSSSS",selected_id[i]);
                            selectedItems.add(Integer.parseInt(selected_id[i]));
                        }
                        // One chosen trip, pickup or drop-off, is enough; the other side is sent
                        // with whatever bus and trip values are current, which may be empty
                        // strings.
                        if(bulk_pick_trip_selected || bulk_drop_trip_selected){
                        edit_details_bulk(current_pick_up_bus,current_pickup_trip,current_dropoff_bus,current_dropoff_trip,selectedItems);
                        }else{
                            Toast.makeText(Assign_Student_Map.this, "Select bus and trip", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
                bulk_dialogue.show();}
                else{
                    bulk_edit_dialogue.show();
                    Toast.makeText(Assign_Student_Map.this, "Select atleast one student", Toast.LENGTH_SHORT).show();

                }

}});
}

    /**
     * Posts one bulk change for the given child ids: the pickup and drop-off bus and trip ids go
     * in as strings and the ids as a JSON array of strings, e.g. [12, 15] becomes ["12","15"]. A
     * "success" status unchecks show-all and starts a new instance of this activity, which re-runs
     * the search saved in the session; any other status or a network error shows an alert.
     */
    private void edit_details_bulk(final String current_pick_up_bus, String current_pickup_trip, final String current_dropoff_bus, String current_dropoff_trip, ArrayList selectedItems) {
        final ArrayList childIds=selectedItems;
        final JSONObject params = new JSONObject();
        String url=session.getServerBaseUrl()+ "Json_lstrip/bulk_child_bus_change";
        Log.w("URL GG",url);
        try {
            JSONArray dataset = new JSONArray();
            for(int k=0;k<childIds.size();k++){
                Log.w("CHILD ID", String.valueOf(childIds.get(k)));
                dataset.put(childIds.get(k)+"");
            }
            params.put("child_trip_no_pickup",current_pickup_trip);
            params.put("child_bus_no_pickup",current_pick_up_bus);
            params.put("child_bus_no_drop_off",current_dropoff_bus);
            params.put("child_trip_no_drop_off",current_dropoff_trip);

            params.put("child_ids",dataset);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.w("URL  data", String.valueOf(params));
        StringRequest objectRequest = new StringRequest( Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    JSONObject jsonobject = new JSONObject(response);

                    // A body without "status", or one that is not JSON, ends in the catch and is
                    // only logged.
                    if (jsonobject.getString("status").equals("success")) {
                        // If the switch was on, this fires its listener, which replots childList
                        // in current_mode.
                        all_button.setChecked(false);
                        // The sleep runs on its own thread, so the UI thread goes on to the toast
                        // and the restart.
                        new Thread(new Runnable() {
                            public void run() {
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                        Toast.makeText(Assign_Student_Map.this, "Updated Succesfully", Toast.LENGTH_SHORT).show();
                        // The new instance's onCreate sends the saved search again, so the map
                        // shows the updated assignments.
                        Intent intent = new Intent(getApplicationContext(), Assign_Student_Map.class);
                        startActivity(intent);
                    } else {
                        CommonFunction.showAlertDialog(Assign_Student_Map.this, "Something went wrong try again !");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CommonFunction.showAlertDialog(Assign_Student_Map.this, "Something went wrong try again !");
            }
        }) {
            // Volley sends this map as the form body: a single field "data" holding the JSON text.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params2 = new HashMap<>();

                  params2.put("data", String.valueOf(params));

                return params2;
            }
        };

        Volley.newRequestQueue(this).add(objectRequest);

    }

    /**
     * Fetches the trips of one bus for "pickup" or "dropoff" and refills that side's label list
     * and trip model list in place, then notifies the adapter that holds the label list. It
     * returns true at once, before any reply, so the caller learns nothing of the outcome. An
     * empty trip list or a non-success status leaves the spinner as it was.
     */
    private Boolean get_bus_trip(final String current_bus, final String type) {

        String url=session.getServerBaseUrl()+ "Json_lstrip/get_trips";
        Log.w("URL 1",url);
        final JSONObject params = new JSONObject();
        try {
            params.put("bus_id", current_bus);
            params.put("trip_type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.w("RESPONSE",params.toString());
        StringRequest objectRequest = new StringRequest( Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.w("RESPONSE", response);
                Log.w("URL",session.getServerBaseUrl()+ "Json_lstrip/get_trips");
                Log.w("DATA", String.valueOf(params));
                try {
                    JSONObject jobsonobject = new JSONObject(response);
                    if (jobsonobject.getString("status").equals("success")) {
                       JSONArray tripArray = jobsonobject.getJSONArray("trip_list");
                        // Labels and models are cleared and refilled together so row k+1 and model
                        // k stay the same trip; e.g. trips A and B give rows "select trip", A, B
                        // and models A, B.
                        if(tripArray.length()>0){
                            if(type.equals("pickup")){
                                pick_trip_bulk_array.clear();
                                triparrayP.clear();
                                pick_trip_bulk_array.add("select trip");
                            for (int i = 0; i < tripArray.length(); i++) {
                                TripModel tm = new TripModel();
                                JSONObject jsonObject = tripArray.getJSONObject(i);
                                    pick_trip_bulk_array.add(jsonObject.getString("trip_title"));
                                    tm.setTripId(jsonObject.getString("trip_id"));
                                    triparrayP.add(tm);
                            }
                                pick_trip_bulk_adapter.notifyDataSetChanged();}
                            Log.w("TYPEEE",type);
                            if(type.equals("dropoff")){
                                Log.w("TRIP ARRAY INSIDE","INSIDE");
                                drop_trip_bulk_array.clear();
                                triparrayD.clear();
                                drop_trip_bulk_array.add("select trip");
                                for (int i = 0; i < tripArray.length(); i++) {
                                    TripModel tm = new TripModel();
                                    JSONObject jsonObject = tripArray.getJSONObject(i);
                                        drop_trip_bulk_array.add(jsonObject.getString("trip_title"));
                                        tm.setTripId(jsonObject.getString("trip_id"));
                                        triparrayD.add(tm);
                                    }
                                drop_trip_bulk_adapter.notifyDataSetChanged();}
                            if(jobsonobject.getString("status").equals("success")){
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
                // Failures are only logged; the trip spinner keeps its previous rows.
                Log.w("ERRRORR",error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params2 = new HashMap<>();

                params2.put("data", String.valueOf(params));

                return params2;
            }
        };

        Volley.newRequestQueue(this).add(objectRequest);
        return true;

    }
    /**
     * Stores the map, centres it on the school, draws any results that arrived early and installs
     * the tap handler that starts a new search.
     */
    @Override
    public void onMapReady(final GoogleMap googleMap) {
        mMap = googleMap;
        setschool_loc();
        // A restored search that answered before the map was ready is drawn now.
        if (!childList.isEmpty()) plotmarker(current_mode);
        mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                MarkerOptions marker=new MarkerOptions();
                // A tap acts only while clear is true: it wipes the map, moves the camera and
                // makes the tapped point the search centre, then sets clear false so further taps
                // are ignored until Clear or the close button.
                if(clear) {
                    marker.position(latLng);
                    googleMap.clear();
                    googleMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
                    current_sch_lat = latLng.latitude;
                    current_sch_longi = latLng.longitude;
                    clear=false;
                    place_marker_dialogue = new Dialog(Assign_Student_Map.this);
                    place_marker_dialogue.setContentView(R.layout.custom_placemarker_dialogue);
                    place_marker_dialogue.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    place_marker_dialogue.setCanceledOnTouchOutside(false);
                    ImageView close_btn = place_marker_dialogue.findViewById(R.id.close_btn);
                    close_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Close resets the sliders and results and re-arms map taps;
                            // cancelling the dialog then runs the cancel listener below, which
                            // wipes the map.
                            childList.clear();
                            count_slider.setProgress(50);
                            count_text.setText("Count : 50");
                            rad_slider.setProgress(1);
                            rad_text.setText("Radius : 1");
                            current_mode="";
                            all_button.setBackgroundResource(R.color.green);
                            clear=true;
                            result_found.setText("Result found : 0");
                            show_All_clicked=false;
                            place_marker_dialogue.cancel();
                        }
                    });
                    place_pickup = place_marker_dialogue.findViewById(R.id.place_pickup);
                    place_pickup.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The mode field is set first because the show-all switch and the bulk
                            // dialog read it later; the circle is drawn around the tapped centre
                            // before the request.
                            all_button.setEnabled(true);
                            current_mode="pickup";
                            add_radius();
                            try {
                                getStudentsList("pickup","");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // This cancel also runs the cancel listener below, which clears the
                            // map, so the circle just drawn goes away until plotmarker redraws it
                            // with the results.
                            place_marker_dialogue.cancel();

                        }
                    });
                    place_dropoff = place_marker_dialogue.findViewById(R.id.place_dropoff);
                    place_dropoff.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            all_button.setEnabled(true);
                            current_mode="dropoff";
                            add_radius();
                            try {
                                getStudentsList("dropoff","");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            place_marker_dialogue.cancel();

                        }
                    });
                    // Runs on every cancel of this dialog, including those from the close, pickup
                    // and drop-off buttons.
                    place_marker_dialogue.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            place_marker_dialogue.cancel();
                            mMap.clear();
                            show_All_clicked=false;
                        }
                    });

                    place_marker_dialogue.show();


                }
            }
        });
    }

    /**
     * Draws the search circle around the current centre with current_radius km turned into metres;
     * e.g. slider value 3 gives a 3000 m circle, and 0 gives a circle with no area.
     */
    private void add_radius() {
        CircleOptions drawCircle=new CircleOptions().center(new LatLng(current_sch_lat,current_sch_longi)).radius(current_radius*1000).strokeColor(Color.BLUE);
        mMap.addCircle(drawCircle);
    }

    /**
     * Resets the search centre to the school, zooms there at level 15 in satellite view and, once
     * the map has loaded, allows taps only when no search is saved in the session, so with a saved
     * search taps stay ignored.
     */
    private void setschool_loc() {
        current_sch_lat=Double.parseDouble(sch_lat);
        current_sch_longi=Double.parseDouble(sch_longi);
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(sch_lat), Double.parseDouble(sch_longi)) , 15.0f) );
        mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                if(session.getCurrentData().equals("")) {
                    clear = true;
                }else{
                    clear=false;
                }
            }
        });

    }

    /**
     * Looks up a drawable by resource name in this package, decodes it and scales it to width by
     * height pixels without filtering.
     */
    public Bitmap resizeMapIcons(String iconName,int width, int height){
        Bitmap imageBitmap = BitmapFactory.decodeResource(getResources(),
               getResources().getIdentifier(iconName, "drawable", getPackageName()));
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(imageBitmap, width, height, false);
        return resizedBitmap;
    }

    /**
     * Sends a nearby-students search and, on reply, rebuilds childList and plots it. With Cdata
     * empty it builds the search from the current centre, count, radius and the given mode and
     * saves that JSON in the session; otherwise Cdata is a saved search whose mode is restored and
     * which is sent unchanged. A progress dialog blocks the screen until the reply or error; the
     * declared JSONException comes from parsing Cdata.
     */
    private void getStudentsList(String current_mode, final String Cdata) throws JSONException {
        if(this.current_mode.equals(" ")){
            this.current_mode=current_mode;
        }
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading..");
        progressDialog.show();
        Log.w("current radius", String.valueOf(current_radius));
        final JSONObject params = new JSONObject();
        if(Cdata.equals("")){
            try {
                params.put("location_lati", current_sch_lat);
                params.put("location_longi", current_sch_longi);
                params.put("count_setting",max_count);
                params.put("km_radius", String.valueOf(current_radius));
                params.put("pickup_or_dropff_based", current_mode);
                Log.e("params", String.valueOf(params));
                // Saving the exact request lets onCreate send the same search again after a
                // restart.
                session.setCurrentdata(String.valueOf(params));

            } catch (JSONException e) {
                e.printStackTrace();
            }}else{
            // restore the previous search saved in the session
            JSONObject json = new JSONObject(Cdata);
            this.current_mode=json.getString("pickup_or_dropff_based");
            current_mode=json.getString("pickup_or_dropff_based");
            // Keeps map taps ignored while the restored search is loaded and shown.
            clear=false;
        }
        String url=session.getServerBaseUrl()+ "Json_lstrip/list_students_near_by_location";
        Log.e("URL", url);
        // Captured for the reply, so it plots in the mode this request was made with.
        final String finalMode = current_mode;
        StringRequest objectRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.w("TRIP_LIST DATA RADIUS", response);
                try {
                    // Dismissed first so a reply that fails to parse does not leave the blocking
                    // dialog up.
                    progressDialog.dismiss();
                        JSONObject jobsonobject = new JSONObject(response);
                        // A reply without student_list ends in the catch before childList is
                        // cleared, so the old results stay and nothing is replotted.
                        JSONArray  studentArray = jobsonobject.getJSONArray("student_list");
                        ChildModel childModel;
                        childList.clear();
                        for (int i = 0; i < studentArray.length(); i++) {
                            JSONObject jsonObject = studentArray.getJSONObject(i);
                            childModel = new ChildModel();
                            childModel.setChildId(jsonObject.getString("child_id"));
                            childModel.setChildName(jsonObject.getString("child_name"));
                            childModel.setChildClass(jsonObject.getString("child_class"));
                            // Bus and trip fields are copied only when non-empty; the two bus
                            // numbers are overwritten unconditionally further down.
                            if(!jsonObject.getString("child_pickup_lati").equals("")) {
                                childModel.setChild_bus_no_pickup(jsonObject.getString("child_bus_no_pickup"));
                            }
                            if(!jsonObject.getString("child_bus_no_drop_off").equals("")) {
                                childModel.setChild_bus_no_drop_off(jsonObject.getString("child_bus_no_drop_off")); }
                            if(!jsonObject.getString("child_trip_no_pickup").equals("")) {
                                childModel.setChild_trip_no_pickup(jsonObject.getString("child_trip_no_pickup"));
                            }  if(!jsonObject.getString("child_trip_no_drop_off").equals("")) {
                                childModel.setChild_trip_no_dropoff(jsonObject.getString("child_trip_no_drop_off"));}
                            // Coordinates are normalised as strings: an empty value or "0", and
                            // for drop-off also the text "null", becomes "0", e.g. "" gives "0"
                            // and "12.97" stays. plotmarker compares these strings for equality to
                            // find shared spots and parses them with Double.valueOf.
                            if(!jsonObject.getString("child_pickup_lati").equals("")) {
                                if(jsonObject.getString("child_pickup_lati")!=null){
                                    if(!jsonObject.getString("child_pickup_lati").equals("0")) {
                                        childModel.setChildPickupLatitude(jsonObject.getString("child_pickup_lati"));
                                    } else {
                                        childModel.setChildPickupLatitude("0");
                                    }
                                }else {
                                    childModel.setChildPickupLatitude("0");
                                }
                            }
                            else {
                                childModel.setChildPickupLatitude("0");
                            }
                            if(!jsonObject.getString("child_pickup_longi").equals("")) {
                                if(jsonObject.getString("child_pickup_longi")!=null){
                                    if(!jsonObject.getString("child_pickup_longi").equals("")) {
                                        childModel.setChildPickupLongitude(jsonObject.getString("child_pickup_longi"));
                                    } else {
                                        childModel.setChildPickupLongitude("0");
                                    }
                                }else {
                                    childModel.setChildPickupLongitude("0");
                                }
                            }
                            else {
                                childModel.setChildPickupLongitude("0");
                            }

                            if(!jsonObject.getString("child_drop_off_lati").equals("")) {
                                if(jsonObject.getString("child_drop_off_lati")!=null && !jsonObject.getString("child_drop_off_lati").equals("null")){
                                    if(!jsonObject.getString("child_drop_off_lati").equals("0")) {
                                        childModel.setChildDropoffLatitude(jsonObject.getString("child_drop_off_lati"));
                                    } else {
                                        childModel.setChildDropoffLatitude("0");
                                    }
                                }else {
                                    childModel.setChildDropoffLatitude("0");
                                }
                            }
                            else {
                                childModel.setChildDropoffLatitude("0");
                            }
                            if(!jsonObject.getString("child_drop_off_longi").equals("")) {
                                if(jsonObject.getString("child_drop_off_longi")!=null && !jsonObject.getString("child_drop_off_longi").equals("null")){
                                    if(!jsonObject.getString("child_drop_off_longi").equals("0")) {
                                        childModel.setChildDropoffLongitude(jsonObject.getString("child_drop_off_longi"));
                                    } else {
                                        childModel.setChildDropoffLongitude("0");
                                    }
                                }else {
                                    childModel.setChildDropoffLongitude("0");
                                }
                            }
                            else {
                                childModel.setChildDropoffLongitude("0");
                            }

                            childModel.setChild_drop_off_trip_title(jsonObject.getString("child_trip_drop_off_title"));
                            childModel.setChild_trip_pickup_title(jsonObject.getString("child_trip_pickup_title"));
                            // Seat counts are optional in the reply; every other key here is read
                            // with getString, and a missing one aborts the whole parse.
                            if(jsonObject.has("bus_no_of_seats_pickup")){
                            childModel.setBus_no_of_seats_pickup(jsonObject.getString("bus_no_of_seats_pickup"));}
                            if(jsonObject.has("bus_no_of_seats_drop_off")){
                            childModel.setBus_no_of_seats_drop_off(jsonObject.getString("bus_no_of_seats_drop_off"));}
                            // A bus number of "0" means unassigned and becomes "N/A", the value
                            // every filter in plotmarker and showdiallog_bulk tests for.
                            if(jsonObject.getString("child_bus_no_pickup").equals("0")){
                                childModel.setChild_bus_no_pickup("N/A");
                            }else{
                                childModel.setChild_bus_no_pickup(jsonObject.getString("child_bus_no_pickup"));
                            }
                            if(jsonObject.getString("child_bus_no_drop_off").equals("0")){
                                childModel.setChild_bus_no_drop_off("N/A");
                            }else {
                                childModel.setChild_bus_no_drop_off(jsonObject.getString("child_bus_no_drop_off"));
                            }
                            childModel.setChildRegNumber(jsonObject.getString("child_reg_no"));
                            childModel.setChild_trip_pickup_title(jsonObject.getString("child_trip_pickup_title"));
                            childModel.setAddress(jsonObject.getString("child_address"));
                            childList.add(childModel);
                            Log.w("SIZE OF CHILDLIST",childList.get(i).getChild_trip_pickup_title());
                        }
                        Log.w("MODE",finalMode+"here");
                        plotmarker(finalMode);
                }catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("volley error", " " + error.getMessage());
                progressDialog.dismiss();
                CommonFunction.showAlertDialog(Assign_Student_Map.this, "Something went wrong try again " );
            }
        }) {
            // A restored search is posted exactly as saved; a new one posts the JSON built above.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params2 = new HashMap<>();
                if(Cdata.equals("")) {
                    params2.put("data", String.valueOf(params));
                }else{
                    params2.put("data", Cdata);
                }
                return params2;
            }
        };
        Volley.newRequestQueue(this).add(objectRequest);
    }

    /**
     * Loads every bus into Buslist from the reply's "student_list" array, taking bus_id and
     * bus_desc as id and name. Buslist is replaced rather than appended, so no entries from an
     * earlier reply remain. A network error leaves Buslist unchanged; a reply that fails to parse
     * leaves it empty or holding the buses read before the failure.
     */
    private void get_all_bus() {
        String url=session.getServerBaseUrl()+ "Json_lstrip/get_all_bus";
        Log.w("URL",url);
        StringRequest objectRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.w("getBus", response);
                Buslist=new ArrayList<>();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray=jsonObject.getJSONArray("student_list");
                    for(int i=0;i<jsonArray.length();i++){
                        SupervisorBus sb=new SupervisorBus();
                        JSONObject json= jsonArray.getJSONObject(i);
                        sb.setBus_id(json.getString("bus_id"));
                        sb.setBus_name(json.getString("bus_desc"));
                        Buslist.add(sb);
                    }
                    for (int i=0;i<Buslist.size();i++){
                        Log.w("getBusSIZE",Buslist.get(i).getBus_name());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        Volley.newRequestQueue(this).add(objectRequest);
    }

    /**
     * Redraws the map for mode: the circle, then a marker per qualifying child tagged with the
     * indexes of children at the same coordinates, then the result count. "pickup" and "dropoff"
     * show children assigned a bus on that side alone, at that side's coordinates; "all" shows
     * every child at the coordinates of current_mode. Any other mode draws only the circle.
     * Children sharing a spot each get their own marker, stacked there.
     */
    private void plotmarker(String mode) {
        // Any plot turns map taps off, so a tap cannot start a new search over the shown results.
        clear=false;
        // Until the map is ready there is nothing to draw on; onMapReady plots the results then.
        if (mMap == null) return;
        // Clearing removes the circle too, hence add_radius straight after.
        mMap.clear();
        add_radius();
        for (int i = 0; i < childList.size(); i++) {
            final ArrayList<Child_same_loc> same_loc_child = new ArrayList<>();
            String ids="";
            if (mode.equals("dropoff")) {
                 // A child qualifies here when it has a drop-off bus and no pickup bus; the
                 // non-short-circuit & evaluates both sides and gives the same result as &&.
                 if ((!childList.get(i).getChild_bus_no_drop_off().equals("N/A")) & (childList.get(i).getChild_bus_no_pickup().equals("N/A"))) {
                     result_count++;
                    int same_location=0;
                    // Collects indexes of children at exactly the same drop-off coordinate
                    // strings, among those with at least one side unassigned; child i always
                    // matches itself, so ids is never empty here.
                    for (int j = 0; j < childList.size(); j++) {
                        if((childList.get(j).getChild_bus_no_drop_off().equals("N/A")) | (childList.get(j).getChild_bus_no_pickup().equals("N/A"))) {
                        if (childList.get(i).getChildDropoffLatitude().equals(childList.get(j).getChildDropoffLatitude()) && (childList.get(i).getChildDropoffLongitude().equals(childList.get(j).getChildDropoffLongitude()))) {
                                same_loc_child.add(new Child_same_loc(childList.get(j).getChildName(), String.valueOf(j + 1)));
                                Log.w("VALUE" + j, childList.get(j).getChildName());
                                same_location++;
                                ids=ids+String.valueOf(j+",");
                        }}
                    }
                    LayoutInflater myinflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                    View myView = myinflater.inflate(R.layout.marker_layout, null);
                    TextView numTxt = (TextView) myView.findViewById(R.id.num_txt);
                    // Holds whenever this branch runs, so a single drop-off marker is yellow.
                    if(((!childList.get(i).getChild_bus_no_drop_off().equals("N/A"))) & ((childList.get(i).getChild_bus_no_pickup().equals("N/A")))) {
                        ((ImageView) myView.findViewById(R.id.marker_image)).setImageResource(R.drawable.ic_baseline_location_yellow);
                        numTxt.setBackgroundResource(R.drawable.circle_textview_yellow);

                    }
                    // same_location counts child i too, so three children at one spot give "2+",
                    // the cluster icon and green badge, and a tag such as "0,4,7,".
                    if(same_location>1) {
                        numTxt.setText(String.valueOf(same_location-1) + "+");
                        ((ImageView) myView.findViewById(R.id.marker_image)).setImageResource(R.drawable.ic_baseline_cluster);
                        numTxt.setBackgroundResource(R.drawable.circle_textview_green);
                    }else{
                        numTxt.setText("1");
                    }

                    // The strings were normalised to numbers, so Double.valueOf parses them; a
                    // child with no drop-off location is placed at 0,0.
                    Double lon = Double.valueOf(childList.get(i).getChildDropoffLongitude());
                    Double lat = Double.valueOf(childList.get(i).getChildDropoffLatitude());
                    final LatLng latLng = new LatLng(lat, lon);
                    MarkerOptions marker = new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(this, myView)));
                    mMap.addMarker(marker).setTag(ids);
                }
            } else if (mode.equals("pickup")) {
                 // Pickup mode mirrors drop-off: a pickup bus and no drop-off bus.
                 if((!childList.get(i).getChild_bus_no_pickup().equals("N/A")) &(childList.get(i).getChild_bus_no_drop_off().equals("N/A"))) {
                     result_count++;
                    int same_location=0;
                    for (int j = 0; j < childList.size(); j++) {
                        Log.w("latitude2", childList.get(j).getChildPickupLongitude());
                        if((childList.get(j).getChild_bus_no_drop_off().equals("N/A")) | (childList.get(j).getChild_bus_no_pickup().equals("N/A")) ) {
                            // Unlike drop-off, a match also needs child i to have a pickup
                            // latitude other than "0", so children without a pickup location never
                            // cluster.
                            if (childList.get(i).getChildPickupLongitude().equals(childList.get(j).getChildPickupLongitude()) && (!childList.get(i).getChildPickupLatitude().equals("0")) && childList.get(i).getChildPickupLatitude().equals(childList.get(j).getChildPickupLatitude())){
                                same_loc_child.add(new Child_same_loc(childList.get(j).getChildName(), String.valueOf(j + 1)));
                                Log.w("VALUE" + j, childList.get(j).getChildName());
                                same_location++;
                                ids=ids+String.valueOf(j+",");
                        }}

                    }
                    LayoutInflater myinflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                    View myView = myinflater.inflate(R.layout.marker_layout, null);
                    TextView numTxt = (TextView) myView.findViewById(R.id.num_txt);
                    if(((!childList.get(i).getChild_bus_no_pickup().equals("N/A"))) & ((childList.get(i).getChild_bus_no_drop_off().equals("N/A")))) {
                        Log.w("latitude1", childList.get(i).getChildPickupLongitude());
                        ((ImageView) myView.findViewById(R.id.marker_image)).setImageResource(R.drawable.ic_baseline_location_purple);
                        numTxt.setBackgroundResource(R.drawable.circle_textview_purple);
                    }
                    if(same_location>1) {
                    numTxt.setText(String.valueOf(same_location-1) + "+");
                        ((ImageView) myView.findViewById(R.id.marker_image)).setImageResource(R.drawable.ic_baseline_cluster);
                        numTxt.setBackgroundResource(R.drawable.circle_textview_green);
                }else{
                    numTxt.setText("1");
                }
                    Double lon = Double.valueOf(childList.get(i).getChildPickupLongitude());
                    Double lat = Double.valueOf(childList.get(i).getChildPickupLatitude());
                    final LatLng latLng = new LatLng(lat, lon);
                    Log.w("latlon val",latLng.toString());
                    MarkerOptions marker = new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(this, myView)));
                    // When the latitude test blocked every match, ids is still empty; adding child
                    // i's own index keeps the tag usable, e.g. child 5 without a location gets tag
                    // "5,".
                    if(ids.equals("")){
                        ids=ids+String.valueOf(i+",");
                    }
                    Log.w("idsssss",ids);
                    mMap.addMarker(marker).setTag(ids);
            }
        } else {

                 // Show-all in pickup mode: every child gets a marker at its pickup coordinates,
                 // and every child, assigned or not, counts toward clusters.
                 if (current_mode.equals("pickup") & mode.equals("all")) {
                     result_count++;
                     int same_location=0;
                    for (int j = 0; j < childList.size(); j++) {
                        Log.w("VALUE NAME" + j, childList.get(j).getChildName());
                        if (childList.get(i).getChildPickupLongitude().equals(childList.get(j).getChildPickupLongitude())&&childList.get(i).getChildPickupLatitude().equals(childList.get(j).getChildPickupLatitude())){
                            same_loc_child.add(new Child_same_loc(childList.get(j).getChildName(), String.valueOf(j + 1)));
                            Log.w("VALUE" + j, childList.get(j).getChildName());
                            Log.w("INSIDE PICK UP", "YPP");
                            same_location++;
                            ids=ids+String.valueOf(j+",");
                        }
                    }
                    LayoutInflater myinflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                    View myView = myinflater.inflate(R.layout.marker_layout, null);
                    TextView numTxt = (TextView) myView.findViewById(R.id.num_txt);
                    // Colour comes from later checks overriding earlier ones: purple for a pickup
                    // bus, yellow for a drop-off bus, dark blue for both, a red icon with
                    // unchanged badge for neither, and the cluster look over all of them.
                    if (!(childList.get(i).getChild_bus_no_pickup().equals("N/A"))){
                        ((ImageView) myView.findViewById(R.id.marker_image)).setImageResource(R.drawable.ic_baseline_location_purple);
                        numTxt.setBackgroundResource(R.drawable.circle_textview_purple);
                    }
                    if (!childList.get(i).getChild_bus_no_drop_off().equals("N/A")){
                        ((ImageView) myView.findViewById(R.id.marker_image)).setImageResource(R.drawable.ic_baseline_location_yellow);
                        numTxt.setBackgroundResource(R.drawable.circle_textview_yellow);
                    }
                    if ((!(childList.get(i).getChild_bus_no_drop_off().equals("N/A"))) & ((!(childList.get(i).getChild_bus_no_pickup().equals("N/A"))))) {
                        ((ImageView) myView.findViewById(R.id.marker_image)).setImageResource(R.drawable.ic_baseline_location_dark_blue);
                        numTxt.setBackgroundResource(R.drawable.circle_textview_blue_green);

                    }
                    if(((childList.get(i).getChild_bus_no_pickup().equals("N/A"))) & ((childList.get(i).getChild_bus_no_drop_off().equals("N/A")))) {
                        ((ImageView) myView.findViewById(R.id.marker_image)).setImageResource(R.drawable.ic_baseline_location_red);
                    }
                    if(same_location>1) {
                        numTxt.setText(String.valueOf(same_location-1) + "+");
                        ((ImageView) myView.findViewById(R.id.marker_image)).setImageResource(R.drawable.ic_baseline_cluster);
                        numTxt.setBackgroundResource(R.drawable.circle_textview_green);
                    }else{
                        numTxt.setText("1");
                    }
                    Double lon = Double.valueOf(childList.get(i).getChildPickupLongitude());
                    Double lat = Double.valueOf(childList.get(i).getChildPickupLatitude());
                    LatLng latLng = new LatLng(lat, lon);
                    MarkerOptions marker = new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(this, myView)));
                    mMap.addMarker(marker).setTag(ids);


                } else if (mode.equals("all")&(current_mode.equals("dropoff"))) {
                     result_count++;
                     int same_location=0;
                    for (int j = 0; j < childList.size(); j++) {
                         if (childList.get(i).getChildDropoffLongitude().equals(childList.get(j).getChildDropoffLongitude())&&childList.get(i).getChildDropoffLatitude().equals(childList.get(j).getChildDropoffLatitude())) {
                            same_loc_child.add(new Child_same_loc(childList.get(j).getChildName(),String.valueOf(j+1)));
                            Log.w("VALUE" + j,childList.get(j).getChildName());
                            same_location++;
                            ids=ids+String.valueOf(j+",");
                        }
                    }
                    LayoutInflater myinflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                    View myView = myinflater.inflate(R.layout.marker_layout, null);
                    TextView numTxt = (TextView) myView.findViewById(R.id.num_txt);
                   if (!(childList.get(i).getChild_bus_no_drop_off().equals("N/A"))){
                       ((ImageView) myView.findViewById(R.id.marker_image)).setImageResource(R.drawable.ic_baseline_location_yellow);
                       numTxt.setBackgroundResource(R.drawable.circle_textview_yellow);
                   }
                    if (!childList.get(i).getChild_bus_no_pickup().equals("N/A")){
                        ((ImageView) myView.findViewById(R.id.marker_image)).setImageResource(R.drawable.ic_baseline_location_purple);
                        numTxt.setBackgroundResource(R.drawable.circle_textview_purple);
                    }
                    if ((!(childList.get(i).getChild_bus_no_drop_off().equals("N/A"))) & ((!(childList.get(i).getChild_bus_no_pickup().equals("N/A"))))) {
                        ((ImageView) myView.findViewById(R.id.marker_image)).setImageResource(R.drawable.ic_baseline_location_dark_blue);
                    numTxt.setBackgroundResource(R.drawable.circle_textview_blue_green);

                    }
                    if(((childList.get(i).getChild_bus_no_pickup().equals("N/A"))) & ((childList.get(i).getChild_bus_no_drop_off().equals("N/A")))) {
                        ((ImageView) myView.findViewById(R.id.marker_image)).setImageResource(R.drawable.ic_baseline_location_red);
                    }



                    if(same_location>1) {
                    numTxt.setText(String.valueOf(same_location-1) + "+");
                        ((ImageView) myView.findViewById(R.id.marker_image)).setImageResource(R.drawable.ic_baseline_cluster);
                    numTxt.setBackgroundResource(R.drawable.circle_textview_green);
                }else{
                    numTxt.setText("1");
                }

                    Double lon = Double.valueOf(childList.get(i).getChildDropoffLongitude());
                    Double lat = Double.valueOf(childList.get(i).getChildDropoffLatitude());
                    LatLng latLng = new LatLng(lat, lon);
                    MarkerOptions marker = new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(this, myView)));
                    mMap.addMarker(marker).setTag(ids);
            }
        }
        }
                // each marker's tag holds the comma-terminated childList indexes at that spot
                mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(final Marker arg0) {
                        Log.w("marker value ",arg0.getTag().toString());
                        final String ids=arg0.getTag().toString();
                            showCDialog(Assign_Student_Map.this,ids);
                        // Returning false lets the map also run its default marker handling, such
                        // as centring on the marker, after the dialog opens.
                        return false;
                    }
                });
        // One count per marker drawn, so children sharing a spot are each counted; resetting
        // afterwards readies the next pass.
        result_found.setText(String.valueOf("Result found : "+result_count));
        result_count=0;
            }

    /**
     * Turns a marker tag into the children it names and lists them in a dialog, handing the bus
     * list to the adapter. The tag "0,4," is trimmed of its final comma, split and parsed, giving
     * childList entries 0 and 4; every tag set in plotmarker holds at least one index.
     */
    public void showCDialog(final Activity activity,String ids) {
       arrayList_filtered=new ArrayList<>();
        String [] all_ids=(ids.length()>0 ? ids.substring(0,ids.length()-1) : ids).split(",");
        for(int i=0;i<all_ids.length;i++){
            int indx=Integer.parseInt(all_ids[i]);
            arrayList_filtered.add(childList.get(indx));
        }

        myDialog = new Dialog(activity);
        myDialog.setContentView(R.layout.custom_dialog);
        RecyclerView recyclerView = myDialog.findViewById(R.id.alert_rec);
        Marker_alert_adapter markerAlertAdapter = new Marker_alert_adapter(arrayList_filtered, activity,Buslist,myDialog);
        recyclerView.setAdapter(markerAlertAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        myDialog.show();
    }


    /**
     * Renders a view that is not on screen into a bitmap for a marker icon: it gets wrap-content
     * params, is measured and laid out against the display size, and is drawn into an ARGB_8888
     * bitmap of its measured size. context must be an Activity because its window manager supplies
     * the display metrics.
     */
    public static Bitmap createDrawableFromView(Context context, View view) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.buildDrawingCache();
        int measuredWidth = view.getMeasuredWidth();
        int measuredHeight = view.getMeasuredHeight();
        Bitmap bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }


}
