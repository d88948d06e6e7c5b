/*
 * Binds the item_mih_category_playlist layout to typed references, some required and some
 * optional. inflate builds the hierarchy and bind resolves each id below the root. A missing
 * required view stops binding with an exception, while the three guidelines and the overlay view
 * are stored even when null. Callers therefore must null-check leftGuideline, rightGuideline,
 * topGuideline and overlayView, but may use every other field directly.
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

public final class ItemMihCategoryPlaylistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to id button_play but typed as a ConstraintLayout, so this play control is a container
   * view rather than a button widget.
   */
  @NonNull
  public final ConstraintLayout playLayout;

  @NonNull
  public final TextView refreshButton;

  /**
   * May be null: bind never checks guideline_left, so a layout without it still binds.
   */
  @Nullable
  public final Guideline leftGuideline;

  @Nullable
  public final Guideline rightGuideline;

  @Nullable
  public final Guideline topGuideline;

  @NonNull
  public final TextView playLabel;

  @NonNull
  public final TextView titleLabel;

  /**
   * Bound to the id named view; nullable like the guidelines, because bind skips its null check.
   */
  @Nullable
  public final View overlayView;

  @NonNull
  public final ImageView backgroundImage;

  /**
   * The eight cover fields are bound to view_cover_first through view_cover_eighth; each is
   * required, so all eight must exist in the layout.
   */
  @NonNull
  public final ImageView coverEighth;

  @NonNull
  public final ImageView coverFifth;

  @NonNull
  public final ImageView coverFirst;

  @NonNull
  public final ImageView coverFourth;

  @NonNull
  public final ImageView coverSecond;

  @NonNull
  public final ImageView coverSeventh;

  @NonNull
  public final ImageView coverSixth;

  @NonNull
  public final ImageView coverThird;

  /**
   * Bound to view_default_cover and required alongside the eight covers.
   */
  @NonNull
  public final ImageView defaultCover;

  @NonNull
  public final ImageView playIcon;

  /**
   * The three Guideline parameters and overlayView may receive null; all others are non-null
   * because bind checked them before calling.
   */
  private ItemMihCategoryPlaylistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout playLayout, @NonNull TextView refreshButton,
      @Nullable Guideline leftGuideline, @Nullable Guideline rightGuideline,
      @Nullable Guideline topGuideline, @NonNull TextView playLabel, @NonNull TextView titleLabel,
      @Nullable View overlayView, @NonNull ImageView backgroundImage,
      @NonNull ImageView coverEighth, @NonNull ImageView coverFifth, @NonNull ImageView coverFirst,
      @NonNull ImageView coverFourth, @NonNull ImageView coverSecond,
      @NonNull ImageView coverSeventh, @NonNull ImageView coverSixth,
      @NonNull ImageView coverThird, @NonNull ImageView defaultCover, @NonNull ImageView playIcon) {
    this.rootView = rootView;
    this.playLayout = playLayout;
    this.refreshButton = refreshButton;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.topGuideline = topGuideline;
    this.playLabel = playLabel;
    this.titleLabel = titleLabel;
    this.overlayView = overlayView;
    this.backgroundImage = backgroundImage;
    this.coverEighth = coverEighth;
    this.coverFifth = coverFifth;
    this.coverFirst = coverFirst;
    this.coverFourth = coverFourth;
    this.coverSecond = coverSecond;
    this.coverSeventh = coverSeventh;
    this.coverSixth = coverSixth;
    this.coverThird = coverThird;
    this.defaultCover = defaultCover;
    this.playIcon = playIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMihCategoryPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and has no parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMihCategoryPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root LayoutParams from parent and returns
    // the root itself; parent must be non-null when attachToParent is true, since addView is then
    // called on it.
    View root = inflater.inflate(AppResources.Layout2.item_mih_category_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMihCategoryPlaylistBinding bind(@NonNull View rootView) {
    // Looks up each view; optional ones may be null, the first missing required one is
    // reported by its resource name.
    int id;
    // id is reassigned even for optional lookups, but a break only follows a required lookup, so
    // at the throw id always names a required view.
    missingId: {
      id = AppResources.Id.button_play;
      ConstraintLayout playLayout = ViewBindings.findChildViewById(rootView, id);
      if (playLayout == null) {
        break missingId;
      }

      id = AppResources.Id.button_refresh;
      TextView refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      // No null check here: a missing guideline leaves leftGuideline null and binding continues
      // with the next lookup.
      id = AppResources.Id.guideline_left;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);

      // The same rule holds for guideline_right and, below, guideline_top: absent means null, not
      // an error.
      id = AppResources.Id.guideline_right;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);

      id = AppResources.Id.guideline_top;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);

      id = AppResources.Id.label_play;
      TextView playLabel = ViewBindings.findChildViewById(rootView, id);
      if (playLabel == null) {
        break missingId;
      }

      id = AppResources.Id.label_title;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // The overlay lookup is also unchecked, so a layout lacking id view binds with overlayView
      // null.
      id = AppResources.Id.view;
      View overlayView = ViewBindings.findChildViewById(rootView, id);

      id = AppResources.Id.view_background;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      // Covers are checked in alphabetical order of their id names, not numeric order. If
      // view_cover_first and view_cover_fifth are both missing, view_cover_fifth is reported,
      // because it is looked up before view_cover_first.
      id = AppResources.Id.view_cover_eighth;
      ImageView coverEighth = ViewBindings.findChildViewById(rootView, id);
      if (coverEighth == null) {
        break missingId;
      }

      id = AppResources.Id.view_cover_fifth;
      ImageView coverFifth = ViewBindings.findChildViewById(rootView, id);
      if (coverFifth == null) {
        break missingId;
      }

      id = AppResources.Id.view_cover_first;
      ImageView coverFirst = ViewBindings.findChildViewById(rootView, id);
      if (coverFirst == null) {
        break missingId;
      }

      id = AppResources.Id.view_cover_fourth;
      ImageView coverFourth = ViewBindings.findChildViewById(rootView, id);
      if (coverFourth == null) {
        break missingId;
      }

      id = AppResources.Id.view_cover_second;
      ImageView coverSecond = ViewBindings.findChildViewById(rootView, id);
      if (coverSecond == null) {
        break missingId;
      }

      id = AppResources.Id.view_cover_seventh;
      ImageView coverSeventh = ViewBindings.findChildViewById(rootView, id);
      if (coverSeventh == null) {
        break missingId;
      }

      id = AppResources.Id.view_cover_sixth;
      ImageView coverSixth = ViewBindings.findChildViewById(rootView, id);
      if (coverSixth == null) {
        break missingId;
      }

      id = AppResources.Id.view_cover_third;
      ImageView coverThird = ViewBindings.findChildViewById(rootView, id);
      if (coverThird == null) {
        break missingId;
      }

      id = AppResources.Id.view_default_cover;
      ImageView defaultCover = ViewBindings.findChildViewById(rootView, id);
      if (defaultCover == null) {
        break missingId;
      }

      id = AppResources.Id.view_play;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout, otherwise it throws
      // ClassCastException; the nullable references are passed through unchanged.
      return new ItemMihCategoryPlaylistBinding((ConstraintLayout) rootView, playLayout,
          refreshButton, leftGuideline, rightGuideline, topGuideline, playLabel, titleLabel,
          overlayView, backgroundImage, coverEighth, coverFifth, coverFirst, coverFourth,
          coverSecond, coverSeventh, coverSixth, coverThird, defaultCover, playIcon);
    }
    // getResourceName renders the failing int id in package:id/name form, for example ending in
    // id/view_cover_fifth, so the message names the missing required view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
