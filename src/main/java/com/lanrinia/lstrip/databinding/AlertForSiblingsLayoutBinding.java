/*
 * Gives typed access to the views of layout alert_for_siblings_layout, whose root is a
 * LinearLayout. The inflate overloads inflate the layout and call bind. bind requires four
 * children, a TextView, two Buttons and a RecyclerView, and passes them with the root to the
 * private constructor. A missing child ends bind with a NullPointerException naming its id.
 */
package com.lanrinia.lstrip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrinia.lstrip.R;

public final class AlertForSiblingsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currentName;

  @NonNull
  public final Button siblingNo;

  /**
   * Only the RecyclerView is bound; its adapter and layout manager are set elsewhere, if at all.
   */
  @NonNull
  public final RecyclerView siblingRec;

  @NonNull
  public final Button siblingYes;

  private AlertForSiblingsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView currentName, @NonNull Button siblingNo, @NonNull RecyclerView siblingRec,
      @NonNull Button siblingYes) {
    this.rootView = rootView;
    this.currentName = currentName;
    this.siblingNo = siblingNo;
    this.siblingRec = siblingRec;
    this.siblingYes = siblingYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertForSiblingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached and no parent supplies layout params; the caller places getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertForSiblingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout's root rather than parent.
    View root = inflater.inflate(R.layout.alert_for_siblings_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertForSiblingsLayoutBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out and is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in a fixed order; if both sibling_no and sibling_rec are missing, only
      // sibling_no is reported, because the first break ends the block.
      id = R.id.current_name;
      TextView currentName = ViewBindings.findChildViewById(rootView, id);
      if (currentName == null) {
        break missingId;
      }

      id = R.id.sibling_no;
      Button siblingNo = ViewBindings.findChildViewById(rootView, id);
      if (siblingNo == null) {
        break missingId;
      }

      id = R.id.sibling_rec;
      RecyclerView siblingRec = ViewBindings.findChildViewById(rootView, id);
      if (siblingRec == null) {
        break missingId;
      }

      id = R.id.sibling_yes;
      Button siblingYes = ViewBindings.findChildViewById(rootView, id);
      if (siblingYes == null) {
        break missingId;
      }

      // Reached only when all four children are present; the root must be a LinearLayout.
      return new AlertForSiblingsLayoutBinding((LinearLayout) rootView, currentName, siblingNo,
          siblingRec, siblingYes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
