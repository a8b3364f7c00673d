/*
 * Lists children with a checkbox each, for choosing several at once, and a colored strip showing
 * which buses they have. Every checkbox change adds or removes that child's id in one set shared
 * by all rows. The adapter then rebuilds a comma-terminated id string from that set and stores it
 * in the UserSession. Because the set outlives individual holders, a recycled row takes its
 * checked state from the set rather than from the view.
 */
package com.lanrinia.lstrip.helper;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrinia.lstrip.R;
import com.lanrinia.lstrip.model.ChildModel;
import com.lanrinia.lstrip.session.UserSession;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class Bulk_Edit_list_Adapter extends RecyclerView.Adapter<Bulk_Edit_list_Adapter.ViewHolder> {
    ArrayList<ChildModel> arrayList;
    UserSession session;
    /**
     * Rebuilt from scratch after each toggle; it ends with a comma, or is empty once nothing is
     * selected.
     */
    String ids = "";
    /**
     * The selection itself; as a set it cannot hold the same child twice.
     */
    Set<String> IDS = new HashSet<>();

    public Bulk_Edit_list_Adapter(ArrayList<ChildModel> arrayList) {
        this.arrayList = arrayList;
        Log.w("ARRRRAY SIZEW", String.valueOf(arrayList.size()));
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View vi = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_view_bulk_edit, parent, false);
        // A new session object is made per created holder; the listener uses the field as it
        // stands at click time.
        session = new UserSession(parent.getContext());
        ViewHolder holder = new ViewHolder(vi);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.txtName.setText(arrayList.get(position).getChildName());
        // Exactly one of the four tests matches, by whether each bus is the string "N/A": both
        // assigned gives green, neither gives red, drop-off only gives yellow_light, pickup only
        // gives purple. The non-short-circuit & calls both equals, so both bus values must be
        // non-null.
        if ((!arrayList.get(position).getChild_bus_no_drop_off().equals("N/A") & !arrayList.get(position).getChild_bus_no_pickup().equals("N/A"))) {
            holder.state.setBackgroundResource(R.color.green);
        }
        if ((arrayList.get(position).getChild_bus_no_drop_off().equals("N/A") & arrayList.get(position).getChild_bus_no_pickup().equals("N/A"))) {
            holder.state.setBackgroundResource(R.color.red);
        }
        if ((!arrayList.get(position).getChild_bus_no_drop_off().equals("N/A") & arrayList.get(position).getChild_bus_no_pickup().equals("N/A"))) {
            holder.state.setBackgroundResource(R.color.yellow_light);
        }
        if ((arrayList.get(position).getChild_bus_no_drop_off().equals("N/A") & !arrayList.get(position).getChild_bus_no_pickup().equals("N/A"))) {
            holder.state.setBackgroundResource(R.color.purple);
        }

        // A reused row first shows whether its own child is selected, without reporting a change.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(IDS.contains(arrayList.get(position).getChildId()));
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Flips membership from the set, not from isChecked. Set and box stay in step
                // because the listener fires only on real user changes, which the null listener
                // during binding ensures.
                if (IDS.contains(arrayList.get(position).getChildId())){
                    IDS.remove(arrayList.get(position).getChildId());
                    ids = "";
                }else{
                    IDS.add(arrayList.get(position).getChildId());
                    ids = "";

                }
                // HashSet order is unspecified, so selecting 7 then 9 may give "7,9," or "9,7,".
                for (String id : IDS) {
                  ids = ids + id + ",";
                }

                Log.w("IDS VALUE",ids);
                // Stores the whole current selection on every toggle, not just the change, so the
                // session holds the latest full list.
                session.setCurrentIdBulk(ids);
            }
        });

    }

    @Override
    public int getItemCount() {
        return arrayList.size();

    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        TextView txtName;
        CheckBox  checkBox;
        View state;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            state = itemView.findViewById(R.id.state);
            txtName = itemView.findViewById(R.id.txtName);
            checkBox = itemView.findViewById(R.id.checkBox);

        }
    }
}
