/*
 * Holds typed references to the views of the layout fragment_carmode_nowplaying, so callers can
 * reach them without repeated lookups. Both inflate overloads inflate the layout and pass the root
 * to bind. bind looks up each child by ID, stops at the first required view that is absent and
 * throws an exception naming it. Otherwise bind builds one instance through the private
 * constructor. Every reference is final, so an instance reflects the view tree as it was when bind
 * ran, and a re-inflated layout needs a new binding.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CarmodeNowplayingBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as contentLayout, because bind casts rootView for
   * both fields.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView playNextButton;

  @NonNull
  public final ImageView playPrevButton;

  @NonNull
  public final ImageView playToggleButton;

  @NonNull
  public final ImageView secondaryAction0Button;

  @NonNull
  public final ImageView secondaryAction1Button;

  @NonNull
  public final ImageView secondaryAction2Button;

  @NonNull
  public final ImageView secondaryAction3Button;

  @NonNull
  public final ImageView secondaryAction4Button;

  /**
   * This and secondaryActionOverflow are the only nullable references. bind looks them up without
   * the missing-ID check, so callers must null-check them before use, and a layout without them
   * still binds.
   */
  @Nullable
  public final ImageView secondaryActionArrow;

  @Nullable
  public final ImageView secondaryActionOverflow;

  @NonNull
  public final TextView subtitleLabel;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final View primaryActionLayout;

  @NonNull
  public final View secondaryActionLayout;

  @NonNull
  public final SeekBar seekBar;

  /**
   * Not found by ID: bind casts the root itself into this field, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final View maskView;

  @NonNull
  public final View maskBackView;

  @NonNull
  public final ProgressBar loadingProgress;

  private CarmodeNowplayingBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView playNextButton, @NonNull ImageView playPrevButton,
      @NonNull ImageView playToggleButton, @NonNull ImageView secondaryAction0Button,
      @NonNull ImageView secondaryAction1Button, @NonNull ImageView secondaryAction2Button,
      @NonNull ImageView secondaryAction3Button, @NonNull ImageView secondaryAction4Button,
      @Nullable ImageView secondaryActionArrow, @Nullable ImageView secondaryActionOverflow,
      @NonNull TextView subtitleLabel, @NonNull TextView titleLabel,
      @NonNull View primaryActionLayout, @NonNull View secondaryActionLayout,
      @NonNull SeekBar seekBar, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView backgroundImage, @NonNull View maskView, @NonNull View maskBackView,
      @NonNull ProgressBar loadingProgress) {
    this.rootLayout = rootLayout;
    this.playNextButton = playNextButton;
    this.playPrevButton = playPrevButton;
    this.playToggleButton = playToggleButton;
    this.secondaryAction0Button = secondaryAction0Button;
    this.secondaryAction1Button = secondaryAction1Button;
    this.secondaryAction2Button = secondaryAction2Button;
    this.secondaryAction3Button = secondaryAction3Button;
    this.secondaryAction4Button = secondaryAction4Button;
    this.secondaryActionArrow = secondaryActionArrow;
    this.secondaryActionOverflow = secondaryActionOverflow;
    this.subtitleLabel = subtitleLabel;
    this.titleLabel = titleLabel;
    this.primaryActionLayout = primaryActionLayout;
    this.secondaryActionLayout = secondaryActionLayout;
    this.seekBar = seekBar;
    this.contentLayout = contentLayout;
    this.backgroundImage = backgroundImage;
    this.maskView = maskView;
    this.maskBackView = maskBackView;
    this.loadingProgress = loadingProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Same as inflate(inflater, null, false): the result is detached, and the caller adds getRoot()
   * to a parent itself.
   */
  @NonNull
  public static CarmodeNowplayingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root gets layout params for it; the inflater
   * is told not to attach, and attaching is done separately with addView. With attachToParent
   * true, parent must not be null, since addView is called on it directly.
   */
  @NonNull
  public static CarmodeNowplayingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.tortenia.brivalor.android.AppResources.Layout.fragment_carmode_nowplaying, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarmodeNowplayingBinding bind(@NonNull View rootView) {
    // On the first missing required view, break out with its ID for the error message.
    int id;
    // Labelled block: each required lookup first stores its ID in id, so a break leaves id naming
    // exactly the view that was absent. For example, if label_title is absent, the break after its
    // lookup leaves id at that ID, and the code after the block throws with its resource name.
    missingId: {
      id = com.tortenia.brivalor.android.AppResources.Id.button_play_next;
      ImageView playNextButton = ViewBindings.findChildViewById(rootView, id);
      if (playNextButton == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.button_play_prev;
      ImageView playPrevButton = ViewBindings.findChildViewById(rootView, id);
      if (playPrevButton == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.button_play_toggle;
      ImageView playToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (playToggleButton == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.button_secondary_action_0;
      ImageView secondaryAction0Button = ViewBindings.findChildViewById(rootView, id);
      if (secondaryAction0Button == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.button_secondary_action_1;
      ImageView secondaryAction1Button = ViewBindings.findChildViewById(rootView, id);
      if (secondaryAction1Button == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.button_secondary_action_2;
      ImageView secondaryAction2Button = ViewBindings.findChildViewById(rootView, id);
      if (secondaryAction2Button == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.button_secondary_action_3;
      ImageView secondaryAction3Button = ViewBindings.findChildViewById(rootView, id);
      if (secondaryAction3Button == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.button_secondary_action_4;
      ImageView secondaryAction4Button = ViewBindings.findChildViewById(rootView, id);
      if (secondaryAction4Button == null) {
        break missingId;
      }

      // The arrow and overflow lookups neither set id nor break, so a null here is kept and the
      // object is still built. Passing the ID inline also leaves id holding the last required ID.
      ImageView secondaryActionArrow = ViewBindings.findChildViewById(rootView,
          com.tortenia.brivalor.android.AppResources.Id.button_secondary_action_arrow);

      ImageView secondaryActionOverflow = ViewBindings.findChildViewById(rootView,
          com.tortenia.brivalor.android.AppResources.Id.button_secondary_action_overflow);

      id = com.tortenia.brivalor.android.AppResources.Id.label_subtitle;
      TextView subtitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLabel == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.label_title;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.layout_nowplaying_primary_action;
      View primaryActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (primaryActionLayout == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.layout_nowplaying_secondary_action;
      View secondaryActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondaryActionLayout == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.playback_seekbar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a ConstraintLayout throws
      // ClassCastException here, before the remaining lookups run.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = com.tortenia.brivalor.android.AppResources.Id.view_background;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.view_mask;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.view_mask_back;
      View maskBackView = ViewBindings.findChildViewById(rootView, id);
      if (maskBackView == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.view_progress_loading;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      // Reached only when every required view was found. The root is cast again for rootLayout, so
      // both root fields point at the same view.
      return new CarmodeNowplayingBinding((ConstraintLayout) rootView, playNextButton,
          playPrevButton, playToggleButton, secondaryAction0Button, secondaryAction1Button,
          secondaryAction2Button, secondaryAction3Button, secondaryAction4Button,
          secondaryActionArrow, secondaryActionOverflow, subtitleLabel, titleLabel,
          primaryActionLayout, secondaryActionLayout, seekBar, contentLayout, backgroundImage,
          maskView, maskBackView, loadingProgress);
    }
    // Reached only by a break. getResourceName turns the numeric ID into its package:type/name
    // form for the message, and a NullPointerException is thrown instead of returning a partial
    // binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
