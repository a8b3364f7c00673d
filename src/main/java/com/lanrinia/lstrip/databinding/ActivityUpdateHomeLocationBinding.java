/*
 * Gives typed access to the views of layout activity_update_home_location. The inflate overloads
 * build the tree and hand its root to bind. bind finds ten required children by id in a fixed
 * order and passes them, with the root, to the private constructor. All fields are final and set
 * once. A root that is not a RelativeLayout fails at the cast in bind.
 */
package com.lanrinia.lstrip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrinia.lstrip.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityUpdateHomeLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as RoundedImageView because that is the view behind R.id.imageView2 in this layout; the
   * same id constant is bound as a plain ImageView elsewhere.
   */
  @NonNull
  public final RoundedImageView imageView2;

  @NonNull
  public final RoundedImageView imageView3;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView noData;

  /**
   * Only the RecyclerView itself is bound; nothing here sets an adapter or layout manager, so the
   * caller must do so before it shows items.
   */
  @NonNull
  public final RecyclerView recLocCapt;

  @NonNull
  public final Button searchButtonLoc;

  /**
   * The three search fields are bound as plain EditText views; bind reads no text from them, so
   * all input handling is left to the caller.
   */
  @NonNull
  public final EditText searchByAc;

  @NonNull
  public final EditText searchById;

  @NonNull
  public final EditText searchByName;

  @NonNull
  public final TextView textView;

  private ActivityUpdateHomeLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView imageView2, @NonNull RoundedImageView imageView3,
      @NonNull LinearLayout linearLayout, @NonNull ImageView noData,
      @NonNull RecyclerView recLocCapt, @NonNull Button searchButtonLoc,
      @NonNull EditText searchByAc, @NonNull EditText searchById, @NonNull EditText searchByName,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.linearLayout = linearLayout;
    this.noData = noData;
    this.recLocCapt = recLocCapt;
    this.searchButtonLoc = searchButtonLoc;
    this.searchByAc = searchByAc;
    this.searchById = searchById;
    this.searchByName = searchByName;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateHomeLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the root's layout params then come from
    // whatever container the caller later adds it to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateHomeLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the returned view is this layout's root, which bind expects;
    // attaching happens just below instead.
    View root = inflater.inflate(R.layout.activity_update_home_location, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here, so the two arguments must agree.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateHomeLocationBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out and is reported by its resource name.
    int id;
    missingId: {
      // Each id is stored before its lookup so the message after the block names the exact view
      // not found. If search_by_ac is missing, the first five lookups pass and id still equals
      // R.id.search_by_ac at the break.
      id = R.id.imageView2;
      RoundedImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      RoundedImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.no_data;
      ImageView noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.rec_loc_capt;
      RecyclerView recLocCapt = ViewBindings.findChildViewById(rootView, id);
      if (recLocCapt == null) {
        break missingId;
      }

      id = R.id.search_button_loc;
      Button searchButtonLoc = ViewBindings.findChildViewById(rootView, id);
      if (searchButtonLoc == null) {
        break missingId;
      }

      id = R.id.search_by_ac;
      EditText searchByAc = ViewBindings.findChildViewById(rootView, id);
      if (searchByAc == null) {
        break missingId;
      }

      id = R.id.search_by_id;
      EditText searchById = ViewBindings.findChildViewById(rootView, id);
      if (searchById == null) {
        break missingId;
      }

      id = R.id.search_by_name;
      EditText searchByName = ViewBindings.findChildViewById(rootView, id);
      if (searchByName == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Runs only when all ten children are present; the cast to RelativeLayout requires that root
      // type.
      return new ActivityUpdateHomeLocationBinding((RelativeLayout) rootView, imageView2, imageView3,
          linearLayout, noData, recLocCapt, searchButtonLoc, searchByAc, searchById, searchByName,
          textView);
    }
    // The resource name is resolved only on failure, so a successful bind never pays for the
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
