/*
 * Binds item_playnow_recommended_artist_card, whose root is a CardView holding two labels, an
 * artist image and a background image. bind looks up the four children by id and throws on the
 * first absent one. It then stores them with the root, so cardView and rootView end up as the same
 * CardView. Both inflate overloads produce the root and hand it to bind.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.tortenia.brivalor.android.R;

public final class ItemPlaynowRecommendedArtistCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final TextView subTitleLabel;

  @NonNull
  public final ShapeableImageView artistImage;

  /**
   * Not a child lookup: bind fills this with the root cast to CardView, so it is the view getRoot
   * returns.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView titleLabel;

  private ItemPlaynowRecommendedArtistCardBinding(@NonNull CardView rootView,
      @NonNull ImageView backgroundImage, @NonNull TextView subTitleLabel,
      @NonNull ShapeableImageView artistImage, @NonNull CardView cardView,
      @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.subTitleLabel = subTitleLabel;
    this.artistImage = artistImage;
    this.cardView = cardView;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaynowRecommendedArtistCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaynowRecommendedArtistCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the CardView root; attaching is done
    // separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_playnow_recommended_artist_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaynowRecommendedArtistCardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Checks run as label_sub_title, label_title, view_artist, view_background. With both labels
    // missing, only label_sub_title appears in the message.
    missingId: {
      id = R.id.label_sub_title;
      TextView subTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (subTitleLabel == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.view_artist;
      ShapeableImageView artistImage = ViewBindings.findChildViewById(rootView, id);
      if (artistImage == null) {
        break missingId;
      }

      id = R.id.view_background;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a wrong root type combined
      // with a missing child reports the missing id, not a ClassCastException.
      CardView cardView = (CardView) rootView;

      return new ItemPlaynowRecommendedArtistCardBinding((CardView) rootView, backgroundImage,
          subTitleLabel, artistImage, cardView, titleLabel);
    }
    // id holds whichever of the four lookups failed, and getResourceName turns it into the
    // resource name placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
