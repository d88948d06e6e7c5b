/*
 * Wraps the control-bar layout so callers get its five ImageButtons and its root as typed fields.
 * Either inflate overload builds the tree and passes it to bind. bind looks up each button by id
 * and throws a NullPointerException naming the first one missing, so any binding it returns has
 * every field non-null. The private constructor only stores the views that bind has already
 * checked.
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

public final class NowplayingControlBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageButton buttonNowplayingControlNext;

  @NonNull
  public final ImageButton buttonNowplayingControlPrev;

  @NonNull
  public final ImageButton buttonNowplayingControlRepeat;

  @NonNull
  public final ImageButton buttonNowplayingControlShuffle;

  @NonNull
  public final ImageButton buttonNowplayingPlayPause;

  private NowplayingControlBarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull ImageButton buttonNowplayingControlNext,
      @NonNull ImageButton buttonNowplayingControlPrev,
      @NonNull ImageButton buttonNowplayingControlRepeat,
      @NonNull ImageButton buttonNowplayingControlShuffle,
      @NonNull ImageButton buttonNowplayingPlayPause) {
    this.rootView = rootView;
    this.container = container;
    this.buttonNowplayingControlNext = buttonNowplayingControlNext;
    this.buttonNowplayingControlPrev = buttonNowplayingControlPrev;
    this.buttonNowplayingControlRepeat = buttonNowplayingControlRepeat;
    this.buttonNowplayingControlShuffle = buttonNowplayingControlShuffle;
    this.buttonNowplayingPlayPause = buttonNowplayingPlayPause;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NowplayingControlBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NowplayingControlBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params from it, yet false keeps the inflater
    // from attaching it. The explicit addView below requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_nowplaying_control_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NowplayingControlBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order next, prev, repeat, shuffle, play_pause, and only the first miss is
    // reported. For example, if next and prev are found but repeat is not, the message names
    // button_nowplaying_control_repeat, and shuffle and play_pause are never checked.
    missingId: {
      id = R.id.button_nowplaying_control_next;
      // findChildViewById is generic, so the result is cast to ImageButton on assignment. A view
      // with this id but of another type throws ClassCastException instead of taking the
      // missing-view path.
      ImageButton buttonNowplayingControlNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNowplayingControlNext == null) {
        break missingId;
      }

      id = R.id.button_nowplaying_control_prev;
      ImageButton buttonNowplayingControlPrev = ViewBindings.findChildViewById(rootView, id);
      if (buttonNowplayingControlPrev == null) {
        break missingId;
      }

      id = R.id.button_nowplaying_control_repeat;
      ImageButton buttonNowplayingControlRepeat = ViewBindings.findChildViewById(rootView, id);
      if (buttonNowplayingControlRepeat == null) {
        break missingId;
      }

      id = R.id.button_nowplaying_control_shuffle;
      ImageButton buttonNowplayingControlShuffle = ViewBindings.findChildViewById(rootView, id);
      if (buttonNowplayingControlShuffle == null) {
        break missingId;
      }

      id = R.id.button_nowplaying_play_pause;
      ImageButton buttonNowplayingPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (buttonNowplayingPlayPause == null) {
        break missingId;
      }

      // container is not a child lookup but the root cast to RelativeLayout, so it is the same
      // object getRoot() returns. The cast runs only after all five buttons are found.
      RelativeLayout container = (RelativeLayout) rootView;

      return new NowplayingControlBarBinding((RelativeLayout) rootView, container,
          buttonNowplayingControlNext, buttonNowplayingControlPrev, buttonNowplayingControlRepeat,
          buttonNowplayingControlShuffle, buttonNowplayingPlayPause);
    }
    // The only way to reach this line is a break, and each break directly follows the null check
    // for the id assigned just before it. So id here always names the view that was not found, and
    // getResourceName turns it into readable text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
