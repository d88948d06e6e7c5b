/*
 * Holds the sixteen views of a podcast episode card, all required, alongside the CardView root.
 * The inflate overloads build the tree and pass it to bind, which looks each id up under the root
 * and aborts at the first absent one. Lookups follow the alphabetical order of the id names, so
 * when several views are absent only the earliest name is reported. A returned binding therefore
 * has every field set to a non-null view.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

/**
 * All public fields are final and set once by the constructor from bind's results.
 */
public final class MihPodcastEpisodeCardBinding implements ViewBinding {
  @NonNull
  private final CardView root;

  @NonNull
  public final ImageView buttonMore;

  @NonNull
  public final ImageView buttonToggle;

  @NonNull
  public final TextView labelDescription;

  @NonNull
  public final TextView labelDot;

  @NonNull
  public final TextView labelDurationOrLefttime;

  @NonNull
  public final TextView labelInfo;

  @NonNull
  public final TextView labelPublishedAt;

  @NonNull
  public final TextView labelSubTitle;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressDownload;

  @NonNull
  public final ProgressBar progressWaitingDownload;

  @NonNull
  public final CardView viewCard;

  @NonNull
  public final ImageView viewExplicit;

  @NonNull
  public final ImageView viewImage;

  @NonNull
  public final ImageView viewPodcastDownloadStatus;

  /**
   * Private; instances come only from bind, which has null-checked every argument first.
   */
  private MihPodcastEpisodeCardBinding(@NonNull CardView root, @NonNull ImageView buttonMore,
      @NonNull ImageView buttonToggle, @NonNull TextView labelDescription,
      @NonNull TextView labelDot, @NonNull TextView labelDurationOrLefttime,
      @NonNull TextView labelInfo, @NonNull TextView labelPublishedAt,
      @NonNull TextView labelSubTitle, @NonNull TextView labelTitle, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar progressDownload, @NonNull ProgressBar progressWaitingDownload,
      @NonNull CardView viewCard, @NonNull ImageView viewExplicit, @NonNull ImageView viewImage,
      @NonNull ImageView viewPodcastDownloadStatus) {
    this.root = root;
    this.buttonMore = buttonMore;
    this.buttonToggle = buttonToggle;
    this.labelDescription = labelDescription;
    this.labelDot = labelDot;
    this.labelDurationOrLefttime = labelDurationOrLefttime;
    this.labelInfo = labelInfo;
    this.labelPublishedAt = labelPublishedAt;
    this.labelSubTitle = labelSubTitle;
    this.labelTitle = labelTitle;
    this.progressBar = progressBar;
    this.progressDownload = progressDownload;
    this.progressWaitingDownload = progressWaitingDownload;
    this.viewCard = viewCard;
    this.viewExplicit = viewExplicit;
    this.viewImage = viewImage;
    this.viewPodcastDownloadStatus = viewPodcastDownloadStatus;
  }

  /**
   * Returns the card the layout inflated; viewCard is a separate view inside it.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static MihPodcastEpisodeCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached card with no parent, so the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MihPodcastEpisodeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets it shape the card's layout params while the inflater
    // still returns the card itself.
    View root = inflater.inflate(R.layout.layout_mih_podcast_episode_card, parent, false);
    if (attachToParent) {
      // Calls addView on parent, so parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MihPodcastEpisodeCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      // id is updated before each lookup so the failure path reads the id of the view that was
      // missing.
      id = R.id.button_more;
      // findChildViewById searches the root's descendants only, never the root card itself.
      ImageView buttonMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonMore == null) {
        // Each break skips every later lookup; with button_toggle and label_title both absent, the
        // walk stops at button_toggle and the message names it.
        break missingId;
      }

      id = R.id.button_toggle;
      ImageView buttonToggle = ViewBindings.findChildViewById(rootView, id);
      if (buttonToggle == null) {
        break missingId;
      }

      id = R.id.label_description;
      TextView labelDescription = ViewBindings.findChildViewById(rootView, id);
      if (labelDescription == null) {
        break missingId;
      }

      id = R.id.label_dot;
      TextView labelDot = ViewBindings.findChildViewById(rootView, id);
      if (labelDot == null) {
        break missingId;
      }

      id = R.id.label_duration_or_lefttime;
      TextView labelDurationOrLefttime = ViewBindings.findChildViewById(rootView, id);
      if (labelDurationOrLefttime == null) {
        break missingId;
      }

      id = R.id.label_info;
      TextView labelInfo = ViewBindings.findChildViewById(rootView, id);
      if (labelInfo == null) {
        break missingId;
      }

      id = R.id.label_published_at;
      TextView labelPublishedAt = ViewBindings.findChildViewById(rootView, id);
      if (labelPublishedAt == null) {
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

      // progress_bar, progress_download and progress_waiting_download are three distinct
      // ProgressBars, each null-checked on its own.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      // This CardView is a descendant of the root CardView, not the root, since findChildViewById
      // does not match rootView.
      id = R.id.view_card;
      CardView viewCard = ViewBindings.findChildViewById(rootView, id);
      if (viewCard == null) {
        break missingId;
      }

      id = R.id.view_explicit;
      // Every field type must match the view class in the layout; a mismatch shows up as
      // ClassCastException at the assignment, not as a null.
      ImageView viewExplicit = ViewBindings.findChildViewById(rootView, id);
      if (viewExplicit == null) {
        break missingId;
      }

      id = R.id.view_image;
      ImageView viewImage = ViewBindings.findChildViewById(rootView, id);
      if (viewImage == null) {
        break missingId;
      }

      id = R.id.view_podcast_download_status;
      ImageView viewPodcastDownloadStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewPodcastDownloadStatus == null) {
        // The last check; passing it means all sixteen views were found.
        break missingId;
      }

      // The root is cast to CardView, so a layout with another root type fails here with
      // ClassCastException.
      return new MihPodcastEpisodeCardBinding((CardView) rootView, buttonMore, buttonToggle,
          labelDescription, labelDot, labelDurationOrLefttime, labelInfo, labelPublishedAt,
          labelSubTitle, labelTitle, progressBar, progressDownload, progressWaitingDownload,
          viewCard, viewExplicit, viewImage, viewPodcastDownloadStatus);
    }
    // Reached only through a break; getResourceName renders id as package:type/name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
