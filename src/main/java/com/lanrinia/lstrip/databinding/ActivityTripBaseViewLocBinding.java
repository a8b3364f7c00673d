/*
 * Gives typed access to the views of layout activity_trip_base_view_loc. Both inflate overloads
 * build the view tree and pass its root to bind. bind looks up six required children by id and
 * hands them, with the root, to the private constructor. Fields are final and set once, so the
 * binding keeps the views found at bind time. A root that is not a RelativeLayout fails at the
 * cast in bind with a ClassCastException.
 */
package com.lanrinia.lstrip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrinia.lstrip.R;

public final class ActivityTripBaseViewLocBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, which returns it already typed as
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final Button selectType;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView viewLocName;

  @NonNull
  public final TextView viewText;

  private ActivityTripBaseViewLocBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull Button selectType,
      @NonNull TextView textView, @NonNull TextView viewLocName, @NonNull TextView viewText) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.selectType = selectType;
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
  public static ActivityTripBaseViewLocBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached, and the root element's layout_ attributes have no
    // container to build params from; the caller adds getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTripBaseViewLocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root; true would
    // return parent, and bind would then search the wrong view. parent is still passed so the root
    // gets layout params from it.
    View root = inflater.inflate(R.layout.activity_trip_base_view_loc, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTripBaseViewLocBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out and is reported by its resource name.
    int id;
    missingId: {
      // id is assigned before each lookup, so a break leaves it holding the id that failed. If
      // imageView3 is absent, for example, id equals R.id.imageView3 when the message is built.
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.select_type;
      Button selectType = ViewBindings.findChildViewById(rootView, id);
      if (selectType == null) {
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

      // Reached only after all six lookups have succeeded.
      return new ActivityTripBaseViewLocBinding((RelativeLayout) rootView, imageView2, imageView3,
          selectType, textView, viewLocName, viewText);
    }
    // getResourceName returns the full package:type/entry name, so a missing select_type is
    // reported with a name ending in id/select_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
