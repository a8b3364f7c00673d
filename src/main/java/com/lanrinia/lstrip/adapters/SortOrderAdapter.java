/*
 * Shows a list of ChildModel rows in a RecyclerView that the user reorders by dragging, and
 * numbers each row by its current position. A touch-down on the drag button, the number or the
 * name asks the StartDragListener to start a drag. The ItemTouchHelperContract methods then
 * highlight the row, reorder the list during the move and reset the row on release. Each move
 * reorders the caller's own list in place and hands it to the hosting Context through DataUpdate.
 */
package com.lanrinia.lstrip.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrinia.lstrip.R;
import com.lanrinia.lstrip.listDragDrop.ItemMoveCallback;
import com.lanrinia.lstrip.listDragDrop.StartDragListener;
import com.lanrinia.lstrip.model.ChildModel;

import java.util.ArrayList;
import java.util.Collections;

public class SortOrderAdapter extends RecyclerView.Adapter<SortOrderAdapter.Holder> implements
        ItemMoveCallback.ItemTouchHelperContract{
    private Context context;
    private String tripType;
    /**
     * Held by reference and not copied, so the swaps in onRowMoved reorder the caller's list
     * directly.
     */
    private ArrayList<ChildModel> list;
    private final StartDragListener mStartDragListener;
    DataUpdate dataUpdate;

    public SortOrderAdapter(Context context, ArrayList<ChildModel> list,String tripType, StartDragListener mStartDragListener) {
        this.context = context;
        this.list = list;
        this.tripType = tripType;
        this.mStartDragListener = mStartDragListener;
        // The cast throws ClassCastException unless the Context passed in implements DataUpdate,
        // so only such a host can build this adapter.
        dataUpdate = (DataUpdate) context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.list_item_sorted_order, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The row number is position + 1, so the first row reads "1. " followed by the name. After
        // a drag the numbers stay as bound until the rows are rebound, which onRowClear forces.
        holder.textView.setText((position + 1) + ". " + list.get(position).getChildName());
        holder.tvRegNo.setText(list.get(position).getChildClass()+" - "+list.get(position).getChildSection()+" ("+list.get(position).getChildRegNumber()+")");
        String address = list.get(position).getAddress();
        // The literal text "null" counts as no address, the same as an empty string, and hides the
        // address view instead of showing the word.
        if(!address.equals("")&& !address.equals("null")) {
            holder.tvAddress.setText(address);
            holder.tvAddress.setVisibility(View.VISIBLE);
        }
        else{
            holder.tvAddress.setVisibility(View.GONE);
        }
        holder.tvSortOrder.setText(String.valueOf(position+1));
        // This listener and the two below do the same thing. Each starts a drag on ACTION_DOWN and
        // returns false, so the touch is not consumed and the view still handles it normally.
        holder.ibSwipe.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() ==
                        MotionEvent.ACTION_DOWN) {
                    mStartDragListener.requestDrag(holder);
                }
                return false;
            }
        });

        holder.tvSortOrder.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() ==
                        MotionEvent.ACTION_DOWN) {
                    mStartDragListener.requestDrag(holder);
                }
                return false;
            }
        });
        holder.textView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() ==
                        MotionEvent.ACTION_DOWN) {
                    mStartDragListener.requestDrag(holder);
                }
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onRowMoved(int fromPosition, int toPosition) {
        // Swapping neighbours one step at a time shifts every item between the two positions by
        // one. For example, moving 0 to 3 on [A,B,C,D] gives [B,C,D,A], the same as removing A and
        // inserting it at 3.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(list, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(list, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
        // The host gets the whole reordered list on every single move of a drag, not only when the
        // drag ends.
        dataUpdate.updateList(list);
    }

    /**
     * Callback the hosting Context must implement to receive the list after each move.
     */
    public interface DataUpdate{
        void updateList(ArrayList<ChildModel> list);
    }
    @Override
    public void onRowSelected(Holder myViewHolder) {
        // Gray marks the row being dragged until onRowClear restores it.
        myViewHolder.rowView.setBackgroundColor(Color.GRAY);

    }

    @Override
    public void onRowClear(Holder myViewHolder) {
        // Resets the dragged row to white. It then rebinds all rows so the "1.", "2." numbers
        // match the new order.
        myViewHolder.rowView.setBackgroundColor(Color.WHITE);
        try {
            // RecyclerView throws IllegalStateException when notified during layout or scrolling.
            // That case is only logged, and the numbers stay stale until the next rebind.
            notifyDataSetChanged();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the row's views once by id so binding can reuse them.
     */
    public class Holder extends RecyclerView.ViewHolder{
        private RelativeLayout rowView;
        private ImageButton ibSwipe;
        private TextView textView, tvSortOrder,tvAddress,tvRegNo;

        Holder(@NonNull View itemView) {
            super(itemView);
            rowView = itemView.findViewById(R.id.rl_list_item_sort_order);
            ibSwipe = itemView.findViewById(R.id.ib_drag_list_item_sort_order);
            textView = itemView.findViewById(R.id.tv_list_item_sorted_order);
            tvSortOrder = itemView.findViewById(R.id.tv_sort_order_list_item_sorted_order);
            tvAddress = itemView.findViewById(R.id.tvAddress);
            tvRegNo = itemView.findViewById(R.id.tvRegNo);
        }
    }
}
