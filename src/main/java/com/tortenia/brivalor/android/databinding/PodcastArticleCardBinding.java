/*
 * Binds the podcast article card, a CardView root with a title label and two image views. inflate
 * builds the tree and passes its root to bind, which checks each required child and throws for the
 * first absent one.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class PodcastArticleCardBinding implements ViewBinding {
  @NonNull
  private final CardView root;

  /**
   * Holds the same object as the root, because bind fills it by casting rootView rather than by a
   * child lookup.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView defaultCover;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView titleLabel;

  private PodcastArticleCardBinding(@NonNull CardView root, @NonNull CardView cardView,
      @NonNull ImageView defaultCover, @NonNull ImageView image, @NonNull TextView titleLabel) {
    this.root = root;
    this.cardView = cardView;
    this.defaultCover = defaultCover;
    this.image = image;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static PodcastArticleCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PodcastArticleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the CardView itself, which bind casts; the
    // parent only shapes layout params.
    View root = inflater.inflate(R.layout.layout_mih_podcast_article_card, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PodcastArticleCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.label_title;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // This cast runs after the title lookup, so a missing label_title is reported before a wrong
      // root type would raise ClassCastException.
      CardView cardView = (CardView) rootView;

      id = R.id.view_default_cover;
      ImageView defaultCover = ViewBindings.findChildViewById(rootView, id);
      if (defaultCover == null) {
        break missingId;
      }

      id = R.id.view_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // root and cardView receive the same view.
      return new PodcastArticleCardBinding((CardView) rootView, cardView, defaultCover, image,
          titleLabel);
    }
    // The cast step never changes id, so id names the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
