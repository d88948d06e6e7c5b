/*
 * Binds the layout_podcast_episode_info view tree, a LinearLayout with four TextViews, to final
 * typed fields. inflate builds the tree, attaches it only on request, and passes it to bind. bind
 * looks the labels up one by one and builds the binding only when all four are found.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class PodcastEpisodeInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelArtist;

  @NonNull
  public final TextView labelDescription;

  @NonNull
  public final TextView labelInfo;

  @NonNull
  public final TextView labelTitle;

  private PodcastEpisodeInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView labelArtist,
      @NonNull TextView labelDescription, @NonNull TextView labelInfo,
      @NonNull TextView labelTitle) {
    this.rootView = rootView;
    this.labelArtist = labelArtist;
    this.labelDescription = labelDescription;
    this.labelInfo = labelInfo;
    this.labelTitle = labelTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PodcastEpisodeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root has no parent layout params until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PodcastEpisodeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_podcast_episode_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PodcastEpisodeInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Checks run label_artist, label_description, label_info, label_title. If label_artist and
    // label_title are both missing, only label_artist is reported, because the first break ends
    // the search.
    missingId: {
      id = R.id.label_artist;
      TextView labelArtist = ViewBindings.findChildViewById(rootView, id);
      if (labelArtist == null) {
        break missingId;
      }

      id = R.id.label_description;
      TextView labelDescription = ViewBindings.findChildViewById(rootView, id);
      if (labelDescription == null) {
        break missingId;
      }

      id = R.id.label_info;
      TextView labelInfo = ViewBindings.findChildViewById(rootView, id);
      if (labelInfo == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the root view is of another type,
      // even though every child was found.
      return new PodcastEpisodeInfoBinding((LinearLayout) rootView, labelArtist, labelDescription,
          labelInfo, labelTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
