/*
 * Connects the activity_home_admin layout to typed view references and sorts its views into
 * required and optional ones. inflate builds the tree from the layout resource, can attach it, and
 * calls bind. bind makes twelve lookups, six that must succeed and six whose results are stored as
 * found. It then passes all twelve with the ConstraintLayout root to the private constructor. The
 * @Nullable fields can stay null for the whole life of the binding, so callers must check them
 * before each use.
 */
package com.lanrinia.lstrip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrinia.lstrip.R;
import com.makeramen.roundedimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityHomeAdminBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the bound tree has no assign_icon view; bind does not treat its absence as an error.
   */
  @Nullable
  public final CircleImageView assignIcon;

  @NonNull
  public final CardView assignStudents;

  @NonNull
  public final CardView buslist;

  @Nullable
  public final CircleImageView buslistIcon;

  /**
   * Optional here, unlike the ibLogoutHome in ActivityHomeBinding, which that class's bind
   * requires.
   */
  @Nullable
  public final ImageButton ibLogoutHome;

  @NonNull
  public final RoundedImageView ivLogoHome;

  @Nullable
  public final CircleImageView locCapIcon;

  @NonNull
  public final CardView locationCaptureSytem;

  @NonNull
  public final Toolbar tbHome;

  @NonNull
  public final TextView tvTbTitleHome;

  /**
   * The only CardView field that may be null; assignStudents, buslist and locationCaptureSytem are
   * all required.
   */
  @Nullable
  public final CardView updateHomeLocation;

  @Nullable
  public final CircleImageView updtHomeLocIcon;

  private ActivityHomeAdminBinding(@NonNull ConstraintLayout rootView,
      @Nullable CircleImageView assignIcon, @NonNull CardView assignStudents,
      @NonNull CardView buslist, @Nullable CircleImageView buslistIcon,
      @Nullable ImageButton ibLogoutHome, @NonNull RoundedImageView ivLogoHome,
      @Nullable CircleImageView locCapIcon, @NonNull CardView locationCaptureSytem,
      @NonNull Toolbar tbHome, @NonNull TextView tvTbTitleHome,
      @Nullable CardView updateHomeLocation, @Nullable CircleImageView updtHomeLocIcon) {
    this.rootView = rootView;
    this.assignIcon = assignIcon;
    this.assignStudents = assignStudents;
    this.buslist = buslist;
    this.buslistIcon = buslistIcon;
    this.ibLogoutHome = ibLogoutHome;
    this.ivLogoHome = ivLogoHome;
    this.locCapIcon = locCapIcon;
    this.locationCaptureSytem = locationCaptureSytem;
    this.tbHome = tbHome;
    this.tvTbTitleHome = tvTbTitleHome;
    this.updateHomeLocation = updateHomeLocation;
    this.updtHomeLocIcon = updtHomeLocIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; it is attached on the next step, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_home_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeAdminBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported below.
    // Optional views may be null.
    int id;
    // Optional lookups also overwrite id but never break, and each break comes right after its own
    // ID is set. So on leaving the block, id always holds a required view's ID. For example, with
    // assign_students present and buslist absent, id is R.id.buslist, buslist_icon and every later
    // lookup are skipped, and the message ends in something like id/buslist.
    missingId: {
      id = R.id.assign_icon;
      // No null check follows: a missing assign_icon leaves this null, and bind carries on to the
      // next lookup.
      CircleImageView assignIcon = ViewBindings.findChildViewById(rootView, id);

      id = R.id.assign_students;
      CardView assignStudents = ViewBindings.findChildViewById(rootView, id);
      if (assignStudents == null) {
        break missingId;
      }

      id = R.id.buslist;
      CardView buslist = ViewBindings.findChildViewById(rootView, id);
      if (buslist == null) {
        break missingId;
      }

      id = R.id.buslist_icon;
      // Like the other optional lookups, a null result here is passed straight to the constructor.
      CircleImageView buslistIcon = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ib_logout_home;
      ImageButton ibLogoutHome = ViewBindings.findChildViewById(rootView, id);

      id = R.id.iv_logo_home;
      RoundedImageView ivLogoHome = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoHome == null) {
        break missingId;
      }

      id = R.id.loc_cap_icon;
      CircleImageView locCapIcon = ViewBindings.findChildViewById(rootView, id);

      id = R.id.location_capture_sytem;
      CardView locationCaptureSytem = ViewBindings.findChildViewById(rootView, id);
      if (locationCaptureSytem == null) {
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

      id = R.id.update_home_location;
      CardView updateHomeLocation = ViewBindings.findChildViewById(rootView, id);

      id = R.id.updt_home_loc_icon;
      CircleImageView updtHomeLocIcon = ViewBindings.findChildViewById(rootView, id);

      // Reached once all six required views are found, whatever the optional lookups returned. The
      // cast needs a ConstraintLayout root.
      return new ActivityHomeAdminBinding((ConstraintLayout) rootView, assignIcon, assignStudents,
          buslist, buslistIcon, ibLogoutHome, ivLogoHome, locCapIcon, locationCaptureSytem, tbHome,
          tvTbTitleHome, updateHomeLocation, updtHomeLocIcon);
    }
    // Builds the message from the resource name of the first required ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
