/*
 * Binds the now-playing podcast info block: channel and episode labels, a share-and-transcript
 * row, and add, favorite, share and transcript image views. inflate builds the tree from
 * layout_nowplaying_podcast_info and passes it to bind. bind resolves each child by id in a fixed
 * order and wraps them, with the root, in a holder of final references. The root must be a
 * ConstraintLayout and is exposed both through getRoot and as the layout field, so both name the
 * same object. The first absent child makes bind throw a NullPointerException naming its id.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

public final class NowplayingPodcastInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView channelNameLabel;

  @NonNull
  public final TextView episodeNameLabel;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final LinearLayout shareAndTranscriptLayout;

  @NonNull
  public final ImageView addButton;

  @NonNull
  public final ImageView favoriteButton;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final ImageView transcriptButton;

  private NowplayingPodcastInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView channelNameLabel, @NonNull TextView episodeNameLabel,
      @NonNull ConstraintLayout layout, @NonNull LinearLayout shareAndTranscriptLayout,
      @NonNull ImageView addButton, @NonNull ImageView favoriteButton, @NonNull ImageView shareButton,
      @NonNull ImageView transcriptButton) {
    this.root = rootView;
    this.channelNameLabel = channelNameLabel;
    this.episodeNameLabel = episodeNameLabel;
    this.layout = layout;
    this.shareAndTranscriptLayout = shareAndTranscriptLayout;
    this.addButton = addButton;
    this.favoriteButton = favoriteButton;
    this.shareButton = shareButton;
    this.transcriptButton = transcriptButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static NowplayingPodcastInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NowplayingPodcastInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams, since attaching is left to addView below. This keeps
    // the returned view the ConstraintLayout root that bind casts. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(AppResources.Layout2.layout_nowplaying_podcast_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NowplayingPodcastInfoBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id is missing.
    int id;
    // Lookups run in field order, with id reassigned before each one. On the first miss the block
    // is left with id naming it. For example, a missing view_favorite is reported after both
    // labels, the share-and-transcript row and view_add resolved.
    missingId: {
      id = AppResources.Id.label_nowplaying_channel_name;
      TextView channelNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (channelNameLabel == null) {
        break missingId;
      }

      id = AppResources.Id.label_nowplaying_episode_name;
      TextView episodeNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (episodeNameLabel == null) {
        break missingId;
      }

      // layout is the root itself, taken by cast because findChildViewById searches only below
      // rootView. A root of another type throws ClassCastException here, before the remaining
      // lookups run.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = AppResources.Id.layout_share_and_transcript;
      LinearLayout shareAndTranscriptLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareAndTranscriptLayout == null) {
        break missingId;
      }

      id = AppResources.Id.view_add;
      ImageView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = AppResources.Id.view_favorite;
      ImageView favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = AppResources.Id.view_share;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = AppResources.Id.view_transcript;
      ImageView transcriptButton = ViewBindings.findChildViewById(rootView, id);
      if (transcriptButton == null) {
        break missingId;
      }

      // rootView is passed both as the root and through layout, so getRoot() and the layout field
      // refer to one object.
      return new NowplayingPodcastInfoBinding((ConstraintLayout) rootView, channelNameLabel,
          episodeNameLabel, layout, shareAndTranscriptLayout, addButton, favoriteButton,
          shareButton, transcriptButton);
    }
    // id still holds the failed lookup's id, which getResourceName turns into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
