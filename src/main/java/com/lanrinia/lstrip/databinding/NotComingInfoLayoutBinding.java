/*
 * Wraps the not_coming_info_layout tree in an object holding its ConstraintLayout root and eight
 * view fields. clInfo is not looked up: it is the root itself, so clInfo and getRoot() return the
 * same object. bind checks the remaining seven views in order and throws for the first one absent,
 * and both inflate overloads end in bind.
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

public final class NotComingInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final LinearLayout llMsg;

  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView tvChildName;

  @NonNull
  public final TextView tvParentMsg;

  @NonNull
  public final TextView tvSec;

  @NonNull
  public final TextView tvTeacherMsg;

  @NonNull
  public final View view;

  private NotComingInfoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clInfo, @NonNull LinearLayout llMsg, @NonNull TextView ok,
      @NonNull TextView tvChildName, @NonNull TextView tvParentMsg, @NonNull TextView tvSec,
      @NonNull TextView tvTeacherMsg, @NonNull View view) {
    this.rootView = rootView;
    this.clInfo = clInfo;
    this.llMsg = llMsg;
    this.ok = ok;
    this.tvChildName = tvChildName;
    this.tvParentMsg = tvParentMsg;
    this.tvSec = tvSec;
    this.tvTeacherMsg = tvTeacherMsg;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotComingInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotComingInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes only layout parameters. The view is attached solely by the following
    // addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.not_coming_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotComingInfoLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one is reported by its resource name.
    int id;
    missingId: {
      // clInfo is the root cast directly, so it has no missing case. A root that is not a
      // ConstraintLayout throws ClassCastException here, before any lookup runs.
      ConstraintLayout clInfo = (ConstraintLayout) rootView;

      id = R.id.llMsg;
      LinearLayout llMsg = ViewBindings.findChildViewById(rootView, id);
      if (llMsg == null) {
        break missingId;
      }

      id = R.id.ok;
      // ok is found like any other view; if it is absent, id is R.id.ok and the remaining four
      // lookups are skipped.
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.tvChildName;
      TextView tvChildName = ViewBindings.findChildViewById(rootView, id);
      if (tvChildName == null) {
        break missingId;
      }

      id = R.id.tvParentMsg;
      TextView tvParentMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvParentMsg == null) {
        break missingId;
      }

      id = R.id.tvSec;
      TextView tvSec = ViewBindings.findChildViewById(rootView, id);
      if (tvSec == null) {
        break missingId;
      }

      id = R.id.tvTeacherMsg;
      TextView tvTeacherMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherMsg == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as clInfo, so both fields reference
      // the same ConstraintLayout.
      return new NotComingInfoLayoutBinding((ConstraintLayout) rootView, clInfo, llMsg, ok,
          tvChildName, tvParentMsg, tvSec, tvTeacherMsg, view);
    }
    // This is reached only through a break, with id naming the first missing view. getResourceName
    // turns that number into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
