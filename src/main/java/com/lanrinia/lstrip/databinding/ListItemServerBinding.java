/*
 * Binds one inflated row whose LinearLayout root holds a single TextView, so callers reach that
 * child without a lookup on each use. inflate builds the tree, then bind finds the child and
 * constructs the holder.
 */
package com.lanrinia.lstrip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrinia.lstrip.R;

public final class ListItemServerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvListItemServer;

  private ListItemServerBinding(@NonNull LinearLayout rootView, @NonNull TextView tvListItemServer) {
    this.rootView = rootView;
    this.tvListItemServer = tvListItemServer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemServerBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers with no container; the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the explicit addView below is the only
    // attach and runs only when asked; it then needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_server, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemServerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.tv_list_item_server;
      TextView tvListItemServer = ViewBindings.findChildViewById(rootView, id);
      if (tvListItemServer == null) {
        break missingId;
      }

      // With only one child checked, a failure message can only name tv_list_item_server.
      return new ListItemServerBinding((LinearLayout) rootView, tvListItemServer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
