/*
 * Keeps typed references to a ConstraintLayout header's two labels, three images and a spacing
 * view. inflate builds the tree from a layout resource and passes its root to bind, and bind can
 * also be called on a tree inflated elsewhere. bind looks up the six children in a fixed order. It
 * stops at the first one not found and throws with that view's resource name, so any built
 * instance has every field set.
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

import com.tortenia.brivalor.android.AppResources;

public final class EventBadgeHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView badgeDescription;

  @NonNull
  public final TextView badgeName;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ImageView badgeBackgroundImage;

  @NonNull
  public final ImageView badgeBackgroundMaskImage;

  /**
   * Typed as a plain View, so any view class can carry this id.
   */
  @NonNull
  public final View spaceView;

  private EventBadgeHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView badgeDescription, @NonNull TextView badgeName,
      @NonNull ImageView badgeImage, @NonNull ImageView badgeBackgroundImage,
      @NonNull ImageView badgeBackgroundMaskImage, @NonNull View spaceView) {
    this.rootView = rootView;
    this.badgeDescription = badgeDescription;
    this.badgeName = badgeName;
    this.badgeImage = badgeImage;
    this.badgeBackgroundImage = badgeBackgroundImage;
    this.badgeBackgroundMaskImage = badgeBackgroundMaskImage;
    this.spaceView = spaceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventBadgeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it after
   * inflation.
   */
  @NonNull
  public static EventBadgeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater take LayoutParams from parent without attaching the view;
    // addView then attaches it only when the caller asks.
    View root = inflater.inflate(AppResources.Layout2.item_event_badge_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventBadgeHeaderBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it holds the id of the view that was
    // missing.
    int id;
    missingId: {
      id = AppResources.Id.label_badge_description;
      TextView badgeDescription = ViewBindings.findChildViewById(rootView, id);
      if (badgeDescription == null) {
        break missingId;
      }

      id = AppResources.Id.label_badge_name;
      TextView badgeName = ViewBindings.findChildViewById(rootView, id);
      if (badgeName == null) {
        break missingId;
      }

      id = AppResources.Id.view_badge;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = AppResources.Id.view_badge_background_image;
      ImageView badgeBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeBackgroundImage == null) {
        break missingId;
      }

      id = AppResources.Id.view_badge_background_image_mask;
      ImageView badgeBackgroundMaskImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeBackgroundMaskImage == null) {
        break missingId;
      }

      id = AppResources.Id.view_space;
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException even
      // when all six children were found.
      return new EventBadgeHeaderBinding((ConstraintLayout) rootView, badgeDescription, badgeName,
          badgeImage, badgeBackgroundImage, badgeBackgroundMaskImage, spaceView);
    }
    // Example: if label_badge_name is absent, the first lookup succeeds, the second breaks out,
    // and the message names label_badge_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
