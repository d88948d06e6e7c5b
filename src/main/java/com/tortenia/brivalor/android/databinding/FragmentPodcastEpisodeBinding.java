/*
 * Binds the fragment_podcast_episode layout, rooted in a CoordinatorLayout, to typed fields: its
 * app bar, collapsing toolbar, episode header labels, images, three progress bars, list and
 * message container. Both inflate overloads pass the inflated root to bind. bind checks nineteen
 * required children one by one in a fixed order and builds the instance only when all are present.
 * The root is stored twice, as root and as coordinator, so either field refers to the same view.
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
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.tortenia.brivalor.android.R;

public final class FragmentPodcastEpisodeBinding implements ViewBinding {
  /**
   * Returned by getRoot. This is the same object as coordinator, because both come from casting
   * the view given to bind.
   */
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView imageLoadingIcon;

  @NonNull
  public final TextView labelChannel;

  @NonNull
  public final TextView labelDot;

  @NonNull
  public final TextView labelDurationOrLefttime;

  @NonNull
  public final TextView labelEpisode;

  @NonNull
  public final TextView labelPublishedAt;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * This holds the root view itself, not a separate child found by id.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ConstraintLayout episodeHeader;

  @NonNull
  public final FrameLayout messageControl;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressDownload;

  @NonNull
  public final ProgressBar progressWaitingDownload;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CardView viewCard;

  @NonNull
  public final ImageView viewEpisodeImage;

  @NonNull
  public final ImageView viewExplicit;

  @NonNull
  public final ImageView viewPodcastDownloadStatus;

  /**
   * Private, so every instance comes from bind with all nineteen looked-up views non-null. The
   * arguments are stored as given, with no checks of their own.
   */
  private FragmentPodcastEpisodeBinding(@NonNull CoordinatorLayout root,
      @NonNull AppBarLayout appBar, @NonNull ImageView imageLoadingIcon,
      @NonNull TextView labelChannel, @NonNull TextView labelDot,
      @NonNull TextView labelDurationOrLefttime, @NonNull TextView labelEpisode,
      @NonNull TextView labelPublishedAt, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull CoordinatorLayout coordinator, @NonNull ConstraintLayout episodeHeader,
      @NonNull FrameLayout messageControl, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar progressDownload, @NonNull ProgressBar progressWaitingDownload,
      @NonNull RecyclerView recyclerview, @NonNull Toolbar toolbar, @NonNull CardView viewCard,
      @NonNull ImageView viewEpisodeImage, @NonNull ImageView viewExplicit,
      @NonNull ImageView viewPodcastDownloadStatus) {
    this.root = root;
    this.appBar = appBar;
    this.imageLoadingIcon = imageLoadingIcon;
    this.labelChannel = labelChannel;
    this.labelDot = labelDot;
    this.labelDurationOrLefttime = labelDurationOrLefttime;
    this.labelEpisode = labelEpisode;
    this.labelPublishedAt = labelPublishedAt;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinator = coordinator;
    this.episodeHeader = episodeHeader;
    this.messageControl = messageControl;
    this.progressBar = progressBar;
    this.progressDownload = progressDownload;
    this.progressWaitingDownload = progressWaitingDownload;
    this.recyclerview = recyclerview;
    this.toolbar = toolbar;
    this.viewCard = viewCard;
    this.viewEpisodeImage = viewEpisodeImage;
    this.viewExplicit = viewExplicit;
    this.viewPodcastDownloadStatus = viewPodcastDownloadStatus;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentPodcastEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPodcastEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout params be built for that container, while the false
    // flag keeps it detached. If the inflater attached instead, it would return the parent, and
    // bind would be handed the wrong view.
    View root = inflater.inflate(R.layout.fragment_podcast_episode, parent, false);
    // When attachToParent is true, parent must be non-null. The root is added as the parent's last
    // child, keeping the layout params inflation gave it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPodcastEpisodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    // This block holds every lookup. A null at any step jumps straight to the error code below, so
    // the constructor is never reached. The order here is also the order in which missing views
    // are reported.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.image_loading_icon;
      ImageView imageLoadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageLoadingIcon == null) {
        break missingId;
      }

      id = R.id.label_channel;
      TextView labelChannel = ViewBindings.findChildViewById(rootView, id);
      if (labelChannel == null) {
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

      id = R.id.label_episode;
      TextView labelEpisode = ViewBindings.findChildViewById(rootView, id);
      if (labelEpisode == null) {
        break missingId;
      }

      id = R.id.label_published_at;
      TextView labelPublishedAt = ViewBindings.findChildViewById(rootView, id);
      if (labelPublishedAt == null) {
        break missingId;
      }

      // The field is called collapsingToolbar, but the lookup uses the id
      // layout_collapsing_toolbar. Renaming that id in the layout means changing this line, not
      // the field.
      id = R.id.layout_collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // The root is taken by cast rather than by lookup, because findChildViewById searches only
      // below rootView. This cast runs before the remaining eleven lookups. A root that is not a
      // CoordinatorLayout therefore fails here with ClassCastException, even if later views are
      // also missing.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.layout_episode_header;
      ConstraintLayout episodeHeader = ViewBindings.findChildViewById(rootView, id);
      if (episodeHeader == null) {
        break missingId;
      }

      id = R.id.layout_message_control;
      FrameLayout messageControl = ViewBindings.findChildViewById(rootView, id);
      if (messageControl == null) {
        break missingId;
      }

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

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_card;
      CardView viewCard = ViewBindings.findChildViewById(rootView, id);
      if (viewCard == null) {
        break missingId;
      }

      id = R.id.view_episode_image;
      ImageView viewEpisodeImage = ViewBindings.findChildViewById(rootView, id);
      if (viewEpisodeImage == null) {
        break missingId;
      }

      id = R.id.view_explicit;
      ImageView viewExplicit = ViewBindings.findChildViewById(rootView, id);
      if (viewExplicit == null) {
        break missingId;
      }

      id = R.id.view_podcast_download_status;
      ImageView viewPodcastDownloadStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewPodcastDownloadStatus == null) {
        break missingId;
      }

      // rootView is cast again for the root argument. Both casts return the same object, so root
      // and coordinator stay identical.
      return new FragmentPodcastEpisodeBinding((CoordinatorLayout) rootView, appBar,
          imageLoadingIcon, labelChannel, labelDot, labelDurationOrLefttime, labelEpisode,
          labelPublishedAt, collapsingToolbar, coordinator, episodeHeader, messageControl,
          progressBar, progressDownload, progressWaitingDownload, recyclerview, toolbar, viewCard,
          viewEpisodeImage, viewExplicit, viewPodcastDownloadStatus);
    }
    // For example, if only view_explicit is absent, id holds R.id.view_explicit here and the
    // message ends with its full name, of the form package:id/view_explicit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
