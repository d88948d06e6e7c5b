/*
 * Binds the video card layout, which exposes no child views, so the binding holds only its root
 * RelativeLayout. bind does no lookups; it only checks the root for null and casts it.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortenia.brivalor.android.AppResources;

/** ViewBinding class for {@code item_mih_video_card.xml}. */
public final class MihVideoCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private MihVideoCardBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MihVideoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MihVideoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.Layout2.item_mih_video_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MihVideoCardBinding bind(@NonNull View rootView) {
    // Casting null would succeed without error, so this check is the only guard keeping a null
    // root out of the binding; the message carries the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Roots that are not a RelativeLayout throw ClassCastException here.
    return new MihVideoCardBinding((RelativeLayout) rootView);
  }
}
