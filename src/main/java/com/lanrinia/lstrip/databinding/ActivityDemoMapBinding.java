/*
 * Connects the activity_demo_map layout to typed view references. inflate builds the view tree
 * from the layout resource and can attach it to a parent, then passes the root to bind. bind finds
 * five required child views by ID and gives them, with the LinearLayout root, to the private
 * constructor. Because bind throws if any of the five is missing, every field of a returned
 * binding is non-null and holds the view found at bind time.
 */
package com.lanrinia.lstrip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrinia.lstrip.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityDemoMapBinding implements ViewBinding {
  /**
   * The view that bind received, cast to LinearLayout; getRoot returns this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibNormalDemoMap;

  @NonNull
  public final ImageButton ibSatelliteDemoMap;

  @NonNull
  public final RoundedImageView ivLogoDemoMap;

  @NonNull
  public final Toolbar tbDemoMap;

  @NonNull
  public final Button tvDrawDemoMap;

  private ActivityDemoMapBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton ibNormalDemoMap, @NonNull ImageButton ibSatelliteDemoMap,
      @NonNull RoundedImageView ivLogoDemoMap, @NonNull Toolbar tbDemoMap,
      @NonNull Button tvDrawDemoMap) {
    this.rootView = rootView;
    this.ibNormalDemoMap = ibNormalDemoMap;
    this.ibSatelliteDemoMap = ibSatelliteDemoMap;
    this.ivLogoDemoMap = ivLogoDemoMap;
    this.tbDemoMap = tbDemoMap;
    this.tvDrawDemoMap = tvDrawDemoMap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDemoMapBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDemoMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so the parent, when given, only supplies layout params.
    // Attaching happens on the next step, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_demo_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDemoMapBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported below.
    int id;
    // Each lookup stores its ID in id before searching. A null result breaks out of this labeled
    // block, so id still names that view. For example, if ib_normal_demo_map is found but
    // ib_satellite_demo_map is not, id is left at R.id.ib_satellite_demo_map and the last three
    // lookups never run.
    missingId: {
      id = R.id.ib_normal_demo_map;
      ImageButton ibNormalDemoMap = ViewBindings.findChildViewById(rootView, id);
      if (ibNormalDemoMap == null) {
        break missingId;
      }

      id = R.id.ib_satellite_demo_map;
      ImageButton ibSatelliteDemoMap = ViewBindings.findChildViewById(rootView, id);
      if (ibSatelliteDemoMap == null) {
        break missingId;
      }

      id = R.id.iv_logo_demo_map;
      RoundedImageView ivLogoDemoMap = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoDemoMap == null) {
        break missingId;
      }

      id = R.id.tb_demo_map;
      Toolbar tbDemoMap = ViewBindings.findChildViewById(rootView, id);
      if (tbDemoMap == null) {
        break missingId;
      }

      id = R.id.tv_draw_demo_map;
      Button tvDrawDemoMap = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawDemoMap == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ActivityDemoMapBinding((LinearLayout) rootView, ibNormalDemoMap,
          ibSatelliteDemoMap, ivLogoDemoMap, tbDemoMap, tvDrawDemoMap);
    }
    // getResourceName turns the numeric ID into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
