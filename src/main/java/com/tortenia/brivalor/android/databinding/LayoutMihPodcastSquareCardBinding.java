/*
 * Binds the layout_mih_podcast_square_card layout, a ConstraintLayout root containing two
 * TextViews, a CardView and an ImageView, to typed fields. inflate builds the tree and passes it
 * to bind. bind resolves the four children in order and throws at the first absent ID. Unlike some
 * other card bindings, the root here has no public field and is reached only through getRoot.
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

import com.tortenia.brivalor.android.R;

public final class LayoutMihPodcastSquareCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelSubTitle;

  @NonNull
  public final TextView labelTitle;

  /**
   * A child CardView found by ID view_card, distinct from the ConstraintLayout root.
   */
  @NonNull
  public final CardView viewCard;

  @NonNull
  public final ImageView viewImage;

  private LayoutMihPodcastSquareCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelSubTitle, @NonNull TextView labelTitle, @NonNull CardView viewCard,
      @NonNull ImageView viewImage) {
    this.rootView = rootView;
    this.labelSubTitle = labelSubTitle;
    this.labelTitle = labelTitle;
    this.viewCard = viewCard;
    this.viewImage = viewImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMihPodcastSquareCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMihPodcastSquareCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the ConstraintLayout root itself; if attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_mih_podcast_square_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMihPodcastSquareCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run label_sub_title, label_title, view_card, then view_image. A break leaves id on
    // the first one that was not found.
    missingId: {
      id = R.id.label_sub_title;
      TextView labelSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelSubTitle == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.view_card;
      CardView viewCard = ViewBindings.findChildViewById(rootView, id);
      if (viewCard == null) {
        break missingId;
      }

      id = R.id.view_image;
      ImageView viewImage = ViewBindings.findChildViewById(rootView, id);
      if (viewImage == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a ConstraintLayout; this is
      // checked only after all four children were found.
      return new LayoutMihPodcastSquareCardBinding((ConstraintLayout) rootView, labelSubTitle,
          labelTitle, viewCard, viewImage);
    }
    // Reached only by a break; the resource name of the missing ID becomes part of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
