/*
 * Turns the map_sorting_layout tree into an object that holds its ConstraintLayout root and seven
 * required child views in final fields. Callers either inflate the layout through one of the
 * inflate overloads or pass an existing tree to bind. inflate always finishes in bind, so the
 * lookups and the missing-view check run once per binding, and later field access needs no search.
 */
package com.lanrinia.lstrip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrinia.lstrip.R;

public final class MapSortingLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llEnd;

  @NonNull
  public final LinearLayout llImage;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final TextView tvClassDetails;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSerialNo;

  @NonNull
  public final View view;

  private MapSortingLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llEnd,
      @NonNull LinearLayout llImage, @NonNull LinearLayout llName,
      @NonNull TextView tvClassDetails, @NonNull TextView tvName, @NonNull TextView tvSerialNo,
      @NonNull View view) {
    this.rootView = rootView;
    this.llEnd = llEnd;
    this.llImage = llImage;
    this.llName = llName;
    this.tvClassDetails = tvClassDetails;
    this.tvName = tvName;
    this.tvSerialNo = tvSerialNo;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapSortingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching returns a detached root whose layout parameters come from no
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapSortingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent when it is given, but the view is added only by the
    // explicit addView below.
    View root = inflater.inflate(R.layout.map_sorting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapSortingLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one is reported by its resource name.
    int id;
    // id is overwritten before each lookup, so on a break it holds the id that failed. If llEnd
    // and llImage are found but llName is not, id ends as R.id.llName and the later four lookups
    // never run, so only the first missing view is reported.
    missingId: {
      id = R.id.llEnd;
      LinearLayout llEnd = ViewBindings.findChildViewById(rootView, id);
      if (llEnd == null) {
        break missingId;
      }

      id = R.id.llImage;
      LinearLayout llImage = ViewBindings.findChildViewById(rootView, id);
      if (llImage == null) {
        break missingId;
      }

      id = R.id.llName;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.tvClassDetails;
      TextView tvClassDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvClassDetails == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSerialNo;
      TextView tvSerialNo = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialNo == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, and it runs only
      // after all seven lookups succeed.
      return new MapSortingLayoutBinding((ConstraintLayout) rootView, llEnd, llImage, llName,
          tvClassDetails, tvName, tvSerialNo, view);
    }
    // getResourceName turns the numeric id back into its resource name, so the message shows the
    // XML id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
