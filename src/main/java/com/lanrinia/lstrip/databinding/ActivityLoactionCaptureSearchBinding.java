/*
 * Connects the activity_loaction_capture_search layout to typed view references. inflate builds
 * the tree from the layout resource, can attach it, and hands the root to bind. bind requires
 * eleven child views: two buttons, three EditTexts, a RecyclerView, an ImageView, a TextView, a
 * LinearLayout and two plain Views. It passes them with the RelativeLayout root to the private
 * constructor. A missing view makes bind throw, so a returned binding never holds a null field.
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

public final class ActivityLoactionCaptureSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button bulkEditSearch;

  /**
   * imageView2 and imageView3 are typed as View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View imageView2;

  @NonNull
  public final View imageView3;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView noData;

  @NonNull
  public final RecyclerView recLocCapt;

  @NonNull
  public final Button searchButtonLoc;

  /**
   * searchByAc, searchById and searchByName are all required. bind checks them in that order and
   * reports the first one that is absent.
   */
  @NonNull
  public final EditText searchByAc;

  @NonNull
  public final EditText searchById;

  @NonNull
  public final EditText searchByName;

  @NonNull
  public final TextView textView;

  private ActivityLoactionCaptureSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull Button bulkEditSearch, @NonNull View imageView2, @NonNull View imageView3,
      @NonNull LinearLayout linearLayout, @NonNull ImageView noData,
      @NonNull RecyclerView recLocCapt, @NonNull Button searchButtonLoc,
      @NonNull EditText searchByAc, @NonNull EditText searchById, @NonNull EditText searchByName,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.bulkEditSearch = bulkEditSearch;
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
  public static ActivityLoactionCaptureSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoactionCaptureSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed, so the parent, when given, only supplies layout params. The separate
    // attach step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_loaction_capture_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoactionCaptureSearchBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported below.
    int id;
    // Each break leaves id at the view that was just searched. For example, if bulk_edit_search
    // and imageView2 exist but imageView3 does not, id is R.id.imageView3 and the remaining eight
    // lookups are skipped.
    missingId: {
      id = R.id.bulk_edit_search;
      Button bulkEditSearch = ViewBindings.findChildViewById(rootView, id);
      if (bulkEditSearch == null) {
        break missingId;
      }

      id = R.id.imageView2;
      View imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      View imageView3 = ViewBindings.findChildViewById(rootView, id);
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

      // Checked last, so it can only be reported when all ten earlier views were found.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ActivityLoactionCaptureSearchBinding((RelativeLayout) rootView, bulkEditSearch,
          imageView2, imageView3, linearLayout, noData, recLocCapt, searchButtonLoc, searchByAc,
          searchById, searchByName, textView);
    }
    // getResourceName gives the package:type/entry name of the failing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
