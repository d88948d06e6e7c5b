/*
 * Binds the layout_header_listen_with_recent_playlist layout, which has a ConstraintLayout root.
 * The view found at layout_filter is wrapped in its own PlaylistFilterBinding, so callers reach
 * that section's children through the nested binding. The root is exposed both through getRoot and
 * as layoutItemContainer. bind stops at the first missing id and throws with that id's name.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

public final class LayoutHeaderLanriVexRecentPlaylistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding, not a View; its root is the view found at layout_filter.
   */
  @NonNull
  public final PlaylistFilterBinding layoutFilter;

  /**
   * The same object as rootView. bind sets it by cast, not by a lookup.
   */
  @NonNull
  public final ConstraintLayout layoutItemContainer;

  @NonNull
  public final ImageView viewBlurBackground;

  @NonNull
  public final ImageView viewCover;

  /**
   * Typed as a plain View, so a view of any class at view_mask satisfies the lookup.
   */
  @NonNull
  public final View viewMask;

  private LayoutHeaderLanriVexRecentPlaylistBinding(@NonNull ConstraintLayout rootView,
      @NonNull PlaylistFilterBinding layoutFilter,
      @NonNull ConstraintLayout layoutItemContainer, @NonNull ImageView viewBlurBackground,
      @NonNull ImageView viewCover, @NonNull View viewMask) {
    this.rootView = rootView;
    this.layoutFilter = layoutFilter;
    this.layoutItemContainer = layoutItemContainer;
    this.viewBlurBackground = viewBlurBackground;
    this.viewCover = viewCover;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderLanriVexRecentPlaylistBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderLanriVexRecentPlaylistBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the new root rather than parent, while parent
    // still shapes the root's layout params.
    View root = inflater.inflate(com.tortenia.brivalor.android.AppResources.Layout2.layout_header_listen_with_recent_playlist, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderLanriVexRecentPlaylistBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the error can name the one that is missing.
    int id;
    // A null lookup breaks out of this block to the throw. For example, if view_cover is absent,
    // id stays at view_cover and view_mask is never searched.
    missingId: {
      id = AppResources.Id.layout_filter;
      View layoutFilter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilter == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups here. It is therefore created
      // even when a later id is missing and this method then throws.
      PlaylistFilterBinding binding_layoutFilter = PlaylistFilterBinding.bind(layoutFilter);

      // Cast, not looked up, so it needs no null check and leaves id unchanged.
      ConstraintLayout layoutItemContainer = (ConstraintLayout) rootView;

      id = AppResources.Id.view_blur_background;
      ImageView viewBlurBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBlurBackground == null) {
        break missingId;
      }

      id = AppResources.Id.view_cover;
      ImageView viewCover = ViewBindings.findChildViewById(rootView, id);
      if (viewCover == null) {
        break missingId;
      }

      id = AppResources.Id.view_mask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      return new LayoutHeaderLanriVexRecentPlaylistBinding((ConstraintLayout) rootView,
          binding_layoutFilter, layoutItemContainer, viewBlurBackground, viewCover, viewMask);
    }
    // Names the id of the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
