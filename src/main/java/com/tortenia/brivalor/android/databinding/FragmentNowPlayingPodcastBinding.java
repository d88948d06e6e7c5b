/*
 * Wraps the now-playing podcast screen's view tree in final, typed fields, so callers can reach
 * each view without repeating id lookups. Either inflate overload builds the tree from the
 * fragment_nowplaying_podcast layout and passes its root to bind. bind finds every child by id,
 * wraps each included sub-layout in its own binding object, and calls the private constructor only
 * once all required views are found. The object holds nothing but these references, so each
 * instance belongs to the single tree it was bound from.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivalor.nowplaying.customUI.KKTransferImageLayout;
import com.tortenia.brivalor.android.R;

/**
 * Every field is set once in the constructor; blackBackground is the only one that may be null,
 * and bind guarantees all the others.
 */
public final class FragmentNowPlayingPodcastBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout controlBar;

  @NonNull
  public final ConstraintLayout controlInfo;

  @NonNull
  public final PodcastNowplayingPurchaseBinding goPurchase;

  /**
   * container refers to the same RelativeLayout object as rootView, because bind casts the root
   * itself instead of searching for a child.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final PodcastControlBarBinding nowPlayingControlBar;

  @NonNull
  public final NowPlayingNavigationBar navigation;

  @NonNull
  public final NowplayingPodcastInfoBinding podcastInfo;

  @NonNull
  public final NowPlayingSeekBarBinding seekBarLayout;

  /**
   * Null when the inflated layout has no view with the black background id, so callers must check
   * it before use.
   */
  @Nullable
  public final ImageView blackBackground;

  @NonNull
  public final KKTransferImageLayout blurCover;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final RecyclerView musicAndSpoken;

  @NonNull
  public final RecyclerView transcript;

  private FragmentNowPlayingPodcastBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout controlBar, @NonNull ConstraintLayout controlInfo,
      @NonNull PodcastNowplayingPurchaseBinding goPurchase, @NonNull RelativeLayout container,
      @NonNull PodcastControlBarBinding nowPlayingControlBar, @NonNull NowPlayingNavigationBar navigation,
      @NonNull NowplayingPodcastInfoBinding podcastInfo, @NonNull NowPlayingSeekBarBinding seekBarLayout,
      @Nullable ImageView blackBackground, @NonNull KKTransferImageLayout blurCover,
      @NonNull ImageView cover, @NonNull RecyclerView musicAndSpoken,
      @NonNull RecyclerView transcript) {
    this.rootView = rootView;
    this.controlBar = controlBar;
    this.controlInfo = controlInfo;
    this.goPurchase = goPurchase;
    this.container = container;
    this.nowPlayingControlBar = nowPlayingControlBar;
    this.navigation = navigation;
    this.podcastInfo = podcastInfo;
    this.seekBarLayout = seekBarLayout;
    this.blackBackground = blackBackground;
    this.blurCover = blurCover;
    this.cover = cover;
    this.musicAndSpoken = musicAndSpoken;
    this.transcript = transcript;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNowPlayingPodcastBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNowPlayingPodcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the tree, but parent still supplies the
    // root's layout params; attaching happens through addView below, so both paths reach bind with
    // the same root. When attachToParent is true, parent must not be null, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.fragment_nowplaying_podcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNowPlayingPodcastBinding bind(@NonNull View rootView) {
    int id;
    // Each required lookup stores its id in id before searching, so a break out of this labeled
    // block leaves id naming the first view that was not found; reaching the return inside means
    // every required view exists.
    missingId: {
      id = R.id.layout_control_bar;
      // findChildViewById searches the root's children and their subtrees, not the root itself,
      // and yields null when nothing carries the id.
      RelativeLayout controlBar = ViewBindings.findChildViewById(rootView, id);
      if (controlBar == null) {
        break missingId;
      }

      id = R.id.layout_control_info;
      ConstraintLayout controlInfo = ViewBindings.findChildViewById(rootView, id);
      if (controlInfo == null) {
        break missingId;
      }

      id = R.id.layout_go_purchase;
      View viewlayoutgoPurchase = ViewBindings.findChildViewById(rootView, id);
      if (viewlayoutgoPurchase == null) {
        break missingId;
      }
      // The included layout's root is handed to its own binding's bind, which resolves the views
      // of that sub-tree.
      PodcastNowplayingPurchaseBinding goPurchase = PodcastNowplayingPurchaseBinding.bind(viewlayoutgoPurchase);

      // A root that is not a RelativeLayout fails here with a ClassCastException, before the
      // remaining lookups run.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.layout_nowplaying_control_bar;
      View viewlayoutnowPlayingControlBar = ViewBindings.findChildViewById(rootView, id);
      if (viewlayoutnowPlayingControlBar == null) {
        break missingId;
      }
      PodcastControlBarBinding nowPlayingControlBar = PodcastControlBarBinding.bind(viewlayoutnowPlayingControlBar);

      id = R.id.layout_nowplaying_navigation;
      View viewlayoutnavigation = ViewBindings.findChildViewById(rootView, id);
      if (viewlayoutnavigation == null) {
        break missingId;
      }
      NowPlayingNavigationBar navigation = NowPlayingNavigationBar.bind(viewlayoutnavigation);

      id = R.id.layout_nowplaying_podcast_info;
      View viewlayoutpodcastInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewlayoutpodcastInfo == null) {
        break missingId;
      }
      NowplayingPodcastInfoBinding podcastInfo = NowplayingPodcastInfoBinding.bind(viewlayoutpodcastInfo);

      id = R.id.nowPlaying_seekBarLayout;
      View viewseekBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewseekBarLayout == null) {
        break missingId;
      }
      NowPlayingSeekBarBinding seekBarLayout = NowPlayingSeekBarBinding.bind(viewseekBarLayout);

      // Optional view: may be absent in some layout variants
      ImageView blackBackground = ViewBindings.findChildViewById(rootView, R.id.view_black_background);

      // At this point id still holds the seek bar's id, because the optional lookup above uses its
      // constant directly; this assignment resets id before the blur cover search.
      id = R.id.view_nowplaying_blur_cover;
      KKTransferImageLayout blurCover = ViewBindings.findChildViewById(rootView, id);
      if (blurCover == null) {
        break missingId;
      }

      id = R.id.view_nowplaying_cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.view_nowplaying_music_and_spoken;
      RecyclerView musicAndSpoken = ViewBindings.findChildViewById(rootView, id);
      if (musicAndSpoken == null) {
        break missingId;
      }

      id = R.id.view_nowplaying_transcript;
      RecyclerView transcript = ViewBindings.findChildViewById(rootView, id);
      if (transcript == null) {
        break missingId;
      }

      // Reached only after every required lookup succeeded; blackBackground may be passed in as
      // null.
      return new FragmentNowPlayingPodcastBinding((RelativeLayout) rootView, controlBar,
          controlInfo, goPurchase, container, nowPlayingControlBar, navigation, podcastInfo, seekBarLayout,
          blackBackground, blurCover, cover, musicAndSpoken, transcript);
    }
    // getResourceName turns the failed int id into its package:type/entry name, so a missing cover
    // reports the view_nowplaying_cover entry rather than a raw number, and the message is thrown
    // as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
