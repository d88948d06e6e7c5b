/*
 * Connects the card layout to code in one of two ways: inflate creates the view tree and hands its
 * root to bind, or a caller that already has the tree calls bind directly. bind searches the tree
 * for each required child id in turn. Only when all of them are found does it call the private
 * constructor, which copies the references into the public fields. A missing child aborts the
 * whole binding with an exception naming that id, so a partly filled binding is never returned,
 * and getRoot gives back the same view that bind received, cast to CardView.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivalor.nowplaying.animation.NowPlayingAnimationView;
import com.tortenia.brivalor.android.R;

/**
 * Holds direct references to the views of R.layout.layout_lanrivex_card so callers skip repeated
 * lookups. Every public field is final and set once through bind, so none of them is null after
 * construction. The binding keeps no state beyond these references.
 */
public final class LanriVexCardBinding implements ViewBinding {
  /**
   * Root of the bound tree; it is private so that it is reached only through getRoot, which
   * returns it typed as CardView rather than View.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView buttonChatRoom;

  @NonNull
  public final ImageView buttonShare;

  @NonNull
  public final ImageView buttonStartFollow;

  /**
   * Unlike the other fields starting with button, this one is a TextView, so the view found under
   * button_stop_broadcast must be a TextView or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView buttonStopBroadcast;

  @NonNull
  public final ImageView buttonStopFollow;

  @NonNull
  public final TextView labelAlbumArtistInfo;

  @NonNull
  public final TextView labelBroadcastHistorySubtitle;

  @NonNull
  public final TextView labelBroadcastHistoryTitle;

  @NonNull
  public final TextView labelBroadcastTitle;

  @NonNull
  public final TextView labelFollowerCount;

  @NonNull
  public final TextView labelGoOnAir;

  @NonNull
  public final TextView labelNotOnAirSubtitle;

  @NonNull
  public final TextView labelNotOnAirTitle;

  @NonNull
  public final TextView labelStartFollow;

  @NonNull
  public final TextView labelStopFollow;

  @NonNull
  public final TextView labelTrackName;

  @NonNull
  public final ConstraintLayout layoutBroadcastHistory;

  @NonNull
  public final CardView layoutBroadcastHistoryAlbumCover;

  @NonNull
  public final ConstraintLayout layoutBroadcastInfo;

  @NonNull
  public final ConstraintLayout layoutButton;

  @NonNull
  public final ConstraintLayout layoutButtonStartBroadcast;

  @NonNull
  public final ConstraintLayout layoutButtonStartFollow;

  @NonNull
  public final ConstraintLayout layoutButtonStopFollow;

  @NonNull
  public final ConstraintLayout layoutInfo;

  @NonNull
  public final ConstraintLayout layoutInfoNeverBroadcast;

  @NonNull
  public final CardView layoutPlayingAlbumCover;

  @NonNull
  public final ImageView viewBroadcastHistoryAlbumCover;

  @NonNull
  public final ImageView viewBroadcastHistoryNext;

  @NonNull
  public final ImageView viewDjIcon;

  /**
   * This is the one field typed with a view class from outside the Android and AndroidX libraries;
   * bind casts the found view to NowPlayingAnimationView, so the layout must use that class for
   * view_nowplaying_indicator.
   */
  @NonNull
  public final NowPlayingAnimationView viewNowplayingIndicator;

  @NonNull
  public final ImageView viewOnAirTag;

  @NonNull
  public final ImageView viewPlayingAlbumCover;

  @NonNull
  public final ImageView viewPlayingAlbumCoverMask;

  /**
   * Only bind calls this, and only after checking that each argument was found, so the NonNull
   * annotations hold for every instance. Parameters follow the field order, which is alphabetical;
   * swapping two arguments of the same type would still compile but would wire the wrong views to
   * the fields.
   */
  private LanriVexCardBinding(@NonNull CardView rootView, @NonNull ImageView buttonChatRoom,
      @NonNull ImageView buttonShare, @NonNull ImageView buttonStartFollow,
      @NonNull TextView buttonStopBroadcast, @NonNull ImageView buttonStopFollow,
      @NonNull TextView labelAlbumArtistInfo, @NonNull TextView labelBroadcastHistorySubtitle,
      @NonNull TextView labelBroadcastHistoryTitle, @NonNull TextView labelBroadcastTitle,
      @NonNull TextView labelFollowerCount, @NonNull TextView labelGoOnAir,
      @NonNull TextView labelNotOnAirSubtitle, @NonNull TextView labelNotOnAirTitle,
      @NonNull TextView labelStartFollow, @NonNull TextView labelStopFollow,
      @NonNull TextView labelTrackName, @NonNull ConstraintLayout layoutBroadcastHistory,
      @NonNull CardView layoutBroadcastHistoryAlbumCover,
      @NonNull ConstraintLayout layoutBroadcastInfo, @NonNull ConstraintLayout layoutButton,
      @NonNull ConstraintLayout layoutButtonStartBroadcast,
      @NonNull ConstraintLayout layoutButtonStartFollow,
      @NonNull ConstraintLayout layoutButtonStopFollow, @NonNull ConstraintLayout layoutInfo,
      @NonNull ConstraintLayout layoutInfoNeverBroadcast, @NonNull CardView layoutPlayingAlbumCover,
      @NonNull ImageView viewBroadcastHistoryAlbumCover,
      @NonNull ImageView viewBroadcastHistoryNext, @NonNull ImageView viewDjIcon,
      @NonNull NowPlayingAnimationView viewNowplayingIndicator, @NonNull ImageView viewOnAirTag,
      @NonNull ImageView viewPlayingAlbumCover, @NonNull ImageView viewPlayingAlbumCoverMask) {
    this.rootView = rootView;
    this.buttonChatRoom = buttonChatRoom;
    this.buttonShare = buttonShare;
    this.buttonStartFollow = buttonStartFollow;
    this.buttonStopBroadcast = buttonStopBroadcast;
    this.buttonStopFollow = buttonStopFollow;
    this.labelAlbumArtistInfo = labelAlbumArtistInfo;
    this.labelBroadcastHistorySubtitle = labelBroadcastHistorySubtitle;
    this.labelBroadcastHistoryTitle = labelBroadcastHistoryTitle;
    this.labelBroadcastTitle = labelBroadcastTitle;
    this.labelFollowerCount = labelFollowerCount;
    this.labelGoOnAir = labelGoOnAir;
    this.labelNotOnAirSubtitle = labelNotOnAirSubtitle;
    this.labelNotOnAirTitle = labelNotOnAirTitle;
    this.labelStartFollow = labelStartFollow;
    this.labelStopFollow = labelStopFollow;
    this.labelTrackName = labelTrackName;
    this.layoutBroadcastHistory = layoutBroadcastHistory;
    this.layoutBroadcastHistoryAlbumCover = layoutBroadcastHistoryAlbumCover;
    this.layoutBroadcastInfo = layoutBroadcastInfo;
    this.layoutButton = layoutButton;
    this.layoutButtonStartBroadcast = layoutButtonStartBroadcast;
    this.layoutButtonStartFollow = layoutButtonStartFollow;
    this.layoutButtonStopFollow = layoutButtonStopFollow;
    this.layoutInfo = layoutInfo;
    this.layoutInfoNeverBroadcast = layoutInfoNeverBroadcast;
    this.layoutPlayingAlbumCover = layoutPlayingAlbumCover;
    this.viewBroadcastHistoryAlbumCover = viewBroadcastHistoryAlbumCover;
    this.viewBroadcastHistoryNext = viewBroadcastHistoryNext;
    this.viewDjIcon = viewDjIcon;
    this.viewNowplayingIndicator = viewNowplayingIndicator;
    this.viewOnAirTag = viewOnAirTag;
    this.viewPlayingAlbumCover = viewPlayingAlbumCover;
    this.viewPlayingAlbumCoverMask = viewPlayingAlbumCoverMask;
  }

  /**
   * Satisfies ViewBinding with a covariant return type, so callers get the CardView without a
   * cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and stays
   * detached; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static LanriVexCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanriVexCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the inflated root itself rather than the parent. A
    // non-null parent is still used to build the root's layout parameters, and the optional attach
    // is done by hand below.
    View root = inflater.inflate(R.layout.layout_lanrivex_card, parent, false);
    // Setting attachToParent with a null parent fails here with a NullPointerException, before any
    // child lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child makes bind throw, so inflate either returns a complete binding or throws.
    // When attachToParent was true, the root has already been added to parent by the time that
    // exception is thrown.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one inflated here, as long as the root and its children match
   * this layout; each call builds a new binding object and does not change the views.
   */
  @NonNull
  public static LanriVexCardBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code after it, while id
    // keeps the last id tried. Example: if button_share is absent, id holds R.id.button_share when
    // the break happens, so the exception names that view, and later ids such as label_track_name
    // are never checked.
    missingId: {
      id = R.id.button_chat_room;
      // findChildViewById returns a generic View subtype, so this assignment casts it; a view with
      // this id but another class throws ClassCastException instead of reaching the missing-id
      // path.
      ImageView buttonChatRoom = ViewBindings.findChildViewById(rootView, id);
      if (buttonChatRoom == null) {
        break missingId;
      }

      id = R.id.button_share;
      ImageView buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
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

      id = R.id.label_broadcast_history_subtitle;
      TextView labelBroadcastHistorySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (labelBroadcastHistorySubtitle == null) {
        break missingId;
      }

      id = R.id.label_broadcast_history_title;
      TextView labelBroadcastHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelBroadcastHistoryTitle == null) {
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

      id = R.id.label_go_on_air;
      TextView labelGoOnAir = ViewBindings.findChildViewById(rootView, id);
      if (labelGoOnAir == null) {
        break missingId;
      }

      id = R.id.label_not_on_air_subtitle;
      TextView labelNotOnAirSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (labelNotOnAirSubtitle == null) {
        break missingId;
      }

      id = R.id.label_not_on_air_title;
      TextView labelNotOnAirTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelNotOnAirTitle == null) {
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

      id = R.id.layout_broadcast_history;
      ConstraintLayout layoutBroadcastHistory = ViewBindings.findChildViewById(rootView, id);
      if (layoutBroadcastHistory == null) {
        break missingId;
      }

      id = R.id.layout_broadcast_history_album_cover;
      CardView layoutBroadcastHistoryAlbumCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutBroadcastHistoryAlbumCover == null) {
        break missingId;
      }

      id = R.id.layout_broadcast_info;
      ConstraintLayout layoutBroadcastInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutBroadcastInfo == null) {
        break missingId;
      }

      id = R.id.layout_button;
      ConstraintLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.layout_button_start_broadcast;
      ConstraintLayout layoutButtonStartBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonStartBroadcast == null) {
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

      id = R.id.layout_info;
      ConstraintLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layout_info_never_broadcast;
      ConstraintLayout layoutInfoNeverBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfoNeverBroadcast == null) {
        break missingId;
      }

      id = R.id.layout_playing_album_cover;
      CardView layoutPlayingAlbumCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayingAlbumCover == null) {
        break missingId;
      }

      id = R.id.view_broadcast_history_album_cover;
      ImageView viewBroadcastHistoryAlbumCover = ViewBindings.findChildViewById(rootView, id);
      if (viewBroadcastHistoryAlbumCover == null) {
        break missingId;
      }

      id = R.id.view_broadcast_history_next;
      ImageView viewBroadcastHistoryNext = ViewBindings.findChildViewById(rootView, id);
      if (viewBroadcastHistoryNext == null) {
        break missingId;
      }

      id = R.id.view_dj_icon;
      ImageView viewDjIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewDjIcon == null) {
        break missingId;
      }

      id = R.id.view_nowplaying_indicator;
      // The same cast rule applies to the custom class: a plain View carrying this id would throw
      // ClassCastException here rather than being reported as missing.
      NowPlayingAnimationView viewNowplayingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewNowplayingIndicator == null) {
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

      // This is reached only when every lookup succeeded. The cast of rootView to CardView throws
      // ClassCastException if bind was given a root of another type, even when every child was
      // found.
      return new LanriVexCardBinding((CardView) rootView, buttonChatRoom, buttonShare,
          buttonStartFollow, buttonStopBroadcast, buttonStopFollow, labelAlbumArtistInfo,
          labelBroadcastHistorySubtitle, labelBroadcastHistoryTitle, labelBroadcastTitle,
          labelFollowerCount, labelGoOnAir, labelNotOnAirSubtitle, labelNotOnAirTitle,
          labelStartFollow, labelStopFollow, labelTrackName, layoutBroadcastHistory,
          layoutBroadcastHistoryAlbumCover, layoutBroadcastInfo, layoutButton,
          layoutButtonStartBroadcast, layoutButtonStartFollow, layoutButtonStopFollow, layoutInfo,
          layoutInfoNeverBroadcast, layoutPlayingAlbumCover, viewBroadcastHistoryAlbumCover,
          viewBroadcastHistoryNext, viewDjIcon, viewNowplayingIndicator, viewOnAirTag,
          viewPlayingAlbumCover, viewPlayingAlbumCoverMask);
    }
    // getResourceName gives the full package:type/entry form of the id, so the message names the
    // exact view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null keeps the NonNull return of bind; callers that want
    // to tolerate a missing view must catch the exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
