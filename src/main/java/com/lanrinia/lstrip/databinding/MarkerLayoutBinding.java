/*
 * Inflates or wraps marker_layout, keeping its RelativeLayout root, one ImageView and two
 * TextViews in final fields. bind is the single place where the views are located and the private
 * constructor is called, and both inflate overloads reach it after building the tree.
 */
package com.lanrinia.lstrip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrinia.lstrip.R;

public final class MarkerLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView markerImage;

  @NonNull
  public final TextView numTxt;

  @NonNull
  public final TextView numTxtExtra;

  private MarkerLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView markerImage,
      @NonNull TextView numTxt, @NonNull TextView numTxtExtra) {
    this.rootView = rootView;
    this.markerImage = markerImage;
    this.numTxt = numTxt;
    this.numTxtExtra = numTxtExtra;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and never attaches, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.marker_layout, parent, false);
    // addView is the only attach step, since the inflater call always passes false. A null parent
    // here fails with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one is reported by its resource name.
    int id;
    // Lookups run in the order marker_image, num_txt, num_txt_extra. If the last two are both
    // missing, only num_txt is reported, because the first break ends the block.
    missingId: {
      id = R.id.marker_image;
      ImageView markerImage = ViewBindings.findChildViewById(rootView, id);
      if (markerImage == null) {
        break missingId;
      }

      id = R.id.num_txt;
      TextView numTxt = ViewBindings.findChildViewById(rootView, id);
      if (numTxt == null) {
        break missingId;
      }

      id = R.id.num_txt_extra;
      TextView numTxtExtra = ViewBindings.findChildViewById(rootView, id);
      if (numTxtExtra == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new MarkerLayoutBinding((RelativeLayout) rootView, markerImage, numTxt, numTxtExtra);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
