/*
 * Wraps the activity_location_picker layout so callers reach its views as typed fields instead of
 * looking each one up. Both inflate methods end in bind, and bind can also be handed a root that
 * was inflated elsewhere. bind looks up all five child views in a fixed order and only then calls
 * the private constructor, so every instance holds five non-null views. The root is cast to
 * LinearLayout, so the layout's top view must be one.
 */
package com.lanrinia.lstrip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrinia.lstrip.R;
import com.lanrinia.lstrip.uiComponents.LSBoldTextView;
import com.lanrinia.lstrip.uiComponents.LSTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityLocationPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnUpdateLocationPicker;

  @NonNull
  public final RoundedImageView ivLogoLocationPicker;

  @NonNull
  public final Toolbar tbLocationPicker;

  @NonNull
  public final LSTextView tvMsgLocationPicker;

  @NonNull
  public final LSBoldTextView tvTitleLocationPicker;

  /**
   * Only bind calls this, after checking each view, so none of the fields can hold null.
   */
  private ActivityLocationPickerBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnUpdateLocationPicker, @NonNull RoundedImageView ivLogoLocationPicker,
      @NonNull Toolbar tbLocationPicker, @NonNull LSTextView tvMsgLocationPicker,
      @NonNull LSBoldTextView tvTitleLocationPicker) {
    this.rootView = rootView;
    this.btnUpdateLocationPicker = btnUpdateLocationPicker;
    this.ivLogoLocationPicker = ivLogoLocationPicker;
    this.tbLocationPicker = tbLocationPicker;
    this.tvMsgLocationPicker = tvMsgLocationPicker;
    this.tvTitleLocationPicker = tvTitleLocationPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and attachToParent false, so the returned root has no parent; the caller
   * attaches it, for example through setContentView.
   */
  @NonNull
  public static ActivityLocationPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. With attachToRoot false, inflate returns the
    // layout's own root rather than the parent, which is the view bind must search.
    View root = inflater.inflate(R.layout.activity_location_picker, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationPickerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.btn_update_location_picker;
      // The assignment casts the found view to Button, so a view of another class under this id
      // throws ClassCastException rather than reaching the null check.
      Button btnUpdateLocationPicker = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateLocationPicker == null) {
        break missingId;
      }

      id = R.id.iv_logo_location_picker;
      RoundedImageView ivLogoLocationPicker = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoLocationPicker == null) {
        break missingId;
      }

      id = R.id.tb_location_picker;
      Toolbar tbLocationPicker = ViewBindings.findChildViewById(rootView, id);
      if (tbLocationPicker == null) {
        break missingId;
      }

      id = R.id.tv_msg_location_picker;
      LSTextView tvMsgLocationPicker = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgLocationPicker == null) {
        break missingId;
      }

      id = R.id.tv_title_location_picker;
      LSBoldTextView tvTitleLocationPicker = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLocationPicker == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityLocationPickerBinding((LinearLayout) rootView, btnUpdateLocationPicker,
          ivLogoLocationPicker, tbLocationPicker, tvMsgLocationPicker, tvTitleLocationPicker);
    }
    // getResourceName turns the int id back into its full name in package:type/entry form, so the
    // message shows which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
