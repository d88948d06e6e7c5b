/*
 * Gives typed access to the five child views of item_setting_check_update: two images, two text
 * views and a divider. Both inflate overloads end in bind, and bind is the only caller of the
 * private constructor. Every instance therefore has all five fields non-null and fixed for its
 * lifetime.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class ItemSettingCheckUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView updateText;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final ImageView iconView;

  private ItemSettingCheckUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkImage, @NonNull TextView titleText, @NonNull TextView updateText,
      @NonNull View viewDivider, @NonNull ImageView iconView) {
    this.rootView = rootView;
    this.checkImage = checkImage;
    this.titleText = titleText;
    this.updateText = updateText;
    this.viewDivider = viewDivider;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingCheckUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach means the root is built without any parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingCheckUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and addView below does that only on request. If attachToParent
    // is true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_setting_check_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingCheckUpdateBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first missing view.
    // Example: if text_title is absent, image_check has already been found, the block exits there,
    // and text_update and the later IDs are never searched.
    missingId: {
      id = R.id.image_check;
      ImageView checkImage = ViewBindings.findChildViewById(rootView, id);
      if (checkImage == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.text_update;
      TextView updateText = ViewBindings.findChildViewById(rootView, id);
      if (updateText == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // The cast runs only after all five lookups succeed. A root that is not a ConstraintLayout
      // then throws ClassCastException.
      return new ItemSettingCheckUpdateBinding((ConstraintLayout) rootView, checkImage, titleText,
          updateText, viewDivider, iconView);
    }
    // getResourceName yields the full name, in package:id/entry form, for the ID that was last
    // assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
