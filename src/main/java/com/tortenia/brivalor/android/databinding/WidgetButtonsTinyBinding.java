/*
 * Holds typed references to a row of three image buttons, previous, play or pause, and next,
 * inside a LinearLayout root. inflate inflates the layout, optionally attaches it to a parent, and
 * passes the root to bind. bind confirms each button exists and builds the immutable holder. A
 * missing button aborts with a NullPointerException that names its id.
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

public final class WidgetButtonsTinyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root itself, cast in bind, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageButton buttonNext;

  @NonNull
  public final ImageButton buttonPlayPause;

  @NonNull
  public final ImageButton buttonPrev;

  private WidgetButtonsTinyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull ImageButton buttonNext, @NonNull ImageButton buttonPlayPause,
      @NonNull ImageButton buttonPrev) {
    this.rootView = rootView;
    this.container = container;
    this.buttonNext = buttonNext;
    this.buttonPlayPause = buttonPlayPause;
    this.buttonPrev = buttonPrev;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetButtonsTinyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetButtonsTinyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to compute layout params; the attach step below is controlled by the
    // flag.
    View root = inflater.inflate(AppResources.Layout2.widget_buttons_tiny, parent, false);
    // The flag requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetButtonsTinyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The cast comes first, so a root of another type throws a ClassCastException before any
      // button is checked.
      LinearLayout container = (LinearLayout) rootView;

      // The buttons are checked in the order next, play or pause, then previous. If play_pause and
      // prev are both missing, only button_play_pause is reported.
      id = AppResources.Id.button_next;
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

      return new WidgetButtonsTinyBinding((LinearLayout) rootView, container, buttonNext,
          buttonPlayPause, buttonPrev);
    }
    // id still holds the failed lookup's value; getResourceName turns it into the
    // package:type/entry text used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
