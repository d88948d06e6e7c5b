/*
 * Binds item_podcast_transcript_title to two typed children, the label_transcript_title text and
 * the view_beta image, plus its ConstraintLayout root. inflate always hands the new root to bind.
 * bind looks up both ids in that order and either returns a complete binding or throws a
 * NullPointerException naming the first id it could not find.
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

import com.tortenia.brivalor.android.AppResources;

public final class ItemPodcastTranscriptTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Required like the title, so a layout without view_beta cannot be bound.
   */
  @NonNull
  public final ImageView betaBadge;

  private ItemPodcastTranscriptTitleBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView titleText, @NonNull ImageView betaBadge) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.betaBadge = betaBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemPodcastTranscriptTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPodcastTranscriptTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is this layout's top view; attaching is done by addView when
    // asked.
    View root = inflater.inflate(AppResources.Layout2.item_podcast_transcript_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPodcastTranscriptTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // If the title is missing, id stays label_transcript_title and view_beta is never looked up.
    missingId: {
      id = AppResources.Id.label_transcript_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = AppResources.Id.view_beta;
      ImageView betaBadge = ViewBindings.findChildViewById(rootView, id);
      if (betaBadge == null) {
        break missingId;
      }

      return new ItemPodcastTranscriptTitleBinding((ConstraintLayout) rootView, titleText,
          betaBadge);
    }
    // Reached only after a break, with id holding the missing child's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
