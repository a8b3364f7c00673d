/*
 * Holds the views of the activity_buslist_admin layout: a RecyclerView, a logo, a container, a
 * toolbar and its title. The inflate methods inflate the layout and then bind its root. bind fills
 * the final fields only when every id is found; otherwise it throws NullPointerException naming
 * the first missing one.
 */
package com.lanrinia.lstrip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrinia.lstrip.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityBuslistAdminBinding implements ViewBinding {
  /**
   * Kept as a plain View, so bind accepts any root type without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView buslistRec;

  @NonNull
  public final RoundedImageView ivLogoHome;

  @NonNull
  public final LinearLayout lnHome;

  @NonNull
  public final Toolbar tbHome;

  @NonNull
  public final TextView tvTbTitleHome;

  private ActivityBuslistAdminBinding(@NonNull View rootView,
      @NonNull RecyclerView buslistRec, @NonNull RoundedImageView ivLogoHome,
      @NonNull LinearLayout lnHome, @NonNull Toolbar tbHome, @NonNull TextView tvTbTitleHome) {
    this.rootView = rootView;
    this.buslistRec = buslistRec;
    this.ivLogoHome = ivLogoHome;
    this.lnHome = lnHome;
    this.tbHome = tbHome;
    this.tvTbTitleHome = tvTbTitleHome;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuslistAdminBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuslistAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is not attached while inflating. attachToParent=true adds it afterwards and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_buslist_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuslistAdminBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order. id always holds the one being searched, so a break leaves the id
    // of the first missing view.
    missingId: {
      id = R.id.buslist_rec;
      RecyclerView buslistRec = ViewBindings.findChildViewById(rootView, id);
      if (buslistRec == null) {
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

      // No cast is needed here, unlike layouts whose binding exposes a specific root type.
      return new ActivityBuslistAdminBinding(rootView, buslistRec, ivLogoHome, lnHome, tbHome,
          tvTbTitleHome);
    }
    // The numeric id is turned into its resource name so the thrown message says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
