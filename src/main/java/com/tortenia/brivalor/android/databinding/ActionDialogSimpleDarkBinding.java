/*
 * Wraps a ConstraintLayout item layout and keeps typed references to its three guidelines, three
 * images and title text, so callers do not repeat view lookups. A caller either calls inflate,
 * which builds the view tree and hands its root to bind, or calls bind on a tree inflated
 * elsewhere. bind looks up each child by id in a fixed order and stops at the first one it cannot
 * find. The root is exposed through getRoot and also through the itemLayout field, and both refer
 * to the same object.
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

import com.tortenia.brivalor.android.AppResources;

public final class ActionDialogSimpleDarkBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns; it is the same object as itemLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline iconRightGuideline;

  @NonNull
  public final Guideline leftBoundGuideline;

  @NonNull
  public final Guideline rightBoundGuideline;

  /**
   * Not found by an id lookup: bind fills it by casting the root itself, so it aliases rootView.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final ImageView addToPlaylistIcon;

  @NonNull
  public final ImageView dividerIcon;

  @NonNull
  public final ImageView titleIcon;

  @NonNull
  public final TextView titleText;

  private ActionDialogSimpleDarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline iconRightGuideline, @NonNull Guideline leftBoundGuideline,
      @NonNull Guideline rightBoundGuideline, @NonNull ConstraintLayout itemLayout,
      @NonNull ImageView addToPlaylistIcon, @NonNull ImageView dividerIcon,
      @NonNull ImageView titleIcon, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.iconRightGuideline = iconRightGuideline;
    this.leftBoundGuideline = leftBoundGuideline;
    this.rightBoundGuideline = rightBoundGuideline;
    this.itemLayout = itemLayout;
    this.addToPlaylistIcon = addToPlaylistIcon;
    this.dividerIcon = dividerIcon;
    this.titleIcon = titleIcon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container until the caller
   * adds it to one.
   */
  @NonNull
  public static ActionDialogSimpleDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static ActionDialogSimpleDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only to build LayoutParams; the view is attached
    // separately below, so bind always receives the same unattached-or-added root.
    View root = inflater.inflate(AppResources.Layout2.item_action_dialog_simple_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionDialogSimpleDarkBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id of the view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this block; reaching the return inside it means every
    // required view was found.
    missingId: {
      id = AppResources.Id.guideline_icon_right;
      Guideline iconRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (iconRightGuideline == null) {
        break missingId;
      }

      id = AppResources.Id.guideline_left_bound;
      Guideline leftBoundGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftBoundGuideline == null) {
        break missingId;
      }

      id = AppResources.Id.guideline_right_bound;
      Guideline rightBoundGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightBoundGuideline == null) {
        break missingId;
      }

      // The root itself is the layout, so a root that is not a ConstraintLayout throws
      // ClassCastException here instead of the missing-view error.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = AppResources.Id.view_add_to_playlist;
      ImageView addToPlaylistIcon = ViewBindings.findChildViewById(rootView, id);
      if (addToPlaylistIcon == null) {
        break missingId;
      }

      id = AppResources.Id.view_divider;
      ImageView dividerIcon = ViewBindings.findChildViewById(rootView, id);
      if (dividerIcon == null) {
        break missingId;
      }

      id = AppResources.Id.view_icon_title;
      ImageView titleIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleIcon == null) {
        break missingId;
      }

      id = AppResources.Id.view_text_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ActionDialogSimpleDarkBinding((ConstraintLayout) rootView, iconRightGuideline,
          leftBoundGuideline, rightBoundGuideline, itemLayout, addToPlaylistIcon, dividerIcon,
          titleIcon, titleText);
    }
    // Example: if the divider image is absent, id still equals view_divider, and the message
    // carries that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
