/*
 * Binds include_mih_play_button, a layout whose root is itself the play button ImageView. Both
 * inflate overloads build it and pass it to bind, which does no id lookup and exposes the root
 * twice, as rootView and as playButton.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortenia.brivalor.android.AppResources;

public final class IncludeMihPlayButtonBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView playButton;

  private IncludeMihPlayButtonBinding(@NonNull ImageView rootView, @NonNull ImageView playButton) {
    this.rootView = rootView;
    this.playButton = playButton;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMihPlayButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMihPlayButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.Layout2.include_mih_play_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMihPlayButtonBinding bind(@NonNull View rootView) {
    // Explicit check so that a null root fails with the message "rootView" rather than later,
    // without context.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The button is the root itself, so playButton and rootView refer to the same ImageView. A
    // root of any other view type throws ClassCastException here.
    ImageView playButton = (ImageView) rootView;

    return new IncludeMihPlayButtonBinding((ImageView) rootView, playButton);
  }
}
