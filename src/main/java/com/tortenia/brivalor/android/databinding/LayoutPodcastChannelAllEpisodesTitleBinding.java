/*
 * Binds the title row of a podcast channel's episode list: a ConstraintLayout root with an
 * AppCompatTextView label and an AppCompatImageView sort icon. bind finds the label and then the
 * sort view by id, and builds the binding only when both exist. The inflate overloads create the
 * row and pass its root to bind.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutPodcastChannelAllEpisodesTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView labelAllEpisodes;

  /**
   * Typed as AppCompatImageView. If the view with id view_sort is a plain ImageView, the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView viewSort;

  private LayoutPodcastChannelAllEpisodesTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView labelAllEpisodes, @NonNull AppCompatImageView viewSort) {
    this.rootView = rootView;
    this.labelAllEpisodes = labelAllEpisodes;
    this.viewSort = viewSort;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPodcastChannelAllEpisodesTitleBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id on the failed lookup. A row lacking view_sort reports view_sort, while a
    // row lacking both reports label_all_episodes.
    missingId: {
      id = com.tortenia.brivalor.android.AppResources.Id.label_all_episodes;
      AppCompatTextView labelAllEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (labelAllEpisodes == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.view_sort;
      AppCompatImageView viewSort = ViewBindings.findChildViewById(rootView, id);
      if (viewSort == null) {
        break missingId;
      }

      return new LayoutPodcastChannelAllEpisodesTitleBinding((ConstraintLayout) rootView,
          labelAllEpisodes, viewSort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutPodcastChannelAllEpisodesTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPodcastChannelAllEpisodesTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the row root, not parent. attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(com.tortenia.brivalor.android.AppResources.Layout2.layout_podcast_channel_all_episodes_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
