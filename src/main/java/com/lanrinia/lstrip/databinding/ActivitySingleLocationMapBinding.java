/*
 * Binds the views of the single-location map screen's layout to typed, final fields so callers
 * reach each widget without repeated lookups. A caller either inflates the layout through one of
 * the two inflate methods, which both end in bind, or passes an already inflated root straight to
 * bind. bind looks up each view by ID under the root and stops at the first required view it
 * cannot find, throwing with that view's resource name. Otherwise it hands every view to the
 * private constructor, and the resulting object is read through its public fields and getRoot.
 */
package com.lanrinia.lstrip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrinia.lstrip.R;
import com.lanrinia.lstrip.uiComponents.LSBoldTextView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Instances come only from bind, because the constructor is private; each field is assigned once
 * there and never changes afterwards.
 */
public final class ActivitySingleLocationMapBinding implements ViewBinding {
  /**
   * The very object bind received, cast to RelativeLayout; getRoot hands back this same reference.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnUpdateSingleLocationMap;

  @NonNull
  public final ImageButton ibListingSingleLocationMap;

  @NonNull
  public final ImageButton ibNormalSingleLocationMap;

  @NonNull
  public final ImageButton ibSatelliteSingleLocationMap;

  @NonNull
  public final ImageButton ibStartNavigationSingleLocationMap;

  @NonNull
  public final RoundedImageView ivLogoSingleLocationMap;

  @NonNull
  public final LinearLayout llNextSingleLocationMap;

  @NonNull
  public final LinearLayout llPreviousSingleLocationMap;

  /**
   * The only field that may be null: bind stores whatever the right_arrow lookup returns without
   * checking it, so code using this view has to test for null first.
   */
  @Nullable
  public final ImageView rightArrow;

  @NonNull
  public final RelativeLayout rlFooterSingleLocationMap;

  @NonNull
  public final RelativeLayout rlHeaderSingleLocationMap;

  @NonNull
  public final Toolbar tbSingleLocationMap;

  @NonNull
  public final LSBoldTextView tvCurrentStudentClassSingleLocationMap;

  @NonNull
  public final LSBoldTextView tvCurrentStudentNameSingleLocationMap;

  @NonNull
  public final LSBoldTextView tvNextStudentNameSingleLocationMap;

  @NonNull
  public final LSBoldTextView tvPreviousStudentNameSingleLocationMap;

  @NonNull
  public final LSBoldTextView tvTitleSingleLocationMap;

  @NonNull
  public final TextView tvTotalDistanceSingleLocationMap;

  @NonNull
  public final TextView tvTripTitleSingleLocationMap;

  @NonNull
  public final RelativeLayout wholeLayout;

  /**
   * Stores the views in field order and does nothing else; the non-null guarantee for every
   * parameter except rightArrow comes from the checks in bind, which run before this is called.
   */
  private ActivitySingleLocationMapBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnUpdateSingleLocationMap, @NonNull ImageButton ibListingSingleLocationMap,
      @NonNull ImageButton ibNormalSingleLocationMap,
      @NonNull ImageButton ibSatelliteSingleLocationMap,
      @NonNull ImageButton ibStartNavigationSingleLocationMap,
      @NonNull RoundedImageView ivLogoSingleLocationMap,
      @NonNull LinearLayout llNextSingleLocationMap,
      @NonNull LinearLayout llPreviousSingleLocationMap, @Nullable ImageView rightArrow,
      @NonNull RelativeLayout rlFooterSingleLocationMap,
      @NonNull RelativeLayout rlHeaderSingleLocationMap, @NonNull Toolbar tbSingleLocationMap,
      @NonNull LSBoldTextView tvCurrentStudentClassSingleLocationMap,
      @NonNull LSBoldTextView tvCurrentStudentNameSingleLocationMap,
      @NonNull LSBoldTextView tvNextStudentNameSingleLocationMap,
      @NonNull LSBoldTextView tvPreviousStudentNameSingleLocationMap,
      @NonNull LSBoldTextView tvTitleSingleLocationMap,
      @NonNull TextView tvTotalDistanceSingleLocationMap,
      @NonNull TextView tvTripTitleSingleLocationMap, @NonNull RelativeLayout wholeLayout) {
    this.rootView = rootView;
    this.btnUpdateSingleLocationMap = btnUpdateSingleLocationMap;
    this.ibListingSingleLocationMap = ibListingSingleLocationMap;
    this.ibNormalSingleLocationMap = ibNormalSingleLocationMap;
    this.ibSatelliteSingleLocationMap = ibSatelliteSingleLocationMap;
    this.ibStartNavigationSingleLocationMap = ibStartNavigationSingleLocationMap;
    this.ivLogoSingleLocationMap = ivLogoSingleLocationMap;
    this.llNextSingleLocationMap = llNextSingleLocationMap;
    this.llPreviousSingleLocationMap = llPreviousSingleLocationMap;
    // Null passes through unchanged when the layout has no right_arrow view.
    this.rightArrow = rightArrow;
    this.rlFooterSingleLocationMap = rlFooterSingleLocationMap;
    this.rlHeaderSingleLocationMap = rlHeaderSingleLocationMap;
    this.tbSingleLocationMap = tbSingleLocationMap;
    this.tvCurrentStudentClassSingleLocationMap = tvCurrentStudentClassSingleLocationMap;
    this.tvCurrentStudentNameSingleLocationMap = tvCurrentStudentNameSingleLocationMap;
    this.tvNextStudentNameSingleLocationMap = tvNextStudentNameSingleLocationMap;
    this.tvPreviousStudentNameSingleLocationMap = tvPreviousStudentNameSingleLocationMap;
    this.tvTitleSingleLocationMap = tvTitleSingleLocationMap;
    this.tvTotalDistanceSingleLocationMap = tvTotalDistanceSingleLocationMap;
    this.tvTripTitleSingleLocationMap = tvTripTitleSingleLocationMap;
    this.wholeLayout = wholeLayout;
  }

  /**
   * Satisfies ViewBinding with the narrower RelativeLayout return type, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySingleLocationMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent with attachToParent false, so the root is neither attached nor
    // given layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingleLocationMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to it, while false keeps the
    // returned view the layout's own root; with true the inflater would return parent instead, and
    // bind would then search the wrong tree and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_single_location_map, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is added to parent before any lookup runs, so it stays attached even when bind
    // throws.
    return bind(root);
  }

  /**
   * Works on a root inflated elsewhere as well as one from inflate; the root only has to contain
   * every required ID and be a RelativeLayout.
   */
  @NonNull
  public static ActivitySingleLocationMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID in id before its lookup, so a break leaves id naming the first view
    // that was not found; success returns from inside this labeled block, so the code after it
    // runs only on failure.
    missingId: {
      // Lookup order decides which ID is reported: if both this button and the toolbar are absent,
      // the error names btn_update_single_location_map, since this first check already breaks.
      id = R.id.btn_update_single_location_map;
      Button btnUpdateSingleLocationMap = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateSingleLocationMap == null) {
        break missingId;
      }

      id = R.id.ib_listing_single_location_map;
      ImageButton ibListingSingleLocationMap = ViewBindings.findChildViewById(rootView, id);
      if (ibListingSingleLocationMap == null) {
        break missingId;
      }

      id = R.id.ib_normal_single_location_map;
      ImageButton ibNormalSingleLocationMap = ViewBindings.findChildViewById(rootView, id);
      if (ibNormalSingleLocationMap == null) {
        break missingId;
      }

      id = R.id.ib_satellite_single_location_map;
      ImageButton ibSatelliteSingleLocationMap = ViewBindings.findChildViewById(rootView, id);
      if (ibSatelliteSingleLocationMap == null) {
        break missingId;
      }

      id = R.id.ib_start_navigation_single_location_map;
      ImageButton ibStartNavigationSingleLocationMap = ViewBindings.findChildViewById(rootView, id);
      if (ibStartNavigationSingleLocationMap == null) {
        break missingId;
      }

      id = R.id.iv_logo_single_location_map;
      RoundedImageView ivLogoSingleLocationMap = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoSingleLocationMap == null) {
        break missingId;
      }

      id = R.id.ll_next_single_location_map;
      LinearLayout llNextSingleLocationMap = ViewBindings.findChildViewById(rootView, id);
      if (llNextSingleLocationMap == null) {
        break missingId;
      }

      id = R.id.ll_previous_single_location_map;
      LinearLayout llPreviousSingleLocationMap = ViewBindings.findChildViewById(rootView, id);
      if (llPreviousSingleLocationMap == null) {
        break missingId;
      }

      // Optional view: not present in every layout variant
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, R.id.right_arrow);

      // The right_arrow lookup just above neither assigns id nor breaks, so its absence never
      // stops binding and never changes which ID a later failure reports.
      id = R.id.rl_footer_single_location_map;
      RelativeLayout rlFooterSingleLocationMap = ViewBindings.findChildViewById(rootView, id);
      if (rlFooterSingleLocationMap == null) {
        break missingId;
      }

      id = R.id.rl_header_single_location_map;
      RelativeLayout rlHeaderSingleLocationMap = ViewBindings.findChildViewById(rootView, id);
      if (rlHeaderSingleLocationMap == null) {
        break missingId;
      }

      id = R.id.tb_single_location_map;
      Toolbar tbSingleLocationMap = ViewBindings.findChildViewById(rootView, id);
      if (tbSingleLocationMap == null) {
        break missingId;
      }

      id = R.id.tv_current_student_class_single_location_map;
      LSBoldTextView tvCurrentStudentClassSingleLocationMap = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentStudentClassSingleLocationMap == null) {
        break missingId;
      }

      id = R.id.tv_current_student_name_single_location_map;
      LSBoldTextView tvCurrentStudentNameSingleLocationMap = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentStudentNameSingleLocationMap == null) {
        break missingId;
      }

      id = R.id.tv_next_student_name_single_location_map;
      LSBoldTextView tvNextStudentNameSingleLocationMap = ViewBindings.findChildViewById(rootView, id);
      if (tvNextStudentNameSingleLocationMap == null) {
        break missingId;
      }

      id = R.id.tv_previous_student_name_single_location_map;
      LSBoldTextView tvPreviousStudentNameSingleLocationMap = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviousStudentNameSingleLocationMap == null) {
        break missingId;
      }

      id = R.id.tv_title_single_location_map;
      LSBoldTextView tvTitleSingleLocationMap = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSingleLocationMap == null) {
        break missingId;
      }

      id = R.id.tv_total_distance_single_location_map;
      TextView tvTotalDistanceSingleLocationMap = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDistanceSingleLocationMap == null) {
        break missingId;
      }

      id = R.id.tv_trip_title_single_location_map;
      TextView tvTripTitleSingleLocationMap = ViewBindings.findChildViewById(rootView, id);
      if (tvTripTitleSingleLocationMap == null) {
        break missingId;
      }

      id = R.id.whole_layout;
      RelativeLayout wholeLayout = ViewBindings.findChildViewById(rootView, id);
      if (wholeLayout == null) {
        break missingId;
      }

      // Reached only when all 19 required lookups returned non-null; the cast happens only now, so
      // a root of another type fails with ClassCastException instead of the missing-view error.
      return new ActivitySingleLocationMapBinding((RelativeLayout) rootView,
          btnUpdateSingleLocationMap, ibListingSingleLocationMap, ibNormalSingleLocationMap,
          ibSatelliteSingleLocationMap, ibStartNavigationSingleLocationMap,
          ivLogoSingleLocationMap, llNextSingleLocationMap, llPreviousSingleLocationMap,
          rightArrow, rlFooterSingleLocationMap, rlHeaderSingleLocationMap, tbSingleLocationMap,
          tvCurrentStudentClassSingleLocationMap, tvCurrentStudentNameSingleLocationMap,
          tvNextStudentNameSingleLocationMap, tvPreviousStudentNameSingleLocationMap,
          tvTitleSingleLocationMap, tvTotalDistanceSingleLocationMap, tvTripTitleSingleLocationMap,
          wholeLayout);
    }
    // Reached only through a break, with id set by the failing step; the NullPointerException that
    // follows is what callers of bind and of both inflate methods see for any absent required
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, for example
    // com.lanrinia.lstrip:id/tv_title_single_location_map.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
