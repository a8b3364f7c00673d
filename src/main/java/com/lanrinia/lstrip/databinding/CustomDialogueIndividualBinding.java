/*
 * Exposes the seventeen child views of the custom_dialogue_individual layout (three buttons, four
 * spinners, a card and nine text views) as final public fields. Control runs from either inflate
 * overload into bind, which checks each view by id in a fixed sequence. It builds the instance
 * through the private constructor only when none is missing. Callers reach the views through these
 * fields and the whole tree through getRoot, and no other state is kept.
 */
package com.lanrinia.lstrip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrinia.lstrip.R;

public final class CustomDialogueIndividualBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot with its concrete RelativeLayout type, which narrows
   * the View return type of the ViewBinding interface.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button assign;

  @NonNull
  public final Button cancel;

  @NonNull
  public final CardView cardAlert;

  @NonNull
  public final Spinner selectDropOffBusSpinner;

  @NonNull
  public final TextView selectDropOffSeat;

  @NonNull
  public final TextView selectDropOffTripSeat;

  @NonNull
  public final Spinner selectDroppOffTripSpinner;

  @NonNull
  public final Spinner selectPickupBusSpinner;

  @NonNull
  public final TextView selectPickupSeat;

  @NonNull
  public final Spinner selectPickupTripBusSpinner;

  @NonNull
  public final TextView selectPickupTripSeat;

  @NonNull
  public final TextView studentClass;

  @NonNull
  public final TextView studentCode;

  @NonNull
  public final TextView studentDropoff;

  @NonNull
  public final TextView studentName;

  @NonNull
  public final TextView studentPickup;

  @NonNull
  public final Button unassign;

  private CustomDialogueIndividualBinding(@NonNull RelativeLayout rootView, @NonNull Button assign,
      @NonNull Button cancel, @NonNull CardView cardAlert,
      @NonNull Spinner selectDropOffBusSpinner, @NonNull TextView selectDropOffSeat,
      @NonNull TextView selectDropOffTripSeat, @NonNull Spinner selectDroppOffTripSpinner,
      @NonNull Spinner selectPickupBusSpinner, @NonNull TextView selectPickupSeat,
      @NonNull Spinner selectPickupTripBusSpinner, @NonNull TextView selectPickupTripSeat,
      @NonNull TextView studentClass, @NonNull TextView studentCode,
      @NonNull TextView studentDropoff, @NonNull TextView studentName,
      @NonNull TextView studentPickup, @NonNull Button unassign) {
    this.rootView = rootView;
    this.assign = assign;
    this.cancel = cancel;
    this.cardAlert = cardAlert;
    this.selectDropOffBusSpinner = selectDropOffBusSpinner;
    this.selectDropOffSeat = selectDropOffSeat;
    this.selectDropOffTripSeat = selectDropOffTripSeat;
    this.selectDroppOffTripSpinner = selectDroppOffTripSpinner;
    this.selectPickupBusSpinner = selectPickupBusSpinner;
    this.selectPickupSeat = selectPickupSeat;
    this.selectPickupTripBusSpinner = selectPickupTripBusSpinner;
    this.selectPickupTripSeat = selectPickupTripSeat;
    this.studentClass = studentClass;
    this.studentCode = studentCode;
    this.studentDropoff = studentDropoff;
    this.studentName = studentName;
    this.studentPickup = studentPickup;
    this.unassign = unassign;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogueIndividualBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the layout's root with no container to take layout parameters from, so
    // layout attributes on that root are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogueIndividualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false whatever attachToParent says, so inflate returns the layout's
    // own root, which bind needs. When attaching is asked for, it happens just after.
    View root = inflater.inflate(R.layout.custom_dialogue_individual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogueIndividualBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A break from this labeled block is the only way to reach the throw below, and at that moment
    // id is the lookup that returned null.
    missingId: {
      // The order of these lookups decides which view is reported when more than one is missing:
      // with both cancel and unassign absent, the error names cancel because it is checked second.
      id = R.id.assign;
      Button assign = ViewBindings.findChildViewById(rootView, id);
      if (assign == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.card_alert;
      CardView cardAlert = ViewBindings.findChildViewById(rootView, id);
      if (cardAlert == null) {
        break missingId;
      }

      id = R.id.select_drop_off_bus_spinner;
      Spinner selectDropOffBusSpinner = ViewBindings.findChildViewById(rootView, id);
      if (selectDropOffBusSpinner == null) {
        break missingId;
      }

      id = R.id.select_drop_off_seat;
      TextView selectDropOffSeat = ViewBindings.findChildViewById(rootView, id);
      if (selectDropOffSeat == null) {
        break missingId;
      }

      id = R.id.select_drop_off_trip_seat;
      TextView selectDropOffTripSeat = ViewBindings.findChildViewById(rootView, id);
      if (selectDropOffTripSeat == null) {
        break missingId;
      }

      id = R.id.select_dropp_off_trip_spinner;
      Spinner selectDroppOffTripSpinner = ViewBindings.findChildViewById(rootView, id);
      if (selectDroppOffTripSpinner == null) {
        break missingId;
      }

      id = R.id.select_pickup_bus_spinner;
      Spinner selectPickupBusSpinner = ViewBindings.findChildViewById(rootView, id);
      if (selectPickupBusSpinner == null) {
        break missingId;
      }

      id = R.id.select_pickup_seat;
      TextView selectPickupSeat = ViewBindings.findChildViewById(rootView, id);
      if (selectPickupSeat == null) {
        break missingId;
      }

      id = R.id.select_pickup_trip_bus_spinner;
      Spinner selectPickupTripBusSpinner = ViewBindings.findChildViewById(rootView, id);
      if (selectPickupTripBusSpinner == null) {
        break missingId;
      }

      id = R.id.select_pickup_trip_seat;
      TextView selectPickupTripSeat = ViewBindings.findChildViewById(rootView, id);
      if (selectPickupTripSeat == null) {
        break missingId;
      }

      // The last six lookups, the student text views and the unassign button, come after all
      // spinner and seat views, so they are reported only when everything before them was found.
      id = R.id.student_class;
      TextView studentClass = ViewBindings.findChildViewById(rootView, id);
      if (studentClass == null) {
        break missingId;
      }

      id = R.id.student_code;
      TextView studentCode = ViewBindings.findChildViewById(rootView, id);
      if (studentCode == null) {
        break missingId;
      }

      id = R.id.student_dropoff;
      TextView studentDropoff = ViewBindings.findChildViewById(rootView, id);
      if (studentDropoff == null) {
        break missingId;
      }

      id = R.id.student_name;
      TextView studentName = ViewBindings.findChildViewById(rootView, id);
      if (studentName == null) {
        break missingId;
      }

      id = R.id.student_pickup;
      TextView studentPickup = ViewBindings.findChildViewById(rootView, id);
      if (studentPickup == null) {
        break missingId;
      }

      id = R.id.unassign;
      Button unassign = ViewBindings.findChildViewById(rootView, id);
      if (unassign == null) {
        break missingId;
      }

      // Reached only after all seventeen views were found; casting the root to RelativeLayout
      // throws ClassCastException if bind was given a view of another type.
      return new CustomDialogueIndividualBinding((RelativeLayout) rootView, assign, cancel,
          cardAlert, selectDropOffBusSpinner, selectDropOffSeat, selectDropOffTripSeat,
          selectDroppOffTripSpinner, selectPickupBusSpinner, selectPickupSeat,
          selectPickupTripBusSpinner, selectPickupTripSeat, studentClass, studentCode,
          studentDropoff, studentName, studentPickup, unassign);
    }
    // Builds the message from the full resource name of the missing view, such as one ending in
    // id/student_code, rather than from the bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException describes a layout lacking a required view, not a null argument
    // passed in.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
