/*
 * Shows a list of ChildDetailsModel rows and sends row taps to the host, which must implement
 * MultiStudent because the constructor casts the Context to it. Each row shows the name and a
 * details line built from class, section, ID and account number. Only the last row shows the
 * trailing view and end layout. Tapping the name passes the child's descriptive fields to
 * nameTapMulti, and tapping the image passes id and email to addToSortList.
 */
package com.lanrinia.lstrip.mapSorting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrinia.lstrip.databinding.MultiStudentLayoutBinding;

import java.util.ArrayList;

public class MultiStudentAdapter extends RecyclerView.Adapter<MultiStudentAdapter.Holder> {
    private final ArrayList<ChildDetailsModel> alMultiStudents;
    private final Context context;
    private MultiStudent multiStudent;

    MultiStudentAdapter(ArrayList<ChildDetailsModel> alMultiStudents, Context context) {
        this.alMultiStudents = alMultiStudents;
        this.context = context;
        // Throws ClassCastException if the context does not implement MultiStudent.
        multiStudent = (MultiStudent) context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MultiStudentLayoutBinding binding = MultiStudentLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new Holder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MultiStudentAdapter.Holder holder, final int position) {
        // Only the final row shows the separator and end block; every other row sets them to GONE,
        // so a recycled view never keeps them.
        if (position == alMultiStudents.size() - 1) {
            holder.binding.view.setVisibility(View.VISIBLE);
            holder.binding.llEnd.setVisibility(View.VISIBLE);
        } else {
            holder.binding.view.setVisibility(View.GONE);
            holder.binding.llEnd.setVisibility(View.GONE);
        }

        holder.binding.tvName.setText(alMultiStudents.get(position).getName());

        String getClass = alMultiStudents.get(position).getChildClass();
        String getSection = alMultiStudents.get(position).getSection();
        String getRegNo = alMultiStudents.get(position).getRegNo();
        String getFamilyNo = alMultiStudents.get(position).getFamilyNo();
        // Each part is appended only when non-empty; for class 5, section B, ID 12 and an empty
        // account number the line reads "5 - B, ID #12".
        String classDetails = "";

        if (!getClass.equals("") || !getSection.equals(""))
            classDetails = getClass + " - " + getSection;

        if (!getRegNo.equals(""))
            classDetails = classDetails + ", ID #" + getRegNo;

        if (!getFamilyNo.equals(""))
            classDetails = classDetails + ", Parent A/c #" + getFamilyNo;

        holder.binding.tvClassDetails.setText(classDetails);

        // The listener reads the list at the bound position when it is tapped, not at bind time.
        holder.binding.llName.setOnClickListener(v -> multiStudent.nameTapMulti(alMultiStudents.get(position).getName(),
                alMultiStudents.get(position).getChildClass(), alMultiStudents.get(position).getSection(),
                alMultiStudents.get(position).getRegNo(), alMultiStudents.get(position).getFamilyNo()));

        holder.binding.llImage.setOnClickListener(v -> multiStudent.addToSortList(alMultiStudents.get(position).getId(),
                alMultiStudents.get(position).getEmail()));
    }

    @Override
    public int getItemCount() {
        return alMultiStudents.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        private final MultiStudentLayoutBinding binding;

        public Holder(MultiStudentLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    interface MultiStudent {
        void nameTapMulti(String name, String childClass, String section, String regNo, String familyNo);

        void addToSortList(String id, String email);
    }
}
