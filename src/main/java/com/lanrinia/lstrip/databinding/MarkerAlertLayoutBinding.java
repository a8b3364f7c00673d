/*
 * Binds the marker_alert_layout tree, rooted at a LinearLayout, to one RelativeLayout field and
 * three TextView fields. inflate builds the tree and passes it to bind, which finds the four views
 * in a fixed order. bind either builds the binding or throws, naming the first view it could not
 * find.
 */
package com.lanrinia.lstrip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrinia.lstrip.R;

public final class MarkerAlertLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout cardName;

  @NonNull
  public final TextView textViewDropoff;

  @NonNull
  public final TextView textViewPickup;

  @NonNull
  public final TextView textViewalert;

  private MarkerAlertLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout cardName, @NonNull TextView textViewDropoff,
      @NonNull TextView textViewPickup, @NonNull TextView textViewalert) {
    this.rootView = rootView;
    this.cardName = cardName;
    this.textViewDropoff = textViewDropoff;
    this.textViewPickup = textViewPickup;
    this.textViewalert = textViewalert;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerAlertLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerAlertLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout parameters. The view joins parent solely through
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.marker_alert_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerAlertLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one is reported by its resource name.
    int id;
    missingId: {
      // The error message uses the XML id, such as card_name or textView_dropoff, not the field
      // names cardName or textViewDropoff.
      id = R.id.card_name;
      RelativeLayout cardName = ViewBindings.findChildViewById(rootView, id);
      if (cardName == null) {
        break missingId;
      }

      id = R.id.textView_dropoff;
      // findChildViewById is generic, so a view with this id that is not a TextView throws
      // ClassCastException at this assignment instead of returning null.
      TextView textViewDropoff = ViewBindings.findChildViewById(rootView, id);
      if (textViewDropoff == null) {
        break missingId;
      }

      id = R.id.textView_pickup;
      TextView textViewPickup = ViewBindings.findChildViewById(rootView, id);
      if (textViewPickup == null) {
        break missingId;
      }

      id = R.id.textViewalert;
      TextView textViewalert = ViewBindings.findChildViewById(rootView, id);
      if (textViewalert == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException for any other root type.
      return new MarkerAlertLayoutBinding((LinearLayout) rootView, cardName, textViewDropoff,
          textViewPickup, textViewalert);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
