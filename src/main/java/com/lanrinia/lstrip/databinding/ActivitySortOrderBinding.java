/*
 * Gives typed access to the views of the sort-order screen's layout. inflate builds the layout and
 * then delegates to bind, and bind resolves the nine required views under the root before the
 * private constructor stores them in final fields. If any one of them cannot be found, no binding
 * is created, and bind throws a NullPointerException naming the first absent ID in lookup order.
 * The root must be a LinearLayout, the type that getRoot returns.
 */
package com.lanrinia.lstrip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrinia.lstrip.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivitySortOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFindSortOrder;

  @NonNull
  public final Button btnUpdateSortOrder;

  @NonNull
  public final Button btnViewMapSortOrder;

  @NonNull
  public final RoundedImageView ivLogoSortOrder;

  @NonNull
  public final ProgressBar pbSortOrder;

  @NonNull
  public final RecyclerView rvSortOrder;

  @NonNull
  public final Toolbar tbSortOrder;

  @NonNull
  public final TextView tvProgressSortOrder;

  @NonNull
  public final TextView tvTripTitleStudentsListing;

  private ActivitySortOrderBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnFindSortOrder, @NonNull Button btnUpdateSortOrder,
      @NonNull Button btnViewMapSortOrder, @NonNull RoundedImageView ivLogoSortOrder,
      @NonNull ProgressBar pbSortOrder, @NonNull RecyclerView rvSortOrder,
      @NonNull Toolbar tbSortOrder, @NonNull TextView tvProgressSortOrder,
      @NonNull TextView tvTripTitleStudentsListing) {
    this.rootView = rootView;
    this.btnFindSortOrder = btnFindSortOrder;
    this.btnUpdateSortOrder = btnUpdateSortOrder;
    this.btnViewMapSortOrder = btnViewMapSortOrder;
    this.ivLogoSortOrder = ivLogoSortOrder;
    this.pbSortOrder = pbSortOrder;
    this.rvSortOrder = rvSortOrder;
    this.tbSortOrder = tbSortOrder;
    this.tvProgressSortOrder = tvProgressSortOrder;
    this.tvTripTitleStudentsListing = tvTripTitleStudentsListing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySortOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySortOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false still gives the root layout params suited to parent, while keeping
    // the returned view the layout's own root, which bind needs; when attachToParent is true,
    // parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_sort_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySortOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves id holding the ID of the view that failed, since each step stores the ID
    // before looking it up; returning from inside the block is the only way to skip the throw
    // below.
    missingId: {
      id = R.id.btn_find_sort_order;
      Button btnFindSortOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnFindSortOrder == null) {
        break missingId;
      }

      id = R.id.btn_update_sort_order;
      Button btnUpdateSortOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateSortOrder == null) {
        break missingId;
      }

      id = R.id.btn_view_map_sort_order;
      Button btnViewMapSortOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnViewMapSortOrder == null) {
        break missingId;
      }

      id = R.id.iv_logo_sort_order;
      RoundedImageView ivLogoSortOrder = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoSortOrder == null) {
        break missingId;
      }

      id = R.id.pb_sort_order;
      ProgressBar pbSortOrder = ViewBindings.findChildViewById(rootView, id);
      if (pbSortOrder == null) {
        break missingId;
      }

      // If only this RecyclerView is absent, the five lookups above succeed, id becomes
      // R.id.rv_sort_order, and the error message ends in com.lanrinia.lstrip:id/rv_sort_order.
      id = R.id.rv_sort_order;
      RecyclerView rvSortOrder = ViewBindings.findChildViewById(rootView, id);
      if (rvSortOrder == null) {
        break missingId;
      }

      id = R.id.tb_sort_order;
      Toolbar tbSortOrder = ViewBindings.findChildViewById(rootView, id);
      if (tbSortOrder == null) {
        break missingId;
      }

      id = R.id.tv_progress_sort_order;
      TextView tvProgressSortOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressSortOrder == null) {
        break missingId;
      }

      id = R.id.tv_trip_title_students_listing;
      TextView tvTripTitleStudentsListing = ViewBindings.findChildViewById(rootView, id);
      if (tvTripTitleStudentsListing == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded, so a root that is not a LinearLayout
      // fails here with ClassCastException rather than with the missing-view error.
      return new ActivitySortOrderBinding((LinearLayout) rootView, btnFindSortOrder,
          btnUpdateSortOrder, btnViewMapSortOrder, ivLogoSortOrder, pbSortOrder, rvSortOrder,
          tbSortOrder, tvProgressSortOrder, tvTripTitleStudentsListing);
    }
    // getResourceName expands the integer ID into its package:type/name form for the message; this
    // line is reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
