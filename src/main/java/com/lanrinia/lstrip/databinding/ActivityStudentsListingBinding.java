/*
 * Connects the students-listing screen's layout to typed fields. inflate produces the layout and
 * passes its root to bind, and bind locates all fifteen required views in a fixed order before the
 * private constructor stores them. No view in this binding is optional, so the first view that
 * cannot be found ends binding with a NullPointerException whose message names that view's ID.
 * Once built, the object only holds references; its fields are final, and getRoot returns the
 * RelativeLayout given to bind.
 */
package com.lanrinia.lstrip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrinia.lstrip.R;
import com.lanrinia.lstrip.uiComponents.LSBoldTextView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Only bind can create instances, and it null-checks every view first, so an existing binding
 * always has every field non-null.
 */
public final class ActivityStudentsListingBinding implements ViewBinding {
  /**
   * The very object bind received, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAutoSortOrderStudentsListing;

  @NonNull
  public final ImageButton ibMapStudentsListing;

  @NonNull
  public final ImageButton ibRefreshStudentsListing;

  @NonNull
  public final ImageButton ibSortAlphabeticStudentsListing;

  @NonNull
  public final ImageButton ibSortOrderStudentsListing;

  @NonNull
  public final ImageButton ibSortTimeStudentsListing;

  @NonNull
  public final RoundedImageView ivLogoStudentsListing;

  @NonNull
  public final RelativeLayout rlBottomStudentsListing;

  @NonNull
  public final RecyclerView rvStudentsListing;

  @NonNull
  public final Toolbar tbStudentsListing;

  @NonNull
  public final LSBoldTextView tvAllLocationsStudentsListing;

  @NonNull
  public final LSBoldTextView tvStudentsCountStudentsListing;

  @NonNull
  public final LSBoldTextView tvTitleStudentsListing;

  @NonNull
  public final TextView tvTotalSeatsStudentsListing;

  @NonNull
  public final TextView tvTripTitleStudentsListing;

  /**
   * Stores its arguments as they are, in field order; the non-null guarantee comes from the checks
   * in bind, not from anything here.
   */
  private ActivityStudentsListingBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnAutoSortOrderStudentsListing, @NonNull ImageButton ibMapStudentsListing,
      @NonNull ImageButton ibRefreshStudentsListing,
      @NonNull ImageButton ibSortAlphabeticStudentsListing,
      @NonNull ImageButton ibSortOrderStudentsListing,
      @NonNull ImageButton ibSortTimeStudentsListing,
      @NonNull RoundedImageView ivLogoStudentsListing,
      @NonNull RelativeLayout rlBottomStudentsListing, @NonNull RecyclerView rvStudentsListing,
      @NonNull Toolbar tbStudentsListing, @NonNull LSBoldTextView tvAllLocationsStudentsListing,
      @NonNull LSBoldTextView tvStudentsCountStudentsListing,
      @NonNull LSBoldTextView tvTitleStudentsListing,
      @NonNull TextView tvTotalSeatsStudentsListing,
      @NonNull TextView tvTripTitleStudentsListing) {
    this.rootView = rootView;
    this.btnAutoSortOrderStudentsListing = btnAutoSortOrderStudentsListing;
    this.ibMapStudentsListing = ibMapStudentsListing;
    this.ibRefreshStudentsListing = ibRefreshStudentsListing;
    this.ibSortAlphabeticStudentsListing = ibSortAlphabeticStudentsListing;
    this.ibSortOrderStudentsListing = ibSortOrderStudentsListing;
    this.ibSortTimeStudentsListing = ibSortTimeStudentsListing;
    this.ivLogoStudentsListing = ivLogoStudentsListing;
    this.rlBottomStudentsListing = rlBottomStudentsListing;
    this.rvStudentsListing = rvStudentsListing;
    this.tbStudentsListing = tbStudentsListing;
    this.tvAllLocationsStudentsListing = tvAllLocationsStudentsListing;
    this.tvStudentsCountStudentsListing = tvStudentsCountStudentsListing;
    this.tvTitleStudentsListing = tvTitleStudentsListing;
    this.tvTotalSeatsStudentsListing = tvTotalSeatsStudentsListing;
    this.tvTripTitleStudentsListing = tvTripTitleStudentsListing;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudentsListingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false, so the root is
    // neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudentsListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is still passed so the inflater can derive layout params from it, but false keeps the
    // returned view the layout's own root, which bind needs for its lookups and its cast.
    View root = inflater.inflate(R.layout.activity_students_listing, parent, false);
    // With attachToParent true, a null parent cannot work, because addView is then called on it
    // directly; the view is added before bind runs, so it stays in parent even if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a root created elsewhere as well as on one from inflate; the root must contain every
   * required ID and be a RelativeLayout.
   */
  @NonNull
  public static ActivityStudentsListingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so leaving this labeled block by break leaves id naming
    // the view that could not be found; success returns inside the block and never reaches the
    // code after it.
    missingId: {
      // Order matters for error reporting: with both this button and rv_students_listing absent,
      // the message names btn_auto_sort_order_students_listing, because this first check already
      // breaks.
      id = R.id.btn_auto_sort_order_students_listing;
      Button btnAutoSortOrderStudentsListing = ViewBindings.findChildViewById(rootView, id);
      if (btnAutoSortOrderStudentsListing == null) {
        break missingId;
      }

      id = R.id.ib_map_students_listing;
      ImageButton ibMapStudentsListing = ViewBindings.findChildViewById(rootView, id);
      if (ibMapStudentsListing == null) {
        break missingId;
      }

      id = R.id.ib_refresh_students_listing;
      ImageButton ibRefreshStudentsListing = ViewBindings.findChildViewById(rootView, id);
      if (ibRefreshStudentsListing == null) {
        break missingId;
      }

      id = R.id.ib_sort_alphabetic_students_listing;
      ImageButton ibSortAlphabeticStudentsListing = ViewBindings.findChildViewById(rootView, id);
      if (ibSortAlphabeticStudentsListing == null) {
        break missingId;
      }

      id = R.id.ib_sort_order_students_listing;
      ImageButton ibSortOrderStudentsListing = ViewBindings.findChildViewById(rootView, id);
      if (ibSortOrderStudentsListing == null) {
        break missingId;
      }

      id = R.id.ib_sort_time_students_listing;
      ImageButton ibSortTimeStudentsListing = ViewBindings.findChildViewById(rootView, id);
      if (ibSortTimeStudentsListing == null) {
        break missingId;
      }

      id = R.id.iv_logo_students_listing;
      RoundedImageView ivLogoStudentsListing = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoStudentsListing == null) {
        break missingId;
      }

      id = R.id.rl_bottom_students_listing;
      RelativeLayout rlBottomStudentsListing = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomStudentsListing == null) {
        break missingId;
      }

      id = R.id.rv_students_listing;
      RecyclerView rvStudentsListing = ViewBindings.findChildViewById(rootView, id);
      if (rvStudentsListing == null) {
        break missingId;
      }

      id = R.id.tb_students_listing;
      Toolbar tbStudentsListing = ViewBindings.findChildViewById(rootView, id);
      if (tbStudentsListing == null) {
        break missingId;
      }

      id = R.id.tv_all_locations_students_listing;
      LSBoldTextView tvAllLocationsStudentsListing = ViewBindings.findChildViewById(rootView, id);
      if (tvAllLocationsStudentsListing == null) {
        break missingId;
      }

      id = R.id.tv_students_count_students_listing;
      LSBoldTextView tvStudentsCountStudentsListing = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentsCountStudentsListing == null) {
        break missingId;
      }

      id = R.id.tv_title_students_listing;
      LSBoldTextView tvTitleStudentsListing = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleStudentsListing == null) {
        break missingId;
      }

      id = R.id.tv_total_seats_students_listing;
      TextView tvTotalSeatsStudentsListing = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSeatsStudentsListing == null) {
        break missingId;
      }

      id = R.id.tv_trip_title_students_listing;
      TextView tvTripTitleStudentsListing = ViewBindings.findChildViewById(rootView, id);
      if (tvTripTitleStudentsListing == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups returned non-null; the RelativeLayout cast can
      // still fail with ClassCastException when rootView has another type.
      return new ActivityStudentsListingBinding((RelativeLayout) rootView,
          btnAutoSortOrderStudentsListing, ibMapStudentsListing, ibRefreshStudentsListing,
          ibSortAlphabeticStudentsListing, ibSortOrderStudentsListing, ibSortTimeStudentsListing,
          ivLogoStudentsListing, rlBottomStudentsListing, rvStudentsListing, tbStudentsListing,
          tvAllLocationsStudentsListing, tvStudentsCountStudentsListing, tvTitleStudentsListing,
          tvTotalSeatsStudentsListing, tvTripTitleStudentsListing);
    }
    // id holds the first missing view's ID. getResourceName turns it into a readable name such as
    // com.lanrinia.lstrip:id/rv_students_listing, and throws Resources.NotFoundException if the ID
    // is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of inflate and bind must expect this plain NullPointerException for an absent
    // required view; nothing in this class catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
