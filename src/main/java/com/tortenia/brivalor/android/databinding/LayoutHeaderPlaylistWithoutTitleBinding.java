/*
 * Binds a playlist header with a ConstraintLayout root holding a description label, an included
 * filter layout wrapped in its own PlaylistFilterBinding, blurred background and cover images, and
 * mask and top views. bind finds each child by id, passes the found filter view to
 * PlaylistFilterBinding.bind, and reuses the root itself as the layout field. The inflate
 * overloads create the tree and feed its root to bind. A missing child stops bind with a
 * NullPointerException naming its resource id.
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

public final class LayoutHeaderPlaylistWithoutTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelDescription;

  /**
   * A nested binding built from the view with id layout_filter, not a view itself.
   */
  @NonNull
  public final PlaylistFilterBinding filterLayout;

  /**
   * The same object as rootView. The root is not looked up by id, because the child search covers
   * only the views below it.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView viewBlurBackground;

  @NonNull
  public final ImageView viewCover;

  @NonNull
  public final View viewMask;

  @NonNull
  public final View viewTop;

  private LayoutHeaderPlaylistWithoutTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelDescription, @NonNull PlaylistFilterBinding filterLayout,
      @NonNull ConstraintLayout layout, @NonNull ImageView viewBlurBackground,
      @NonNull ImageView viewCover, @NonNull View viewMask, @NonNull View viewTop) {
    this.rootView = rootView;
    this.labelDescription = labelDescription;
    this.filterLayout = filterLayout;
    this.layout = layout;
    this.viewBlurBackground = viewBlurBackground;
    this.viewCover = viewCover;
    this.viewMask = viewMask;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderPlaylistWithoutTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.tortenia.brivalor.android.AppResources.Id.label_description;
      TextView labelDescription = ViewBindings.findChildViewById(rootView, id);
      if (labelDescription == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.layout_filter;
      View layoutFilter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilter == null) {
        break missingId;
      }
      // If this nested bind throws, it does so before the remaining lookups run, so its error
      // surfaces ahead of a missing view_blur_background or any later view.
      PlaylistFilterBinding filterLayout = PlaylistFilterBinding.bind(layoutFilter);

      // The cast throws ClassCastException when the root is not a ConstraintLayout, before the
      // later lookups are tried.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = com.tortenia.brivalor.android.AppResources.Id.view_blur_background;
      ImageView viewBlurBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBlurBackground == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.view_cover;
      ImageView viewCover = ViewBindings.findChildViewById(rootView, id);
      if (viewCover == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.view_mask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      return new LayoutHeaderPlaylistWithoutTitleBinding((ConstraintLayout) rootView,
          labelDescription, filterLayout, layout, viewBlurBackground, viewCover, viewMask, viewTop);
    }
    // id holds the last value assigned before the break. For example, a header missing view_mask
    // passes four lookups and reports view_mask.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutHeaderPlaylistWithoutTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderPlaylistWithoutTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the header root that bind casts. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(com.tortenia.brivalor.android.AppResources.Layout2.layout_header_playlist_without_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
