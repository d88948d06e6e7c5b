/*
 * Binds one podcast episode row. Its root is a swipe container, and the binding gives typed access
 * to seventeen child views found by ID plus the root itself. inflate builds the tree and passes it
 * to bind, which looks up children in a fixed order and throws a NullPointerException naming the
 * first one missing. The root is exposed twice, through getRoot and through swipeLayout, and both
 * refer to the same object. Every child is required, including the guideline.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.brivalor.nowplaying.animation.NowPlayingAnimationView;
import com.tortenia.brivalor.android.R;

public final class ItemPodcastEpisodeBinding implements ViewBinding {
  /**
   * The root is typed as SwipeLayout from the com.daimajia.swipe library, so getRoot gives swipe
   * behaviour without a cast.
   */
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final CheckBox checkboxSingleSelect;

  /**
   * Required: a tree without this guideline fails bind, unlike the optional guidelines in the
   * small article binding.
   */
  @NonNull
  public final Guideline guidelineSubTitleBottom;

  @NonNull
  public final ImageView imageCollected;

  @NonNull
  public final ImageView imageOverflowButton;

  @NonNull
  public final TextView labelSubTitle;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final ConstraintLayout layoutMainTitle;

  @NonNull
  public final ConstraintLayout layoutSubTitle;

  /**
   * This is not a child view: bind sets it to the root, so it is the same object as rootView.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final ConstraintLayout layoutTrackButton;

  @NonNull
  public final ProgressBar progressDownload;

  @NonNull
  public final ProgressBar progressWaitingDownload;

  @NonNull
  public final View viewBackground;

  @NonNull
  public final ImageView viewExplicit;

  /**
   * A Material ShapeableImageView; the view_icon child in this layout must be this class, or its
   * lookup throws ClassCastException.
   */
  @NonNull
  public final ShapeableImageView viewIcon;

  @NonNull
  public final View viewIndicatorMask;

  /**
   * A custom animation view; a view with this ID of any other class throws ClassCastException when
   * bind assigns it.
   */
  @NonNull
  public final NowPlayingAnimationView viewNowplayingIndicator;

  @NonNull
  public final ImageView viewPodcastDownloadStatus;

  /**
   * Private with nineteen view arguments, in the same order bind passes them; swipeLayout and
   * rootView receive the same object.
   */
  private ItemPodcastEpisodeBinding(@NonNull SwipeLayout rootView,
      @NonNull CheckBox checkboxSingleSelect, @NonNull Guideline guidelineSubTitleBottom,
      @NonNull ImageView imageCollected, @NonNull ImageView imageOverflowButton,
      @NonNull TextView labelSubTitle, @NonNull TextView labelTitle,
      @NonNull ConstraintLayout layoutMainTitle, @NonNull ConstraintLayout layoutSubTitle,
      @NonNull SwipeLayout swipeLayout, @NonNull ConstraintLayout layoutTrackButton,
      @NonNull ProgressBar progressDownload, @NonNull ProgressBar progressWaitingDownload,
      @NonNull View viewBackground, @NonNull ImageView viewExplicit,
      @NonNull ShapeableImageView viewIcon, @NonNull View viewIndicatorMask,
      @NonNull NowPlayingAnimationView viewNowplayingIndicator,
      @NonNull ImageView viewPodcastDownloadStatus) {
    this.rootView = rootView;
    this.checkboxSingleSelect = checkboxSingleSelect;
    this.guidelineSubTitleBottom = guidelineSubTitleBottom;
    this.imageCollected = imageCollected;
    this.imageOverflowButton = imageOverflowButton;
    this.labelSubTitle = labelSubTitle;
    this.labelTitle = labelTitle;
    this.layoutMainTitle = layoutMainTitle;
    this.layoutSubTitle = layoutSubTitle;
    this.swipeLayout = swipeLayout;
    this.layoutTrackButton = layoutTrackButton;
    this.progressDownload = progressDownload;
    this.progressWaitingDownload = progressWaitingDownload;
    this.viewBackground = viewBackground;
    this.viewExplicit = viewExplicit;
    this.viewIcon = viewIcon;
    this.viewIndicatorMask = viewIndicatorMask;
    this.viewNowplayingIndicator = viewNowplayingIndicator;
    this.viewPodcastDownloadStatus = viewPodcastDownloadStatus;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPodcastEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPodcastEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; parent, if given, only supplies layout params for the SwipeLayout root.
    View root = inflater.inflate(R.layout.item_podcast_episode, parent, false);
    // Attaching requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a failed bind leaves the root already attached to parent.
    return bind(root);
  }

  @NonNull
  public static ItemPodcastEpisodeBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so, after a break, it holds the ID of the view that was not
    // found.
    int id;
    // Lookups run in declaration order; the first null breaks out, and later views are not
    // searched.
    missingId: {
      // id is set before each lookup. For example, if the checkbox is found but
      // guideline_sub_title_bottom is not, the message names the guideline.
      id = R.id.checkbox_single_select;
      CheckBox checkboxSingleSelect = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSingleSelect == null) {
        break missingId;
      }

      id = R.id.guideline_sub_title_bottom;
      Guideline guidelineSubTitleBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSubTitleBottom == null) {
        break missingId;
      }

      id = R.id.image_collected;
      ImageView imageCollected = ViewBindings.findChildViewById(rootView, id);
      if (imageCollected == null) {
        break missingId;
      }

      id = R.id.image_overflow_button;
      ImageView imageOverflowButton = ViewBindings.findChildViewById(rootView, id);
      if (imageOverflowButton == null) {
        break missingId;
      }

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

      id = R.id.layout_main_title;
      ConstraintLayout layoutMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainTitle == null) {
        break missingId;
      }

      id = R.id.layout_sub_title;
      ConstraintLayout layoutSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubTitle == null) {
        break missingId;
      }

      // No lookup here: the root itself is cast. A root that is not a SwipeLayout throws
      // ClassCastException as soon as the first eight children are found, before the rest are
      // searched.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      id = R.id.layout_track_button;
      ConstraintLayout layoutTrackButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrackButton == null) {
        break missingId;
      }

      id = R.id.progress_download;
      ProgressBar progressDownload = ViewBindings.findChildViewById(rootView, id);
      if (progressDownload == null) {
        break missingId;
      }

      id = R.id.progress_waiting_download;
      ProgressBar progressWaitingDownload = ViewBindings.findChildViewById(rootView, id);
      if (progressWaitingDownload == null) {
        break missingId;
      }

      id = R.id.view_background;
      // Typed as plain View, so any view class with this ID is accepted.
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      id = R.id.view_explicit;
      ImageView viewExplicit = ViewBindings.findChildViewById(rootView, id);
      if (viewExplicit == null) {
        break missingId;
      }

      id = R.id.view_icon;
      ShapeableImageView viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      id = R.id.view_indicator_mask;
      View viewIndicatorMask = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicatorMask == null) {
        break missingId;
      }

      id = R.id.view_nowplaying_indicator;
      NowPlayingAnimationView viewNowplayingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewNowplayingIndicator == null) {
        break missingId;
      }

      id = R.id.view_podcast_download_status;
      ImageView viewPodcastDownloadStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewPodcastDownloadStatus == null) {
        break missingId;
      }

      // rootView is cast again to the same type it already passed at the swipeLayout step, so this
      // cast cannot fail.
      return new ItemPodcastEpisodeBinding((SwipeLayout) rootView, checkboxSingleSelect,
          guidelineSubTitleBottom, imageCollected, imageOverflowButton, labelSubTitle, labelTitle,
          layoutMainTitle, layoutSubTitle, swipeLayout, layoutTrackButton, progressDownload,
          progressWaitingDownload, viewBackground, viewExplicit, viewIcon, viewIndicatorMask,
          viewNowplayingIndicator, viewPodcastDownloadStatus);
    }
    // getResourceName turns the numeric id into its full resource name; the exception reports only
    // that one ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
