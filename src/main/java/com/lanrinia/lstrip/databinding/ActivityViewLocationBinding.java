/*
 * Gives typed access to the views of layout activity_view_location. The inflate overloads end in
 * bind. bind requires five children by id and also looks up imageView3, which may be absent. A
 * missing required child makes bind throw a NullPointerException naming its id; imageView3 never
 * triggers that error. All fields are final and set once through the private constructor.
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

public final class ActivityViewLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain View, so image-specific methods need a cast.
   */
  @NonNull
  public final View imageView2;

  /**
   * Null whenever the inflated tree has no R.id.imageView3, so every use must check for null
   * first.
   */
  @Nullable
  public final ImageView imageView3;

  @NonNull
  public final Button selectType;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView viewLocName;

  @NonNull
  public final TextView viewText;

  private ActivityViewLocationBinding(@NonNull RelativeLayout rootView, @NonNull View imageView2,
      @Nullable ImageView imageView3, @NonNull Button selectType, @NonNull TextView textView,
      @NonNull TextView viewLocName, @NonNull TextView viewText) {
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
  public static ActivityViewLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller adds getRoot() to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the layout's own root, not parent.
    View root = inflater.inflate(R.layout.activity_view_location, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewLocationBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out and is reported by its resource name.
    int id;
    missingId: {
      // id is set before each required lookup so that a break leaves it holding the view that was
      // not found.
      id = R.id.imageView2;
      View imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // Optional: absent in some layout variants.
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, R.id.imageView3);

      // The optional lookup neither sets id nor breaks, so the error path can only ever name one
      // of the five required views.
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

      // imageView3 may be null here; every other argument has been checked.
      return new ActivityViewLocationBinding((RelativeLayout) rootView, imageView2, imageView3,
          selectType, textView, viewLocName, viewText);
    }
    // Builds the full package:type/entry name of the failing id, for example ending in
    // id/view_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
