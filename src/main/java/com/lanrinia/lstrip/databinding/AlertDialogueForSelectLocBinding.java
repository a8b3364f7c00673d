/*
 * Gives typed access to the views of layout alert_dialogue_for_select_loc, whose root is a
 * LinearLayout. Both inflate overloads pass the inflated root to bind. bind requires the
 * NO_button, YES_button and dialogue_text children, in that order, and passes them with the root
 * to the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrinia.lstrip.R;

public final class AlertDialogueForSelectLocBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names keep the capitals of their ids, NO_button and YES_button.
   */
  @NonNull
  public final Button NOButton;

  @NonNull
  public final Button YESButton;

  @NonNull
  public final TextView dialogueText;

  private AlertDialogueForSelectLocBinding(@NonNull LinearLayout rootView,
      @NonNull Button NOButton, @NonNull Button YESButton, @NonNull TextView dialogueText) {
    this.rootView = rootView;
    this.NOButton = NOButton;
    this.YESButton = YESButton;
    this.dialogueText = dialogueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogueForSelectLocBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached; the caller supplies the container, for example a
    // dialog's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogueForSelectLocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root, which bind needs;
    // attaching is done just below.
    View root = inflater.inflate(R.layout.alert_dialogue_for_select_loc, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogueForSelectLocBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out and is reported by its resource name.
    int id;
    missingId: {
      // id tracks the current lookup; if YES_button is missing, id equals R.id.YES_button at the
      // break.
      id = R.id.NO_button;
      Button NOButton = ViewBindings.findChildViewById(rootView, id);
      if (NOButton == null) {
        break missingId;
      }

      id = R.id.YES_button;
      Button YESButton = ViewBindings.findChildViewById(rootView, id);
      if (YESButton == null) {
        break missingId;
      }

      id = R.id.dialogue_text;
      TextView dialogueText = ViewBindings.findChildViewById(rootView, id);
      if (dialogueText == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout, or the cast throws.
      return new AlertDialogueForSelectLocBinding((LinearLayout) rootView, NOButton, YESButton,
          dialogueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
