/*
 * Binds the layout_header_preset_playlist view tree to typed fields: a ConstraintLayout root, two
 * ImageViews, two plain Views and a nested PlaylistFilterBinding for the filter layout. inflate
 * creates the tree and hands it to bind. bind finds each required child, wraps the filter view in
 * its own binding, and only then calls the private constructor. contentLayout is not a separate
 * child but the root itself, so it and getRoot return the same object.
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

import com.tortenia.brivalor.android.R;

public final class HeaderPresetPlaylistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView blurBackground;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Holds the nested binding built by PlaylistFilterBinding.bind, not the raw view, so the
   * filter's children are reached through it.
   */
  @NonNull
  public final PlaylistFilterBinding layoutFilter;

  @NonNull
  public final ImageView viewIcon;

  @NonNull
  public final View viewMask;

  @NonNull
  public final View viewTop;

  /**
   * Takes layoutFilter and contentLayout ahead of blurBackground, an order that differs from the
   * field declarations, so calls must follow this parameter order.
   */
  private HeaderPresetPlaylistBinding(@NonNull ConstraintLayout rootView,
      @NonNull PlaylistFilterBinding layoutFilter, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView blurBackground, @NonNull ImageView viewIcon, @NonNull View viewMask,
      @NonNull View viewTop) {
    this.rootView = rootView;
    this.blurBackground = blurBackground;
    this.contentLayout = contentLayout;
    this.layoutFilter = layoutFilter;
    this.viewIcon = viewIcon;
    this.viewMask = viewMask;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderPresetPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderPresetPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_header_preset_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderPresetPlaylistBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.layout_filter;
      View layoutFilter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilter == null) {
        break missingId;
      }
      // The nested bind runs as soon as the filter view is found, before the remaining lookups.
      // Anything it throws therefore surfaces ahead of a missing-view error for the later ids.
      PlaylistFilterBinding binding_layoutFilter = PlaylistFilterBinding.bind(layoutFilter);

      // No lookup is needed here because this reuses rootView. The cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // The field is named blurBackground, but the id looked up is view_blur_background.
      id = R.id.view_blur_background;
      ImageView blurBackground = ViewBindings.findChildViewById(rootView, id);
      if (blurBackground == null) {
        break missingId;
      }

      id = R.id.view_icon;
      ImageView viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      id = R.id.view_mask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      return new HeaderPresetPlaylistBinding((ConstraintLayout) rootView, binding_layoutFilter,
          contentLayout, blurBackground, viewIcon, viewMask, viewTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
