/*
 * Wraps the item_mih_category layout: a RelativeLayout root holding two FrameLayout cards. bind
 * casts the root, looks up both cards by ID and throws naming the first one it cannot find. The
 * inflate methods feed their inflated root into bind.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

public final class ItemMihCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout categoryCard1;

  @NonNull
  public final FrameLayout categoryCard2;

  /**
   * Holds the same object as rootView, so getRoot() and layout are interchangeable.
   */
  @NonNull
  public final RelativeLayout layout;

  private ItemMihCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout categoryCard1, @NonNull FrameLayout categoryCard2,
      @NonNull RelativeLayout layout) {
    this.rootView = rootView;
    this.categoryCard1 = categoryCard1;
    this.categoryCard2 = categoryCard2;
    this.layout = layout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMihCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMihCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching is left to addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.Layout2.item_mih_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMihCategoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    RelativeLayout layout = (RelativeLayout) rootView;
    int id;
    missingId: {
      id = AppResources.Id.mih_category_card1;
      FrameLayout categoryCard1 = ViewBindings.findChildViewById(rootView, id);
      if (categoryCard1 == null) {
        break missingId;
      }

      id = AppResources.Id.mih_category_card2;
      FrameLayout categoryCard2 = ViewBindings.findChildViewById(rootView, id);
      if (categoryCard2 == null) {
        break missingId;
      }

      // layout is passed twice, once as the root and once for the public layout field.
      return new ItemMihCategoryBinding(layout, categoryCard1, categoryCard2, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
