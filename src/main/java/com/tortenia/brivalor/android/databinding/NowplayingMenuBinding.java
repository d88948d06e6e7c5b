/*
 * Binds the now-playing menu layout. It is a scrolling sheet with album and artist rows, a
 * broadcast toggle, a cancel control, and rows for audio quality, download, follow, sleep timer,
 * car mode and related listening. Each inflate overload produces the view tree and passes it to
 * bind. bind looks up twenty-three children one after another and builds the instance only if all
 * are present. layoutBroadcastScrollView is not looked up at all; it is the root itself, cast to
 * NestedScrollView.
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

import com.tortenia.brivalor.android.R;

public final class NowplayingMenuBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView buttonNowplayingBroadcastSwitchToggle;

  @NonNull
  public final TextView buttonNowplayingMenuCancel;

  @NonNull
  public final TextView labelMenuAlbumName;

  @NonNull
  public final TextView labelMenuArtistName;

  @NonNull
  public final TextView labelSleepTimer;

  @NonNull
  public final TextView labelToBroadcast;

  @NonNull
  public final NestedScrollView layoutBroadcastScrollView;

  @NonNull
  public final ConstraintLayout layoutNowplayingMenuAlbum;

  @NonNull
  public final ConstraintLayout layoutNowplayingMenuAlsoListened;

  @NonNull
  public final ConstraintLayout layoutNowplayingMenuArtist;

  @NonNull
  public final ConstraintLayout layoutNowplayingMenuAudioQuality;

  @NonNull
  public final ConstraintLayout layoutNowplayingMenuDownload;

  @NonNull
  public final ConstraintLayout layoutNowplayingMenuFollow;

  @NonNull
  public final ConstraintLayout layoutNowplayingMenuSleepTimer;

  @NonNull
  public final ConstraintLayout layoutNowplayingMenuSwitchCarMode;

  @NonNull
  public final ImageView viewMenuAlbumCover;

  @NonNull
  public final ImageView viewMenuArtist;

  @NonNull
  public final ImageView viewNowplayingMenuAsolListen;

  @NonNull
  public final ImageView viewNowplayingMenuCarMode;

  @NonNull
  public final ImageView viewNowplayingMenuDownload;

  @NonNull
  public final TextView viewNowplayingMenuDownloadText;

  @NonNull
  public final ImageView viewNowplayingMenuFollow;

  @NonNull
  public final ImageView viewNowplayingMenuQuality;

  @NonNull
  public final ImageView viewNowplayingMenuSleepTimer;

  /**
   * Every parameter is stored unchanged. The constructor is private, so passing bind's checks is
   * the only way an instance comes to exist.
   */
  private NowplayingMenuBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView buttonNowplayingBroadcastSwitchToggle,
      @NonNull TextView buttonNowplayingMenuCancel, @NonNull TextView labelMenuAlbumName,
      @NonNull TextView labelMenuArtistName, @NonNull TextView labelSleepTimer,
      @NonNull TextView labelToBroadcast, @NonNull NestedScrollView layoutBroadcastScrollView,
      @NonNull ConstraintLayout layoutNowplayingMenuAlbum,
      @NonNull ConstraintLayout layoutNowplayingMenuAlsoListened,
      @NonNull ConstraintLayout layoutNowplayingMenuArtist,
      @NonNull ConstraintLayout layoutNowplayingMenuAudioQuality,
      @NonNull ConstraintLayout layoutNowplayingMenuDownload,
      @NonNull ConstraintLayout layoutNowplayingMenuFollow,
      @NonNull ConstraintLayout layoutNowplayingMenuSleepTimer,
      @NonNull ConstraintLayout layoutNowplayingMenuSwitchCarMode,
      @NonNull ImageView viewMenuAlbumCover, @NonNull ImageView viewMenuArtist,
      @NonNull ImageView viewNowplayingMenuAsolListen,
      @NonNull ImageView viewNowplayingMenuCarMode,
      @NonNull ImageView viewNowplayingMenuDownload,
      @NonNull TextView viewNowplayingMenuDownloadText,
      @NonNull ImageView viewNowplayingMenuFollow,
      @NonNull ImageView viewNowplayingMenuQuality,
      @NonNull ImageView viewNowplayingMenuSleepTimer) {
    this.rootView = rootView;
    this.buttonNowplayingBroadcastSwitchToggle = buttonNowplayingBroadcastSwitchToggle;
    this.buttonNowplayingMenuCancel = buttonNowplayingMenuCancel;
    this.labelMenuAlbumName = labelMenuAlbumName;
    this.labelMenuArtistName = labelMenuArtistName;
    this.labelSleepTimer = labelSleepTimer;
    this.labelToBroadcast = labelToBroadcast;
    this.layoutBroadcastScrollView = layoutBroadcastScrollView;
    this.layoutNowplayingMenuAlbum = layoutNowplayingMenuAlbum;
    this.layoutNowplayingMenuAlsoListened = layoutNowplayingMenuAlsoListened;
    this.layoutNowplayingMenuArtist = layoutNowplayingMenuArtist;
    this.layoutNowplayingMenuAudioQuality = layoutNowplayingMenuAudioQuality;
    this.layoutNowplayingMenuDownload = layoutNowplayingMenuDownload;
    this.layoutNowplayingMenuFollow = layoutNowplayingMenuFollow;
    this.layoutNowplayingMenuSleepTimer = layoutNowplayingMenuSleepTimer;
    this.layoutNowplayingMenuSwitchCarMode = layoutNowplayingMenuSwitchCarMode;
    this.viewMenuAlbumCover = viewMenuAlbumCover;
    this.viewMenuArtist = viewMenuArtist;
    this.viewNowplayingMenuAsolListen = viewNowplayingMenuAsolListen;
    this.viewNowplayingMenuCarMode = viewNowplayingMenuCarMode;
    this.viewNowplayingMenuDownload = viewNowplayingMenuDownload;
    this.viewNowplayingMenuDownloadText = viewNowplayingMenuDownloadText;
    this.viewNowplayingMenuFollow = viewNowplayingMenuFollow;
    this.viewNowplayingMenuQuality = viewNowplayingMenuQuality;
    this.viewNowplayingMenuSleepTimer = viewNowplayingMenuSleepTimer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NowplayingMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent; the caller must add getRoot to a container or dialog
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NowplayingMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterwards matters because an inflater told to attach
    // returns the parent instead of the inflated root. bind would then search for these ids under
    // the wrong view. With attachToParent true, parent must not be null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_nowplaying_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NowplayingMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The block exits through break as soon as any lookup returns null. Because id is overwritten
    // just before each lookup, it then holds exactly the id that failed. Given this order, a
    // layout missing both label_sleep_timer and view_menu_artist reports only label_sleep_timer.
    missingId: {
      id = R.id.button_nowplaying_broadcast_switch_toggle;
      // findChildViewById walks the root's children and searches beneath them, so it finds
      // descendants but never the root itself.
      ImageView buttonNowplayingBroadcastSwitchToggle = ViewBindings.findChildViewById(rootView, id);
      if (buttonNowplayingBroadcastSwitchToggle == null) {
        break missingId;
      }

      id = R.id.button_nowplaying_menu_cancel;
      TextView buttonNowplayingMenuCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonNowplayingMenuCancel == null) {
        break missingId;
      }

      id = R.id.label_menu_album_name;
      TextView labelMenuAlbumName = ViewBindings.findChildViewById(rootView, id);
      if (labelMenuAlbumName == null) {
        break missingId;
      }

      id = R.id.label_menu_artist_name;
      TextView labelMenuArtistName = ViewBindings.findChildViewById(rootView, id);
      if (labelMenuArtistName == null) {
        break missingId;
      }

      id = R.id.label_sleep_timer;
      TextView labelSleepTimer = ViewBindings.findChildViewById(rootView, id);
      if (labelSleepTimer == null) {
        break missingId;
      }

      id = R.id.label_to_broadcast;
      TextView labelToBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (labelToBroadcast == null) {
        break missingId;
      }

      // The root is taken directly because a lookup that searches only beneath the root cannot
      // return it. id is not updated here, so this step never produces a missing-view error. A
      // root of another class, though, throws ClassCastException before the remaining lookups run.
      NestedScrollView layoutBroadcastScrollView = (NestedScrollView) rootView;

      id = R.id.layout_nowplaying_menu_album;
      ConstraintLayout layoutNowplayingMenuAlbum = ViewBindings.findChildViewById(rootView, id);
      if (layoutNowplayingMenuAlbum == null) {
        break missingId;
      }

      id = R.id.layout_nowplaying_menu_also_listened;
      // The generic return of findChildViewById is cast to the declared type. A view with the
      // right id but a different class therefore fails with ClassCastException instead of taking
      // the missing-view path.
      ConstraintLayout layoutNowplayingMenuAlsoListened = ViewBindings.findChildViewById(rootView, id);
      if (layoutNowplayingMenuAlsoListened == null) {
        break missingId;
      }

      id = R.id.layout_nowplaying_menu_artist;
      ConstraintLayout layoutNowplayingMenuArtist = ViewBindings.findChildViewById(rootView, id);
      if (layoutNowplayingMenuArtist == null) {
        break missingId;
      }

      id = R.id.layout_nowplaying_menu_audio_quality;
      ConstraintLayout layoutNowplayingMenuAudioQuality = ViewBindings.findChildViewById(rootView, id);
      if (layoutNowplayingMenuAudioQuality == null) {
        break missingId;
      }

      id = R.id.layout_nowplaying_menu_download;
      ConstraintLayout layoutNowplayingMenuDownload = ViewBindings.findChildViewById(rootView, id);
      if (layoutNowplayingMenuDownload == null) {
        break missingId;
      }

      id = R.id.layout_nowplaying_menu_follow;
      ConstraintLayout layoutNowplayingMenuFollow = ViewBindings.findChildViewById(rootView, id);
      if (layoutNowplayingMenuFollow == null) {
        break missingId;
      }

      id = R.id.layout_nowplaying_menu_sleep_timer;
      ConstraintLayout layoutNowplayingMenuSleepTimer = ViewBindings.findChildViewById(rootView, id);
      if (layoutNowplayingMenuSleepTimer == null) {
        break missingId;
      }

      id = R.id.layout_nowplaying_menu_switch_car_mode;
      ConstraintLayout layoutNowplayingMenuSwitchCarMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutNowplayingMenuSwitchCarMode == null) {
        break missingId;
      }

      id = R.id.view_menu_album_cover;
      ImageView viewMenuAlbumCover = ViewBindings.findChildViewById(rootView, id);
      if (viewMenuAlbumCover == null) {
        break missingId;
      }

      id = R.id.view_menu_artist;
      ImageView viewMenuArtist = ViewBindings.findChildViewById(rootView, id);
      if (viewMenuArtist == null) {
        break missingId;
      }

      id = R.id.view_nowplaying_menu_asol_listen;
      ImageView viewNowplayingMenuAsolListen = ViewBindings.findChildViewById(rootView, id);
      if (viewNowplayingMenuAsolListen == null) {
        break missingId;
      }

      id = R.id.view_nowplaying_menu_car_mode;
      ImageView viewNowplayingMenuCarMode = ViewBindings.findChildViewById(rootView, id);
      if (viewNowplayingMenuCarMode == null) {
        break missingId;
      }

      id = R.id.view_nowplaying_menu_download;
      ImageView viewNowplayingMenuDownload = ViewBindings.findChildViewById(rootView, id);
      if (viewNowplayingMenuDownload == null) {
        break missingId;
      }

      id = R.id.view_nowplaying_menu_download_text;
      TextView viewNowplayingMenuDownloadText = ViewBindings.findChildViewById(rootView, id);
      if (viewNowplayingMenuDownloadText == null) {
        break missingId;
      }

      id = R.id.view_nowplaying_menu_follow;
      ImageView viewNowplayingMenuFollow = ViewBindings.findChildViewById(rootView, id);
      if (viewNowplayingMenuFollow == null) {
        break missingId;
      }

      id = R.id.view_nowplaying_menu_quality;
      ImageView viewNowplayingMenuQuality = ViewBindings.findChildViewById(rootView, id);
      if (viewNowplayingMenuQuality == null) {
        break missingId;
      }

      id = R.id.view_nowplaying_menu_sleep_timer;
      ImageView viewNowplayingMenuSleepTimer = ViewBindings.findChildViewById(rootView, id);
      if (viewNowplayingMenuSleepTimer == null) {
        break missingId;
      }

      // The root is cast again here and also passed as layoutBroadcastScrollView, so two arguments
      // carry the same object. Arguments are positional, and many neighbours share a type, such as
      // the eight ConstraintLayout rows. Swapping two of them would still compile but bind the
      // wrong views.
      return new NowplayingMenuBinding((NestedScrollView) rootView,
          buttonNowplayingBroadcastSwitchToggle, buttonNowplayingMenuCancel,
          labelMenuAlbumName, labelMenuArtistName, labelSleepTimer, labelToBroadcast,
          layoutBroadcastScrollView, layoutNowplayingMenuAlbum, layoutNowplayingMenuAlsoListened,
          layoutNowplayingMenuArtist, layoutNowplayingMenuAudioQuality, layoutNowplayingMenuDownload,
          layoutNowplayingMenuFollow, layoutNowplayingMenuSleepTimer,
          layoutNowplayingMenuSwitchCarMode, viewMenuAlbumCover, viewMenuArtist,
          viewNowplayingMenuAsolListen, viewNowplayingMenuCarMode, viewNowplayingMenuDownload,
          viewNowplayingMenuDownloadText, viewNowplayingMenuFollow, viewNowplayingMenuQuality,
          viewNowplayingMenuSleepTimer);
    }
    // Reached only after a break. getResourceName turns the failing id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown rather than null returned, so callers never receive a partially bound
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
