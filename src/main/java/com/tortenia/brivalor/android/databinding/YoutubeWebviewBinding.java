/*
 * Wraps the fragment_youtube_webview layout, exposing its ConstraintLayout root and nineteen more
 * fields: image buttons, text labels, a seek bar, a RecyclerView, a WebView, plain Views and two
 * nested bindings. Both inflate methods end in bind, which looks up each child by ID in
 * alphabetical ID order and throws on the first one absent. Two children are not stored as raw
 * views. Their views go to the bind methods of VideoNowplayingNavigationBarBinding and
 * VideoNowplayingNavigationErrorBinding, and the resulting objects become fields. The container
 * field is the root itself rather than a child.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

public final class YoutubeWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonMinimize;

  @NonNull
  public final ImageView buttonPlayPause;

  @NonNull
  public final ImageView buttonShare;

  @NonNull
  public final ImageView buttonSwitchFullScreen;

  /**
   * Found under view_click_mask and typed only as View, so subclass methods need a cast.
   */
  @NonNull
  public final View clickMask;

  /**
   * bind sets this to the root view itself, not a child, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Found under view_controlbar_background. The ID writes controlbar as one word while the field
   * name splits it.
   */
  @NonNull
  public final View controlBarBackground;

  @NonNull
  public final TextView labelControlBarTitle;

  @NonNull
  public final TextView labelCurrentTime;

  @NonNull
  public final TextView labelPlaylist;

  @NonNull
  public final TextView labelTotalTime;

  @NonNull
  public final FrameLayout layoutMessageControl;

  /**
   * Holds a binding object, not a view. VideoNowplayingNavigationBarBinding.bind builds it from
   * the view with ID layout_nowplaying_navigation_bar.
   */
  @NonNull
  public final VideoNowplayingNavigationBarBinding nowPlayingNavigation;

  /**
   * Built the same way by VideoNowplayingNavigationErrorBinding.bind, from the view with ID
   * layout_video_navigation_error.
   */
  @NonNull
  public final VideoNowplayingNavigationErrorBinding videoNavigationError;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SeekBar videoSeekbar;

  @NonNull
  public final ConstraintLayout viewControlBar;

  @NonNull
  public final WebView webView;

  @NonNull
  public final View webViewBackground;

  /**
   * Twenty parameters, many of the same type: four ImageViews, four TextViews, three plain Views
   * and two ConstraintLayouts besides the root. Swapped arguments still compile, so keep this
   * order in step with the call at the end of bind.
   */
  private YoutubeWebviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView buttonMinimize,
      @NonNull ImageView buttonPlayPause, @NonNull ImageView buttonShare,
      @NonNull ImageView buttonSwitchFullScreen, @NonNull View clickMask,
      @NonNull ConstraintLayout container, @NonNull View controlBarBackground,
      @NonNull TextView labelControlBarTitle, @NonNull TextView labelCurrentTime,
      @NonNull TextView labelPlaylist, @NonNull TextView labelTotalTime,
      @NonNull FrameLayout layoutMessageControl,
      @NonNull VideoNowplayingNavigationBarBinding nowPlayingNavigation,
      @NonNull VideoNowplayingNavigationErrorBinding videoNavigationError,
      @NonNull RecyclerView recyclerView, @NonNull SeekBar videoSeekbar,
      @NonNull ConstraintLayout viewControlBar, @NonNull WebView webView,
      @NonNull View webViewBackground) {
    this.rootView = rootView;
    this.buttonMinimize = buttonMinimize;
    this.buttonPlayPause = buttonPlayPause;
    this.buttonShare = buttonShare;
    this.buttonSwitchFullScreen = buttonSwitchFullScreen;
    this.clickMask = clickMask;
    this.container = container;
    this.controlBarBackground = controlBarBackground;
    this.labelControlBarTitle = labelControlBarTitle;
    this.labelCurrentTime = labelCurrentTime;
    this.labelPlaylist = labelPlaylist;
    this.labelTotalTime = labelTotalTime;
    this.layoutMessageControl = layoutMessageControl;
    this.nowPlayingNavigation = nowPlayingNavigation;
    this.videoNavigationError = videoNavigationError;
    this.recyclerView = recyclerView;
    this.videoSeekbar = videoSeekbar;
    this.viewControlBar = viewControlBar;
    this.webView = webView;
    this.webViewBackground = webViewBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YoutubeWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YoutubeWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. The addView below attaches the root and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.Layout2.fragment_youtube_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YoutubeWebviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    // Checks run in alphabetical ID order, from button_minimize to web_view_background. For
    // example, if label_playlist and web_view are both missing, the message names label_playlist.
    missingId: {
      id = AppResources.Id.button_minimize;
      ImageView buttonMinimize = ViewBindings.findChildViewById(rootView, id);
      if (buttonMinimize == null) {
        break missingId;
      }

      id = AppResources.Id.button_play_pause;
      ImageView buttonPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlayPause == null) {
        break missingId;
      }

      id = AppResources.Id.button_share;
      ImageView buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      id = AppResources.Id.button_switch_full_screen;
      ImageView buttonSwitchFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (buttonSwitchFullScreen == null) {
        break missingId;
      }

      id = AppResources.Id.label_control_bar_title;
      TextView labelControlBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelControlBarTitle == null) {
        break missingId;
      }

      id = AppResources.Id.label_current_time;
      TextView labelCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (labelCurrentTime == null) {
        break missingId;
      }

      id = AppResources.Id.label_playlist;
      TextView labelPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (labelPlaylist == null) {
        break missingId;
      }

      id = AppResources.Id.label_total_time;
      TextView labelTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (labelTotalTime == null) {
        break missingId;
      }

      id = AppResources.Id.layout_message_control;
      FrameLayout layoutMessageControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessageControl == null) {
        break missingId;
      }

      id = AppResources.Id.layout_nowplaying_navigation_bar;
      View nowPlayingNavigation = ViewBindings.findChildViewById(rootView, id);
      if (nowPlayingNavigation == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. Only its result is passed to the
      // constructor; the raw view is not kept.
      VideoNowplayingNavigationBarBinding binding_nowPlayingNavigation = VideoNowplayingNavigationBarBinding.bind(nowPlayingNavigation);

      id = AppResources.Id.layout_video_navigation_error;
      View videoNavigationError = ViewBindings.findChildViewById(rootView, id);
      if (videoNavigationError == null) {
        break missingId;
      }
      // Same pattern as the navigation bar: only the nested binding reaches the constructor.
      VideoNowplayingNavigationErrorBinding binding_videoNavigationError = VideoNowplayingNavigationErrorBinding.bind(videoNavigationError);

      id = AppResources.Id.recyclerview;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = AppResources.Id.video_seekbar;
      SeekBar videoSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (videoSeekbar == null) {
        break missingId;
      }

      id = AppResources.Id.view_click_mask;
      View clickMask = ViewBindings.findChildViewById(rootView, id);
      if (clickMask == null) {
        break missingId;
      }

      id = AppResources.Id.view_control_bar;
      ConstraintLayout viewControlBar = ViewBindings.findChildViewById(rootView, id);
      if (viewControlBar == null) {
        break missingId;
      }

      id = AppResources.Id.view_controlbar_background;
      View controlBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (controlBarBackground == null) {
        break missingId;
      }

      // No lookup is needed because container is the root cast to ConstraintLayout. id is left
      // unchanged, so a later failure still reports the right ID. A root of another type throws
      // ClassCastException here, before web_view is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = AppResources.Id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = AppResources.Id.web_view_background;
      View webViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (webViewBackground == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so rootView and container refer to the
      // same object. Argument order follows the constructor, not the lookup order above.
      return new YoutubeWebviewBinding((ConstraintLayout) rootView, buttonMinimize, buttonPlayPause,
          buttonShare, buttonSwitchFullScreen, clickMask, container, controlBarBackground,
          labelControlBarTitle, labelCurrentTime, labelPlaylist, labelTotalTime,
          layoutMessageControl, binding_nowPlayingNavigation, binding_videoNavigationError,
          recyclerView, videoSeekbar, viewControlBar, webView, webViewBackground);
    }
    // id holds the last ID tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
