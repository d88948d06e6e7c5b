/*
 * Binds the broadcasting now-playing screen. Besides plain child views, it resolves seven included
 * sub-layouts and wraps each one in its own binding class by calling that class's bind on the view
 * it found. inflate hands the inflated tree to bind, which walks the ids in a fixed order and
 * either returns an instance with every field set or throws. Callers therefore get one object that
 * reaches both the top-level views and the views inside each included layout.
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

import com.brivalor.nowplaying.customUI.AlbumCoverGalleryPager;
import com.brivalor.nowplaying.customUI.KKTransferImageLayout;
import com.tortenia.brivalor.android.R;

public final class NowPlayingBroadcastingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout cast;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RelativeLayout controlBar;

  @NonNull
  public final AlbumCoverGalleryPager coverPager;

  /**
   * Not a lookup: bind assigns the root itself here, so this is the same object as getRoot(),
   * while container is a separate child found by layout_container.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * A nested binding rather than a view; the views inside it are reached through it, and its root
   * is the view found by layout_nowplaying_cast.
   */
  @NonNull
  public final NowplayingCastFunctionBinding nowPlayingCast;

  @NonNull
  public final NowplayingControlBarBinding nowPlayingControlBar;

  @NonNull
  public final NowPlayingFunctionalBarBinding nowPlayingFunctionalBar;

  @NonNull
  public final NowPlayingNavigationBar nowPlayingNavigation;

  @NonNull
  public final NowPlayingSongInfoBinding nowPlayingSongInfo;

  /**
   * Holds the nested binding for an included layout, not a seek bar widget, despite the field
   * name.
   */
  @NonNull
  public final NowPlayingSeekBarBinding seekBar;

  @NonNull
  public final ImageView blackBackground;

  @NonNull
  public final LayoutNetworkStatusBarBinding networkStatus;

  @NonNull
  public final KKTransferImageLayout blurCover;

  private NowPlayingBroadcastingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout cast, @NonNull ConstraintLayout container,
      @NonNull RelativeLayout controlBar, @NonNull AlbumCoverGalleryPager coverPager,
      @NonNull ConstraintLayout rootLayout, @NonNull NowplayingCastFunctionBinding nowPlayingCast,
      @NonNull NowplayingControlBarBinding nowPlayingControlBar,
      @NonNull NowPlayingFunctionalBarBinding nowPlayingFunctionalBar,
      @NonNull NowPlayingNavigationBar nowPlayingNavigation,
      @NonNull NowPlayingSongInfoBinding nowPlayingSongInfo,
      @NonNull NowPlayingSeekBarBinding seekBar, @NonNull ImageView blackBackground,
      @NonNull LayoutNetworkStatusBarBinding networkStatus,
      @NonNull KKTransferImageLayout blurCover) {
    this.rootView = rootView;
    this.cast = cast;
    this.container = container;
    this.controlBar = controlBar;
    this.coverPager = coverPager;
    this.rootLayout = rootLayout;
    this.nowPlayingCast = nowPlayingCast;
    this.nowPlayingControlBar = nowPlayingControlBar;
    this.nowPlayingFunctionalBar = nowPlayingFunctionalBar;
    this.nowPlayingNavigation = nowPlayingNavigation;
    this.nowPlayingSongInfo = nowPlayingSongInfo;
    this.seekBar = seekBar;
    this.blackBackground = blackBackground;
    this.networkStatus = networkStatus;
    this.blurCover = blurCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NowPlayingBroadcastingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NowPlayingBroadcastingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params; the add is done below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_nowplaying_broadcasting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NowPlayingBroadcastingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order from layout_cast to view_nowplaying_blur_cover, and the first
    // null breaks out with id naming it; for example, if layout_cover_pager is absent, the message
    // names it and no nested binding has been created yet.
    missingId: {
      id = R.id.layout_cast;
      LinearLayout cast = ViewBindings.findChildViewById(rootView, id);
      if (cast == null) {
        break missingId;
      }

      id = R.id.layout_container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.layout_control_bar;
      RelativeLayout controlBar = ViewBindings.findChildViewById(rootView, id);
      if (controlBar == null) {
        break missingId;
      }

      id = R.id.layout_cover_pager;
      AlbumCoverGalleryPager coverPager = ViewBindings.findChildViewById(rootView, id);
      if (coverPager == null) {
        break missingId;
      }

      // Throws ClassCastException, not the missing-view error, if the root is not a
      // ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.layout_nowplaying_cast;
      // Kept as a plain View and handed to the nested bind below, which resolves the views inside
      // this included layout.
      View nowPlayingCast = ViewBindings.findChildViewById(rootView, id);
      if (nowPlayingCast == null) {
        break missingId;
      }
      // Runs before the next outer id is checked, so any exception the nested bind throws leaves
      // this method directly, without the message built below.
      NowplayingCastFunctionBinding binding_nowPlayingCast = NowplayingCastFunctionBinding.bind(nowPlayingCast);

      id = R.id.layout_nowplaying_control_bar;
      View nowPlayingControlBar = ViewBindings.findChildViewById(rootView, id);
      if (nowPlayingControlBar == null) {
        break missingId;
      }
      NowplayingControlBarBinding binding_nowPlayingControlBar = NowplayingControlBarBinding.bind(nowPlayingControlBar);

      id = R.id.layout_nowplaying_functional_bar;
      View nowPlayingFunctionalBar = ViewBindings.findChildViewById(rootView, id);
      if (nowPlayingFunctionalBar == null) {
        break missingId;
      }
      NowPlayingFunctionalBarBinding binding_nowPlayingFunctionalBar = NowPlayingFunctionalBarBinding.bind(nowPlayingFunctionalBar);

      id = R.id.layout_nowplaying_navigation;
      View nowPlayingNavigation = ViewBindings.findChildViewById(rootView, id);
      if (nowPlayingNavigation == null) {
        break missingId;
      }
      NowPlayingNavigationBar binding_nowPlayingNavigation = NowPlayingNavigationBar.bind(nowPlayingNavigation);

      id = R.id.layout_nowplaying_song_info;
      View nowPlayingSongInfo = ViewBindings.findChildViewById(rootView, id);
      if (nowPlayingSongInfo == null) {
        break missingId;
      }
      NowPlayingSongInfoBinding binding_nowPlayingSongInfo = NowPlayingSongInfoBinding.bind(nowPlayingSongInfo);

      id = R.id.nowPlaying_seekBarLayout;
      View seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }
      NowPlayingSeekBarBinding binding_seekBar = NowPlayingSeekBarBinding.bind(seekBar);

      id = R.id.view_black_background;
      ImageView blackBackground = ViewBindings.findChildViewById(rootView, id);
      if (blackBackground == null) {
        break missingId;
      }

      id = R.id.view_network_status;
      View networkStatus = ViewBindings.findChildViewById(rootView, id);
      if (networkStatus == null) {
        break missingId;
      }
      LayoutNetworkStatusBarBinding binding_networkStatus = LayoutNetworkStatusBarBinding.bind(networkStatus);

      id = R.id.view_nowplaying_blur_cover;
      // Last check, so its id is the one reported when every other view and nested binding
      // succeeded.
      KKTransferImageLayout blurCover = ViewBindings.findChildViewById(rootView, id);
      if (blurCover == null) {
        break missingId;
      }

      // Reached only when all lookups and all seven nested binds succeeded; the root is passed
      // twice, as rootView and as rootLayout.
      return new NowPlayingBroadcastingBinding((ConstraintLayout) rootView, cast, container,
          controlBar, coverPager, rootLayout, binding_nowPlayingCast, binding_nowPlayingControlBar,
          binding_nowPlayingFunctionalBar, binding_nowPlayingNavigation, binding_nowPlayingSongInfo,
          binding_seekBar, blackBackground, binding_networkStatus, blurCover);
    }
    // Turns the numeric id into its resource name for the message, e.g.
    // "com.tortenia.brivalor.android:id/layout_cast".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
