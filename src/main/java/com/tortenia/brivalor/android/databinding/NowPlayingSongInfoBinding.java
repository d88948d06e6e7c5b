/*
 * Wraps the layout_nowplaying_song_info layout and exposes its song name, artist name, audio info
 * label, audio info container and audio quality image as typed fields. The root is also exposed as
 * layoutRoot. inflate builds the tree detached, attaches it if asked, and calls bind. bind checks
 * five children in a fixed order and throws NullPointerException naming the first one missing.
 * layoutRoot is taken from the root itself, so it can never be the cause of that failure.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class NowPlayingSongInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelAudioInfo;

  @NonNull
  public final TextView labelNowplayingArtistName;

  @NonNull
  public final TextView labelNowplayingSongName;

  @NonNull
  public final ConstraintLayout layoutAudioInfo;

  /**
   * Refers to the same object that getRoot returns, not to a separate child view.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final ImageView viewNowplayingAudioQuality;

  /**
   * Three TextView parameters sit next to each other, so their order must match the arguments bind
   * passes, or labels would be silently swapped.
   */
  private NowPlayingSongInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelAudioInfo, @NonNull TextView labelNowplayingArtistName,
      @NonNull TextView labelNowplayingSongName, @NonNull ConstraintLayout layoutAudioInfo,
      @NonNull ConstraintLayout layoutRoot, @NonNull ImageView viewNowplayingAudioQuality) {
    this.rootView = rootView;
    this.labelAudioInfo = labelAudioInfo;
    this.labelNowplayingArtistName = labelNowplayingArtistName;
    this.labelNowplayingSongName = labelNowplayingSongName;
    this.layoutAudioInfo = layoutAudioInfo;
    this.layoutRoot = layoutRoot;
    this.viewNowplayingAudioQuality = viewNowplayingAudioQuality;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NowPlayingSongInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NowPlayingSongInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the item itself rather than parent; when attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.layout_nowplaying_song_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NowPlayingSongInfoBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id in "id".
    int id;
    missingId: {
      // The lookups run in this order, so the error names the earliest missing view. With both
      // label_audio_info and view_nowplaying_audio_quality absent, only label_audio_info is
      // reported.
      id = R.id.label_audio_info;
      TextView labelAudioInfo = ViewBindings.findChildViewById(rootView, id);
      if (labelAudioInfo == null) {
        break missingId;
      }

      id = R.id.label_nowplaying_artist_name;
      TextView labelNowplayingArtistName = ViewBindings.findChildViewById(rootView, id);
      if (labelNowplayingArtistName == null) {
        break missingId;
      }

      id = R.id.label_nowplaying_song_name;
      TextView labelNowplayingSongName = ViewBindings.findChildViewById(rootView, id);
      if (labelNowplayingSongName == null) {
        break missingId;
      }

      id = R.id.layout_audio_info;
      ConstraintLayout layoutAudioInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutAudioInfo == null) {
        break missingId;
      }

      // The root takes the place of a child lookup here, so "id" is not reassigned and no break
      // can happen. A root that is not a ConstraintLayout throws ClassCastException at this point,
      // before the last lookup.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.view_nowplaying_audio_quality;
      ImageView viewNowplayingAudioQuality = ViewBindings.findChildViewById(rootView, id);
      if (viewNowplayingAudioQuality == null) {
        break missingId;
      }

      // The same root is passed twice, once as rootView and once as layoutRoot.
      return new NowPlayingSongInfoBinding((ConstraintLayout) rootView, labelAudioInfo,
          labelNowplayingArtistName, labelNowplayingSongName, layoutAudioInfo, layoutRoot,
          viewNowplayingAudioQuality);
    }
    // getResourceName turns the failed id into its full name, such as one ending in
    // ":id/layout_audio_info".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
