/*
 * Gives typed access to layout custom_dialog, a LinearLayout root holding one required
 * RecyclerView. The inflate overloads pass the inflated root to bind. bind checks for that child
 * and builds the binding, or throws a NullPointerException naming the id if it is missing.
 */
package com.lanrinia.lstrip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrinia.lstrip.R;

public final class CustomDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the RecyclerView is bound; the caller sets its adapter and layout manager.
   */
  @NonNull
  public final RecyclerView alertRec;

  private CustomDialogBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView alertRec) {
    this.rootView = rootView;
    this.alertRec = alertRec;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, no attachment; the caller places getRoot(), for example as a dialog's view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets this layout's root, not parent.
    View root = inflater.inflate(R.layout.custom_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogBinding bind(@NonNull View rootView) {
    // A missing required view breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.alert_rec;
      RecyclerView alertRec = ViewBindings.findChildViewById(rootView, id);
      if (alertRec == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new CustomDialogBinding((LinearLayout) rootView, alertRec);
    }
    // The full package:type/entry name is built only on failure, e.g. ending in id/alert_rec.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
