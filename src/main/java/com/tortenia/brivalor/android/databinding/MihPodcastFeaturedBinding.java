/*
 * Wraps the layout_mih_podcast_featured layout and exposes its icon image and title text as typed
 * fields. inflate builds the view detached, attaches it to parent only when asked, and passes the
 * root to bind. bind requires both children: it checks image_icon first, then label_title, and
 * throws NullPointerException naming the first one missing. The root must be a ConstraintLayout.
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

public final class MihPodcastFeaturedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final TextView labelTitle;

  /**
   * Private, so bind is the only way to get an instance, and both fields are then guaranteed
   * non-null.
   */
  private MihPodcastFeaturedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageIcon, @NonNull TextView labelTitle) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.labelTitle = labelTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MihPodcastFeaturedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MihPodcastFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the item itself. Passing parent still lets it
    // supply layout params, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_mih_podcast_featured, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MihPodcastFeaturedBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id in "id".
    int id;
    missingId: {
      id = R.id.image_icon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout this cast throws ClassCastException, even though
      // both children were found.
      return new MihPodcastFeaturedBinding((ConstraintLayout) rootView, imageIcon, labelTitle);
    }
    // Because "id" is set before each lookup, it holds the id of whichever lookup failed; a
    // missing icon gives a name ending ":id/image_icon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
