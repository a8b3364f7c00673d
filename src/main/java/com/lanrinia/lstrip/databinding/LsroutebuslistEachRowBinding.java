/*
 * Binds a row whose RelativeLayout root holds six TextViews and a nested RelativeLayout. It uses
 * the same ids as LsadminbuslitListEachRowBinding minus edit and scan_code, so this holder has no
 * button fields. bind resolves seven ids in a fixed order, and the inflate overloads only create
 * the tree before calling it.
 */
package com.lanrinia.lstrip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrinia.lstrip.R;

public final class LsroutebuslistEachRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView assistantName;

  @NonNull
  public final TextView busDesc;

  @NonNull
  public final TextView busNo;

  @NonNull
  public final TextView driverName;

  /**
   * A nested container found by id, separate from rootView.
   */
  @NonNull
  public final RelativeLayout pickFomHome;

  @NonNull
  public final TextView seatNo;

  @NonNull
  public final TextView trialRun;

  private LsroutebuslistEachRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView assistantName, @NonNull TextView busDesc, @NonNull TextView busNo,
      @NonNull TextView driverName, @NonNull RelativeLayout pickFomHome, @NonNull TextView seatNo,
      @NonNull TextView trialRun) {
    this.rootView = rootView;
    this.assistantName = assistantName;
    this.busDesc = busDesc;
    this.busNo = busNo;
    this.driverName = driverName;
    this.pickFomHome = pickFomHome;
    this.seatNo = seatNo;
    this.trialRun = trialRun;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LsroutebuslistEachRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is involved, so the returned root is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LsroutebuslistEachRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; a non-null parent is required when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.lsroutebuslist_each_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LsroutebuslistEachRowBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.assistant_name;
      // Lookups run below the root and return null on a miss, which skips every later lookup.
      TextView assistantName = ViewBindings.findChildViewById(rootView, id);
      if (assistantName == null) {
        break missingId;
      }

      id = R.id.bus_desc;
      TextView busDesc = ViewBindings.findChildViewById(rootView, id);
      if (busDesc == null) {
        break missingId;
      }

      id = R.id.bus_no;
      TextView busNo = ViewBindings.findChildViewById(rootView, id);
      if (busNo == null) {
        break missingId;
      }

      id = R.id.driver_name;
      TextView driverName = ViewBindings.findChildViewById(rootView, id);
      if (driverName == null) {
        break missingId;
      }

      id = R.id.pick_fom_home;
      // A view with this id that is not a RelativeLayout fails the typed assignment with
      // ClassCastException instead of taking the missing-id path.
      RelativeLayout pickFomHome = ViewBindings.findChildViewById(rootView, id);
      if (pickFomHome == null) {
        break missingId;
      }

      id = R.id.seat_no;
      TextView seatNo = ViewBindings.findChildViewById(rootView, id);
      if (seatNo == null) {
        break missingId;
      }

      id = R.id.trial_run;
      TextView trialRun = ViewBindings.findChildViewById(rootView, id);
      if (trialRun == null) {
        break missingId;
      }

      // Needs a RelativeLayout root; otherwise the cast fails, after all seven children have been
      // found.
      return new LsroutebuslistEachRowBinding((RelativeLayout) rootView, assistantName, busDesc,
          busNo, driverName, pickFomHome, seatNo, trialRun);
    }
    // With seat_no and trial_run both absent, the message names seat_no, because it is checked
    // sixth and trial_run seventh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
