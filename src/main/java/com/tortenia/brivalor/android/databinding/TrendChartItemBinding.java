/*
 * Binds the trend chart item: a ConstraintLayout root holding a title, a subtitle, five song
 * labels, three cover images, a rating row, an overflow button, a mask and an included play button
 * that gets its own nested binding. inflate creates the tree and hands its root to bind. bind
 * looks children up by ID in a fixed order and builds the nested play button binding as soon as
 * its view is found. Twenty lookups are required and break to a NullPointerException that names
 * the failed ID. The two padding guidelines are optional and stay null when the layout lacks them.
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

import com.tortenia.brivalor.android.R;

public final class TrendChartItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonOverflow;

  /**
   * Holds a binding of the included layout rather than a raw view; bind builds it with
   * IncludeMihPlayButtonBinding.bind from the view found under button_play_music.
   */
  @NonNull
  public final IncludeMihPlayButtonBinding buttonPlayMusic;

  @NonNull
  public final TextView fifthSongLabel;

  @NonNull
  public final TextView fourthSongLabel;

  /**
   * ratingOne is the only rating view typed as ImageView; imageRatingTwo to imageRatingFive are
   * TextViews. A view of the wrong class under any of these IDs throws ClassCastException in bind.
   */
  @NonNull
  public final ImageView ratingOne;

  /**
   * Typed as a plain View, so any view class under layout_rating passes the lookup.
   */
  @NonNull
  public final View ratingLayout;

  @NonNull
  public final TextView secondSongLabel;

  @NonNull
  public final TextView subTitleLabel;

  @NonNull
  public final TextView thirdSongLabel;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final TextView topSongLabel;

  @NonNull
  public final View viewMask;

  @NonNull
  public final TextView imageRatingTwo;

  @NonNull
  public final TextView imageRatingThree;

  @NonNull
  public final TextView imageRatingFour;

  @NonNull
  public final TextView imageRatingFive;

  /**
   * Null when the inflated layout has no view with this ID, because bind does not require it;
   * callers must check it before use.
   */
  @Nullable
  public final Guideline leftPaddingGuide;

  /**
   * Optional like leftPaddingGuide, and null when its ID is absent.
   */
  @Nullable
  public final Guideline rightPaddingGuide;

  /**
   * Required even though it is a plain View; a missing chartCard_playButtonAnchor fails the whole
   * bind.
   */
  @NonNull
  public final View playButtonAnchor;

  @NonNull
  public final ImageView imageCoverFirst;

  @NonNull
  public final ImageView imageCoverSecond;

  @NonNull
  public final ImageView imageCoverThird;

  private TrendChartItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView buttonOverflow,
      @NonNull IncludeMihPlayButtonBinding buttonPlayMusic, @NonNull TextView fifthSongLabel,
      @NonNull TextView fourthSongLabel, @NonNull ImageView ratingOne, @NonNull View ratingLayout,
      @NonNull TextView secondSongLabel, @NonNull TextView subTitleLabel,
      @NonNull TextView thirdSongLabel, @NonNull TextView titleLabel, @NonNull TextView topSongLabel,
      @NonNull View viewMask, @NonNull TextView imageRatingTwo, @NonNull TextView imageRatingThree,
      @NonNull TextView imageRatingFour, @NonNull TextView imageRatingFive,
      @Nullable Guideline leftPaddingGuide, @Nullable Guideline rightPaddingGuide,
      @NonNull View playButtonAnchor, @NonNull ImageView imageCoverFirst,
      @NonNull ImageView imageCoverSecond, @NonNull ImageView imageCoverThird) {
    this.rootView = rootView;
    this.buttonOverflow = buttonOverflow;
    this.buttonPlayMusic = buttonPlayMusic;
    this.fifthSongLabel = fifthSongLabel;
    this.fourthSongLabel = fourthSongLabel;
    this.ratingOne = ratingOne;
    this.ratingLayout = ratingLayout;
    this.secondSongLabel = secondSongLabel;
    this.subTitleLabel = subTitleLabel;
    this.thirdSongLabel = thirdSongLabel;
    this.titleLabel = titleLabel;
    this.topSongLabel = topSongLabel;
    this.viewMask = viewMask;
    this.imageRatingTwo = imageRatingTwo;
    this.imageRatingThree = imageRatingThree;
    this.imageRatingFour = imageRatingFour;
    this.imageRatingFive = imageRatingFive;
    this.leftPaddingGuide = leftPaddingGuide;
    this.rightPaddingGuide = rightPaddingGuide;
    this.playButtonAnchor = playButtonAnchor;
    this.imageCoverFirst = imageCoverFirst;
    this.imageCoverSecond = imageCoverSecond;
    this.imageCoverThird = imageCoverThird;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrendChartItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrendChartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent set to true needs a non-null parent,
    // because the root is added by hand.
    View root = inflater.inflate(R.layout.item_mih_trend_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrendChartItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block and is reported below.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are missing the first one in the
      // order is reported. For example, with label_title and view_mask both absent, the message
      // names label_title.
      id = R.id.button_overflow;
      ImageView buttonOverflow = ViewBindings.findChildViewById(rootView, id);
      if (buttonOverflow == null) {
        break missingId;
      }

      id = R.id.button_play_music;
      View buttonPlayMusic = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlayMusic == null) {
        break missingId;
      }
      // This is built before the remaining lookups, so whatever IncludeMihPlayButtonBinding.bind
      // reports about the included layout comes before any later ID here is checked.
      IncludeMihPlayButtonBinding binding_buttonPlayMusic = IncludeMihPlayButtonBinding.bind(buttonPlayMusic);

      // There is no null check, so a missing guideline leaves the field null instead of failing.
      // id is overwritten here, but each break follows a required lookup that sets id again first,
      // so the reported ID is never a guideline's.
      id = R.id.chartCard_leftPaddingGuide;
      Guideline leftPaddingGuide = ViewBindings.findChildViewById(rootView, id);

      id = R.id.chartCard_playButtonAnchor;
      View playButtonAnchor = ViewBindings.findChildViewById(rootView, id);
      if (playButtonAnchor == null) {
        break missingId;
      }

      id = R.id.chartCard_rightPaddingGuide;
      // Take the case where this guideline and image_cover_first are both absent: id moves on to
      // image_cover_first before the break, so that ID is the one named.
      Guideline rightPaddingGuide = ViewBindings.findChildViewById(rootView, id);

      id = R.id.image_cover_first;
      ImageView imageCoverFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageCoverFirst == null) {
        break missingId;
      }

      id = R.id.image_cover_second;
      ImageView imageCoverSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageCoverSecond == null) {
        break missingId;
      }

      id = R.id.image_cover_third;
      ImageView imageCoverThird = ViewBindings.findChildViewById(rootView, id);
      if (imageCoverThird == null) {
        break missingId;
      }

      // The rating views are checked in the order five, four, one, three, two, not by rating
      // number, and that order decides the reported ID when several are missing.
      id = R.id.image_rating_five;
      TextView imageRatingFive = ViewBindings.findChildViewById(rootView, id);
      if (imageRatingFive == null) {
        break missingId;
      }

      id = R.id.image_rating_four;
      TextView imageRatingFour = ViewBindings.findChildViewById(rootView, id);
      if (imageRatingFour == null) {
        break missingId;
      }

      id = R.id.image_rating_one;
      ImageView ratingOne = ViewBindings.findChildViewById(rootView, id);
      if (ratingOne == null) {
        break missingId;
      }

      id = R.id.image_rating_three;
      TextView imageRatingThree = ViewBindings.findChildViewById(rootView, id);
      if (imageRatingThree == null) {
        break missingId;
      }

      id = R.id.image_rating_two;
      TextView imageRatingTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageRatingTwo == null) {
        break missingId;
      }

      // The song labels are likewise checked as fifth, fourth, second, subtitle, third, title,
      // top, so a layout missing both label_top_song and label_fifth_song reports
      // label_fifth_song.
      id = R.id.label_fifth_song;
      TextView fifthSongLabel = ViewBindings.findChildViewById(rootView, id);
      if (fifthSongLabel == null) {
        break missingId;
      }

      id = R.id.label_fourth_song;
      TextView fourthSongLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthSongLabel == null) {
        break missingId;
      }

      id = R.id.label_second_song;
      TextView secondSongLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondSongLabel == null) {
        break missingId;
      }

      id = R.id.label_sub_title;
      TextView subTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (subTitleLabel == null) {
        break missingId;
      }

      id = R.id.label_third_song;
      TextView thirdSongLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdSongLabel == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.label_top_song;
      TextView topSongLabel = ViewBindings.findChildViewById(rootView, id);
      if (topSongLabel == null) {
        break missingId;
      }

      id = R.id.layout_rating;
      View ratingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingLayout == null) {
        break missingId;
      }

      id = R.id.view_mask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all twenty required views are found; the
      // guidelines pass through as they are, null or not.
      return new TrendChartItemBinding((ConstraintLayout) rootView, buttonOverflow,
          binding_buttonPlayMusic, fifthSongLabel, fourthSongLabel, ratingOne, ratingLayout,
          secondSongLabel, subTitleLabel, thirdSongLabel, titleLabel, topSongLabel, viewMask,
          imageRatingTwo, imageRatingThree, imageRatingFour, imageRatingFive, leftPaddingGuide,
          rightPaddingGuide, playButtonAnchor, imageCoverFirst, imageCoverSecond, imageCoverThird);
    }
    // getResourceName turns the numeric ID that failed into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
