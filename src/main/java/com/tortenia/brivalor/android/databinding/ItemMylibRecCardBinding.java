/*
 * Wraps the item_mylib_rec_card layout, exposing its ConstraintLayout root, an ImageView, a title
 * TextView and a CardView. inflate builds the view tree and passes it to bind. bind finds each
 * child by ID and throws on the first one missing; otherwise it constructs the object with every
 * field non-null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

public final class ItemMylibRecCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * Filled from ID label_recommendation_title. image comes from view_image and recommendationCard
   * from view_recommendation_card.
   */
  @NonNull
  public final TextView recommendationTitle;

  @NonNull
  public final CardView recommendationCard;

  private ItemMylibRecCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image, @NonNull TextView recommendationTitle,
      @NonNull CardView recommendationCard) {
    this.rootView = rootView;
    this.image = image;
    this.recommendationTitle = recommendationTitle;
    this.recommendationCard = recommendationCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMylibRecCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMylibRecCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the parent only provides layout parameters. The
    // addView below attaches the root and throws NullPointerException if attachToParent is true
    // and parent is null.
    View root = inflater.inflate(AppResources.Layout2.item_mylib_rec_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMylibRecCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    // The title is checked first, then the image, then the card. For example, with both view_image
    // and view_recommendation_card absent, the message names view_image.
    missingId: {
      id = AppResources.Id.label_recommendation_title;
      TextView recommendationTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendationTitle == null) {
        break missingId;
      }

      id = AppResources.Id.view_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = AppResources.Id.view_recommendation_card;
      CardView recommendationCard = ViewBindings.findChildViewById(rootView, id);
      if (recommendationCard == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. The cast happens only after all three lookups
      // succeed.
      return new ItemMylibRecCardBinding((ConstraintLayout) rootView, image, recommendationTitle,
          recommendationCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
