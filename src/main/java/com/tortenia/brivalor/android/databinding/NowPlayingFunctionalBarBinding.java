/*
 * Binds the now-playing function bar layout, whose root is a ConstraintLayout, to typed fields for
 * four controls and three Space views. inflate creates the tree without letting the inflater
 * attach it and then optionally adds it to a parent. bind then looks up each child id in order and
 * builds the binding only when all seven are found. The first missing id is reported in a
 * NullPointerException, so a returned binding never holds a null field.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class NowPlayingFunctionalBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonFavorite;

  @NonNull
  public final ImageView buttonNowplayingAddToPlaylist;

  /**
   * Unlike the other button fields here, this one is a TextView, so the found view must be a
   * TextView or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView buttonNowplayingLyrics;

  @NonNull
  public final ImageView buttonShare;

  /**
   * Space views are bound as well, even though they draw nothing; a layout that drops one of them
   * fails bind with a missing-id error.
   */
  @NonNull
  public final Space spaceAfterAddToPlaylist;

  @NonNull
  public final Space spaceAfterFavorite;

  @NonNull
  public final Space spaceAfterShare;

  private NowPlayingFunctionalBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonFavorite, @NonNull ImageView buttonNowplayingAddToPlaylist,
      @NonNull TextView buttonNowplayingLyrics, @NonNull ImageView buttonShare,
      @NonNull Space spaceAfterAddToPlaylist, @NonNull Space spaceAfterFavorite,
      @NonNull Space spaceAfterShare) {
    this.rootView = rootView;
    this.buttonFavorite = buttonFavorite;
    this.buttonNowplayingAddToPlaylist = buttonNowplayingAddToPlaylist;
    this.buttonNowplayingLyrics = buttonNowplayingLyrics;
    this.buttonShare = buttonShare;
    this.spaceAfterAddToPlaylist = spaceAfterAddToPlaylist;
    this.spaceAfterFavorite = spaceAfterFavorite;
    this.spaceAfterShare = spaceAfterShare;
  }

  /**
   * Returns the root typed as ConstraintLayout, the same type that bind casts it to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NowPlayingFunctionalBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters derived from a container, and the caller
    // attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NowPlayingFunctionalBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_nowplaying_functional_bar, parent, false);
    // Setting attachToParent with a null parent throws NullPointerException here, before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NowPlayingFunctionalBarBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // The order of the lookups decides which id is reported when several are missing. With both
    // button_favorite and space_after_share absent, only button_favorite is named.
    missingId: {
      id = R.id.button_favorite;
      ImageView buttonFavorite = ViewBindings.findChildViewById(rootView, id);
      if (buttonFavorite == null) {
        break missingId;
      }

      id = R.id.button_nowplaying_add_to_playlist;
      ImageView buttonNowplayingAddToPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (buttonNowplayingAddToPlaylist == null) {
        break missingId;
      }

      id = R.id.button_nowplaying_lyrics;
      TextView buttonNowplayingLyrics = ViewBindings.findChildViewById(rootView, id);
      if (buttonNowplayingLyrics == null) {
        break missingId;
      }

      id = R.id.button_share;
      ImageView buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.space_after_add_to_playlist;
      Space spaceAfterAddToPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (spaceAfterAddToPlaylist == null) {
        break missingId;
      }

      id = R.id.space_after_favorite;
      Space spaceAfterFavorite = ViewBindings.findChildViewById(rootView, id);
      if (spaceAfterFavorite == null) {
        break missingId;
      }

      id = R.id.space_after_share;
      Space spaceAfterShare = ViewBindings.findChildViewById(rootView, id);
      if (spaceAfterShare == null) {
        break missingId;
      }

      // This cast fails with ClassCastException if the given root is not a ConstraintLayout, even
      // when all seven children were found.
      return new NowPlayingFunctionalBarBinding((ConstraintLayout) rootView, buttonFavorite,
          buttonNowplayingAddToPlaylist, buttonNowplayingLyrics, buttonShare,
          spaceAfterAddToPlaylist, spaceAfterFavorite, spaceAfterShare);
    }
    // The resource name has the full package:type/entry form, so the message identifies the exact
    // child that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
