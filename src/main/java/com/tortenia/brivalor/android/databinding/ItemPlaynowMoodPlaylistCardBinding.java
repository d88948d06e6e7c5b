/*
 * Binds the item_playnow_mood_playlist_card layout: two text labels, two plain views and a
 * ShapeableImageView cover, all children of a ConstraintLayout root. inflate builds the tree and
 * hands the root to bind. bind checks each child by id in a fixed order and either builds the
 * binding or throws a NullPointerException naming the first absent id.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.tortenia.brivalor.android.R;

public final class ItemPlaynowMoodPlaylistCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView subtitleLabel;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final View blockIcon;

  @NonNull
  public final View playlistBackground;

  @NonNull
  public final ShapeableImageView playlistCover;

  private ItemPlaynowMoodPlaylistCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView subtitleLabel, @NonNull TextView titleLabel, @NonNull View blockIcon,
      @NonNull View playlistBackground, @NonNull ShapeableImageView playlistCover) {
    this.rootView = rootView;
    this.subtitleLabel = subtitleLabel;
    this.titleLabel = titleLabel;
    this.blockIcon = blockIcon;
    this.playlistBackground = playlistBackground;
    this.playlistCover = playlistCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaynowMoodPlaylistCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaynowMoodPlaylistCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value the layout's own root. Parent only
    // supplies layout params, and the root is added to it below when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_playnow_mood_playlist_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaynowMoodPlaylistCardBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id reported in the exception.
    int id;
    // Because id is set before every lookup, a missing view_ic_block with both labels present
    // leaves id at R.id.view_ic_block, and its resource name ends the exception message.
    missingId: {
      id = R.id.label_sub_title;
      TextView subtitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLabel == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.view_ic_block;
      View blockIcon = ViewBindings.findChildViewById(rootView, id);
      if (blockIcon == null) {
        break missingId;
      }

      id = R.id.view_playlist_background;
      View playlistBackground = ViewBindings.findChildViewById(rootView, id);
      if (playlistBackground == null) {
        break missingId;
      }

      id = R.id.view_playlist_cover;
      // The cast to ShapeableImageView is implicit in this assignment, so a view with this id but
      // of another class throws ClassCastException rather than the missing-view exception.
      ShapeableImageView playlistCover = ViewBindings.findChildViewById(rootView, id);
      if (playlistCover == null) {
        break missingId;
      }

      // Both TextViews and both Views share types, so the positional arguments must stay in this
      // order to land in the matching fields.
      return new ItemPlaynowMoodPlaylistCardBinding((ConstraintLayout) rootView, subtitleLabel,
          titleLabel, blockIcon, playlistBackground, playlistCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
