/*
 * Binds a row whose RelativeLayout root holds six TextViews, two Buttons and a nested
 * RelativeLayout, and exposes each as a final field. bind walks nine ids in a fixed order and
 * builds the holder only if every one is found below the root; inflate builds the tree and
 * delegates to bind. The ids are the same R.id constants that LsroutebuslistEachRowBinding uses,
 * plus edit and scan_code, so code that fills the text fields reads the same names in either row.
 */
package com.lanrinia.lstrip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrinia.lstrip.R;

public final class LsadminbuslitListEachRowBinding implements ViewBinding {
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

  @NonNull
  public final Button edit;

  /**
   * A child container, not the root, so it is found by id and typed as RelativeLayout.
   */
  @NonNull
  public final RelativeLayout pickFomHome;

  @NonNull
  public final Button scanCode;

  @NonNull
  public final TextView seatNo;

  @NonNull
  public final TextView trialRun;

  /**
   * Private; each argument reaches here only after bind has found it non-null.
   */
  private LsadminbuslitListEachRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView assistantName, @NonNull TextView busDesc, @NonNull TextView busNo,
      @NonNull TextView driverName, @NonNull Button edit, @NonNull RelativeLayout pickFomHome,
      @NonNull Button scanCode, @NonNull TextView seatNo, @NonNull TextView trialRun) {
    this.rootView = rootView;
    this.assistantName = assistantName;
    this.busDesc = busDesc;
    this.busNo = busNo;
    this.driverName = driverName;
    this.edit = edit;
    this.pickFomHome = pickFomHome;
    this.scanCode = scanCode;
    this.seatNo = seatNo;
    this.trialRun = trialRun;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LsadminbuslitListEachRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LsadminbuslitListEachRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; a non-null parent is required when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.lsadminbuslit_list_each_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LsadminbuslitListEachRowBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.assistant_name;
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

      id = R.id.edit;
      // Buttons are looked up the same way as the text views; a view with this id of another class
      // fails the typed assignment with ClassCastException.
      Button edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.pick_fom_home;
      // The lookup searches below the root, so this container can sit at any depth beneath it.
      RelativeLayout pickFomHome = ViewBindings.findChildViewById(rootView, id);
      if (pickFomHome == null) {
        break missingId;
      }

      id = R.id.scan_code;
      Button scanCode = ViewBindings.findChildViewById(rootView, id);
      if (scanCode == null) {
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

      // The arguments follow the lookup order, and that order also decides which id is reported
      // when several are missing.
      return new LsadminbuslitListEachRowBinding((RelativeLayout) rootView, assistantName, busDesc,
          busNo, driverName, edit, pickFomHome, scanCode, seatNo, trialRun);
    }
    // For example, if edit and scan_code are both absent, the message names edit, the fifth id
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
