/*
 * Gives typed access to the now-playing podcast control bar from
 * R.layout.layout_nowplaying_podcast_control_bar. Its RelativeLayout root holds seven
 * ImageButtons: forward, next, previous, rewind, sleep, speed and play/pause. The inflate
 * overloads build the tree and call bind. bind looks up the buttons in that order and throws at
 * the first absent one. Otherwise it returns a binding whose fields are set once and never change.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class PodcastControlBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageButton forwardButton;

  @NonNull
  public final ImageButton nextButton;

  @NonNull
  public final ImageButton prevButton;

  @NonNull
  public final ImageButton rewindButton;

  @NonNull
  public final ImageButton sleepButton;

  @NonNull
  public final ImageButton speedButton;

  @NonNull
  public final ImageButton playPauseButton;

  /**
   * Not a separate child: bind sets this to the root view itself, so container and getRoot()
   * return the same object.
   */
  @NonNull
  public final RelativeLayout container;

  private PodcastControlBarBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageButton forwardButton, @NonNull ImageButton nextButton,
      @NonNull ImageButton prevButton, @NonNull ImageButton rewindButton,
      @NonNull ImageButton sleepButton, @NonNull ImageButton speedButton,
      @NonNull ImageButton playPauseButton, @NonNull RelativeLayout container) {
    this.rootLayout = rootLayout;
    this.forwardButton = forwardButton;
    this.nextButton = nextButton;
    this.prevButton = prevButton;
    this.rewindButton = rewindButton;
    this.sleepButton = sleepButton;
    this.speedButton = speedButton;
    this.playPauseButton = playPauseButton;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PodcastControlBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PodcastControlBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because attachToRoot is false. Attaching happens
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_nowplaying_podcast_control_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PodcastControlBarBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // The order of these lookups sets which id is reported when more than one button is missing.
      id = R.id.button_nowplaying_control_forward;
      ImageButton forwardButton = ViewBindings.findChildViewById(rootView, id);
      if (forwardButton == null) {
        break missingId;
      }

      id = R.id.button_nowplaying_control_next;
      ImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.button_nowplaying_control_prev;
      ImageButton prevButton = ViewBindings.findChildViewById(rootView, id);
      if (prevButton == null) {
        break missingId;
      }

      id = R.id.button_nowplaying_control_rewind;
      ImageButton rewindButton = ViewBindings.findChildViewById(rootView, id);
      if (rewindButton == null) {
        break missingId;
      }

      id = R.id.button_nowplaying_control_sleep;
      ImageButton sleepButton = ViewBindings.findChildViewById(rootView, id);
      if (sleepButton == null) {
        break missingId;
      }

      id = R.id.button_nowplaying_control_speed;
      ImageButton speedButton = ViewBindings.findChildViewById(rootView, id);
      if (speedButton == null) {
        break missingId;
      }

      id = R.id.button_nowplaying_play_pause;
      ImageButton playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      // No lookup happens here because the root is reused, so this step has no id that could be
      // missing. A root that is not a RelativeLayout fails here with ClassCastException.
      RelativeLayout container = (RelativeLayout) rootView;

      // Several arguments share the ImageButton type, so their order must match the constructor's.
      // Swapping two of them still compiles but binds the wrong buttons to the fields.
      return new PodcastControlBarBinding((RelativeLayout) rootView, forwardButton, nextButton,
          prevButton, rewindButton, sleepButton, speedButton, playPauseButton, container);
    }
    // id holds the last value assigned before the break. For example, if only the sleep button is
    // absent, the first four lookups succeed, id is button_nowplaying_control_sleep, and the
    // message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
