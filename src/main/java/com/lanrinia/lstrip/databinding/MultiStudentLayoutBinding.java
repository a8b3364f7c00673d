/*
 * Binds the multi_student_layout tree to its ConstraintLayout root and six required child views.
 * It looks up the same ids, in the same order, as MapSortingLayoutBinding, except tvSerialNo.
 * inflate creates the tree, optionally adds it to a parent and hands it to bind, which either
 * builds the binding or throws for the first missing view.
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

public final class MultiStudentLayoutBinding implements ViewBinding {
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
  public final View view;

  private MultiStudentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llEnd, @NonNull LinearLayout llImage, @NonNull LinearLayout llName,
      @NonNull TextView tvClassDetails, @NonNull TextView tvName, @NonNull View view) {
    this.rootView = rootView;
    this.llEnd = llEnd;
    this.llImage = llImage;
    this.llName = llName;
    this.tvClassDetails = tvClassDetails;
    this.tvName = tvName;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiStudentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root is returned without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiStudentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only feeds layout parameters to the inflater. Attaching happens through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.multi_student_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiStudentLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one is reported by its resource name.
    int id;
    // A break leaves this block with id set to the failing lookup. For example, if only view is
    // absent, the first five lookups succeed, id becomes R.id.view, and the message names that id.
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

      id = R.id.view;
      // The plain View type accepts any view with this id, so this lookup can fail only when the
      // view is absent, not through a type mismatch.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Arguments are positional, with three LinearLayouts and two TextViews, so swapping two of
      // the same type would still compile but fill the wrong fields.
      return new MultiStudentLayoutBinding((ConstraintLayout) rootView, llEnd, llImage, llName,
          tvClassDetails, tvName, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
