/*
 * Binds the row_layout_for_home_update tree, rooted at a LinearLayout, to twelve required child
 * views: five TextViews, four Buttons and three LinearLayouts, each in a final field. inflate
 * creates the tree, attaches it to a parent only on request and passes it to bind. bind finds
 * every view in a fixed order and either builds the binding or throws for the first one absent, so
 * each field is set once, at construction, and is never null.
 */
package com.lanrinia.lstrip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrinia.lstrip.R;

public final class RowLayoutForHomeUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView acNoLocCap;

  @NonNull
  public final TextView busTxt;

  @NonNull
  public final Button dropoffBusLocCap;

  @NonNull
  public final Button dropoffVerified;

  @NonNull
  public final LinearLayout live;

  @NonNull
  public final TextView locationLocCapTxt;

  @NonNull
  public final Button pickupBusLocCap;

  @NonNull
  public final Button pickupVerified;

  @NonNull
  public final TextView studentNameLocCap;

  @NonNull
  public final TextView studentsSecLocCap;

  @NonNull
  public final LinearLayout title;

  @NonNull
  public final LinearLayout verified;

  /**
   * All twelve views are taken by position. Several share a type, so two swapped Button or
   * TextView arguments would still compile but bind each field to the wrong view.
   */
  private RowLayoutForHomeUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView acNoLocCap, @NonNull TextView busTxt, @NonNull Button dropoffBusLocCap,
      @NonNull Button dropoffVerified, @NonNull LinearLayout live,
      @NonNull TextView locationLocCapTxt, @NonNull Button pickupBusLocCap,
      @NonNull Button pickupVerified, @NonNull TextView studentNameLocCap,
      @NonNull TextView studentsSecLocCap, @NonNull LinearLayout title,
      @NonNull LinearLayout verified) {
    this.rootView = rootView;
    this.acNoLocCap = acNoLocCap;
    this.busTxt = busTxt;
    this.dropoffBusLocCap = dropoffBusLocCap;
    this.dropoffVerified = dropoffVerified;
    this.live = live;
    this.locationLocCapTxt = locationLocCapTxt;
    this.pickupBusLocCap = pickupBusLocCap;
    this.pickupVerified = pickupVerified;
    this.studentNameLocCap = studentNameLocCap;
    this.studentsSecLocCap = studentsSecLocCap;
    this.title = title;
    this.verified = verified;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLayoutForHomeUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller gets a detached row root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLayoutForHomeUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with false. parent, if given, only sets the root's layout
    // parameters, and the addView below performs the attach, which fails with NullPointerException
    // if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.row_layout_for_home_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLayoutForHomeUpdateBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one is reported by its resource name.
    int id;
    // Lookups follow the alphabetical order of the resource names, and id is reassigned before
    // each one. For example, if ac_no_loc_cap and bus_txt are found but dropoff_bus_loc_cap is
    // not, id is R.id.dropoff_bus_loc_cap and the other nine lookups never run.
    missingId: {
      id = R.id.ac_no_loc_cap;
      TextView acNoLocCap = ViewBindings.findChildViewById(rootView, id);
      if (acNoLocCap == null) {
        break missingId;
      }

      id = R.id.bus_txt;
      TextView busTxt = ViewBindings.findChildViewById(rootView, id);
      if (busTxt == null) {
        break missingId;
      }

      id = R.id.dropoff_bus_loc_cap;
      // The generic lookup casts on assignment, so a view with this id that is a TextView but not
      // a Button throws ClassCastException rather than returning null.
      Button dropoffBusLocCap = ViewBindings.findChildViewById(rootView, id);
      if (dropoffBusLocCap == null) {
        break missingId;
      }

      id = R.id.dropoff_verified;
      Button dropoffVerified = ViewBindings.findChildViewById(rootView, id);
      if (dropoffVerified == null) {
        break missingId;
      }

      id = R.id.live;
      LinearLayout live = ViewBindings.findChildViewById(rootView, id);
      if (live == null) {
        break missingId;
      }

      id = R.id.location_loc_cap_txt;
      TextView locationLocCapTxt = ViewBindings.findChildViewById(rootView, id);
      if (locationLocCapTxt == null) {
        break missingId;
      }

      id = R.id.pickup_bus_loc_cap;
      Button pickupBusLocCap = ViewBindings.findChildViewById(rootView, id);
      if (pickupBusLocCap == null) {
        break missingId;
      }

      id = R.id.pickup_verified;
      Button pickupVerified = ViewBindings.findChildViewById(rootView, id);
      if (pickupVerified == null) {
        break missingId;
      }

      id = R.id.student_name_loc_cap;
      TextView studentNameLocCap = ViewBindings.findChildViewById(rootView, id);
      if (studentNameLocCap == null) {
        break missingId;
      }

      id = R.id.students_sec_loc_cap;
      TextView studentsSecLocCap = ViewBindings.findChildViewById(rootView, id);
      if (studentsSecLocCap == null) {
        break missingId;
      }

      id = R.id.title;
      LinearLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.verified;
      LinearLayout verified = ViewBindings.findChildViewById(rootView, id);
      if (verified == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException, after all twelve
      // lookups have already succeeded.
      return new RowLayoutForHomeUpdateBinding((LinearLayout) rootView, acNoLocCap, busTxt,
          dropoffBusLocCap, dropoffVerified, live, locationLocCapTxt, pickupBusLocCap,
          pickupVerified, studentNameLocCap, studentsSecLocCap, title, verified);
    }
    // Only the first missing view is named; if several are absent, fixing one may expose the next
    // on the following run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
