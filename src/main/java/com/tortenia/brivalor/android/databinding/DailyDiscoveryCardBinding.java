/*
 * Binds the daily discovery card item layout: it inflates the layout or takes an existing root,
 * locates nine child views below it by ID, and exposes them with the root as final fields.
 * Inflation always ends in bind, so the same checks run whether the view was freshly inflated or
 * created elsewhere. bind either returns a fully populated instance or throws, so every field is
 * non-null once construction succeeds.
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.tortenia.brivalor.android.AppResources;

public final class DailyDiscoveryCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView; bind casts the root once and passes it for both.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ShapeableImageView artistImage1;

  @NonNull
  public final ShapeableImageView artistImage2;

  @NonNull
  public final ShapeableImageView artistImage3;

  @NonNull
  public final ShapeableImageView borderImage1;

  @NonNull
  public final ShapeableImageView borderImage2;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialCardView imageCard;

  @NonNull
  public final ImageView image;

  private DailyDiscoveryCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ShapeableImageView artistImage1,
      @NonNull ShapeableImageView artistImage2, @NonNull ShapeableImageView artistImage3,
      @NonNull ShapeableImageView borderImage1, @NonNull ShapeableImageView borderImage2,
      @NonNull TextView subTitle, @NonNull TextView title, @NonNull MaterialCardView imageCard,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.artistImage1 = artistImage1;
    this.artistImage2 = artistImage2;
    this.artistImage3 = artistImage3;
    this.borderImage1 = borderImage1;
    this.borderImage2 = borderImage2;
    this.subTitle = subTitle;
    this.title = title;
    this.imageCard = imageCard;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyDiscoveryCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyDiscoveryCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params; when
    // attachToParent is true the view is added manually, which requires a non-null parent.
    View root = inflater.inflate(AppResources.Layout2.item_playnow_daily_discovery_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyDiscoveryCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and each sets id first; the first view not found breaks out
    // with id still naming it. For example, if label_sub_title is present but label_title is
    // absent, the exception names label_title and none of the later IDs are checked.
    missingId: {
      id = AppResources.Id.label_sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = AppResources.Id.label_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = AppResources.Id.layout_image;
      MaterialCardView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = AppResources.Id.view_artist_1;
      ShapeableImageView artistImage1 = ViewBindings.findChildViewById(rootView, id);
      if (artistImage1 == null) {
        break missingId;
      }

      id = AppResources.Id.view_artist_2;
      ShapeableImageView artistImage2 = ViewBindings.findChildViewById(rootView, id);
      if (artistImage2 == null) {
        break missingId;
      }

      id = AppResources.Id.view_artist_3;
      ShapeableImageView artistImage3 = ViewBindings.findChildViewById(rootView, id);
      if (artistImage3 == null) {
        break missingId;
      }

      id = AppResources.Id.view_border_1;
      ShapeableImageView borderImage1 = ViewBindings.findChildViewById(rootView, id);
      if (borderImage1 == null) {
        break missingId;
      }

      id = AppResources.Id.view_border_2;
      ShapeableImageView borderImage2 = ViewBindings.findChildViewById(rootView, id);
      if (borderImage2 == null) {
        break missingId;
      }

      // contentLayout is the root itself rather than a looked-up child; the cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = AppResources.Id.view_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new DailyDiscoveryCardBinding((ConstraintLayout) rootView, contentLayout,
          artistImage1, artistImage2, artistImage3, borderImage1, borderImage2, subTitle, title,
          imageCard, image);
    }
    // Only reached after a break: getResourceName converts the failing numeric ID into its
    // resource name, which is appended to the message of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
