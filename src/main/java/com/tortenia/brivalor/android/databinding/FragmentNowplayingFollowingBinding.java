package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

/**
 * Typed view references for fragment_nowplaying_following.
 */
public final class FragmentNowplayingFollowingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final InvalidAuthorizationBinding invalidAuthorization;

  @NonNull
  public final NowPlayingFollowingControlBarBinding nowPlayingFollowingControlBar;

  @NonNull
  public final ConstraintLayout viewFixbanner;

  @NonNull
  public final LayoutNetworkStatusBarBinding viewNetworkStatus;

  @NonNull
  public final ImageView viewNowplayingAlbumCover;

  private FragmentNowplayingFollowingBinding(@NonNull ConstraintLayout rootView,
      @NonNull InvalidAuthorizationBinding invalidAuthorization,
      @NonNull NowPlayingFollowingControlBarBinding nowPlayingFollowingControlBar,
      @NonNull ConstraintLayout viewFixbanner,
      @NonNull LayoutNetworkStatusBarBinding viewNetworkStatus,
      @NonNull ImageView viewNowplayingAlbumCover) {
    this.rootView = rootView;
    this.invalidAuthorization = invalidAuthorization;
    this.nowPlayingFollowingControlBar = nowPlayingFollowingControlBar;
    this.viewFixbanner = viewFixbanner;
    this.viewNetworkStatus = viewNetworkStatus;
    this.viewNowplayingAlbumCover = viewNowplayingAlbumCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNowplayingFollowingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNowplayingFollowingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_nowplaying_following, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNowplayingFollowingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_invalid_authorization;
      View invalidAuthorization = ViewBindings.findChildViewById(rootView, id);
      if (invalidAuthorization == null) {
        break missingId;
      }
      InvalidAuthorizationBinding binding_invalidAuthorization = InvalidAuthorizationBinding.bind(invalidAuthorization);

      id = R.id.layout_nowplaying_following_control_bar;
      View nowPlayingFollowingControlBar = ViewBindings.findChildViewById(rootView, id);
      if (nowPlayingFollowingControlBar == null) {
        break missingId;
      }
      NowPlayingFollowingControlBarBinding binding_nowPlayingFollowingControlBar = NowPlayingFollowingControlBarBinding.bind(nowPlayingFollowingControlBar);

      id = R.id.view_fixbanner;
      ConstraintLayout viewFixbanner = ViewBindings.findChildViewById(rootView, id);
      if (viewFixbanner == null) {
        break missingId;
      }

      id = R.id.view_network_status;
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

      return new FragmentNowplayingFollowingBinding((ConstraintLayout) rootView,
          binding_invalidAuthorization, binding_nowPlayingFollowingControlBar, viewFixbanner,
          binding_viewNetworkStatus, viewNowplayingAlbumCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
