/*
 * Binds the item_favorite_artist_profile layout: a ConstraintLayout root with two Groups, a title
 * TextView and three ShapeableImageViews. Both inflate overloads route into bind. bind looks up
 * each child by id in a fixed order, stops at the first one missing and throws an exception naming
 * that id. If every lookup succeeds, it stores the children and the root in final public fields.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tortenia.brivalor.android.R;

public final class ItemFavoriteArtistProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same view as rootView; bind fills it with the root cast to ConstraintLayout, not
   * with a child lookup.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final Group generalGroup;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final ShapeableImageView titleEmptyView;

  @NonNull
  public final ShapeableImageView coverView;

  @NonNull
  public final ShapeableImageView coverEmptyView;

  private ItemFavoriteArtistProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull Group emptyGroup, @NonNull Group generalGroup,
      @NonNull TextView titleLabel, @NonNull ShapeableImageView titleEmptyView,
      @NonNull ShapeableImageView coverView, @NonNull ShapeableImageView coverEmptyView) {
    this.rootView = rootView;
    this.layout = layout;
    this.emptyGroup = emptyGroup;
    this.generalGroup = generalGroup;
    this.titleLabel = titleLabel;
    this.titleEmptyView = titleEmptyView;
    this.coverView = coverView;
    this.coverEmptyView = coverEmptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoriteArtistProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteArtistProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root itself; attaching to parent
    // happens next, and only when asked, which fails at addView if parent is null.
    View root = inflater.inflate(R.layout.item_favorite_artist_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteArtistProfileBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run as group_empty, group_general, label_title, label_title_empty,
    // layout_cover_empty, view_cover, and only the first miss is reported. For example, a layout
    // lacking both label_title and view_cover throws naming label_title.
    missingId: {
      id = R.id.group_empty;
      Group emptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = R.id.group_general;
      Group generalGroup = ViewBindings.findChildViewById(rootView, id);
      if (generalGroup == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.label_title_empty;
      // The view under label_title_empty is taken as a ShapeableImageView; a view of another type
      // there fails with ClassCastException at this assignment.
      ShapeableImageView titleEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (titleEmptyView == null) {
        break missingId;
      }

      // Cast after four successful lookups, so a non-ConstraintLayout root is reported as a
      // ClassCastException only if those four ids were found.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.layout_cover_empty;
      ShapeableImageView coverEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (coverEmptyView == null) {
        break missingId;
      }

      id = R.id.view_cover;
      ShapeableImageView coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      return new ItemFavoriteArtistProfileBinding((ConstraintLayout) rootView, layout, emptyGroup,
          generalGroup, titleLabel, titleEmptyView, coverView, coverEmptyView);
    }
    // Reached only through a break, with id still holding the failed lookup, so the message ends
    // in that entry, e.g. id/group_general when only that group is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
