/*
 * Holds the fifteen required views of the activity_assign_student_map layout in final fields:
 * buttons, seek bars, their labels and cards, a switch, a toolbar and image views. The inflate
 * methods inflate the layout and then pass the root to bind. bind looks up every child by id in a
 * fixed order and constructs the binding only when none is missing. Callers can then use each
 * field without null checks, and getRoot returns the LinearLayout root.
 */
package com.lanrinia.lstrip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrinia.lstrip.R;

public final class ActivityAssignStudentMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomTab;

  @NonNull
  public final Button bulkEdit;

  @NonNull
  public final LinearLayout cardLinear;

  @NonNull
  public final Button clear;

  @NonNull
  public final SeekBar countSet;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView ivLogoDemoMap;

  @NonNull
  public final TextView radText;

  @NonNull
  public final SeekBar radiusSet;

  @NonNull
  public final TextView resultFound;

  @NonNull
  public final Switch showAllButton;

  @NonNull
  public final Toolbar tbDemoMap;

  @NonNull
  public final CardView tvCount;

  @NonNull
  public final CardView tvRad;

  @NonNull
  public final ImageView viewType;

  /**
   * Private, so every instance comes from bind after all fifteen lookups succeeded.
   */
  private ActivityAssignStudentMapBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomTab, @NonNull Button bulkEdit,
      @NonNull LinearLayout cardLinear, @NonNull Button clear, @NonNull SeekBar countSet,
      @NonNull TextView countText, @NonNull ImageView ivLogoDemoMap, @NonNull TextView radText,
      @NonNull SeekBar radiusSet, @NonNull TextView resultFound, @NonNull Switch showAllButton,
      @NonNull Toolbar tbDemoMap, @NonNull CardView tvCount, @NonNull CardView tvRad,
      @NonNull ImageView viewType) {
    this.rootView = rootView;
    this.bottomTab = bottomTab;
    this.bulkEdit = bulkEdit;
    this.cardLinear = cardLinear;
    this.clear = clear;
    this.countSet = countSet;
    this.countText = countText;
    this.ivLogoDemoMap = ivLogoDemoMap;
    this.radText = radText;
    this.radiusSet = radiusSet;
    this.resultFound = resultFound;
    this.showAllButton = showAllButton;
    this.tbDemoMap = tbDemoMap;
    this.tvCount = tvCount;
    this.tvRad = tvRad;
    this.viewType = viewType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssignStudentMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssignStudentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation. When attachToParent is true it is added
    // explicitly afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_assign_student_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks the freshly inflated views, so a layout missing any id fails here rather than at
    // first use.
    return bind(root);
  }

  @NonNull
  public static ActivityAssignStudentMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run in field order and stop at the first null. If several views are missing,
    // only the earliest one is reported.
    missingId: {
      // id is set before each search, so the error path below can name exactly the view that was
      // not found.
      id = R.id.bottom_tab;
      LinearLayout bottomTab = ViewBindings.findChildViewById(rootView, id);
      if (bottomTab == null) {
        break missingId;
      }

      id = R.id.bulk_edit;
      Button bulkEdit = ViewBindings.findChildViewById(rootView, id);
      if (bulkEdit == null) {
        break missingId;
      }

      id = R.id.card_linear;
      LinearLayout cardLinear = ViewBindings.findChildViewById(rootView, id);
      if (cardLinear == null) {
        break missingId;
      }

      id = R.id.clear;
      Button clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.count_set;
      SeekBar countSet = ViewBindings.findChildViewById(rootView, id);
      if (countSet == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.iv_logo_demo_map;
      ImageView ivLogoDemoMap = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoDemoMap == null) {
        break missingId;
      }

      id = R.id.rad_text;
      TextView radText = ViewBindings.findChildViewById(rootView, id);
      if (radText == null) {
        break missingId;
      }

      id = R.id.radius_set;
      SeekBar radiusSet = ViewBindings.findChildViewById(rootView, id);
      if (radiusSet == null) {
        break missingId;
      }

      id = R.id.result_found;
      TextView resultFound = ViewBindings.findChildViewById(rootView, id);
      if (resultFound == null) {
        break missingId;
      }

      id = R.id.show_all_button;
      // Typed as the platform Switch, so the view with this id must be that widget or a subclass,
      // or the assignment fails with ClassCastException.
      Switch showAllButton = ViewBindings.findChildViewById(rootView, id);
      if (showAllButton == null) {
        break missingId;
      }

      id = R.id.tb_demo_map;
      Toolbar tbDemoMap = ViewBindings.findChildViewById(rootView, id);
      if (tbDemoMap == null) {
        break missingId;
      }

      id = R.id.tv_count;
      CardView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_rad;
      CardView tvRad = ViewBindings.findChildViewById(rootView, id);
      if (tvRad == null) {
        break missingId;
      }

      id = R.id.view_type;
      ImageView viewType = ViewBindings.findChildViewById(rootView, id);
      if (viewType == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top view must be one or this throws
      // ClassCastException.
      return new ActivityAssignStudentMapBinding((LinearLayout) rootView, bottomTab, bulkEdit,
          cardLinear, clear, countSet, countText, ivLogoDemoMap, radText, radiusSet, resultFound,
          showAllButton, tbDemoMap, tvCount, tvRad, viewType);
    }
    // getResourceName gives the readable id name, and the NullPointerException carries it so a
    // layout mismatch can be traced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
