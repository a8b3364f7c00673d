/*
 * Gives typed access to the 36 views of the activity_maps_sorting layout, held as final fields.
 * Both inflate methods inflate R.layout.activity_maps_sorting and hand the root to bind. bind
 * looks up each view by id in field order and calls the private constructor only when all 36 are
 * present, so an instance never holds a null view. Unlike the other layouts' bindings, the root is
 * kept as a plain View with no cast, so any root view type is accepted.
 */
package com.lanrinia.lstrip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrinia.lstrip.R;
import com.lanrinia.lstrip.uiComponents.LSBoldTextView;

/**
 * Its views are six Buttons, two ImageButtons, three ImageViews, ten LinearLayouts, two
 * RecyclerViews and thirteen text views, one of them an LSBoldTextView.
 */
public final class ActivityMapsSortingBinding implements ViewBinding {
  /**
   * Typed as View, not a layout class; bind stores whatever root it was given without casting.
   */
  @NonNull
  private final View rootView;

  /**
   * All Button fields below are resolved by bind with the ids of the same names, for example
   * R.id.btnApply, in camel case unlike the snake-case ids of the other layouts.
   */
  @NonNull
  public final Button btnApply;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnNo;

  @NonNull
  public final Button btnNoSiblings;

  @NonNull
  public final Button btnYes;

  @NonNull
  public final Button btnYesSiblings;

  /**
   * The two ImageButton fields are typed as ImageButton, so an id that holds some other view class
   * fails in bind with ClassCastException.
   */
  @NonNull
  public final ImageButton ibMapType;

  @NonNull
  public final ImageButton ibRedrawMap;

  @NonNull
  public final ImageView ivArrowUpDown;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  /**
   * The ten LinearLayout fields are children of the root, not the root itself: findChildViewById
   * searches below rootView.
   */
  @NonNull
  public final LinearLayout llActionsClearDelete;

  @NonNull
  public final LinearLayout llActionsSiblings;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llLargeStudentDetails;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LinearLayout llMainInfo;

  @NonNull
  public final LinearLayout llMinimized;

  @NonNull
  public final LinearLayout llStudInfo;

  @NonNull
  public final LinearLayout llTappedStudents;

  /**
   * Both RecyclerViews come from the androidx RecyclerView library, so the layout must use that
   * class under these two ids.
   */
  @NonNull
  public final RecyclerView rvStudents;

  @NonNull
  public final RecyclerView rvTappedStudents;

  /**
   * The TextView fields accept any TextView subclass found under their ids, since the assignment
   * casts only to TextView.
   */
  @NonNull
  public final TextView tvClassDetails;

  @NonNull
  public final TextView tvClassDiv;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvLargeName;

  @NonNull
  public final TextView tvMultiStudentsCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvSiblings;

  @NonNull
  public final TextView tvSiblingsInfo;

  @NonNull
  public final TextView tvStudentsCountList;

  @NonNull
  public final TextView tvStudentsCountListClone;

  /**
   * The only text field typed as LSBoldTextView; a plain TextView under R.id.tvTitle makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final LSBoldTextView tvTitle;

  @NonNull
  public final TextView tvTitleOrInfo;

  /**
   * Private and called only from bind, so every argument has already passed a null check; the
   * parameters follow field order.
   */
  private ActivityMapsSortingBinding(@NonNull View rootView, @NonNull Button btnApply,
      @NonNull Button btnClear, @NonNull Button btnNo, @NonNull Button btnNoSiblings,
      @NonNull Button btnYes, @NonNull Button btnYesSiblings, @NonNull ImageButton ibMapType,
      @NonNull ImageButton ibRedrawMap, @NonNull ImageView ivArrowUpDown, @NonNull ImageView ivBack,
      @NonNull ImageView ivClose, @NonNull LinearLayout llActionsClearDelete,
      @NonNull LinearLayout llActionsSiblings, @NonNull LinearLayout llBtn,
      @NonNull LinearLayout llInfo, @NonNull LinearLayout llLargeStudentDetails,
      @NonNull LinearLayout llMain, @NonNull LinearLayout llMainInfo,
      @NonNull LinearLayout llMinimized, @NonNull LinearLayout llStudInfo,
      @NonNull LinearLayout llTappedStudents, @NonNull RecyclerView rvStudents,
      @NonNull RecyclerView rvTappedStudents, @NonNull TextView tvClassDetails,
      @NonNull TextView tvClassDiv, @NonNull TextView tvInfo, @NonNull TextView tvLargeName,
      @NonNull TextView tvMultiStudentsCount, @NonNull TextView tvName, @NonNull TextView tvNoData,
      @NonNull TextView tvSiblings, @NonNull TextView tvSiblingsInfo,
      @NonNull TextView tvStudentsCountList, @NonNull TextView tvStudentsCountListClone,
      @NonNull LSBoldTextView tvTitle, @NonNull TextView tvTitleOrInfo) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnClear = btnClear;
    this.btnNo = btnNo;
    this.btnNoSiblings = btnNoSiblings;
    this.btnYes = btnYes;
    this.btnYesSiblings = btnYesSiblings;
    this.ibMapType = ibMapType;
    this.ibRedrawMap = ibRedrawMap;
    this.ivArrowUpDown = ivArrowUpDown;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.llActionsClearDelete = llActionsClearDelete;
    this.llActionsSiblings = llActionsSiblings;
    this.llBtn = llBtn;
    this.llInfo = llInfo;
    this.llLargeStudentDetails = llLargeStudentDetails;
    this.llMain = llMain;
    this.llMainInfo = llMainInfo;
    this.llMinimized = llMinimized;
    this.llStudInfo = llStudInfo;
    this.llTappedStudents = llTappedStudents;
    this.rvStudents = rvStudents;
    this.rvTappedStudents = rvTappedStudents;
    this.tvClassDetails = tvClassDetails;
    this.tvClassDiv = tvClassDiv;
    this.tvInfo = tvInfo;
    this.tvLargeName = tvLargeName;
    this.tvMultiStudentsCount = tvMultiStudentsCount;
    this.tvName = tvName;
    this.tvNoData = tvNoData;
    this.tvSiblings = tvSiblings;
    this.tvSiblingsInfo = tvSiblingsInfo;
    this.tvStudentsCountList = tvStudentsCountList;
    this.tvStudentsCountListClone = tvStudentsCountListClone;
    this.tvTitle = tvTitle;
    this.tvTitleOrInfo = tvTitleOrInfo;
  }

  /**
   * Returns the root as a plain View, since it was never narrowed to a layout class.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and without attaching, so the caller must attach the returned root
   * itself.
   */
  @NonNull
  public static ActivityMapsSortingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ActivityMapsSortingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root instead of the parent, so bind
    // searches the inflated tree.
    View root = inflater.inflate(R.layout.activity_maps_sorting, parent, false);
    // Attaching happens after inflating and before binding, so bind sees the root already inside
    // the parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming one absent view; a partly bound instance is never returned.
   */
  @NonNull
  public static ActivityMapsSortingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    // The 36 lookups run in field order and stop at the first null. For example, if btnClear and
    // tvName are both absent, btnApply is found, btnClear fails, and the message names btnClear
    // while tvName is never checked.
    missingId: {
      // Each step reassigns id before its lookup, so after a break id holds exactly the id that
      // failed.
      id = R.id.btnApply;
      Button btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btnClear;
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnNo;
      Button btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btnNoSiblings;
      Button btnNoSiblings = ViewBindings.findChildViewById(rootView, id);
      if (btnNoSiblings == null) {
        break missingId;
      }

      id = R.id.btnYes;
      Button btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.btnYesSiblings;
      Button btnYesSiblings = ViewBindings.findChildViewById(rootView, id);
      if (btnYesSiblings == null) {
        break missingId;
      }

      id = R.id.ibMapType;
      ImageButton ibMapType = ViewBindings.findChildViewById(rootView, id);
      if (ibMapType == null) {
        break missingId;
      }

      id = R.id.ibRedrawMap;
      ImageButton ibRedrawMap = ViewBindings.findChildViewById(rootView, id);
      if (ibRedrawMap == null) {
        break missingId;
      }

      id = R.id.ivArrowUpDown;
      ImageView ivArrowUpDown = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowUpDown == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llActionsClearDelete;
      LinearLayout llActionsClearDelete = ViewBindings.findChildViewById(rootView, id);
      if (llActionsClearDelete == null) {
        break missingId;
      }

      id = R.id.llActionsSiblings;
      LinearLayout llActionsSiblings = ViewBindings.findChildViewById(rootView, id);
      if (llActionsSiblings == null) {
        break missingId;
      }

      id = R.id.llBtn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.llInfo;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.llLargeStudentDetails;
      LinearLayout llLargeStudentDetails = ViewBindings.findChildViewById(rootView, id);
      if (llLargeStudentDetails == null) {
        break missingId;
      }

      id = R.id.llMain;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.llMainInfo;
      LinearLayout llMainInfo = ViewBindings.findChildViewById(rootView, id);
      if (llMainInfo == null) {
        break missingId;
      }

      id = R.id.llMinimized;
      LinearLayout llMinimized = ViewBindings.findChildViewById(rootView, id);
      if (llMinimized == null) {
        break missingId;
      }

      id = R.id.llStudInfo;
      LinearLayout llStudInfo = ViewBindings.findChildViewById(rootView, id);
      if (llStudInfo == null) {
        break missingId;
      }

      id = R.id.llTappedStudents;
      LinearLayout llTappedStudents = ViewBindings.findChildViewById(rootView, id);
      if (llTappedStudents == null) {
        break missingId;
      }

      // A view of another class under this id throws ClassCastException at this assignment rather
      // than reaching the null check.
      id = R.id.rvStudents;
      RecyclerView rvStudents = ViewBindings.findChildViewById(rootView, id);
      if (rvStudents == null) {
        break missingId;
      }

      id = R.id.rvTappedStudents;
      RecyclerView rvTappedStudents = ViewBindings.findChildViewById(rootView, id);
      if (rvTappedStudents == null) {
        break missingId;
      }

      id = R.id.tvClassDetails;
      TextView tvClassDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvClassDetails == null) {
        break missingId;
      }

      id = R.id.tvClassDiv;
      TextView tvClassDiv = ViewBindings.findChildViewById(rootView, id);
      if (tvClassDiv == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvLargeName;
      TextView tvLargeName = ViewBindings.findChildViewById(rootView, id);
      if (tvLargeName == null) {
        break missingId;
      }

      id = R.id.tvMultiStudentsCount;
      TextView tvMultiStudentsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiStudentsCount == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tvSiblings;
      TextView tvSiblings = ViewBindings.findChildViewById(rootView, id);
      if (tvSiblings == null) {
        break missingId;
      }

      id = R.id.tvSiblingsInfo;
      TextView tvSiblingsInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSiblingsInfo == null) {
        break missingId;
      }

      id = R.id.tvStudentsCountList;
      TextView tvStudentsCountList = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentsCountList == null) {
        break missingId;
      }

      id = R.id.tvStudentsCountListClone;
      TextView tvStudentsCountListClone = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentsCountListClone == null) {
        break missingId;
      }

      // Same cast rule with the narrower LSBoldTextView type.
      id = R.id.tvTitle;
      LSBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleOrInfo;
      TextView tvTitleOrInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleOrInfo == null) {
        break missingId;
      }

      // Reached only once every lookup returned non-null; rootView is passed through without a
      // cast.
      return new ActivityMapsSortingBinding(rootView, btnApply, btnClear, btnNo, btnNoSiblings,
          btnYes, btnYesSiblings, ibMapType, ibRedrawMap, ivArrowUpDown, ivBack, ivClose,
          llActionsClearDelete, llActionsSiblings, llBtn, llInfo, llLargeStudentDetails, llMain,
          llMainInfo, llMinimized, llStudInfo, llTappedStudents, rvStudents, rvTappedStudents,
          tvClassDetails, tvClassDiv, tvInfo, tvLargeName, tvMultiStudentsCount, tvName, tvNoData,
          tvSiblings, tvSiblingsInfo, tvStudentsCountList, tvStudentsCountListClone, tvTitle,
          tvTitleOrInfo);
    }
    // getResourceName maps the failed int id back to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
