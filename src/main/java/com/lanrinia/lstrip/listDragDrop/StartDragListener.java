/*
 * Lets a row ask its host to begin dragging the given ViewHolder.
 */
package com.lanrinia.lstrip.listDragDrop;

import androidx.recyclerview.widget.RecyclerView;

public interface StartDragListener {
    void requestDrag(RecyclerView.ViewHolder viewHolder);
}
