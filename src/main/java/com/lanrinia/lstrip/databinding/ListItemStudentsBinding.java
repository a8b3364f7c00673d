/*
 * Binds a row whose ConstraintLayout root holds three ImageViews, two plain TextViews and three
 * app-specific text views, and hands each to the code that fills the row. bind fills the fields
 * once, in one pass over eight ids, and they are never reassigned. Every inflate path ends in
 * bind, so a layout that lacks any of the eight children fails when the holder is created rather
 * than on first use.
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
import com.lanrinia.lstrip.uiComponents.LSBoldTextView;
import com.lanrinia.lstrip.uiComponents.LSTextView;

public final class ListItemStudentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ibMapListItemStudents;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final LSTextView tvClassListItemStudents;

  @NonNull
  public final LSBoldTextView tvNameListItemStudents;

  @NonNull
  public final TextView tvNotComing;

  @NonNull
  public final LSBoldTextView tvSerialNoListItemStudents;

  @NonNull
  public final TextView tvTime;

  private ListItemStudentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ibMapListItemStudents, @NonNull ImageView ivEdit,
      @NonNull ImageView ivInfo, @NonNull LSTextView tvClassListItemStudents,
      @NonNull LSBoldTextView tvNameListItemStudents, @NonNull TextView tvNotComing,
      @NonNull LSBoldTextView tvSerialNoListItemStudents, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ibMapListItemStudents = ibMapListItemStudents;
    this.ivEdit = ivEdit;
    this.ivInfo = ivInfo;
    this.tvClassListItemStudents = tvClassListItemStudents;
    this.tvNameListItemStudents = tvNameListItemStudents;
    this.tvNotComing = tvNotComing;
    this.tvSerialNoListItemStudents = tvSerialNoListItemStudents;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemStudentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemStudentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. Attaching depends on the flag, and when the flag
    // is true the parent must be non-null.
    View root = inflater.inflate(R.layout.list_item_students, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemStudentsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.ib_map_list_item_students;
      // findChildViewById returns null for an id not found below rootView, which jumps past the
      // constructor call to the error path.
      ImageView ibMapListItemStudents = ViewBindings.findChildViewById(rootView, id);
      if (ibMapListItemStudents == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.tv_class_list_item_students;
      // The generic lookup is cast to the declared type on assignment, so a view with this id that
      // is not an LSTextView fails with ClassCastException rather than breaking to the missing-id
      // path.
      LSTextView tvClassListItemStudents = ViewBindings.findChildViewById(rootView, id);
      if (tvClassListItemStudents == null) {
        break missingId;
      }

      id = R.id.tv_name_list_item_students;
      LSBoldTextView tvNameListItemStudents = ViewBindings.findChildViewById(rootView, id);
      if (tvNameListItemStudents == null) {
        break missingId;
      }

      id = R.id.tvNotComing;
      TextView tvNotComing = ViewBindings.findChildViewById(rootView, id);
      if (tvNotComing == null) {
        break missingId;
      }

      id = R.id.tv_serial_no_list_item_students;
      // The same typed assignment applies here: the view with this id must be an LSBoldTextView.
      LSBoldTextView tvSerialNoListItemStudents = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialNoListItemStudents == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root cast requires a ConstraintLayout
      // root.
      return new ListItemStudentsBinding((ConstraintLayout) rootView, ibMapListItemStudents,
          ivEdit, ivInfo, tvClassListItemStudents, tvNameListItemStudents, tvNotComing,
          tvSerialNoListItemStudents, tvTime);
    }
    // For example, a layout lacking both ivInfo and tvTime reports ivInfo, because the lookups
    // stop at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
