/*
 * Connects the activity_location_capture_map layout to typed view references. inflate builds the
 * tree from the layout resource, can attach it, and calls bind. bind makes nine lookups by ID:
 * eight must succeed, while imageView3 is stored even when null. It passes all nine with the
 * RelativeLayout root to the private constructor. Every field except imageView3 is therefore
 * non-null in a returned binding.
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

public final class ActivityLocationCaptureMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addOrEdit;

  /**
   * A RelativeLayout inside the root, found by ID like the other children rather than taken from
   * the root itself.
   */
  @NonNull
  public final RelativeLayout bottomMap;

  @NonNull
  public final Button cancel;

  /**
   * Typed as plain View, unlike imageView3, so only View methods are available without a cast.
   */
  @NonNull
  public final View imageView2;

  /**
   * The only field here that may be null; callers must check it before use.
   */
  @Nullable
  public final ImageView imageView3;

  @NonNull
  public final TextView locName;

  @NonNull
  public final TextView sameLoc;

  @NonNull
  public final Button submit;

  @NonNull
  public final TextView textView;

  private ActivityLocationCaptureMapBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addOrEdit, @NonNull RelativeLayout bottomMap, @NonNull Button cancel,
      @NonNull View imageView2, @Nullable ImageView imageView3, @NonNull TextView locName,
      @NonNull TextView sameLoc, @NonNull Button submit, @NonNull TextView textView) {
    this.rootView = rootView;
    this.addOrEdit = addOrEdit;
    this.bottomMap = bottomMap;
    this.cancel = cancel;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.locName = locName;
    this.sameLoc = sameLoc;
    this.submit = submit;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationCaptureMapBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout params are applied and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationCaptureMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done on the next step, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_location_capture_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationCaptureMapBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported below.
    // imageView3 is optional and may be null.
    int id;
    // Each break leaves id at the view just searched. For example, if add_or_edit and bottom_map
    // exist but cancel does not, id is R.id.cancel and the message names that view.
    missingId: {
      id = R.id.add_or_edit;
      TextView addOrEdit = ViewBindings.findChildViewById(rootView, id);
      if (addOrEdit == null) {
        break missingId;
      }

      id = R.id.bottom_map;
      RelativeLayout bottomMap = ViewBindings.findChildViewById(rootView, id);
      if (bottomMap == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.imageView2;
      View imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      // No break follows, so a null here flows into the constructor. The next lookup overwrites
      // id, so this ID is never the one reported.
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.loc_name;
      TextView locName = ViewBindings.findChildViewById(rootView, id);
      if (locName == null) {
        break missingId;
      }

      id = R.id.same_loc;
      TextView sameLoc = ViewBindings.findChildViewById(rootView, id);
      if (sameLoc == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // Checked last; it is reported only when the seven earlier required views were all found.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached when the eight required views exist, whatever imageView3 returned. The cast needs
      // a RelativeLayout root.
      return new ActivityLocationCaptureMapBinding((RelativeLayout) rootView, addOrEdit, bottomMap,
          cancel, imageView2, imageView3, locName, sameLoc, submit, textView);
    }
    // The message carries the resource name of the first required ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
