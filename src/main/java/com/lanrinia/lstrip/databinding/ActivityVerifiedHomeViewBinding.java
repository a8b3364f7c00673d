/*
 * Gives typed access to the views of layout activity_verified_home_view. The inflate overloads
 * inflate the layout and pass its root to bind. bind resolves nine required children by id, in
 * order, and builds the binding through the private constructor. Fields are final and fixed at
 * bind time. Any child not found ends bind with a NullPointerException naming it, and a root of
 * another type fails at the RelativeLayout cast.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrinia.lstrip.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityVerifiedHomeViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLinear;

  @NonNull
  public final TextView curruntModeText;

  /**
   * Bound as RoundedImageView, since that is the view carrying R.id.imageView2 in this layout.
   */
  @NonNull
  public final RoundedImageView imageView2;

  /**
   * Only the RecyclerView is bound; its adapter and layout manager are left for the caller to set.
   */
  @NonNull
  public final RecyclerView lastFewLoc;

  @NonNull
  public final TextView lastPrevLocText;

  /**
   * Bound as a plain View, so only View methods such as setBackgroundColor are available without a
   * cast.
   */
  @NonNull
  public final View markerColour;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView viewLocName;

  @NonNull
  public final TextView viewText;

  private ActivityVerifiedHomeViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLinear, @NonNull TextView curruntModeText,
      @NonNull RoundedImageView imageView2, @NonNull RecyclerView lastFewLoc,
      @NonNull TextView lastPrevLocText, @NonNull View markerColour, @NonNull TextView textView,
      @NonNull TextView viewLocName, @NonNull TextView viewText) {
    this.rootView = rootView;
    this.bottomLinear = bottomLinear;
    this.curruntModeText = curruntModeText;
    this.imageView2 = imageView2;
    this.lastFewLoc = lastFewLoc;
    this.lastPrevLocText = lastPrevLocText;
    this.markerColour = markerColour;
    this.textView = textView;
    this.viewLocName = viewLocName;
    this.viewText = viewText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifiedHomeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached; the caller places getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifiedHomeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root rather than parent, which is
    // the view bind must receive.
    View root = inflater.inflate(R.layout.activity_verified_home_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifiedHomeViewBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out and is reported by its resource name.
    int id;
    missingId: {
      // id is updated before every lookup; when last_few_loc is absent, for example, the break
      // leaves id at R.id.last_few_loc for the message.
      id = R.id.bottom_linear;
      LinearLayout bottomLinear = ViewBindings.findChildViewById(rootView, id);
      if (bottomLinear == null) {
        break missingId;
      }

      id = R.id.currunt_mode_text;
      TextView curruntModeText = ViewBindings.findChildViewById(rootView, id);
      if (curruntModeText == null) {
        break missingId;
      }

      id = R.id.imageView2;
      RoundedImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.last_few_loc;
      RecyclerView lastFewLoc = ViewBindings.findChildViewById(rootView, id);
      if (lastFewLoc == null) {
        break missingId;
      }

      id = R.id.last_prev_loc_text;
      TextView lastPrevLocText = ViewBindings.findChildViewById(rootView, id);
      if (lastPrevLocText == null) {
        break missingId;
      }

      id = R.id.marker_colour;
      View markerColour = ViewBindings.findChildViewById(rootView, id);
      if (markerColour == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.view_loc_name;
      TextView viewLocName = ViewBindings.findChildViewById(rootView, id);
      if (viewLocName == null) {
        break missingId;
      }

      id = R.id.view_text;
      TextView viewText = ViewBindings.findChildViewById(rootView, id);
      if (viewText == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view.
      return new ActivityVerifiedHomeViewBinding((RelativeLayout) rootView, bottomLinear,
          curruntModeText, imageView2, lastFewLoc, lastPrevLocText, markerColour, textView,
          viewLocName, viewText);
    }
    // The reported name has the form package:type/entry, for example ending in id/marker_colour.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
