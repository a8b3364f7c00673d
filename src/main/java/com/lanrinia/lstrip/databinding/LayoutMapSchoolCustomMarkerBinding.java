/*
 * Holds typed references to one inflated layout: its ConstraintLayout root, an ImageView and a
 * TextView. Both inflate overloads build the view tree and pass it to bind, which looks up each
 * child once. bind can also wrap a tree that was inflated elsewhere. Construction fails with an
 * exception rather than leaving any field null.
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

public final class LayoutMapSchoolCustomMarkerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMarker;

  @NonNull
  public final TextView tvMarkerStudentCount;

  private LayoutMapSchoolCustomMarkerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMarker, @NonNull TextView tvMarkerStudentCount) {
    this.rootView = rootView;
    this.ivMarker = ivMarker;
    this.tvMarkerStudentCount = tvMarkerStudentCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMapSchoolCustomMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMapSchoolCustomMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it. Attaching is
    // done separately below, so when attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.layout_map_school_custom_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMapSchoolCustomMarkerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.ivMarker;
      ImageView ivMarker = ViewBindings.findChildViewById(rootView, id);
      if (ivMarker == null) {
        break missingId;
      }

      id = R.id.tvMarkerStudentCount;
      TextView tvMarkerStudentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkerStudentCount == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new LayoutMapSchoolCustomMarkerBinding((ConstraintLayout) rootView, ivMarker,
          tvMarkerStudentCount);
    }
    // The name has the package:type/entry form, so the message names the first child that was not
    // found, in check order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
