/*
 * Binds the item_mih_content_targeting_card layout to typed fields, looking up eight children of
 * the root in a fixed order. One of them, contentTargetCard_playButton, is an included layout. Its
 * View is found first and then wrapped by IncludeMihPlayButtonBinding.bind, and the field keeps
 * that nested binding. inflate always ends in bind, and any missing child ends binding with a
 * NullPointerException naming it.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

public final class ItemMihContentTargetingCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView artistNameText;

  @NonNull
  public final View colorBackground;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView labelText;

  /**
   * Nested binding of the included play button, not a View.
   */
  @NonNull
  public final IncludeMihPlayButtonBinding playButton;

  @NonNull
  public final TextView titleText;

  /**
   * The guidelines are found and kept like other children, so a layout without them fails to bind.
   */
  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  private ItemMihContentTargetingCardBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView artistNameText, @NonNull View colorBackground,
      @NonNull ImageView coverImage, @NonNull TextView labelText,
      @NonNull IncludeMihPlayButtonBinding playButton, @NonNull TextView titleText,
      @NonNull Guideline leftGuideline, @NonNull Guideline rightGuideline) {
    this.rootLayout = rootLayout;
    this.artistNameText = artistNameText;
    this.colorBackground = colorBackground;
    this.coverImage = coverImage;
    this.labelText = labelText;
    this.playButton = playButton;
    this.titleText = titleText;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemMihContentTargetingCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMihContentTargetingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root stays the card's own top view; the parent only lends layout
    // params.
    View root = inflater.inflate(AppResources.Layout2.item_mih_content_targeting_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMihContentTargetingCardBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // id tracks the current lookup so a break reports the right child.
    missingId: {
      id = AppResources.Id.contentTargetCard_artistNameText;
      TextView artistNameText = ViewBindings.findChildViewById(rootView, id);
      if (artistNameText == null) {
        break missingId;
      }

      id = AppResources.Id.contentTargetCard_colorBg;
      View colorBackground = ViewBindings.findChildViewById(rootView, id);
      if (colorBackground == null) {
        break missingId;
      }

      id = AppResources.Id.contentTargetCard_coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = AppResources.Id.contentTargetCard_labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = AppResources.Id.contentTargetCard_playButton;
      View playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }
      // Reached only once playButton is non-null. The nested bind runs before titleText and both
      // guidelines are looked up, so anything it throws comes ahead of their checks.
      IncludeMihPlayButtonBinding binding_playButton = IncludeMihPlayButtonBinding.bind(playButton);

      id = AppResources.Id.contentTargetCard_titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = AppResources.Id.paddingGuide_left;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = AppResources.Id.paddingGuide_right;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      // The View found for playButton is not stored; only binding_playButton goes to the
      // constructor.
      return new ItemMihContentTargetingCardBinding((ConstraintLayout) rootView, artistNameText,
          colorBackground, coverImage, labelText, binding_playButton, titleText, leftGuideline,
          rightGuideline);
    }
    // Built from the last id set; for example, paddingGuide_right when only the right guideline is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
