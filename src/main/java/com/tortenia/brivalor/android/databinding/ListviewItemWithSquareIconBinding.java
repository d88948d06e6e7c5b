/*
 * Holds typed references to the views of the list row layout listview_item_with_square_icon, whose
 * root is a FrameLayout. bind looks up thirteen children by ID in a fixed order, stops at the
 * first absent one and throws naming it, and otherwise builds the instance. The inflate overloads
 * only inflate the layout and call bind. Every field is required, and none aliases the root:
 * contentLayout is found by its own ID.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

public final class ListviewItemWithSquareIconBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is filled by casting rootView, so it is the only field not found by
   * ID.
   */
  @NonNull
  private final FrameLayout rootLayout;

  /**
   * A Guideline looked up like any other child. It is required, so a layout without it fails to
   * bind.
   */
  @NonNull
  public final Guideline horizontalCenterGuideline;

  @NonNull
  public final ImageView audioQualityImage;

  @NonNull
  public final TextView subtitleLabel;

  @NonNull
  public final TextView titleLabel;

  /**
   * Found under layout_content, a child of the root, not the root itself, so it is a different
   * view from rootLayout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout viewLayout;

  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final ProgressBar waitingDownloadProgress;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final ImageView dividerImage;

  @NonNull
  public final ImageView explicitImage;

  /**
   * Typed as ShapeableImageView. The lookup is generic, so a view of another type under view_icon
   * would fail with ClassCastException where it is assigned.
   */
  @NonNull
  public final ShapeableImageView iconImage;

  @NonNull
  public final ImageView podcastDownloadStatusImage;

  /**
   * Private: instances come only from bind, which passes fourteen views. Each has passed a null
   * check or, for the root, a cast.
   */
  private ListviewItemWithSquareIconBinding(@NonNull FrameLayout rootLayout,
      @NonNull Guideline horizontalCenterGuideline, @NonNull ImageView audioQualityImage,
      @NonNull TextView subtitleLabel, @NonNull TextView titleLabel,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout viewLayout,
      @NonNull ProgressBar downloadProgress, @NonNull ProgressBar waitingDownloadProgress,
      @NonNull View backgroundView, @NonNull ImageView dividerImage,
      @NonNull ImageView explicitImage, @NonNull ShapeableImageView iconImage,
      @NonNull ImageView podcastDownloadStatusImage) {
    this.rootLayout = rootLayout;
    this.horizontalCenterGuideline = horizontalCenterGuideline;
    this.audioQualityImage = audioQualityImage;
    this.subtitleLabel = subtitleLabel;
    this.titleLabel = titleLabel;
    this.contentLayout = contentLayout;
    this.viewLayout = viewLayout;
    this.downloadProgress = downloadProgress;
    this.waitingDownloadProgress = waitingDownloadProgress;
    this.backgroundView = backgroundView;
    this.dividerImage = dividerImage;
    this.explicitImage = explicitImage;
    this.iconImage = iconImage;
    this.podcastDownloadStatusImage = podcastDownloadStatusImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ListviewItemWithSquareIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent with attachToParent false gives the root layout params for that parent
   * without adding it. With true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ListviewItemWithSquareIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.tortenia.brivalor.android.AppResources.Layout.listview_item_with_square_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewItemWithSquareIconBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID for the error message.
    int id;
    // id is set before each lookup, so after a break it holds the ID of the first absent view. For
    // example, if view_divider is absent, the first nine checks pass and the break after the tenth
    // leaves id on view_divider.
    missingId: {
      id = com.tortenia.brivalor.android.AppResources.Id.guideline_horizontal_center;
      Guideline horizontalCenterGuideline = ViewBindings.findChildViewById(rootView, id);
      if (horizontalCenterGuideline == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.image_audio_quality;
      ImageView audioQualityImage = ViewBindings.findChildViewById(rootView, id);
      if (audioQualityImage == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.label_sub_title;
      TextView subtitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLabel == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.label_title;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.layout_content;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.layout_view;
      ConstraintLayout viewLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewLayout == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.progress_download;
      ProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.progress_waiting_download;
      ProgressBar waitingDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (waitingDownloadProgress == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.view_background;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.view_divider;
      ImageView dividerImage = ViewBindings.findChildViewById(rootView, id);
      if (dividerImage == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.view_explicit;
      ImageView explicitImage = ViewBindings.findChildViewById(rootView, id);
      if (explicitImage == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.view_icon;
      ShapeableImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.view_podcast_download_status;
      ImageView podcastDownloadStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (podcastDownloadStatusImage == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The cast here throws ClassCastException
      // if the layout's root is not a FrameLayout.
      return new ListviewItemWithSquareIconBinding((FrameLayout) rootView, horizontalCenterGuideline,
          audioQualityImage, subtitleLabel, titleLabel, contentLayout, viewLayout,
          downloadProgress, waitingDownloadProgress, backgroundView, dividerImage, explicitImage,
          iconImage, podcastDownloadStatusImage);
    }
    // Only a break reaches this. The numeric ID is turned into its package:type/name resource name
    // so the exception names the view, and no partial binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
