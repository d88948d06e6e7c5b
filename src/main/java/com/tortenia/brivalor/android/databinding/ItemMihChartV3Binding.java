/*
 * Holds the views of a chart card item: three cover images, a top song and four further song
 * labels, five rating views, a date, a title, an overflow button, a rating layout, a mask, a top
 * line, a play-button anchor and a nested play-button binding. inflate creates
 * R.layout.item_mih_chart_v3 and hands the root to bind, which looks up twenty-one required views
 * in id order and stops at the first absent one with a NullPointerException naming it. Two
 * guidelines are looked up without that check and may be null. Only bind creates instances.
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

public final class ItemMihChartV3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonOverflow;

  /**
   * Built by passing the view under id button_play_music to IncludeMihPlayButtonBinding.bind; the
   * field name and the id differ.
   */
  @NonNull
  public final IncludeMihPlayButtonBinding includePlayButton;

  /**
   * Null whenever the tree has no view with id chartCard_leftPaddingGuide, so callers must check
   * before use.
   */
  @Nullable
  public final Guideline chartCardLeftPaddingGuide;

  @NonNull
  public final View chartCardPlayButtonAnchor;

  /**
   * Nullable for the same reason, under id chartCard_rightPaddingGuide.
   */
  @Nullable
  public final Guideline chartCardRightPaddingGuide;

  @NonNull
  public final ImageView imageCoverFirst;

  @NonNull
  public final ImageView imageCoverSecond;

  @NonNull
  public final ImageView imageCoverThird;

  /**
   * A TextView despite its prefix: ratings two to five are TextView while imageRatingOne is an
   * ImageView, so the five cannot be handled through one type.
   */
  @NonNull
  public final TextView imageRatingFive;

  @NonNull
  public final TextView imageRatingFour;

  @NonNull
  public final ImageView imageRatingOne;

  @NonNull
  public final TextView imageRatingThree;

  @NonNull
  public final TextView imageRatingTwo;

  @NonNull
  public final TextView labelDate;

  @NonNull
  public final TextView labelFifthSong;

  @NonNull
  public final TextView labelFourthSong;

  @NonNull
  public final TextView labelSecondSong;

  @NonNull
  public final TextView labelThirdSong;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final TextView labelTopSong;

  @NonNull
  public final View layoutRating;

  @NonNull
  public final View viewMask;

  @NonNull
  public final View viewTopLine;

  /**
   * Parameters follow the order of the ids looked up in bind; long runs share the TextView type,
   * so a reordering would still compile and silently put views in the wrong fields.
   */
  private ItemMihChartV3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonOverflow, @NonNull IncludeMihPlayButtonBinding includePlayButton,
      @Nullable Guideline chartCardLeftPaddingGuide, @NonNull View chartCardPlayButtonAnchor,
      @Nullable Guideline chartCardRightPaddingGuide, @NonNull ImageView imageCoverFirst,
      @NonNull ImageView imageCoverSecond, @NonNull ImageView imageCoverThird,
      @NonNull TextView imageRatingFive, @NonNull TextView imageRatingFour,
      @NonNull ImageView imageRatingOne, @NonNull TextView imageRatingThree,
      @NonNull TextView imageRatingTwo, @NonNull TextView labelDate,
      @NonNull TextView labelFifthSong, @NonNull TextView labelFourthSong,
      @NonNull TextView labelSecondSong, @NonNull TextView labelThirdSong,
      @NonNull TextView labelTitle, @NonNull TextView labelTopSong, @NonNull View layoutRating,
      @NonNull View viewMask, @NonNull View viewTopLine) {
    this.rootView = rootView;
    this.buttonOverflow = buttonOverflow;
    this.includePlayButton = includePlayButton;
    this.chartCardLeftPaddingGuide = chartCardLeftPaddingGuide;
    this.chartCardPlayButtonAnchor = chartCardPlayButtonAnchor;
    this.chartCardRightPaddingGuide = chartCardRightPaddingGuide;
    this.imageCoverFirst = imageCoverFirst;
    this.imageCoverSecond = imageCoverSecond;
    this.imageCoverThird = imageCoverThird;
    this.imageRatingFive = imageRatingFive;
    this.imageRatingFour = imageRatingFour;
    this.imageRatingOne = imageRatingOne;
    this.imageRatingThree = imageRatingThree;
    this.imageRatingTwo = imageRatingTwo;
    this.labelDate = labelDate;
    this.labelFifthSong = labelFifthSong;
    this.labelFourthSong = labelFourthSong;
    this.labelSecondSong = labelSecondSong;
    this.labelThirdSong = labelThirdSong;
    this.labelTitle = labelTitle;
    this.labelTopSong = labelTopSong;
    this.layoutRating = layoutRating;
    this.viewMask = viewMask;
    this.viewTopLine = viewTopLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMihChartV3Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and its layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMihChartV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; addView does it afterwards, so bind always gets the card's
    // own root. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_mih_chart_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMihChartV3Binding bind(@NonNull View rootView) {
    // The id of the last required lookup names the missing view in the exception;
    // the guidelines are optional and may be null.
    int id;
    missingId: {
      id = R.id.button_overflow;
      ImageView buttonOverflow = ViewBindings.findChildViewById(rootView, id);
      if (buttonOverflow == null) {
        break missingId;
      }

      id = R.id.button_play_music;
      // Found as a plain View and only handed to the nested binding; a null here breaks out before
      // the nested bind is called.
      View buttonPlayMusic = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlayMusic == null) {
        break missingId;
      }
      // Runs between required lookups, so anything this call throws leaves bind at once and the
      // later views are never looked up.
      IncludeMihPlayButtonBinding includePlayButton = IncludeMihPlayButtonBinding.bind(buttonPlayMusic);

      // The id is passed directly instead of being stored in id, so a missing guideline neither
      // breaks out nor changes the name a later failure reports.
      Guideline chartCardLeftPaddingGuide = ViewBindings.findChildViewById(rootView, R.id.chartCard_leftPaddingGuide);

      id = R.id.chartCard_playButtonAnchor;
      View chartCardPlayButtonAnchor = ViewBindings.findChildViewById(rootView, id);
      if (chartCardPlayButtonAnchor == null) {
        break missingId;
      }

      // Same optional lookup; a null result is kept and passed to the constructor.
      Guideline chartCardRightPaddingGuide = ViewBindings.findChildViewById(rootView, R.id.chartCard_rightPaddingGuide);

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

      // Looked up as ImageView, unlike the other four ratings; a view of another class under this
      // id throws ClassCastException instead of reaching the missing-id path.
      id = R.id.image_rating_one;
      ImageView imageRatingOne = ViewBindings.findChildViewById(rootView, id);
      if (imageRatingOne == null) {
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

      id = R.id.label_date;
      TextView labelDate = ViewBindings.findChildViewById(rootView, id);
      if (labelDate == null) {
        break missingId;
      }

      id = R.id.label_fifth_song;
      TextView labelFifthSong = ViewBindings.findChildViewById(rootView, id);
      if (labelFifthSong == null) {
        break missingId;
      }

      id = R.id.label_fourth_song;
      TextView labelFourthSong = ViewBindings.findChildViewById(rootView, id);
      if (labelFourthSong == null) {
        break missingId;
      }

      id = R.id.label_second_song;
      TextView labelSecondSong = ViewBindings.findChildViewById(rootView, id);
      if (labelSecondSong == null) {
        break missingId;
      }

      id = R.id.label_third_song;
      TextView labelThirdSong = ViewBindings.findChildViewById(rootView, id);
      if (labelThirdSong == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.label_top_song;
      TextView labelTopSong = ViewBindings.findChildViewById(rootView, id);
      if (labelTopSong == null) {
        break missingId;
      }

      id = R.id.layout_rating;
      // Kept as a plain View, so bind accepts any view class under layout_rating, view_mask and
      // view_top_line.
      View layoutRating = ViewBindings.findChildViewById(rootView, id);
      if (layoutRating == null) {
        break missingId;
      }

      id = R.id.view_mask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      id = R.id.view_top_line;
      View viewTopLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTopLine == null) {
        break missingId;
      }

      // Reached only when all twenty-one required lookups succeeded; the root must also be a
      // ConstraintLayout or this cast throws ClassCastException.
      return new ItemMihChartV3Binding((ConstraintLayout) rootView, buttonOverflow,
          includePlayButton, chartCardLeftPaddingGuide, chartCardPlayButtonAnchor,
          chartCardRightPaddingGuide, imageCoverFirst, imageCoverSecond, imageCoverThird,
          imageRatingFive, imageRatingFour, imageRatingOne, imageRatingThree, imageRatingTwo,
          labelDate, labelFifthSong, labelFourthSong, labelSecondSong, labelThirdSong, labelTitle,
          labelTopSong, layoutRating, viewMask, viewTopLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if only view_mask is absent, the nineteen required lookups before it succeed,
    // id holds R.id.view_mask, view_top_line is never looked up, and the message names view_mask.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
