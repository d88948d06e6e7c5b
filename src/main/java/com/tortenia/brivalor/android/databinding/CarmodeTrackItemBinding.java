/*
 * Binds the car-mode track list item layout, exposing its title and subtitle text, cover image,
 * divider, indicator mask and now-playing animation view as typed fields. inflate builds the row
 * and passes it to bind, which looks up the six children in a fixed order and throws on the first
 * one missing. Callers that already hold an inflated row can call bind directly.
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

import com.brivalor.nowplaying.animation.NowPlayingAnimationView;
import com.tortenia.brivalor.android.AppResources;

public final class CarmodeTrackItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final View dividerView;

  @NonNull
  public final View indicatorMask;

  @NonNull
  public final NowPlayingAnimationView nowPlayingIndicator;

  /**
   * Reached only through bind, so every field is non-null once an instance exists.
   */
  private CarmodeTrackItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView subtitleText, @NonNull TextView titleText, @NonNull ImageView coverImage,
      @NonNull View dividerView, @NonNull View indicatorMask,
      @NonNull NowPlayingAnimationView nowPlayingIndicator) {
    this.rootView = rootView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.coverImage = coverImage;
    this.dividerView = dividerView;
    this.indicatorMask = indicatorMask;
    this.nowPlayingIndicator = nowPlayingIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarmodeTrackItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the row gets no layout params from a container; passing the target
    // container to the three-argument overload keeps the XML sizes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarmodeTrackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so root is the row itself; attachment, if requested,
    // happens separately below and needs a non-null parent.
    View root = inflater.inflate(AppResources.Layout2.listview_item_carmode_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarmodeTrackItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error code, with id still set
    // to the ID that was not found.
    missingId: {
      id = AppResources.Id.label_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = AppResources.Id.label_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = AppResources.Id.view_cover;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      // view_divider is looked up as a plain View, so any view type with that ID satisfies it.
      id = AppResources.Id.view_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = AppResources.Id.view_indicator_mask;
      View indicatorMask = ViewBindings.findChildViewById(rootView, id);
      if (indicatorMask == null) {
        break missingId;
      }

      id = AppResources.Id.view_nowplaying_indicator;
      NowPlayingAnimationView nowPlayingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (nowPlayingIndicator == null) {
        break missingId;
      }

      // Casting to ConstraintLayout fails with ClassCastException if the layout root is another
      // type.
      return new CarmodeTrackItemBinding((ConstraintLayout) rootView, subtitleText, titleText,
          coverImage, dividerView, indicatorMask, nowPlayingIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
