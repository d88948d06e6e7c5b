/*
 * Binds a card layout whose root is a CardView, exposing title and subtitle labels, a
 * MaterialCardView, an image and a watermark image. bind resolves the five children by id in order
 * and builds the binding only when all of them are present. The inflate overloads create the tree
 * and pass its root to bind.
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

import com.google.android.material.card.MaterialCardView;

public final class LayoutMihCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView labelSubTitle;

  @NonNull
  public final TextView labelTitle;

  /**
   * If the view under layout_image is not a MaterialCardView, the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final MaterialCardView layoutImage;

  @NonNull
  public final ImageView viewImage;

  @NonNull
  public final ImageView viewWatermark;

  private LayoutMihCardBinding(@NonNull CardView rootView, @NonNull TextView labelSubTitle,
      @NonNull TextView labelTitle, @NonNull MaterialCardView layoutImage,
      @NonNull ImageView viewImage, @NonNull ImageView viewWatermark) {
    this.rootView = rootView;
    this.labelSubTitle = labelSubTitle;
    this.labelTitle = labelTitle;
    this.layoutImage = layoutImage;
    this.viewImage = viewImage;
    this.viewWatermark = viewWatermark;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMihCardBinding bind(@NonNull View rootView) {
    int id;
    // Every check breaks to the throw with id still set to the id just searched. When
    // label_sub_title and view_watermark are both absent, only label_sub_title is reported,
    // because the search stops at the first failure.
    missingId: {
      id = com.tortenia.brivalor.android.AppResources.Id.label_sub_title;
      TextView labelSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelSubTitle == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.layout_image;
      MaterialCardView layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.view_image;
      ImageView viewImage = ViewBindings.findChildViewById(rootView, id);
      if (viewImage == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.view_watermark;
      ImageView viewWatermark = ViewBindings.findChildViewById(rootView, id);
      if (viewWatermark == null) {
        break missingId;
      }

      // The root cast requires a CardView. A MaterialCardView root would also pass, since
      // MaterialCardView extends CardView.
      return new LayoutMihCardBinding((CardView) rootView, labelSubTitle, labelTitle, layoutImage,
          viewImage, viewWatermark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutMihCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMihCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the card root. Attaching happens
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(com.tortenia.brivalor.android.AppResources.Layout2.layout_mih_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
