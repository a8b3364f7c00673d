/*
 * Connects the activity_home layout to typed view references. inflate builds the tree from the
 * layout resource and can attach it, then calls bind. bind looks up six required views by ID and
 * gives them, with the ConstraintLayout root, to the private constructor. If any view is missing,
 * bind throws instead of returning, so every field of a returned binding is non-null.
 */
package com.lanrinia.lstrip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrinia.lstrip.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Required here, while ActivityHomeAdminBinding treats a view with the same ID as optional.
   */
  @NonNull
  public final ImageButton ibLogoutHome;

  @NonNull
  public final RoundedImageView ivLogoHome;

  @NonNull
  public final LinearLayout lnHome;

  @NonNull
  public final RecyclerView rvHome;

  @NonNull
  public final Toolbar tbHome;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View tvTbTitleHome;

  private ActivityHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton ibLogoutHome, @NonNull RoundedImageView ivLogoHome,
      @NonNull LinearLayout lnHome, @NonNull RecyclerView rvHome, @NonNull Toolbar tbHome,
      @NonNull View tvTbTitleHome) {
    this.rootView = rootView;
    this.ibLogoutHome = ibLogoutHome;
    this.ivLogoHome = ivLogoHome;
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
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done separately, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported below.
    int id;
    // Lookups run in field order, and each break leaves id at the view just searched. For example,
    // if ln_home is missing, id is R.id.ln_home and rv_home, tb_home and tv_tb_title_home are
    // never looked up.
    missingId: {
      id = R.id.ib_logout_home;
      ImageButton ibLogoutHome = ViewBindings.findChildViewById(rootView, id);
      if (ibLogoutHome == null) {
        break missingId;
      }

      id = R.id.iv_logo_home;
      RoundedImageView ivLogoHome = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoHome == null) {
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
      // Found as a View without narrowing, which matches the field's plain View type.
      View tvTbTitleHome = ViewBindings.findChildViewById(rootView, id);
      if (tvTbTitleHome == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new ActivityHomeBinding((ConstraintLayout) rootView, ibLogoutHome, ivLogoHome, lnHome,
          rvHome, tbHome, tvTbTitleHome);
    }
    // The resource name of the failing ID becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
