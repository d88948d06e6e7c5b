/*
 * Binds the layout_toolbar_my_moods_edit_category view tree to typed fields: a ConstraintLayout
 * root, two AppCompatTextViews and two ImageViews. inflate builds the tree and passes it to bind,
 * which finds each child by id and throws on the first missing one. contentLayout is the root
 * itself, not a child, so getRoot and contentLayout refer to the same view.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class ToolbarMyMoodsEditCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView labelToolbarNext;

  @NonNull
  public final AppCompatTextView labelToolbarTitle;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Looked up by view_toolbar_delete; the field drops the view_ prefix, as toolbarNavigation does
   * for view_toolbar_navigation.
   */
  @NonNull
  public final ImageView toolbarDelete;

  @NonNull
  public final ImageView toolbarNavigation;

  private ToolbarMyMoodsEditCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView labelToolbarNext, @NonNull AppCompatTextView labelToolbarTitle,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView toolbarDelete,
      @NonNull ImageView toolbarNavigation) {
    this.rootView = rootView;
    this.labelToolbarNext = labelToolbarNext;
    this.labelToolbarTitle = labelToolbarTitle;
    this.contentLayout = contentLayout;
    this.toolbarDelete = toolbarDelete;
    this.toolbarNavigation = toolbarNavigation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarMyMoodsEditCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarMyMoodsEditCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach. addView below does so only when attachToParent is true, and
    // only with a non-null parent.
    View root = inflater.inflate(R.layout.layout_toolbar_my_moods_edit_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarMyMoodsEditCategoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The two label lookups come first, then contentLayout is taken from the root without a
    // lookup, then the two images. A missing label_toolbar_title is therefore reported before the
    // images are searched.
    missingId: {
      id = R.id.label_toolbar_next;
      AppCompatTextView labelToolbarNext = ViewBindings.findChildViewById(rootView, id);
      if (labelToolbarNext == null) {
        break missingId;
      }

      id = R.id.label_toolbar_title;
      AppCompatTextView labelToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelToolbarTitle == null) {
        break missingId;
      }

      // Reuses rootView rather than searching. The cast throws ClassCastException if the root is
      // not a ConstraintLayout, before the image lookups run.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.view_toolbar_delete;
      ImageView toolbarDelete = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDelete == null) {
        break missingId;
      }

      id = R.id.view_toolbar_navigation;
      ImageView toolbarNavigation = ViewBindings.findChildViewById(rootView, id);
      if (toolbarNavigation == null) {
        break missingId;
      }

      return new ToolbarMyMoodsEditCategoryBinding((ConstraintLayout) rootView, labelToolbarNext,
          labelToolbarTitle, contentLayout, toolbarDelete, toolbarNavigation);
    }
    // The label missingId and this local share a name, which Java allows because labels live in
    // their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
