/*
 * Binds the layout_map_custom_marker layout, an image view and a text view under a
 * ConstraintLayout root, to final fields. inflate builds the tree and hands it to bind, which
 * finds both views by id and otherwise throws NullPointerException with the missing view's
 * resource name.
 */
package com.lanrinia.lstrip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrinia.lstrip.R;

public final class LayoutMapCustomMarkerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLayoutMapCustomMarker;

  @NonNull
  public final TextView tvNumberLayoutMapCustomMarker;

  private LayoutMapCustomMarkerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLayoutMapCustomMarker,
      @NonNull TextView tvNumberLayoutMapCustomMarker) {
    this.rootView = rootView;
    this.ivLayoutMapCustomMarker = ivLayoutMapCustomMarker;
    this.tvNumberLayoutMapCustomMarker = tvNumberLayoutMapCustomMarker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMapCustomMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMapCustomMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's own root for bind; the parent still
    // shapes its layout parameters, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_map_custom_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMapCustomMarkerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The image view is checked first, so if both ids are absent the error names
      // iv_layout_map_custom_marker.
      id = R.id.iv_layout_map_custom_marker;
      ImageView ivLayoutMapCustomMarker = ViewBindings.findChildViewById(rootView, id);
      if (ivLayoutMapCustomMarker == null) {
        break missingId;
      }

      id = R.id.tv_number_layout_map_custom_marker;
      TextView tvNumberLayoutMapCustomMarker = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberLayoutMapCustomMarker == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; a root of any type other than ConstraintLayout
      // makes this cast throw ClassCastException.
      return new LayoutMapCustomMarkerBinding((ConstraintLayout) rootView, ivLayoutMapCustomMarker,
          tvNumberLayoutMapCustomMarker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
