/*
 * Binds the inflated sorted_succusfully_layout to a typed holder, so callers get its root
 * ConstraintLayout and its go-back button without looking them up. Both inflate overloads inflate
 * without attaching, add the root to the parent only when asked, and then hand the root to bind,
 * which finds the button under it and throws with the missing ID's resource name if it is absent.
 */
package com.lanrinia.lstrip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrinia.lstrip.R;

/**
 * Binding for sorted_succusfully_layout. The button is required and the root must be a
 * ConstraintLayout.
 */
public final class SortedSuccusfullyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGoBack;

  private SortedSuccusfullyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnGoBack) {
    this.rootView = rootView;
    this.btnGoBack = btnGoBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SortedSuccusfullyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortedSuccusfullyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding by hand afterwards makes bind always receive the
    // layout's own root, not the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.sorted_succusfully_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortedSuccusfullyLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup break out to one shared error path that reports the
    // id it was looking for.
    missingId: {
      id = R.id.btnGoBack;
      Button btnGoBack = ViewBindings.findChildViewById(rootView, id);
      if (btnGoBack == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ConstraintLayout.
      return new SortedSuccusfullyLayoutBinding((ConstraintLayout) rootView, btnGoBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
