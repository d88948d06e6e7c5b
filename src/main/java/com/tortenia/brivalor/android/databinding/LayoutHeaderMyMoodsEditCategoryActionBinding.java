/*
 * Gives typed references to the views of the layout_header_my_moods_edit_category_action layout,
 * whose root must be a ConstraintLayout. The inflate overloads build the layout and pass its root
 * to bind. bind requires label_action_title and then label_selected_count and throws a
 * NullPointerException naming the first one missing. getRoot and layoutContainer both return the
 * root.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class LayoutHeaderMyMoodsEditCategoryActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView labelActionTitle;

  /**
   * Declared more narrowly than labelActionTitle; if the view under label_selected_count is a
   * TextView but not an AppCompatTextView, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView labelSelectedCount;

  /**
   * The same object as the root; bind fills it from rootView instead of looking it up by id.
   */
  @NonNull
  public final ConstraintLayout layoutContainer;

  private LayoutHeaderMyMoodsEditCategoryActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelActionTitle, @NonNull AppCompatTextView labelSelectedCount,
      @NonNull ConstraintLayout layoutContainer) {
    this.root = rootView;
    this.labelActionTitle = labelActionTitle;
    this.labelSelectedCount = labelSelectedCount;
    this.layoutContainer = layoutContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutHeaderMyMoodsEditCategoryActionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderMyMoodsEditCategoryActionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters here, because the inflater is told not
    // to attach. With attachToParent true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_header_my_moods_edit_category_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderMyMoodsEditCategoryActionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.label_action_title;
      TextView labelActionTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelActionTitle == null) {
        break missingId;
      }

      id = R.id.label_selected_count;
      AppCompatTextView labelSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (labelSelectedCount == null) {
        break missingId;
      }

      // A root of any other type than ConstraintLayout throws ClassCastException here, after both
      // lookups have succeeded.
      ConstraintLayout layoutContainer = (ConstraintLayout) rootView;

      return new LayoutHeaderMyMoodsEditCategoryActionBinding((ConstraintLayout) rootView,
          labelActionTitle, labelSelectedCount, layoutContainer);
    }
    // Example: if label_action_title exists but label_selected_count does not, id is left at
    // R.id.label_selected_count and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
