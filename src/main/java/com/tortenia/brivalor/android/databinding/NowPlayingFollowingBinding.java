/*
 * Gives typed access to the fragment_nowplaying_following layout: plain child views plus several
 * included sub-layouts, each wrapped in its own binding class. inflate builds the tree and passes
 * the root to bind. bind looks up every child by id; it calls the matching class's bind for each
 * included sub-layout, and the result holds those nested bindings rather than raw views. One
 * child, layout_album, is optional; every other one must be present or bind throws, naming the
 * first missing id. All fields are final, so the binding and its nested bindings stay tied to one
 * view tree.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivalor.nowplaying.customUI.KKTransferImageLayout;
import com.tortenia.brivalor.android.R;

public final class NowPlayingFollowingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only nullable field: bind stores whatever the lookup returns, so this is null in any tree
   * without layout_album, and callers must check it before use.
   */
  @Nullable
  public final ConstraintLayout layoutAlbum;

  @NonNull
  public final LinearLayout layoutCast;

  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final RelativeLayout layoutControlBar;

  /**
   * Fields of binding types hold wrappers around included sub-layouts; reach their views through
   * these objects, not by looking up ids on the root.
   */
  @NonNull
  public final InvalidAuthorizationBinding layoutInvalidAuthorization;

  /**
   * Same object as rootView, because bind casts the root itself into this field instead of
   * searching for it.
   */
  @NonNull
  public final ConstraintLayout layoutNowplaying;

  @NonNull
  public final NowplayingCastFunctionBinding layoutNowplayingCast;

  @NonNull
  public final NowPlayingFollowingControlBarBinding layoutNowplayingFollowingControlBar;

  @NonNull
  public final NowPlayingFunctionalBarBinding layoutNowplayingFunctionalBar;

  /**
   * Filled the same way as the binding fields: bind finds the view for
   * layout_nowplaying_navigation and passes it to this class's bind.
   */
  @NonNull
  public final NowPlayingNavigationBar layoutNowplayingNavigation;

  @NonNull
  public final NowPlayingSongInfoBinding layoutNowplayingSongInfo;

  @NonNull
  public final NowPlayingSeekBarBinding nowPlayingSeekBarLayout;

  @NonNull
  public final ImageView viewBlackBackground;

  @NonNull
  public final ConstraintLayout viewFixbanner;

  @NonNull
  public final LayoutNetworkStatusBarBinding viewNetworkStatus;

  @NonNull
  public final ImageView viewNowplayingAlbumCover;

  @NonNull
  public final KKTransferImageLayout viewNowplayingBlurCover;

  private NowPlayingFollowingBinding(@NonNull ConstraintLayout rootView,
      @Nullable ConstraintLayout layoutAlbum, @NonNull LinearLayout layoutCast,
      @NonNull ConstraintLayout layoutContainer, @NonNull RelativeLayout layoutControlBar,
      @NonNull InvalidAuthorizationBinding layoutInvalidAuthorization,
      @NonNull ConstraintLayout layoutNowplaying,
      @NonNull NowplayingCastFunctionBinding layoutNowplayingCast,
      @NonNull NowPlayingFollowingControlBarBinding layoutNowplayingFollowingControlBar,
      @NonNull NowPlayingFunctionalBarBinding layoutNowplayingFunctionalBar,
      @NonNull NowPlayingNavigationBar layoutNowplayingNavigation,
      @NonNull NowPlayingSongInfoBinding layoutNowplayingSongInfo,
      @NonNull NowPlayingSeekBarBinding nowPlayingSeekBarLayout,
      @NonNull ImageView viewBlackBackground, @NonNull ConstraintLayout viewFixbanner,
      @NonNull LayoutNetworkStatusBarBinding viewNetworkStatus,
      @NonNull ImageView viewNowplayingAlbumCover,
      @NonNull KKTransferImageLayout viewNowplayingBlurCover) {
    this.rootView = rootView;
    this.layoutAlbum = layoutAlbum;
    this.layoutCast = layoutCast;
    this.layoutContainer = layoutContainer;
    this.layoutControlBar = layoutControlBar;
    this.layoutInvalidAuthorization = layoutInvalidAuthorization;
    this.layoutNowplaying = layoutNowplaying;
    this.layoutNowplayingCast = layoutNowplayingCast;
    this.layoutNowplayingFollowingControlBar = layoutNowplayingFollowingControlBar;
    this.layoutNowplayingFunctionalBar = layoutNowplayingFunctionalBar;
    this.layoutNowplayingNavigation = layoutNowplayingNavigation;
    this.layoutNowplayingSongInfo = layoutNowplayingSongInfo;
    this.nowPlayingSeekBarLayout = nowPlayingSeekBarLayout;
    this.viewBlackBackground = viewBlackBackground;
    this.viewFixbanner = viewFixbanner;
    this.viewNetworkStatus = viewNetworkStatus;
    this.viewNowplayingAlbumCover = viewNowplayingAlbumCover;
    this.viewNowplayingBlurCover = viewNowplayingBlurCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Children are checked in a fixed order, from layout_cast through view_nowplaying_blur_cover,
   * and the first absent one ends the search. layoutNowplaying is cast from the root midway
   * through, so a root that is not a ConstraintLayout throws ClassCastException there, ahead of
   * any later missing child.
   */
  @NonNull
  public static NowPlayingFollowingBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below.
    int id;
    missingId: {
      // No null check follows, and id is overwritten on the next line, so an absent layout_album
      // never causes or appears in the exception.
      id = R.id.layout_album;
      ConstraintLayout layoutAlbum = ViewBindings.findChildViewById(rootView, id);
      id = R.id.layout_cast;
      LinearLayout layoutCast = ViewBindings.findChildViewById(rootView, id);
      if (layoutCast == null) {
        break missingId;
      }

      id = R.id.layout_container;
      ConstraintLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.layout_control_bar;
      RelativeLayout layoutControlBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutControlBar == null) {
        break missingId;
      }

      id = R.id.layout_invalid_authorization;
      // An included sub-layout is fetched as a plain View, then handed to its binding class only
      // after the null check, so that class's bind never receives null.
      View layoutInvalidAuthorization = ViewBindings.findChildViewById(rootView, id);
      if (layoutInvalidAuthorization == null) {
        break missingId;
      }
      InvalidAuthorizationBinding binding_layoutInvalidAuthorization = InvalidAuthorizationBinding.bind(layoutInvalidAuthorization);

      // layoutNowplaying refers to the root itself, not to a child found by id.
      ConstraintLayout layoutNowplaying = (ConstraintLayout) rootView;

      id = R.id.layout_nowplaying_cast;
      View layoutNowplayingCast = ViewBindings.findChildViewById(rootView, id);
      if (layoutNowplayingCast == null) {
        break missingId;
      }
      NowplayingCastFunctionBinding binding_layoutNowplayingCast = NowplayingCastFunctionBinding.bind(layoutNowplayingCast);

      id = R.id.layout_nowplaying_following_control_bar;
      View layoutNowplayingFollowingControlBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutNowplayingFollowingControlBar == null) {
        break missingId;
      }
      NowPlayingFollowingControlBarBinding binding_layoutNowplayingFollowingControlBar = NowPlayingFollowingControlBarBinding.bind(layoutNowplayingFollowingControlBar);

      id = R.id.layout_nowplaying_functional_bar;
      View layoutNowplayingFunctionalBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutNowplayingFunctionalBar == null) {
        break missingId;
      }
      NowPlayingFunctionalBarBinding binding_layoutNowplayingFunctionalBar = NowPlayingFunctionalBarBinding.bind(layoutNowplayingFunctionalBar);

      id = R.id.layout_nowplaying_navigation;
      View layoutNowplayingNavigation = ViewBindings.findChildViewById(rootView, id);
      if (layoutNowplayingNavigation == null) {
        break missingId;
      }
      NowPlayingNavigationBar binding_layoutNowplayingNavigation = NowPlayingNavigationBar.bind(layoutNowplayingNavigation);

      id = R.id.layout_nowplaying_song_info;
      View layoutNowplayingSongInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutNowplayingSongInfo == null) {
        break missingId;
      }
      NowPlayingSongInfoBinding binding_layoutNowplayingSongInfo = NowPlayingSongInfoBinding.bind(layoutNowplayingSongInfo);

      // The id is used exactly as declared; its mixed-case spelling must match the layout for the
      // lookup to succeed.
      id = R.id.nowPlaying_seekBarLayout;
      View nowPlayingSeekBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (nowPlayingSeekBarLayout == null) {
        break missingId;
      }
      NowPlayingSeekBarBinding binding_nowPlayingSeekBarLayout = NowPlayingSeekBarBinding.bind(nowPlayingSeekBarLayout);

      id = R.id.view_black_background;
      ImageView viewBlackBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBlackBackground == null) {
        break missingId;
      }

      id = R.id.view_fixbanner;
      ConstraintLayout viewFixbanner = ViewBindings.findChildViewById(rootView, id);
      if (viewFixbanner == null) {
        break missingId;
      }

      id = R.id.view_network_status;
      // Like the other included sub-layouts, this one is stored only as its binding, built on the
      // next non-blank line.
      View viewNetworkStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewNetworkStatus == null) {
        break missingId;
      }
      LayoutNetworkStatusBarBinding binding_viewNetworkStatus = LayoutNetworkStatusBarBinding.bind(viewNetworkStatus);

      id = R.id.view_nowplaying_album_cover;
      ImageView viewNowplayingAlbumCover = ViewBindings.findChildViewById(rootView, id);
      if (viewNowplayingAlbumCover == null) {
        break missingId;
      }

      id = R.id.view_nowplaying_blur_cover;
      KKTransferImageLayout viewNowplayingBlurCover = ViewBindings.findChildViewById(rootView, id);
      if (viewNowplayingBlurCover == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list; adjacent arguments of the same
      // type, such as the ConstraintLayouts, would compile even if swapped.
      return new NowPlayingFollowingBinding((ConstraintLayout) rootView, layoutAlbum, layoutCast,
          layoutContainer, layoutControlBar, binding_layoutInvalidAuthorization, layoutNowplaying,
          binding_layoutNowplayingCast, binding_layoutNowplayingFollowingControlBar,
          binding_layoutNowplayingFunctionalBar, binding_layoutNowplayingNavigation,
          binding_layoutNowplayingSongInfo, binding_nowPlayingSeekBarLayout,
          viewBlackBackground, viewFixbanner, binding_viewNetworkStatus, viewNowplayingAlbumCover,
          viewNowplayingBlurCover);
    }
    // For example, a missing view_black_background leaves id holding its id, giving a message
    // ending in the form package:id/view_black_background.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NowPlayingFollowingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NowPlayingFollowingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false builds layout params for that container without attaching; addView
    // below attaches only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_nowplaying_following, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
