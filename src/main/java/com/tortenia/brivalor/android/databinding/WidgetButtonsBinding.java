/*
 * Binds a row of five playback image buttons (next, play/pause, previous, repeat, shuffle) whose
 * LinearLayout root is also exposed as container. Both inflate overloads inflate the layout and
 * call bind. bind resolves the buttons in a fixed order and builds the instance only when all five
 * exist.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

public final class WidgetButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton buttonNext;

  @NonNull
  public final ImageButton buttonPlayPause;

  @NonNull
  public final ImageButton buttonPrev;

  @NonNull
  public final ImageButton buttonRepeat;

  @NonNull
  public final ImageButton buttonShuffle;

  /**
   * Same object as rootView, not a separate child; bind sets it by casting the root.
   */
  @NonNull
  public final LinearLayout container;

  private WidgetButtonsBinding(@NonNull LinearLayout rootView, @NonNull ImageButton buttonNext,
      @NonNull ImageButton buttonPlayPause, @NonNull ImageButton buttonPrev,
      @NonNull ImageButton buttonRepeat, @NonNull ImageButton buttonShuffle,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.buttonPlayPause = buttonPlayPause;
    this.buttonPrev = buttonPrev;
    this.buttonRepeat = buttonRepeat;
    this.buttonShuffle = buttonShuffle;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflated root is bound, not the parent. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(AppResources.Layout2.widget_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetButtonsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Buttons are checked in the order next, play/pause, prev, repeat, shuffle. With next and
    // play/pause present but prev absent, id was just set to button_prev, so the error names that.
    missingId: {
      id = com.tortenia.brivalor.android.AppResources.Id.button_next;
      ImageButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = AppResources.Id.button_play_pause;
      ImageButton buttonPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlayPause == null) {
        break missingId;
      }

      id = AppResources.Id.button_prev;
      ImageButton buttonPrev = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrev == null) {
        break missingId;
      }

      id = AppResources.Id.button_repeat;
      ImageButton buttonRepeat = ViewBindings.findChildViewById(rootView, id);
      if (buttonRepeat == null) {
        break missingId;
      }

      id = AppResources.Id.button_shuffle;
      ImageButton buttonShuffle = ViewBindings.findChildViewById(rootView, id);
      if (buttonShuffle == null) {
        break missingId;
      }

      // Taken only after all five lookups succeed; the root is not searched for by id, and a root
      // that is not a LinearLayout throws ClassCastException here.
      LinearLayout container = (LinearLayout) rootView;

      return new WidgetButtonsBinding((LinearLayout) rootView, buttonNext, buttonPlayPause,
          buttonPrev, buttonRepeat, buttonShuffle, container);
    }
    // Reports the id left by the first failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
