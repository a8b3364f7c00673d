/*
 * Binds a row whose CardView root holds two ImageViews and two TextViews, and also exposes the
 * card itself as cvListItemTrip. bind checks four child ids in order and builds the holder only
 * when all of them are present. The inflate overloads just create the tree first.
 */
package com.lanrinia.lstrip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrinia.lstrip.R;

public final class ListItemTripBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView Layout1;

  @NonNull
  public final ImageView Layout2;

  /**
   * Refers to the same CardView as rootView and getRoot.
   */
  @NonNull
  public final CardView cvListItemTrip;

  @NonNull
  public final TextView tvTripNameListItemTrip;

  @NonNull
  public final TextView tvTripNoListItemTrip;

  private ListItemTripBinding(@NonNull CardView rootView, @NonNull ImageView Layout1,
      @NonNull ImageView Layout2, @NonNull CardView cvListItemTrip,
      @NonNull TextView tvTripNameListItemTrip, @NonNull TextView tvTripNoListItemTrip) {
    this.rootView = rootView;
    this.Layout1 = Layout1;
    this.Layout2 = Layout2;
    this.cvListItemTrip = cvListItemTrip;
    this.tvTripNameListItemTrip = tvTripNameListItemTrip;
    this.tvTripNoListItemTrip = tvTripNoListItemTrip;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTripBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form; the caller adds the root to a container if one is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching waits for the flag check, which requires a
    // non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.list_item_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTripBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.Layout1;
      ImageView Layout1 = ViewBindings.findChildViewById(rootView, id);
      if (Layout1 == null) {
        break missingId;
      }

      id = R.id.Layout2;
      ImageView Layout2 = ViewBindings.findChildViewById(rootView, id);
      if (Layout2 == null) {
        break missingId;
      }

      // The card is the root, so it is cast rather than looked up. A root that is not a CardView
      // throws ClassCastException here, after Layout1 and Layout2 have already been found.
      CardView cvListItemTrip = (CardView) rootView;

      id = R.id.tv_trip_name_list_item_trip;
      TextView tvTripNameListItemTrip = ViewBindings.findChildViewById(rootView, id);
      if (tvTripNameListItemTrip == null) {
        break missingId;
      }

      id = R.id.tv_trip_no_list_item_trip;
      TextView tvTripNoListItemTrip = ViewBindings.findChildViewById(rootView, id);
      if (tvTripNoListItemTrip == null) {
        break missingId;
      }

      // The same rootView object fills both the root slot and cvListItemTrip.
      return new ListItemTripBinding((CardView) rootView, Layout1, Layout2, cvListItemTrip,
          tvTripNameListItemTrip, tvTripNoListItemTrip);
    }
    // getResourceName gives the package:type/entry form of the first id that failed. For example,
    // it names the Layout2 entry when Layout1 exists but Layout2 does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
