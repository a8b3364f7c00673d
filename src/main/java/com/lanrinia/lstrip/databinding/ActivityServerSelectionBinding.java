/*
 * Binds the activity_server_selection layout: one ImageButton, two ImageViews and one TextView,
 * plus a ConstraintLayout root. The inflate methods inflate the layout and pass the root to bind,
 * which looks up the four views in a fixed order. Only if all four are found does bind call the
 * private constructor; otherwise it throws NullPointerException with the first absent id's
 * resource name.
 */
package com.lanrinia.lstrip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrinia.lstrip.R;

public final class ActivityServerSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton ibSelectSchoolServerSelection;

  @NonNull
  public final ImageView ivLogoServerSelection;

  @NonNull
  public final ImageView ivLokateServerSelection;

  @NonNull
  public final TextView tvVersionServerSelection;

  /**
   * Reachable only through bind, which has already rejected null views, so the four final fields
   * are never null.
   */
  private ActivityServerSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton ibSelectSchoolServerSelection, @NonNull ImageView ivLogoServerSelection,
      @NonNull ImageView ivLokateServerSelection, @NonNull TextView tvVersionServerSelection) {
    this.rootView = rootView;
    this.ibSelectSchoolServerSelection = ibSelectSchoolServerSelection;
    this.ivLogoServerSelection = ivLogoServerSelection;
    this.ivLokateServerSelection = ivLokateServerSelection;
    this.tvVersionServerSelection = tvVersionServerSelection;
  }

  /**
   * Returns the root narrowed to ConstraintLayout, matching the cast done in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServerSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServerSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's root, which bind searches;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_server_selection, parent, false);
    // attachToParent true with a null parent throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServerSelectionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    // Lookups stop at the first null, so only one absent id is ever reported, the earliest in this
    // order.
    missingId: {
      id = R.id.ib_select_school_server_selection;
      ImageButton ibSelectSchoolServerSelection = ViewBindings.findChildViewById(rootView, id);
      if (ibSelectSchoolServerSelection == null) {
        break missingId;
      }

      id = R.id.iv_logo_server_selection;
      ImageView ivLogoServerSelection = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoServerSelection == null) {
        break missingId;
      }

      id = R.id.iv_lokate_server_selection;
      // ivLokateServerSelection is typed ImageView by this assignment; another view class under
      // the id throws ClassCastException.
      ImageView ivLokateServerSelection = ViewBindings.findChildViewById(rootView, id);
      if (ivLokateServerSelection == null) {
        break missingId;
      }

      id = R.id.tv_version_server_selection;
      TextView tvVersionServerSelection = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionServerSelection == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all lookups
      // have succeeded.
      return new ActivityServerSelectionBinding((ConstraintLayout) rootView,
          ibSelectSchoolServerSelection, ivLogoServerSelection, ivLokateServerSelection,
          tvVersionServerSelection);
    }
    // Converts the numeric id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
