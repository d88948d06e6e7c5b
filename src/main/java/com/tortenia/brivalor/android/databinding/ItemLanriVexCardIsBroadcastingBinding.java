/*
 * Gathers the views of the item_lanrivex_card_is_broadcasting layout into one object that callers
 * read through its public final fields. inflate builds the view tree, attaches it to a parent if
 * asked, and hands the root to bind. bind looks up twenty child views by id in a fixed order and
 * passes them, with the root, to the private constructor. The instance holds no mutable state
 * beyond these view references. A layout that lacks any of the listed ids makes bind throw rather
 * than return a partly filled binding.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivalor.nowplaying.animation.NowPlayingAnimationView;
import com.tortenia.brivalor.android.R;

/**
 * Holds direct references to the views of the item_lanrivex_card_is_broadcasting layout so
 * callers skip repeated id lookups. Every field is set once in the constructor and is never null,
 * because bind builds no instance unless all twenty views are found.
 */
public final class ItemLanriVexCardIsBroadcastingBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it is the very view handed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Barrier barrierHeaderBottom;

  @NonNull
  public final Barrier barrierHeaderTop;

  @NonNull
  public final ImageView buttonChatRoom;

  @NonNull
  public final ImageView buttonLanriVexShare;

  @NonNull
  public final ImageView buttonStartFollow;

  /**
   * Typed as TextView, unlike the ImageView buttons around it, so callers can set text on it as
   * well as listeners.
   */
  @NonNull
  public final TextView buttonStopBroadcast;

  @NonNull
  public final ImageView buttonStopFollow;

  @NonNull
  public final TextView labelAlbumArtistInfo;

  @NonNull
  public final TextView labelBroadcastTitle;

  @NonNull
  public final TextView labelFollowerCount;

  @NonNull
  public final TextView labelFollowingOthers;

  @NonNull
  public final TextView labelStartFollow;

  @NonNull
  public final TextView labelStopFollow;

  @NonNull
  public final TextView labelTrackName;

  @NonNull
  public final ConstraintLayout layoutButtonStartFollow;

  @NonNull
  public final ConstraintLayout layoutButtonStopFollow;

  @NonNull
  public final CardView layoutPlayingAlbumCover;

  @NonNull
  public final NowPlayingAnimationView viewNowPlayingIndicator;

  @NonNull
  public final ImageView viewOnAirTag;

  @NonNull
  public final ImageView viewPlayingAlbumCover;

  @NonNull
  public final ImageView viewPlayingAlbumCoverMask;

  /**
   * Private so that the only way to get an instance is through bind, after every lookup has
   * succeeded.
   */
  private ItemLanriVexCardIsBroadcastingBinding(@NonNull ConstraintLayout root,
      @NonNull Barrier barrierHeaderBottom, @NonNull Barrier barrierHeaderTop,
      @NonNull ImageView buttonChatRoom, @NonNull ImageView buttonLanriVexShare,
      @NonNull ImageView buttonStartFollow, @NonNull TextView buttonStopBroadcast,
      @NonNull ImageView buttonStopFollow, @NonNull TextView labelAlbumArtistInfo,
      @NonNull TextView labelBroadcastTitle, @NonNull TextView labelFollowerCount,
      @NonNull TextView labelFollowingOthers, @NonNull TextView labelStartFollow,
      @NonNull TextView labelStopFollow, @NonNull TextView labelTrackName,
      @NonNull ConstraintLayout layoutButtonStartFollow,
      @NonNull ConstraintLayout layoutButtonStopFollow, @NonNull CardView layoutPlayingAlbumCover,
      @NonNull NowPlayingAnimationView viewNowPlayingIndicator, @NonNull ImageView viewOnAirTag,
      @NonNull ImageView viewPlayingAlbumCover, @NonNull ImageView viewPlayingAlbumCoverMask) {
    // Each argument is stored unchanged, so every field refers to a view inside the tree held by
    // root.
    this.root = root;
    this.barrierHeaderBottom = barrierHeaderBottom;
    this.barrierHeaderTop = barrierHeaderTop;
    this.buttonChatRoom = buttonChatRoom;
    this.buttonLanriVexShare = buttonLanriVexShare;
    this.buttonStartFollow = buttonStartFollow;
    this.buttonStopBroadcast = buttonStopBroadcast;
    this.buttonStopFollow = buttonStopFollow;
    this.labelAlbumArtistInfo = labelAlbumArtistInfo;
    this.labelBroadcastTitle = labelBroadcastTitle;
    this.labelFollowerCount = labelFollowerCount;
    this.labelFollowingOthers = labelFollowingOthers;
    this.labelStartFollow = labelStartFollow;
    this.labelStopFollow = labelStopFollow;
    this.labelTrackName = labelTrackName;
    this.layoutButtonStartFollow = layoutButtonStartFollow;
    this.layoutButtonStopFollow = layoutButtonStopFollow;
    this.layoutPlayingAlbumCover = layoutPlayingAlbumCover;
    this.viewNowPlayingIndicator = viewNowPlayingIndicator;
    this.viewOnAirTag = viewOnAirTag;
    this.viewPlayingAlbumCover = viewPlayingAlbumCover;
    this.viewPlayingAlbumCoverMask = viewPlayingAlbumCoverMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that was passed to bind, so the whole card can be placed
    // in a container or used as a list row.
    return root;
  }

  @NonNull
  public static ItemLanriVexCardIsBroadcastingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the layout_width and layout_height attributes on the layout's root are not
    // turned into layout params, and the caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanriVexCardIsBroadcastingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because LayoutInflater.inflate would otherwise
    // return parent rather than the layout's own root; passing parent still lets the root's size
    // attributes become layout params.
    View root = inflater.inflate(R.layout.item_lanrivex_card_is_broadcasting, parent, false);
    // attachToParent true requires a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The same bind runs whether or not the root was added, so both paths yield identical lookups.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout or an equivalent tree. Every id is searched beneath
   * it, and on success it is cast to ConstraintLayout.
   */
  @NonNull
  public static ItemLanriVexCardIsBroadcastingBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // On success the method returns from inside the labelled block, so the code after the block
    // runs only after a break, while id still holds the failing id.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first one is
      // reported. For example, if both barrier_header_top and label_track_name are absent, the
      // message names barrier_header_top.
      id = R.id.barrier_header_bottom;
      Barrier barrierHeaderBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierHeaderBottom == null) {
        break missingId;
      }

      id = R.id.barrier_header_top;
      Barrier barrierHeaderTop = ViewBindings.findChildViewById(rootView, id);
      if (barrierHeaderTop == null) {
        break missingId;
      }

      id = R.id.button_chat_room;
      ImageView buttonChatRoom = ViewBindings.findChildViewById(rootView, id);
      if (buttonChatRoom == null) {
        break missingId;
      }

      // This id does not share the field's name: R.id.button_listen_with_share fills
      // buttonLanriVexShare.
      id = R.id.button_listen_with_share;
      ImageView buttonLanriVexShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonLanriVexShare == null) {
        break missingId;
      }

      id = R.id.button_start_follow;
      ImageView buttonStartFollow = ViewBindings.findChildViewById(rootView, id);
      if (buttonStartFollow == null) {
        break missingId;
      }

      id = R.id.button_stop_broadcast;
      TextView buttonStopBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (buttonStopBroadcast == null) {
        break missingId;
      }

      id = R.id.button_stop_follow;
      ImageView buttonStopFollow = ViewBindings.findChildViewById(rootView, id);
      if (buttonStopFollow == null) {
        break missingId;
      }

      id = R.id.label_album_artist_info;
      TextView labelAlbumArtistInfo = ViewBindings.findChildViewById(rootView, id);
      if (labelAlbumArtistInfo == null) {
        break missingId;
      }

      id = R.id.label_broadcast_title;
      TextView labelBroadcastTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelBroadcastTitle == null) {
        break missingId;
      }

      id = R.id.label_follower_count;
      TextView labelFollowerCount = ViewBindings.findChildViewById(rootView, id);
      if (labelFollowerCount == null) {
        break missingId;
      }

      id = R.id.label_following_others;
      TextView labelFollowingOthers = ViewBindings.findChildViewById(rootView, id);
      if (labelFollowingOthers == null) {
        break missingId;
      }

      id = R.id.label_start_follow;
      TextView labelStartFollow = ViewBindings.findChildViewById(rootView, id);
      if (labelStartFollow == null) {
        break missingId;
      }

      id = R.id.label_stop_follow;
      TextView labelStopFollow = ViewBindings.findChildViewById(rootView, id);
      if (labelStopFollow == null) {
        break missingId;
      }

      id = R.id.label_track_name;
      TextView labelTrackName = ViewBindings.findChildViewById(rootView, id);
      if (labelTrackName == null) {
        break missingId;
      }

      id = R.id.layout_button_start_follow;
      ConstraintLayout layoutButtonStartFollow = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonStartFollow == null) {
        break missingId;
      }

      id = R.id.layout_button_stop_follow;
      ConstraintLayout layoutButtonStopFollow = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonStopFollow == null) {
        break missingId;
      }

      id = R.id.layout_playing_album_cover;
      CardView layoutPlayingAlbumCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayingAlbumCover == null) {
        break missingId;
      }

      // Other item layouts use the same id name. The search is limited to rootView's tree, so each
      // binding gets the indicator of its own card.
      id = R.id.view_nowplaying_indicator;
      NowPlayingAnimationView viewNowPlayingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewNowPlayingIndicator == null) {
        break missingId;
      }

      id = R.id.view_on_air_tag;
      ImageView viewOnAirTag = ViewBindings.findChildViewById(rootView, id);
      if (viewOnAirTag == null) {
        break missingId;
      }

      id = R.id.view_playing_album_cover;
      ImageView viewPlayingAlbumCover = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayingAlbumCover == null) {
        break missingId;
      }

      id = R.id.view_playing_album_cover_mask;
      ImageView viewPlayingAlbumCoverMask = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayingAlbumCoverMask == null) {
        break missingId;
      }

      // The cast happens only after all twenty lookups have passed; a layout whose root is not a
      // ConstraintLayout throws ClassCastException here. Arguments must follow the constructor's
      // order; many share a type, so a swapped pair would still compile and bind the wrong views.
      return new ItemLanriVexCardIsBroadcastingBinding((ConstraintLayout) rootView,
          barrierHeaderBottom, barrierHeaderTop, buttonChatRoom, buttonLanriVexShare,
          buttonStartFollow, buttonStopBroadcast, buttonStopFollow, labelAlbumArtistInfo,
          labelBroadcastTitle, labelFollowerCount, labelFollowingOthers, labelStartFollow,
          labelStopFollow, labelTrackName, layoutButtonStartFollow, layoutButtonStopFollow,
          layoutPlayingAlbumCover, viewNowPlayingIndicator, viewOnAirTag, viewPlayingAlbumCover,
          viewPlayingAlbumCoverMask);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message ends
    // in a readable name such as id/label_track_name.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown, never returned as null, so bind either yields a fully filled binding
    // or none at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
