/*
 * Binds a list of ChildModel rows into a RecyclerView where each row shows a child's name, class
 * and section, account number and any pickup or drop-off bus, and offers two actions. The image
 * opens View_location with the stored pickup and drop-off coordinates, and the button opens
 * location_capture_map in add or edit mode. A pickup latitude equal to the string "0" marks a
 * child with no location yet. That child gets a red "Add Location" button, viewing is blocked, and
 * adding is blocked while the session's bulk flag is "true". The UserSession is created as holders
 * are made and read later inside the click listeners.
 */
package com.lanrinia.lstrip.helper;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrinia.lstrip.R;
import com.lanrinia.lstrip.activities.View_location;
import com.lanrinia.lstrip.activities.location_capture_map;
import com.lanrinia.lstrip.model.ChildModel;
import com.lanrinia.lstrip.session.UserSession;

import java.util.ArrayList;

public class Adapter_loc_cap_search extends RecyclerView.Adapter<Adapter_loc_cap_search.ViewHolder> {
    /**
     * Read by position on every bind and again inside both click listeners, which look the row up
     * when tapped rather than holding a ChildModel.
     */
    private ArrayList<ChildModel> arrayList;
    /**
     * Set in onCreateViewHolder and read only by the edit button's listener, so it is assigned
     * before any row can be tapped.
     */
    private UserSession session;

    private Context context;

    public Adapter_loc_cap_search(ArrayList<ChildModel> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View vi = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_loc_cap, parent, false);
        // Replaces the shared field each time a holder is created; the listener reads whichever
        // instance the field holds at click time.
        session = new UserSession(parent.getContext());
        ViewHolder holder = new ViewHolder(vi);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.View_loc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The string "0" in pickup latitude is the no-location marker; only this one
                // coordinate is tested, not the other three.
                if (arrayList.get(position).getChildPickupLatitude().equals("0")){
                    Toast.makeText(context,"location is not assigned",Toast.LENGTH_SHORT).show();
                }else{
                    Intent intent = new Intent(context, View_location.class);
                    intent.putExtra("pickup_lat", arrayList.get(position).getChildPickupLatitude());
                    intent.putExtra("pickup_lon", arrayList.get(position).getChildPickupLongitude());
                    intent.putExtra("dropoff_lat", arrayList.get(position).getChildDropoffLatitude());
                    intent.putExtra("dropoff_lon", arrayList.get(position).getChildDropoffLongitude());
                    intent.putExtra("name", "NAME : " + arrayList.get(position).getChildName());

                    // Needed for startActivity to work from a Context that is not an Activity,
                    // such as an application context passed to the constructor.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }

            }
        });

        Log.w("trueeeee",arrayList.get(position).getChildPickupLatitude()+""+position);
        // Uses the same "0" test as the edit listener, so a red "Add Location" button leads to add
        // mode (or the bulk toast) and an "Edit Location" button to edit mode.
        if (arrayList.get(position).getChildPickupLatitude().equals("0")){
            holder.edit_loc_cap.setText("Add Location");
            holder.edit_loc_cap.setBackgroundResource(R.color.dark_red);
        } else {
            holder.edit_loc_cap.setText("Edit Location");
            holder.edit_loc_cap.setBackgroundResource(R.color.colorPrimary);
        }

        holder.edit_loc_cap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Adding a single child's location is refused while the bulk flag is the string
                // "true"; editing a child that already has a location is still allowed then.
                if (session.getCurrentbulk_up().equals("true") && arrayList.get(position).getChildPickupLatitude().equals("0")){
                    Toast.makeText(context,"perform bulk update",Toast.LENGTH_SHORT).show();
                }else{
                    Intent intent = new Intent(context, location_capture_map.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Sends one id with a trailing comma, e.g. "42,", the same comma-terminated
                    // list form that Bulk_Edit_list_Adapter builds for several children.
                    intent.putExtra("ids",arrayList.get(position).getChildId()+",");
                    if (arrayList.get(position).getChildPickupLatitude().equals("0")){
                        intent.putExtra("mode","add");
                    }else{
                        // Edit mode also sends the current coordinates and the labelled name, as
                        // the view intent does; add mode sends only ids and mode.
                        intent.putExtra("mode","edit");
                        intent.putExtra("pickup_lat", arrayList.get(position).getChildPickupLatitude());
                        intent.putExtra("pickup_lon", arrayList.get(position).getChildPickupLongitude());
                        intent.putExtra("dropoff_lat", arrayList.get(position).getChildDropoffLatitude());
                        intent.putExtra("dropoff_lon", arrayList.get(position).getChildDropoffLongitude());
                        intent.putExtra("name", "NAME : " + arrayList.get(position).getChildName());
                    }
                    context.startActivity(intent);
                }

            }
        });


        holder.name.setText(arrayList.get(position).getChildName());
        // Example: class "5" and section "B" display as "Class : 5-B".
        holder.class_sec.setText("Class : " + arrayList.get(position).getChildClass() + "-" + arrayList.get(position).getChildSection());
        holder.ac_no.setText("Ac no : " + arrayList.get(position).getChild_ac_no());


        // A null bus number hides the label rather than letting concatenation show "Pick up
        // -null".
        if (arrayList.get(position).getChild_bus_no_pickup() != null) {
            holder.pick_up.setText("Pick up -" + arrayList.get(position).getChild_bus_no_pickup());
        } else {
            holder.pick_up.setVisibility(View.GONE);
        }
        if (arrayList.get(position).getChild_bus_no_drop_off() != null) {
            holder.drop_off.setText("Drop off -" + arrayList.get(position).getChild_bus_no_drop_off());
        } else {
            holder.drop_off.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        return arrayList.size();

    }



    @Override
    public long getItemId(int position) {
        // Returns the position itself, so ids follow list order rather than the child's identity.
        return position;
    }

    /**
     * Looks up the row's views once per holder so that binding does no findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, class_sec, ac_no, pick_up, drop_off;
        ImageView   View_loc;
        Button edit_loc_cap;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.student_name_loc_cap);
            class_sec = itemView.findViewById(R.id.students_sec_loc_cap);
            ac_no = itemView.findViewById(R.id.ac_no_loc_cap);
            pick_up = itemView.findViewById(R.id.pickup_bus_loc_cap);
            drop_off = itemView.findViewById(R.id.dropoff_bus_loc_cap);
            View_loc = itemView.findViewById(R.id.show_loc);
            edit_loc_cap = itemView.findViewById(R.id.edit_loc_cap);
        }
    }
    /**
     * Every position gets its own view type, so a holder is only reused for the same position,
     * but also for that position's row of a later search.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

}
