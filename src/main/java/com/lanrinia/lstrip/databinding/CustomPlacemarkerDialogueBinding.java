/*
 * Binds the custom_placemarker_dialogue layout, a LinearLayout root holding a RoundedImageView and
 * two buttons, to final fields. inflate builds the tree and calls bind, which checks the three
 * views in order and throws NullPointerException naming the first one that is absent.
 */
package com.lanrinia.lstrip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrinia.lstrip.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class CustomPlacemarkerDialogueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView closeBtn;

  @NonNull
  public final Button placeDropoff;

  @NonNull
  public final Button placePickup;

  /**
   * Only bind calls this, once closeBtn, placeDropoff and placePickup have all been found.
   */
  private CustomPlacemarkerDialogueBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView closeBtn, @NonNull Button placeDropoff,
      @NonNull Button placePickup) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.placeDropoff = placeDropoff;
    this.placePickup = placePickup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomPlacemarkerDialogueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomPlacemarkerDialogueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout parameters only; attaching is left to the check below so bind gets
    // this layout's root, and a true flag with a null parent fails in addView.
    View root = inflater.inflate(R.layout.custom_placemarker_dialogue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomPlacemarkerDialogueBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // If close_btn is missing, the later two ids are never checked and the message names
      // close_btn.
      id = R.id.close_btn;
      RoundedImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.place_dropoff;
      Button placeDropoff = ViewBindings.findChildViewById(rootView, id);
      if (placeDropoff == null) {
        break missingId;
      }

      id = R.id.place_pickup;
      Button placePickup = ViewBindings.findChildViewById(rootView, id);
      if (placePickup == null) {
        break missingId;
      }

      // The cast holds only when the root given to bind is a LinearLayout.
      return new CustomPlacemarkerDialogueBinding((LinearLayout) rootView, closeBtn, placeDropoff,
          placePickup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
