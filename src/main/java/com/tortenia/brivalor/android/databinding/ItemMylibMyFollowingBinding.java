/*
 * Binds one followed-podcast row, whose root must be a ConstraintLayout, and holds typed
 * references to its title, count, inner layout and icon. inflate builds the tree and passes it to
 * bind. bind finds the four children by ID in a fixed order and throws a NullPointerException
 * naming the first one it cannot find.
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

public final class ItemMylibMyFollowingBinding implements ViewBinding {
  /**
   * getRoot returns this typed as ConstraintLayout, so callers can use layout-specific methods
   * without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelPodcastCount;

  @NonNull
  public final TextView labelPodcastTitle;

  @NonNull
  public final ConstraintLayout layoutFollowedPodcast;

  @NonNull
  public final ImageView viewIcon;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private ItemMylibMyFollowingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelPodcastCount, @NonNull TextView labelPodcastTitle,
      @NonNull ConstraintLayout layoutFollowedPodcast, @NonNull ImageView viewIcon) {
    this.rootView = rootView;
    this.labelPodcastCount = labelPodcastCount;
    this.labelPodcastTitle = labelPodcastTitle;
    this.layoutFollowedPodcast = layoutFollowedPodcast;
    this.viewIcon = viewIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMylibMyFollowingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMylibMyFollowingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches; a given parent only supplies layout params, and
    // attaching happens below when requested.
    View root = inflater.inflate(R.layout.item_mylib_my_following, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMylibMyFollowingBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that returns null breaks here to the error path, with id still set to the ID
    // that failed.
    missingId: {
      id = R.id.label_podcast_count;
      TextView labelPodcastCount = ViewBindings.findChildViewById(rootView, id);
      if (labelPodcastCount == null) {
        break missingId;
      }

      id = R.id.label_podcast_title;
      TextView labelPodcastTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelPodcastTitle == null) {
        break missingId;
      }

      id = R.id.layout_followed_podcast;
      // This inner layout is looked up as a child; it is a different view from the root, even
      // though both are ConstraintLayouts.
      ConstraintLayout layoutFollowedPodcast = ViewBindings.findChildViewById(rootView, id);
      if (layoutFollowedPodcast == null) {
        break missingId;
      }

      id = R.id.view_icon;
      ImageView viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all four
      // children were found.
      return new ItemMylibMyFollowingBinding((ConstraintLayout) rootView, labelPodcastCount,
          labelPodcastTitle, layoutFollowedPodcast, viewIcon);
    }
    // Only the first missing ID in lookup order appears in the message, even if several are
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
