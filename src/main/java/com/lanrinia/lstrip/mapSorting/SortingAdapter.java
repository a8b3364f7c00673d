/*
 * Shows the ordered list of children with a 1-based serial number, name and details line. Taps go
 * to the host, which must implement DataSort because the constructor casts the Context to it. Only
 * the last row shows the trailing view and end layout. Tapping the name reports the descriptive
 * fields to nameTap; tapping the image reports id, name, class, section and email to delete.
 */
package com.lanrinia.lstrip.mapSorting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrinia.lstrip.databinding.MapSortingLayoutBinding;

import java.util.ArrayList;

public class SortingAdapter extends RecyclerView.Adapter<SortingAdapter.Holder> {
    private final ArrayList<ChildDetailsModel> alStudents;
    private final Context context;
    private DataSort dataSort;

    SortingAdapter(ArrayList<ChildDetailsModel> alStudents, Context context) {
        this.alStudents = alStudents;
        this.context = context;
        // Throws ClassCastException if the context does not implement DataSort.
        dataSort = (DataSort) context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MapSortingLayoutBinding binding = MapSortingLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new Holder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull SortingAdapter.Holder holder, final int position) {
        // Only the final row shows the separator and end block; other rows set them to GONE so
        // recycled views don't keep them.
        if (position == alStudents.size() - 1) {
            holder.binding.view.setVisibility(View.VISIBLE);
            holder.binding.llEnd.setVisibility(View.VISIBLE);
        } else {
            holder.binding.view.setVisibility(View.GONE);
            holder.binding.llEnd.setVisibility(View.GONE);
        }

        // The serial number comes from list position, so row 0 shows #1; it follows the current
        // list order rather than any stored field.
        holder.binding.tvSerialNo.setText("#" + (position + 1));
        holder.binding.tvName.setText(alStudents.get(position).getName());

        String getClass = alStudents.get(position).getChildClass();
        String getSection = alStudents.get(position).getSection();
        String getRegNo = alStudents.get(position).getRegNo();
        String getFamilyNo = alStudents.get(position).getFamilyNo();
        // Built by appending each non-empty part; class 5, section B, an empty ID and account 7
        // give "5 - B, Parent A/c #7".
        String classDetails = "";

        if (!getClass.equals("") || !getSection.equals(""))
            classDetails = getClass + " - " + getSection;

        if (!getRegNo.equals(""))
            classDetails = classDetails + ", ID #" + getRegNo;

        if (!getFamilyNo.equals(""))
            classDetails = classDetails + ", Parent A/c #" + getFamilyNo;

        holder.binding.tvClassDetails.setText(classDetails);

        holder.binding.llName.setOnClickListener(v -> dataSort.nameTap(alStudents.get(position).getName(),
                alStudents.get(position).getChildClass(), alStudents.get(position).getSection(), alStudents.get(position).getRegNo(),
                alStudents.get(position).getFamilyNo()));

        // Only passes the row's values to the host; this adapter never changes alStudents itself.
        holder.binding.llImage.setOnClickListener(v -> dataSort.delete(alStudents.get(position).getId(),
                alStudents.get(position).getName(), alStudents.get(position).getChildClass(), alStudents.get(position).getSection(),
                alStudents.get(position).getEmail()));
    }

    @Override
    public int getItemCount() {
        return alStudents.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        private final MapSortingLayoutBinding binding;

        public Holder(MapSortingLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    interface DataSort {
        void nameTap(String name, String childClass, String section, String regNo, String familyNo);

        void delete(String id, String name, String childClass, String section, String email);
    }
}
