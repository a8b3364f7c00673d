/*
 * Gives typed access to the views of layout bulk_edit_popup, whose root is a ConstraintLayout. The
 * inflate overloads build the tree and hand its root to bind. bind requires five children, a
 * LinearLayout, two Buttons, a CardView and a RecyclerView, and builds the binding through the
 * private constructor. Fields are final and set once.
 */
package com.lanrinia.lstrip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrinia.lstrip.R;

public final class BulkEditPopupBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout; a layout whose root is any other type fails at the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonL;

  @NonNull
  public final Button cancel;

  @NonNull
  public final CardView cdtitle;

  /**
   * Only the RecyclerView is bound; the caller must give it an adapter and layout manager.
   */
  @NonNull
  public final RecyclerView editList;

  @NonNull
  public final Button update;

  private BulkEditPopupBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout buttonL,
      @NonNull Button cancel, @NonNull CardView cdtitle, @NonNull RecyclerView editList,
      @NonNull Button update) {
    this.rootView = rootView;
    this.buttonL = buttonL;
    this.cancel = cancel;
    this.cdtitle = cdtitle;
    this.editList = editList;
    this.update = update;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BulkEditPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment; the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BulkEditPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned root is this layout's own, which bind searches;
    // attaching is a separate step below.
    View root = inflater.inflate(R.layout.bulk_edit_popup, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BulkEditPopupBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out and is reported by its resource name.
    int id;
    missingId: {
      // id is set before each lookup so a break leaves it naming the failing view; with edit_list
      // missing, the three earlier lookups succeed and id is R.id.edit_list.
      id = R.id.buttonL;
      LinearLayout buttonL = ViewBindings.findChildViewById(rootView, id);
      if (buttonL == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cdtitle;
      CardView cdtitle = ViewBindings.findChildViewById(rootView, id);
      if (cdtitle == null) {
        break missingId;
      }

      id = R.id.edit_list;
      RecyclerView editList = ViewBindings.findChildViewById(rootView, id);
      if (editList == null) {
        break missingId;
      }

      id = R.id.update;
      Button update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed.
      return new BulkEditPopupBinding((ConstraintLayout) rootView, buttonL, cancel, cdtitle,
          editList, update);
    }
    // Resolves the failing id to its full package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
