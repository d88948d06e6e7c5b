/*
 * Binds layout_lanrivex_card_channel, a card with a follow control, a play/stop image, DJ, artist,
 * song, topic and action labels, album and avatar images, and a NowPlayingAnimationView indicator.
 * Inflation always ends in bind, which resolves the IDs one after another against the root's
 * descendants. The first ID that resolves to nothing stops the search, and bind throws a
 * NullPointerException carrying that ID's resource name. The private constructor is reached only
 * from the end of that chain.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivalor.nowplaying.animation.NowPlayingAnimationView;
import com.tortenia.brivalor.android.R;

/**
 * Binds layout_lanrivex_card_channel: a CardView root with fourteen required descendant views.
 * The binding is built only when every one of them is found.
 */
public final class LayoutLanrivexCardChannelBinding implements ViewBinding {
  /**
   * Returned by getRoot as a CardView; bind obtains it by casting the view it was given.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Typed as LinearLayout although its ID is button_follow, so the follow control is a layout
   * container rather than a Button subclass.
   */
  @NonNull
  public final LinearLayout buttonFollow;

  @NonNull
  public final ImageView buttonPlayStop;

  @NonNull
  public final TextView labelAction;

  @NonNull
  public final TextView labelArtistName;

  @NonNull
  public final TextView labelDjName;

  @NonNull
  public final TextView labelFollowCount;

  @NonNull
  public final TextView labelSongName;

  @NonNull
  public final TextView labelTopic;

  @NonNull
  public final RelativeLayout layoutNowplayingInfo;

  @NonNull
  public final LinearLayout layoutSongInfo;

  @NonNull
  public final ImageView viewAlbumCover;

  @NonNull
  public final ImageView viewAudioDjTag;

  @NonNull
  public final ImageView viewDjAvatar;

  /**
   * The layout must declare exactly this view class under view_nowplaying_indicator; any other
   * class there makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final NowPlayingAnimationView viewNowplayingIndicator;

  /**
   * Private and called only from bind, which passes the views in the same order it looks them up.
   */
  private LayoutLanrivexCardChannelBinding(@NonNull CardView rootView,
      @NonNull LinearLayout buttonFollow, @NonNull ImageView buttonPlayStop,
      @NonNull TextView labelAction, @NonNull TextView labelArtistName,
      @NonNull TextView labelDjName, @NonNull TextView labelFollowCount,
      @NonNull TextView labelSongName, @NonNull TextView labelTopic,
      @NonNull RelativeLayout layoutNowplayingInfo, @NonNull LinearLayout layoutSongInfo,
      @NonNull ImageView viewAlbumCover, @NonNull ImageView viewAudioDjTag,
      @NonNull ImageView viewDjAvatar, @NonNull NowPlayingAnimationView viewNowplayingIndicator) {
    this.rootView = rootView;
    this.buttonFollow = buttonFollow;
    this.buttonPlayStop = buttonPlayStop;
    this.labelAction = labelAction;
    this.labelArtistName = labelArtistName;
    this.labelDjName = labelDjName;
    this.labelFollowCount = labelFollowCount;
    this.labelSongName = labelSongName;
    this.labelTopic = labelTopic;
    this.layoutNowplayingInfo = layoutNowplayingInfo;
    this.layoutSongInfo = layoutSongInfo;
    this.viewAlbumCover = viewAlbumCover;
    this.viewAudioDjTag = viewAudioDjTag;
    this.viewDjAvatar = viewDjAvatar;
    this.viewNowplayingIndicator = viewNowplayingIndicator;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLanrivexCardChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root comes back unattached and the inflater applies none of its
    // layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLanrivexCardChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; parent only shapes its layout params. Attaching
    // is done by addView so that bind always receives the inflated root, because an attaching
    // inflate would return parent instead.
    View root = inflater.inflate(R.layout.layout_lanrivex_card_channel, parent, false);
    // attachToParent may be true only when parent is non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLanrivexCardChannelBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view, with id set to its resource ID.
    int id;
    missingId: {
      id = R.id.button_follow;
      LinearLayout buttonFollow = ViewBindings.findChildViewById(rootView, id);
      if (buttonFollow == null) {
        break missingId;
      }

      // Checked only after button_follow was found; each later lookup likewise runs only if every
      // earlier one succeeded.
      id = R.id.button_play_stop;
      ImageView buttonPlayStop = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlayStop == null) {
        break missingId;
      }

      id = R.id.label_action;
      TextView labelAction = ViewBindings.findChildViewById(rootView, id);
      if (labelAction == null) {
        break missingId;
      }

      id = R.id.label_artist_name;
      TextView labelArtistName = ViewBindings.findChildViewById(rootView, id);
      if (labelArtistName == null) {
        break missingId;
      }

      id = R.id.label_dj_name;
      TextView labelDjName = ViewBindings.findChildViewById(rootView, id);
      if (labelDjName == null) {
        break missingId;
      }

      id = R.id.label_follow_count;
      TextView labelFollowCount = ViewBindings.findChildViewById(rootView, id);
      if (labelFollowCount == null) {
        break missingId;
      }

      id = R.id.label_song_name;
      TextView labelSongName = ViewBindings.findChildViewById(rootView, id);
      if (labelSongName == null) {
        break missingId;
      }

      // Example: if label_topic and view_dj_avatar are both missing, the block exits here with id
      // = R.id.label_topic, so only label_topic is named and the remaining six IDs are never
      // looked up.
      id = R.id.label_topic;
      TextView labelTopic = ViewBindings.findChildViewById(rootView, id);
      if (labelTopic == null) {
        break missingId;
      }

      id = R.id.layout_nowplaying_info;
      RelativeLayout layoutNowplayingInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutNowplayingInfo == null) {
        break missingId;
      }

      id = R.id.layout_song_info;
      LinearLayout layoutSongInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutSongInfo == null) {
        break missingId;
      }

      id = R.id.view_album_cover;
      ImageView viewAlbumCover = ViewBindings.findChildViewById(rootView, id);
      if (viewAlbumCover == null) {
        break missingId;
      }

      id = R.id.view_audio_dj_tag;
      ImageView viewAudioDjTag = ViewBindings.findChildViewById(rootView, id);
      if (viewAudioDjTag == null) {
        break missingId;
      }

      id = R.id.view_dj_avatar;
      ImageView viewDjAvatar = ViewBindings.findChildViewById(rootView, id);
      if (viewDjAvatar == null) {
        break missingId;
      }

      id = R.id.view_nowplaying_indicator;
      NowPlayingAnimationView viewNowplayingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewNowplayingIndicator == null) {
        break missingId;
      }

      // The cast is the last check: a root that is not a CardView throws ClassCastException even
      // though all fourteen children were found.
      return new LayoutLanrivexCardChannelBinding((CardView) rootView, buttonFollow,
          buttonPlayStop, labelAction, labelArtistName, labelDjName, labelFollowCount, labelSongName,
          labelTopic, layoutNowplayingInfo, layoutSongInfo, viewAlbumCover, viewAudioDjTag,
          viewDjAvatar, viewNowplayingIndicator);
    }
    // getResourceName yields the package:type/entry form, so the message reads like Missing
    // required view with ID: <package>:id/label_topic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
