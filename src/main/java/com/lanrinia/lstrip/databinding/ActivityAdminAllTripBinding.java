/*
 * Holds the views of the activity_admin_all_trip layout in final fields so callers skip repeated
 * findViewById. Both inflate methods inflate the layout and then pass its root to bind. bind looks
 * up each required child by id and builds the binding only when all of them are found. Otherwise
 * it throws NullPointerException naming the first missing id, so any non-null binding has every
 * field set.
 */
package com.lanrinia.lstrip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrinia.lstrip.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityAdminAllTripBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton ibLogoutHome;

  @NonNull
  public final RoundedImageView ivLogoHomEAd;

  @NonNull
  public final LinearLayout lnHome;

  @NonNull
  public final RecyclerView rvHome;

  @NonNull
  public final Toolbar tbHome;

  @NonNull
  public final TextView tvTbTitleHome;

  /**
   * Private, so instances come only from bind, which has already checked every view for null.
   */
  private ActivityAdminAllTripBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton ibLogoutHome, @NonNull RoundedImageView ivLogoHomEAd,
      @NonNull LinearLayout lnHome, @NonNull RecyclerView rvHome, @NonNull Toolbar tbHome,
      @NonNull TextView tvTbTitleHome) {
    this.rootView = rootView;
    this.ibLogoutHome = ibLogoutHome;
    this.ivLogoHomEAd = ivLogoHomEAd;
    this.lnHome = lnHome;
    this.rvHome = rvHome;
    this.tbHome = tbHome;
    this.tvTbTitleHome = tvTbTitleHome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdminAllTripBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdminAllTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the root is added below only on request; attachToParent=true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_admin_all_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdminAllTripBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching. After a break, id therefore still holds the id
    // of the view that was not found.
    missingId: {
      id = R.id.ib_logout_home;
      ImageButton ibLogoutHome = ViewBindings.findChildViewById(rootView, id);
      if (ibLogoutHome == null) {
        break missingId;
      }

      id = R.id.iv_logo_homEAd;
      RoundedImageView ivLogoHomEAd = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoHomEAd == null) {
        break missingId;
      }

      id = R.id.ln_home;
      LinearLayout lnHome = ViewBindings.findChildViewById(rootView, id);
      if (lnHome == null) {
        break missingId;
      }

      id = R.id.rv_home;
      RecyclerView rvHome = ViewBindings.findChildViewById(rootView, id);
      if (rvHome == null) {
        break missingId;
      }

      id = R.id.tb_home;
      Toolbar tbHome = ViewBindings.findChildViewById(rootView, id);
      if (tbHome == null) {
        break missingId;
      }

      id = R.id.tv_tb_title_home;
      TextView tvTbTitleHome = ViewBindings.findChildViewById(rootView, id);
      if (tvTbTitleHome == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityAdminAllTripBinding((ConstraintLayout) rootView, ibLogoutHome,
          ivLogoHomEAd, lnHome, rvHome, tbHome, tvTbTitleHome);
    }
    // getResourceName turns the numeric id into its readable "package:id/name" form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
