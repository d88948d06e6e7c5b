/*
 * Binds a podcast now-playing menu whose root is a NestedScrollView. It exposes a cancel label,
 * channel and episode rows with their covers and names, and a download row with an icon and text.
 * inflate builds the tree from the layout resource and passes it to bind, and bind finds ten
 * descendants in a fixed order and reuses the root as scrollContent. An instance is returned only
 * when every lookup succeeds, so all eleven public fields are non-null and scrollContent is the
 * same object as getRoot().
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

public final class NowPlayingMenuPodcastBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Typed as TextView, so bind accepts any TextView subclass that carries this id.
   */
  @NonNull
  public final TextView buttonNowplayingMenuCancel;

  @NonNull
  public final TextView labelMenuChannelName;

  @NonNull
  public final TextView labelMenuEpisodeName;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final ConstraintLayout layoutNowplayingMenuChannel;

  @NonNull
  public final ConstraintLayout layoutNowplayingMenuDownload;

  @NonNull
  public final ConstraintLayout layoutNowplayingMenuEpisode;

  @NonNull
  public final ImageView viewMenuChannelCover;

  @NonNull
  public final ImageView viewMenuEpisodeCover;

  @NonNull
  public final ImageView viewNowplayingMenuDownload;

  /**
   * Despite the view prefix this is a TextView; the typed assignment in bind throws
   * ClassCastException if the view with this id is not one.
   */
  @NonNull
  public final TextView viewNowplayingMenuDownloadText;

  /**
   * Private, so only bind supplies these arguments. rootView and scrollContent both receive the
   * root object.
   */
  private NowPlayingMenuPodcastBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView buttonNowplayingMenuCancel, @NonNull TextView labelMenuChannelName,
      @NonNull TextView labelMenuEpisodeName, @NonNull NestedScrollView scrollContent,
      @NonNull ConstraintLayout layoutNowplayingMenuChannel,
      @NonNull ConstraintLayout layoutNowplayingMenuDownload,
      @NonNull ConstraintLayout layoutNowplayingMenuEpisode, @NonNull ImageView viewMenuChannelCover,
      @NonNull ImageView viewMenuEpisodeCover, @NonNull ImageView viewNowplayingMenuDownload,
      @NonNull TextView viewNowplayingMenuDownloadText) {
    this.rootView = rootView;
    this.buttonNowplayingMenuCancel = buttonNowplayingMenuCancel;
    this.labelMenuChannelName = labelMenuChannelName;
    this.labelMenuEpisodeName = labelMenuEpisodeName;
    this.scrollContent = scrollContent;
    this.layoutNowplayingMenuChannel = layoutNowplayingMenuChannel;
    this.layoutNowplayingMenuDownload = layoutNowplayingMenuDownload;
    this.layoutNowplayingMenuEpisode = layoutNowplayingMenuEpisode;
    this.viewMenuChannelCover = viewMenuChannelCover;
    this.viewMenuEpisodeCover = viewMenuEpisodeCover;
    this.viewNowplayingMenuDownload = viewNowplayingMenuDownload;
    this.viewNowplayingMenuDownloadText = viewNowplayingMenuDownloadText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NowPlayingMenuPodcastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NowPlayingMenuPodcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that inflate returns the menu root rather than parent.
    View root = inflater.inflate(AppResources.Layout2.layout_nowplaying_menu_podcast, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NowPlayingMenuPodcastBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    // Each null result breaks out with id still set to the failed lookup. For example, if
    // layout_nowplaying_menu_download is absent, the channel row has already passed, id is the
    // download row's id at the break, and the exception names that id. A NestedScrollView holds at
    // most one direct child, so every lookup searches that child's subtree.
    missingId: {
      id = AppResources.Id.button_nowplaying_menu_cancel;
      TextView buttonNowplayingMenuCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonNowplayingMenuCancel == null) {
        break missingId;
      }

      id = AppResources.Id.label_menu_channel_name;
      TextView labelMenuChannelName = ViewBindings.findChildViewById(rootView, id);
      if (labelMenuChannelName == null) {
        break missingId;
      }

      id = AppResources.Id.label_menu_episode_name;
      TextView labelMenuEpisodeName = ViewBindings.findChildViewById(rootView, id);
      if (labelMenuEpisodeName == null) {
        break missingId;
      }

      // The root doubles as scrollContent. findChildViewById never matches the root, so it is cast
      // here instead. A root of another class throws ClassCastException at this point, after the
      // first three lookups have succeeded.
      NestedScrollView scrollContent = (NestedScrollView) rootView;

      id = AppResources.Id.layout_nowplaying_menu_channel;
      ConstraintLayout layoutNowplayingMenuChannel = ViewBindings.findChildViewById(rootView, id);
      if (layoutNowplayingMenuChannel == null) {
        break missingId;
      }

      id = AppResources.Id.layout_nowplaying_menu_download;
      ConstraintLayout layoutNowplayingMenuDownload = ViewBindings.findChildViewById(rootView, id);
      if (layoutNowplayingMenuDownload == null) {
        break missingId;
      }

      id = AppResources.Id.layout_nowplaying_menu_episode;
      ConstraintLayout layoutNowplayingMenuEpisode = ViewBindings.findChildViewById(rootView, id);
      if (layoutNowplayingMenuEpisode == null) {
        break missingId;
      }

      id = AppResources.Id.view_menu_channel_cover;
      ImageView viewMenuChannelCover = ViewBindings.findChildViewById(rootView, id);
      if (viewMenuChannelCover == null) {
        break missingId;
      }

      id = AppResources.Id.view_menu_episode_cover;
      ImageView viewMenuEpisodeCover = ViewBindings.findChildViewById(rootView, id);
      if (viewMenuEpisodeCover == null) {
        break missingId;
      }

      id = AppResources.Id.view_nowplaying_menu_download;
      ImageView viewNowplayingMenuDownload = ViewBindings.findChildViewById(rootView, id);
      if (viewNowplayingMenuDownload == null) {
        break missingId;
      }

      id = AppResources.Id.view_nowplaying_menu_download_text;
      TextView viewNowplayingMenuDownloadText = ViewBindings.findChildViewById(rootView, id);
      if (viewNowplayingMenuDownloadText == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the same root object goes into both rootView
      // and scrollContent.
      return new NowPlayingMenuPodcastBinding((NestedScrollView) rootView,
          buttonNowplayingMenuCancel, labelMenuChannelName, labelMenuEpisodeName, scrollContent,
          layoutNowplayingMenuChannel, layoutNowplayingMenuDownload, layoutNowplayingMenuEpisode,
          viewMenuChannelCover, viewMenuEpisodeCover, viewNowplayingMenuDownload,
          viewNowplayingMenuDownloadText);
    }
    // Only reachable through a break. The resource name is resolved from the id left by the failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
