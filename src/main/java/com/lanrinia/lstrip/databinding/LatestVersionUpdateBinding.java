/*
 * Binds the latest_version_update layout, which holds a button, an image view and two text views
 * under a ConstraintLayout root. Either inflate overload creates the tree and passes it to bind.
 * bind confirms the four views in the order btnUpdate, ivClose, tvForceUpdate, tvVersion and
 * builds the binding only if all of them exist. The fields are final and public, and the root is
 * reached only through getRoot.
 */
package com.lanrinia.lstrip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrinia.lstrip.R;

public final class LatestVersionUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvForceUpdate;

  @NonNull
  public final TextView tvVersion;

  private LatestVersionUpdateBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnUpdate,
      @NonNull ImageView ivClose, @NonNull TextView tvForceUpdate, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.ivClose = ivClose;
    this.tvForceUpdate = tvForceUpdate;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LatestVersionUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout attributes on the root element are not turned into layout parameters
    // at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LatestVersionUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.latest_version_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LatestVersionUpdateBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // A missing btnUpdate stops the lookup before ivClose and the text views are checked.
      id = R.id.btnUpdate;
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvForceUpdate;
      TextView tvForceUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvForceUpdate == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // All four references are non-null at this point, matching the @NonNull fields; the root
      // must be a ConstraintLayout for the cast to succeed.
      return new LatestVersionUpdateBinding((ConstraintLayout) rootView, btnUpdate, ivClose,
          tvForceUpdate, tvVersion);
    }
    // Turns the integer id into its package:id/entry name, for example one ending in id/tvVersion
    // when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
