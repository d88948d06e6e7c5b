/*
 * Binds the item_search_playlist layout: a ConstraintLayout root with title and subtitle labels
 * and a cover image. The inflate overloads inflate it and call bind. bind finds the three views by
 * id and throws a NullPointerException naming the first one that is absent.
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

public final class ItemSearchPlaylistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView subtitleLabel;

  @NonNull
  public final TextView titleLabel;

  /**
   * Found under view_cover; assigning it to ImageView casts it, so a different view type there
   * throws ClassCastException.
   */
  @NonNull
  public final ImageView coverImage;

  private ItemSearchPlaylistBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView subtitleLabel, @NonNull TextView titleLabel,
      @NonNull ImageView coverImage) {
    this.rootView = rootView;
    this.subtitleLabel = subtitleLabel;
    this.titleLabel = titleLabel;
    this.coverImage = coverImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params but not attached; addView attaches only when
    // attachToParent is true, which then requires a parent.
    View root = inflater.inflate(R.layout.item_search_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchPlaylistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Subtitle is looked up first, then title, then cover; the first miss decides which id is
      // reported.
      id = R.id.label_subtitle;
      TextView subtitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLabel == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.view_cover;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemSearchPlaylistBinding((ConstraintLayout) rootView, subtitleLabel, titleLabel,
          coverImage);
    }
    // Reached only after a break, with id still holding the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
