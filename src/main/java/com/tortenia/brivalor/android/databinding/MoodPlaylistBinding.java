/*
 * Binds a playlist row layout that contains a SwipeLayout to a holder of twelve typed child views
 * plus the root, so callers reach each one without their own lookups. Both inflate overloads build
 * the view tree and pass it to bind, which looks up every child by id in a fixed order and
 * constructs the holder only after all twelve are found. The first id that finds nothing stops the
 * search and is reported in a NullPointerException; the root must be a ConstraintLayout for the
 * final cast to succeed.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.tortenia.brivalor.android.AppResources;

public final class MoodPlaylistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonDeleteRight;

  @NonNull
  public final TextView buttonReorder;

  @NonNull
  public final CheckBox checkboxSelect;

  @NonNull
  public final TextView labelSubtitle;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final ConstraintLayout layoutContent;

  /**
   * Found below the root like the other children, so the swipe container is never the root view
   * itself.
   */
  @NonNull
  public final SwipeLayout layoutSwipe;

  @NonNull
  public final ConstraintLayout layoutTitleContent;

  /**
   * viewBackground, viewDecoration and viewIcBlock are typed as plain View, so any
   * subclass-specific call on them needs a cast.
   */
  @NonNull
  public final View viewBackground;

  @NonNull
  public final View viewDecoration;

  @NonNull
  public final View viewIcBlock;

  /**
   * A Material Components ShapeableImageView, so it accepts shape appearance settings beyond those
   * of a plain ImageView.
   */
  @NonNull
  public final ShapeableImageView viewIcon;

  private MoodPlaylistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonDeleteRight, @NonNull TextView buttonReorder,
      @NonNull CheckBox checkboxSelect, @NonNull TextView labelSubtitle,
      @NonNull TextView labelTitle, @NonNull ConstraintLayout layoutContent,
      @NonNull SwipeLayout layoutSwipe, @NonNull ConstraintLayout layoutTitleContent,
      @NonNull View viewBackground, @NonNull View viewDecoration, @NonNull View viewIcBlock,
      @NonNull ShapeableImageView viewIcon) {
    this.rootView = rootView;
    this.buttonDeleteRight = buttonDeleteRight;
    this.buttonReorder = buttonReorder;
    this.checkboxSelect = checkboxSelect;
    this.labelSubtitle = labelSubtitle;
    this.labelTitle = labelTitle;
    this.layoutContent = layoutContent;
    this.layoutSwipe = layoutSwipe;
    this.layoutTitleContent = layoutTitleContent;
    this.viewBackground = viewBackground;
    this.viewDecoration = viewDecoration;
    this.viewIcBlock = viewIcBlock;
    this.viewIcon = viewIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoodPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params while inflating; the row is attached here only when
   * attachToParent is true, and then parent must not be null.
   */
  @NonNull
  public static MoodPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.Layout2.item_mood_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoodPlaylistBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so the error names the one that is missing.
    int id;
    // Lookups run in the order below; only those before the first missing view are attempted, and
    // the holder is built only when the block reaches its return.
    missingId: {
      id = AppResources.Id.button_delete_right;
      ImageView buttonDeleteRight = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeleteRight == null) {
        break missingId;
      }

      id = AppResources.Id.button_reorder;
      TextView buttonReorder = ViewBindings.findChildViewById(rootView, id);
      if (buttonReorder == null) {
        break missingId;
      }

      id = AppResources.Id.checkbox_select;
      // findChildViewById is generic, so the CheckBox type comes from the variable; a view with
      // this id of another class fails with ClassCastException here rather than yielding null.
      CheckBox checkboxSelect = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSelect == null) {
        break missingId;
      }

      id = AppResources.Id.label_subtitle;
      TextView labelSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (labelSubtitle == null) {
        break missingId;
      }

      id = AppResources.Id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = AppResources.Id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = AppResources.Id.layout_swipe;
      SwipeLayout layoutSwipe = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwipe == null) {
        break missingId;
      }

      id = AppResources.Id.layout_title_content;
      ConstraintLayout layoutTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleContent == null) {
        break missingId;
      }

      id = AppResources.Id.view_background;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      id = AppResources.Id.view_decoration;
      View viewDecoration = ViewBindings.findChildViewById(rootView, id);
      if (viewDecoration == null) {
        break missingId;
      }

      id = AppResources.Id.view_ic_block;
      View viewIcBlock = ViewBindings.findChildViewById(rootView, id);
      if (viewIcBlock == null) {
        break missingId;
      }

      id = AppResources.Id.view_icon;
      ShapeableImageView viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      // All twelve lookups succeeded; the root is cast rather than looked up, so a root of another
      // class throws ClassCastException, not the NullPointerException below.
      return new MoodPlaylistBinding((ConstraintLayout) rootView, buttonDeleteRight, buttonReorder,
          checkboxSelect, labelSubtitle, labelTitle, layoutContent, layoutSwipe, layoutTitleContent,
          viewBackground, viewDecoration, viewIcBlock, viewIcon);
    }
    // Example: if view_decoration is missing, the message names that resource, and view_ic_block
    // and view_icon are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
