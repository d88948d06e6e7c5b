/*
 * Gives typed access to the views of the item_action_dialog_photo_dark layout: three guidelines, a
 * divider, a photo and two text views under a ConstraintLayout root. Inflation and binding are
 * separate steps, so a caller can either inflate through this class or bind a view tree it already
 * holds. bind looks up each child in a fixed order and throws on the first one that is absent, so
 * a built instance always holds every view.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

/**
 * container and rootView point to the same ConstraintLayout, and no field is nullable.
 */
public final class ItemActionDialogPhotoDarkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are found by id like any other child, so a guideline missing from the layout makes
   * bind fail just as a missing text view would.
   */
  @NonNull
  public final Guideline iconRightGuideline;

  @NonNull
  public final Guideline leftBoundGuideline;

  @NonNull
  public final Guideline rightBoundGuideline;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView dividerImage;

  @NonNull
  public final ImageView photoImage;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  private ItemActionDialogPhotoDarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline iconRightGuideline, @NonNull Guideline leftBoundGuideline,
      @NonNull Guideline rightBoundGuideline, @NonNull ConstraintLayout container,
      @NonNull ImageView dividerImage, @NonNull ImageView photoImage, @NonNull TextView contentText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.iconRightGuideline = iconRightGuideline;
    this.leftBoundGuideline = leftBoundGuideline;
    this.rightBoundGuideline = rightBoundGuideline;
    this.container = container;
    this.dividerImage = dividerImage;
    this.photoImage = photoImage;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActionDialogPhotoDarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for an inflate with no parent that leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActionDialogPhotoDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is never attached by the inflater itself; parent only supplies layout params, and
    // when attachToParent is true it must be non-null for the addView call.
    View root = inflater.inflate(R.layout.item_action_dialog_photo_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActionDialogPhotoDarkBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching, so breaking out leaves id on the failed view
    // and skips construction.
    missingId: {
      id = R.id.guideline_icon_right;
      Guideline iconRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (iconRightGuideline == null) {
        break missingId;
      }

      id = R.id.guideline_left_bound;
      Guideline leftBoundGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftBoundGuideline == null) {
        break missingId;
      }

      id = R.id.guideline_right_bound;
      Guideline rightBoundGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightBoundGuideline == null) {
        break missingId;
      }

      // The root is cast before the divider lookup, so a root of another type throws
      // ClassCastException even when the guidelines exist.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.view_divider;
      ImageView dividerImage = ViewBindings.findChildViewById(rootView, id);
      if (dividerImage == null) {
        break missingId;
      }

      id = R.id.view_photo;
      ImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = R.id.view_text_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.view_text_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all seven child lookups returned a view.
      return new ItemActionDialogPhotoDarkBinding((ConstraintLayout) rootView, iconRightGuideline,
          leftBoundGuideline, rightBoundGuideline, container, dividerImage, photoImage, contentText,
          titleText);
    }
    // The message carries the resource name of the first missing id rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
