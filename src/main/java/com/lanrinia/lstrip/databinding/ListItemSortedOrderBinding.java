/*
 * Binds a row whose RelativeLayout root holds an ImageButton and four TextViews, exposing each as
 * a final field for the code that fills the row. Inflation passes the tree to bind, which resolves
 * the five children in a fixed order and stops at the first one that is absent. The root is
 * exposed twice, through getRoot and through rlListItemSortOrder, and both refer to the same
 * object.
 */
package com.lanrinia.lstrip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrinia.lstrip.R;

public final class ListItemSortedOrderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton ibDragListItemSortOrder;

  /**
   * Same view as rootView; bind fills it by casting the root rather than searching for it.
   */
  @NonNull
  public final RelativeLayout rlListItemSortOrder;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvListItemSortedOrder;

  @NonNull
  public final TextView tvRegNo;

  @NonNull
  public final TextView tvSortOrderListItemSortedOrder;

  private ListItemSortedOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton ibDragListItemSortOrder,
      @NonNull RelativeLayout rlListItemSortOrder, @NonNull TextView tvAddress,
      @NonNull TextView tvListItemSortedOrder, @NonNull TextView tvRegNo,
      @NonNull TextView tvSortOrderListItemSortedOrder) {
    this.rootView = rootView;
    this.ibDragListItemSortOrder = ibDragListItemSortOrder;
    this.rlListItemSortOrder = rlListItemSortOrder;
    this.tvAddress = tvAddress;
    this.tvListItemSortedOrder = tvListItemSortedOrder;
    this.tvRegNo = tvRegNo;
    this.tvSortOrderListItemSortedOrder = tvSortOrderListItemSortedOrder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSortedOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSortedOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent but not attached, so layout params fit the parent; attaching is
    // left to the flag check below.
    View root = inflater.inflate(R.layout.list_item_sorted_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSortedOrderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.ib_drag_list_item_sort_order;
      // Each lookup returns null when no child carries the id, and a null here ends the block
      // before any later lookup runs.
      ImageButton ibDragListItemSortOrder = ViewBindings.findChildViewById(rootView, id);
      if (ibDragListItemSortOrder == null) {
        break missingId;
      }

      // The root itself fills this field, so it is cast instead of looked up. A root that is not a
      // RelativeLayout throws ClassCastException here, before the remaining checks run.
      RelativeLayout rlListItemSortOrder = (RelativeLayout) rootView;

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_list_item_sorted_order;
      TextView tvListItemSortedOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvListItemSortedOrder == null) {
        break missingId;
      }

      id = R.id.tvRegNo;
      TextView tvRegNo = ViewBindings.findChildViewById(rootView, id);
      if (tvRegNo == null) {
        break missingId;
      }

      id = R.id.tv_sort_order_list_item_sorted_order;
      // Checked last, so it is reported only if all four earlier children were found.
      TextView tvSortOrderListItemSortedOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvSortOrderListItemSortedOrder == null) {
        break missingId;
      }

      return new ListItemSortedOrderBinding((RelativeLayout) rootView, ibDragListItemSortOrder,
          rlListItemSortOrder, tvAddress, tvListItemSortedOrder, tvRegNo,
          tvSortOrderListItemSortedOrder);
    }
    // Reports only the first missing id. For example, with both tvAddress and tvRegNo absent the
    // message names tvAddress, because tvAddress is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
