/*
 * Binds a row whose RelativeLayout root holds a CheckBox, a TextView and one more child kept only
 * as a plain View. bind resolves the three children in order, and both inflate overloads end in
 * bind.
 */
package com.lanrinia.lstrip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrinia.lstrip.R;

public final class ListViewBulkEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  /**
   * Typed as View, so a widget of any class with this id satisfies the lookup; callers get only
   * View methods unless they cast.
   */
  @NonNull
  public final View state;

  @NonNull
  public final TextView txtName;

  private ListViewBulkEditBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkBox,
      @NonNull View state, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.state = state;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListViewBulkEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListViewBulkEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent, while attaching is left to the flag; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.list_view_bulk_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListViewBulkEditBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.state;
      // Because the local is a View, no type cast can fail here; only an absent id breaks out.
      View state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout root.
      return new ListViewBulkEditBinding((RelativeLayout) rootView, checkBox, state, txtName);
    }
    // Names the first id missing, in the order checkBox, state, txtName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
