/*
 * Holds typed references to the views of the item_mih_multiple_article layout, rooted at a
 * ConstraintLayout. The inflate overloads inflate the layout without attaching it during inflation
 * and then call bind. bind finds the guidelines, labels, inner RecyclerView and divider by id in a
 * fixed order. The first view that is missing is reported in a NullPointerException, so a returned
 * binding has all fields non-null. recyclerParent is not looked up but is the root itself, so it
 * and getRoot return the same instance.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class ItemMihMultipleArticleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final TextView labelMore;

  @NonNull
  public final TextView labelTitle;

  /**
   * This is the same instance as rootView, because bind fills it by casting the root.
   */
  @NonNull
  public final ConstraintLayout recyclerParent;

  @NonNull
  public final RecyclerView recyclerSubItemList;

  @NonNull
  public final View viewDivider;

  /**
   * Private, so only bind creates instances, and only after every lookup has succeeded.
   */
  private ItemMihMultipleArticleBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull TextView labelMore, @NonNull TextView labelTitle,
      @NonNull ConstraintLayout recyclerParent, @NonNull RecyclerView recyclerSubItemList,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.labelMore = labelMore;
    this.labelTitle = labelTitle;
    this.recyclerParent = recyclerParent;
    this.recyclerSubItemList = recyclerSubItemList;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMihMultipleArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMihMultipleArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because attaching here would make the inflater return the parent
    // rather than the layout root that bind expects.
    View root = inflater.inflate(R.layout.item_mih_multiple_article, parent, false);
    // The parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMihMultipleArticleBinding bind(@NonNull View rootView) {
    // Declared before the block so its last value survives a break and names the failed lookup.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several are missing. A view
      // of the wrong class under an id throws ClassCastException at its assignment.
      id = R.id.guideline_left;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.label_more;
      TextView labelMore = ViewBindings.findChildViewById(rootView, id);
      if (labelMore == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than a lookup, so it cannot trigger the missing-view
      // error. It throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout recyclerParent = (ConstraintLayout) rootView;

      id = R.id.recycler_sub_item_list;
      RecyclerView recyclerSubItemList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSubItemList == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // rootView is cast a second time here, and both casts yield the same object that
      // recyclerParent already holds.
      return new ItemMihMultipleArticleBinding((ConstraintLayout) rootView, guidelineLeft,
          guidelineRight, labelMore, labelTitle, recyclerParent, recyclerSubItemList, viewDivider);
    }
    // For example, if the guideline_left lookup succeeds and guideline_right returns null, id
    // still holds guideline_right, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
