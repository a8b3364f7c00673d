/*
 * Binds the poly_line_info_window tree, a LinearLayout root, to one looked-up TextView and to
 * wholeLayout, which is the root itself. Both inflate overloads build the tree and pass it to
 * bind, the only caller of the private constructor.
 */
package com.lanrinia.lstrip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrinia.lstrip.R;

public final class PolyLineInfoWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView distancePolyLineInfoWindow;

  @NonNull
  public final LinearLayout wholeLayout;

  private PolyLineInfoWindowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView distancePolyLineInfoWindow, @NonNull LinearLayout wholeLayout) {
    this.rootView = rootView;
    this.distancePolyLineInfoWindow = distancePolyLineInfoWindow;
    this.wholeLayout = wholeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PolyLineInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PolyLineInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. parent only lends layout parameters, and the addView just below
    // attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.poly_line_info_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PolyLineInfoWindowBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one is reported by its resource name.
    int id;
    missingId: {
      // This is the only lookup, so a missing-view exception from this method can only name
      // distance_poly_line_info_window.
      id = R.id.distance_poly_line_info_window;
      TextView distancePolyLineInfoWindow = ViewBindings.findChildViewById(rootView, id);
      if (distancePolyLineInfoWindow == null) {
        break missingId;
      }

      // wholeLayout is the root cast, not a found child, so it cannot be missing and it equals
      // getRoot(). A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout wholeLayout = (LinearLayout) rootView;

      return new PolyLineInfoWindowBinding((LinearLayout) rootView, distancePolyLineInfoWindow,
          wholeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
