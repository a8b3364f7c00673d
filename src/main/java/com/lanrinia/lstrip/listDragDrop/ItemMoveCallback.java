/*
 * Drives vertical drag reordering in a RecyclerView and forwards each step to an
 * ItemTouchHelperContract. onMove reports the from and to adapter positions. Selection start and
 * end are reported only for SortOrderAdapter.Holder rows. Long-press drag and swipe are both off,
 * so a drag begins only when other code starts it on the ItemTouchHelper.
 */
package com.lanrinia.lstrip.listDragDrop;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrinia.lstrip.adapters.SortOrderAdapter;

public class ItemMoveCallback extends ItemTouchHelper.Callback {

    private final ItemTouchHelperContract mAdapter;

    public ItemMoveCallback(ItemTouchHelperContract adapter) {
        this.mAdapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Returning false means holding a row never starts a drag; callers must start one
        // explicitly through ItemTouchHelper.startDrag.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Only up and down moves are allowed; the swipe flags passed are 0, so no swipe direction
        // is enabled.
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        // Called for each step of a drag with positions read at that moment; returning true tells
        // ItemTouchHelper the move was accepted.
        mAdapter.onRowMoved(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Any non-idle state (only drag here, since swipe is off) marks the row selected; the idle
        // state, where viewHolder may be null, is skipped.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && (viewHolder instanceof SortOrderAdapter.Holder)) {
            SortOrderAdapter.Holder myViewHolder = (SortOrderAdapter.Holder) viewHolder;
            mAdapter.onRowSelected(myViewHolder);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // clearView runs when the drag and its settle animation end, so the adapter can undo the
        // selected look.
        if (viewHolder instanceof SortOrderAdapter.Holder) {
            SortOrderAdapter.Holder myViewHolder = (SortOrderAdapter.Holder) viewHolder;
            mAdapter.onRowClear(myViewHolder);
        }
    }

    public interface ItemTouchHelperContract {
        void onRowMoved(int fromPosition, int toPosition);

        void onRowSelected(SortOrderAdapter.Holder holder);

        void onRowClear(SortOrderAdapter.Holder holder);
    }

}
