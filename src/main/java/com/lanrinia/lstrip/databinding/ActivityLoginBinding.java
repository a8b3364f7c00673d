/*
 * Holds typed references to the views of the activity_login layout: two EditTexts, an ImageButton,
 * a RoundedImageView, a Switch, a Toolbar and a TextView. The inflate overloads inflate
 * R.layout.activity_login and pass the result to bind. bind fetches the seven views by id and
 * builds the instance only when all seven are found; otherwise it throws NullPointerException
 * naming the first absent id. The root must be a ConstraintLayout, because bind casts it to one.
 */
package com.lanrinia.lstrip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrinia.lstrip.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etBusIdLogin;

  @NonNull
  public final EditText etPasscodeLogin;

  @NonNull
  public final ImageButton ibLogin;

  @NonNull
  public final RoundedImageView ivLogoLogin;

  @NonNull
  public final Switch switch1;

  @NonNull
  public final Toolbar tbLogin;

  @NonNull
  public final TextView userText;

  /**
   * Private, so bind's checks are the only way in; each field is final and set once here.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etBusIdLogin,
      @NonNull EditText etPasscodeLogin, @NonNull ImageButton ibLogin,
      @NonNull RoundedImageView ivLogoLogin, @NonNull Switch switch1, @NonNull Toolbar tbLogin,
      @NonNull TextView userText) {
    this.rootView = rootView;
    this.etBusIdLogin = etBusIdLogin;
    this.etPasscodeLogin = etPasscodeLogin;
    this.ibLogin = ibLogin;
    this.ivLogoLogin = ivLogoLogin;
    this.switch1 = switch1;
    this.tbLogin = tbLogin;
    this.userText = userText;
  }

  /**
   * The return type is narrowed to ConstraintLayout, so callers need no cast to use
   * layout-specific methods on the root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so root is the inflated layout itself and bind searches
    // the right view tree.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // With attachToParent true the parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    // Lookups run in the order written, so when several views are absent, only the earliest one in
    // that order is reported. For example, if et_passcode_login and user_text are both absent, the
    // message names et_passcode_login and user_text is never looked up.
    missingId: {
      id = R.id.et_bus_id_login;
      EditText etBusIdLogin = ViewBindings.findChildViewById(rootView, id);
      if (etBusIdLogin == null) {
        break missingId;
      }

      id = R.id.et_passcode_login;
      EditText etPasscodeLogin = ViewBindings.findChildViewById(rootView, id);
      if (etPasscodeLogin == null) {
        break missingId;
      }

      id = R.id.ib_login;
      ImageButton ibLogin = ViewBindings.findChildViewById(rootView, id);
      if (ibLogin == null) {
        break missingId;
      }

      id = R.id.iv_logo_login;
      RoundedImageView ivLogoLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoLogin == null) {
        break missingId;
      }

      id = R.id.switch1;
      // The lookup result is cast to android.widget.Switch by this assignment; a view of another
      // type under switch1 throws ClassCastException.
      Switch switch1 = ViewBindings.findChildViewById(rootView, id);
      if (switch1 == null) {
        break missingId;
      }

      id = R.id.tb_login;
      Toolbar tbLogin = ViewBindings.findChildViewById(rootView, id);
      if (tbLogin == null) {
        break missingId;
      }

      id = R.id.user_text;
      TextView userText = ViewBindings.findChildViewById(rootView, id);
      if (userText == null) {
        break missingId;
      }

      // Only reached once all seven lookups returned non-null views.
      return new ActivityLoginBinding((ConstraintLayout) rootView, etBusIdLogin, etPasscodeLogin,
          ibLogin, ivLogoLogin, switch1, tbLogin, userText);
    }
    // Turns the numeric id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
