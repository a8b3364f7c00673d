/*
 * Wraps the dialog_server_selection layout, whose only required child is a RecyclerView under a
 * RelativeLayout root. inflate passes the new tree to bind, which returns a binding when that view
 * is present and otherwise throws NullPointerException with its resource name.
 */
package com.lanrinia.lstrip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrinia.lstrip.R;

public final class DialogServerSelectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvDialogServerSelection;

  private DialogServerSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvDialogServerSelection) {
    this.rootView = rootView;
    this.rvDialogServerSelection = rvDialogServerSelection;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogServerSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogServerSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays false here so the returned view is the layout root that bind expects; the
    // flag is honoured on the next line.
    View root = inflater.inflate(R.layout.dialog_server_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogServerSelectionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // With a single lookup, id can only hold this value when the error path runs.
      id = R.id.rv_dialog_server_selection;
      RecyclerView rvDialogServerSelection = ViewBindings.findChildViewById(rootView, id);
      if (rvDialogServerSelection == null) {
        break missingId;
      }

      // Any root that is not a RelativeLayout fails this cast with ClassCastException.
      return new DialogServerSelectionBinding((RelativeLayout) rootView, rvDialogServerSelection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
