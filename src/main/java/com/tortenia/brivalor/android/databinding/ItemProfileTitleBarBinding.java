/*
 * Binds item_profile_title_bar: bind looks up the more button and the title label by id under a
 * ConstraintLayout root after inflate has built the tree, then wraps all three in one instance.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

public final class ItemProfileTitleBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonMore;

  @NonNull
  public final TextView labelTitle;

  private ItemProfileTitleBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonMore, @NonNull TextView labelTitle) {
    this.rootView = rootView;
    this.buttonMore = buttonMore;
    this.labelTitle = labelTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached (null parent, no attachment), so the caller must place getRoot() into a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.Layout.item_profile_title_bar, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException here, after inflation
    // has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileTitleBarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the last id tried names the missing view.
    int id;
    missingId: {
      // The more button is checked first, so a layout missing both views reports button_more
      // rather than label_title.
      id = AppResources.Id.button_more;
      TextView buttonMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonMore == null) {
        break missingId;
      }

      id = AppResources.Id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      // Both children are found before the root is cast. A root that is not a ConstraintLayout
      // throws ClassCastException here instead of the missing-view error.
      return new ItemProfileTitleBarBinding((ConstraintLayout) rootView, buttonMore, labelTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
