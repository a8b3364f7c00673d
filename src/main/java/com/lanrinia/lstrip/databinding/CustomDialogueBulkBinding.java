/*
 * Gives typed, non-null access to the buttons, spinners, text views and card of the
 * custom_dialogue_bulk layout. Both inflate overloads build the view tree and pass it to bind,
 * which looks up every required child by id and only then calls the private constructor. bind can
 * also be used on a tree inflated elsewhere. All references are final and set once, so a binding
 * always points at the one tree it was made from. A missing view stops construction with a
 * NullPointerException rather than leaving a field null.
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

public final class CustomDialogueBulkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button assignBulk;

  @NonNull
  public final Button cancelBulk;

  @NonNull
  public final CardView cardAlert;

  @NonNull
  public final Spinner selectDropOffBusSpinnerBulk;

  @NonNull
  public final TextView selectDropOffSeat;

  @NonNull
  public final TextView selectDropOffTripSeat;

  @NonNull
  public final Spinner selectDroppOffTripSpinnerBulk;

  @NonNull
  public final Spinner selectPickupBusSpinnerBulk;

  @NonNull
  public final TextView selectPickupSeat;

  @NonNull
  public final Spinner selectPickupTripBusSpinnerBulk;

  @NonNull
  public final TextView selectPickupTripSeat;

  /**
   * Private, so every instance comes through bind, which has already checked that none of the
   * eleven child views is null.
   */
  private CustomDialogueBulkBinding(@NonNull RelativeLayout rootView, @NonNull Button assignBulk,
      @NonNull Button cancelBulk, @NonNull CardView cardAlert,
      @NonNull Spinner selectDropOffBusSpinnerBulk, @NonNull TextView selectDropOffSeat,
      @NonNull TextView selectDropOffTripSeat, @NonNull Spinner selectDroppOffTripSpinnerBulk,
      @NonNull Spinner selectPickupBusSpinnerBulk, @NonNull TextView selectPickupSeat,
      @NonNull Spinner selectPickupTripBusSpinnerBulk, @NonNull TextView selectPickupTripSeat) {
    this.rootView = rootView;
    this.assignBulk = assignBulk;
    this.cancelBulk = cancelBulk;
    this.cardAlert = cardAlert;
    this.selectDropOffBusSpinnerBulk = selectDropOffBusSpinnerBulk;
    this.selectDropOffSeat = selectDropOffSeat;
    this.selectDropOffTripSeat = selectDropOffTripSeat;
    this.selectDroppOffTripSpinnerBulk = selectDroppOffTripSpinnerBulk;
    this.selectPickupBusSpinnerBulk = selectPickupBusSpinnerBulk;
    this.selectPickupSeat = selectPickupSeat;
    this.selectPickupTripBusSpinnerBulk = selectPickupTripBusSpinnerBulk;
    this.selectPickupTripSeat = selectPickupTripSeat;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogueBulkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogueBulkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the root gets layout parameters suited to it, and always passes false
    // for attaching: attaching here would make inflate return the parent, and bind would then
    // search and cast the wrong view.
    View root = inflater.inflate(R.layout.custom_dialogue_bulk, parent, false);
    // When attachToParent is true the parent must not be null, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogueBulkBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling to the
    // error path with id still set to the view that was not found.
    missingId: {
      // Lookups run in a fixed order, so with several views missing only the first is reported: if
      // card_alert and select_pickup_seat are both absent, the message names card_alert.
      id = R.id.assign_bulk;
      // The result type is taken from the variable, so a view with this id but another class fails
      // with ClassCastException here instead of being skipped.
      Button assignBulk = ViewBindings.findChildViewById(rootView, id);
      if (assignBulk == null) {
        break missingId;
      }

      id = R.id.cancel_bulk;
      Button cancelBulk = ViewBindings.findChildViewById(rootView, id);
      if (cancelBulk == null) {
        break missingId;
      }

      id = R.id.card_alert;
      CardView cardAlert = ViewBindings.findChildViewById(rootView, id);
      if (cardAlert == null) {
        break missingId;
      }

      id = R.id.select_drop_off_bus_spinner_bulk;
      Spinner selectDropOffBusSpinnerBulk = ViewBindings.findChildViewById(rootView, id);
      if (selectDropOffBusSpinnerBulk == null) {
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

      id = R.id.select_dropp_off_trip_spinner_bulk;
      Spinner selectDroppOffTripSpinnerBulk = ViewBindings.findChildViewById(rootView, id);
      if (selectDroppOffTripSpinnerBulk == null) {
        break missingId;
      }

      id = R.id.select_pickup_bus_spinner_bulk;
      Spinner selectPickupBusSpinnerBulk = ViewBindings.findChildViewById(rootView, id);
      if (selectPickupBusSpinnerBulk == null) {
        break missingId;
      }

      id = R.id.select_pickup_seat;
      TextView selectPickupSeat = ViewBindings.findChildViewById(rootView, id);
      if (selectPickupSeat == null) {
        break missingId;
      }

      id = R.id.select_pickup_trip_bus_spinner_bulk;
      Spinner selectPickupTripBusSpinnerBulk = ViewBindings.findChildViewById(rootView, id);
      if (selectPickupTripBusSpinnerBulk == null) {
        break missingId;
      }

      id = R.id.select_pickup_trip_seat;
      TextView selectPickupTripSeat = ViewBindings.findChildViewById(rootView, id);
      if (selectPickupTripSeat == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast requires the root passed to bind
      // to be a RelativeLayout.
      return new CustomDialogueBulkBinding((RelativeLayout) rootView, assignBulk, cancelBulk,
          cardAlert, selectDropOffBusSpinnerBulk, selectDropOffSeat, selectDropOffTripSeat,
          selectDroppOffTripSpinnerBulk, selectPickupBusSpinnerBulk, selectPickupSeat,
          selectPickupTripBusSpinnerBulk, selectPickupTripSeat);
    }
    // getResourceName gives the full name in package:id/entry form, so a missing cancel_bulk is
    // reported with a name ending in id/cancel_bulk.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
