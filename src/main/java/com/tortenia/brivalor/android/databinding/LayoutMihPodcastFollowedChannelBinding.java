/*
 * Binds R.layout.layout_mih_podcast_followed_channel, a ConstraintLayout root holding a title
 * TextView and an image. inflate builds the tree and calls bind. bind finds both children by ID
 * and returns a binding only if both exist; otherwise it throws with the name of the missing one.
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

import com.tortenia.brivalor.android.R;

public final class LayoutMihPodcastFollowedChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelTitle;

  /**
   * Typed as ImageView, so the layout must use an ImageView or a subclass under view_image, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ImageView viewImage;

  private LayoutMihPodcastFollowedChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelTitle, @NonNull ImageView viewImage) {
    this.rootView = rootView;
    this.labelTitle = labelTitle;
    this.viewImage = viewImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMihPodcastFollowedChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMihPodcastFollowedChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens afterwards, and needs a
    // non-null parent when requested.
    View root = inflater.inflate(R.layout.layout_mih_podcast_followed_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMihPodcastFollowedChannelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // label_title is looked up first, so when both children are missing the message names
      // label_title.
      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.view_image;
      ImageView viewImage = ViewBindings.findChildViewById(rootView, id);
      if (viewImage == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both lookups succeed. A different root
      // type throws ClassCastException here, not the missing-view error.
      return new LayoutMihPodcastFollowedChannelBinding((ConstraintLayout) rootView, labelTitle,
          viewImage);
    }
    // Resolves the failing ID kept in id into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
