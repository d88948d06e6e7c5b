/*
 * Binds layout_nowplaying_cast_function, a LinearLayout holding a cast label, a
 * MediaRouteButtonHoloDark and a cast icon. inflate produces the view and passes it to bind. bind
 * finds the three children by id, reuses the root as llCast, and throws a NullPointerException
 * naming the first child it cannot find.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivalor.ui.customUI.MediaRouteButtonHoloDark;
import com.tortenia.brivalor.android.AppResources;

public final class NowplayingCastFunctionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * llCast is the root view itself, so it and getRoot() return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout llCast;

  @NonNull
  public final MediaRouteButtonHoloDark mediaRouteButton;

  @NonNull
  public final TextView tvCastLabel;

  @NonNull
  public final ImageView viewCastIcon;

  private NowplayingCastFunctionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCast, @NonNull MediaRouteButtonHoloDark mediaRouteButton,
      @NonNull TextView tvCastLabel, @NonNull ImageView viewCastIcon) {
    this.rootView = rootView;
    this.llCast = llCast;
    this.mediaRouteButton = mediaRouteButton;
    this.tvCastLabel = tvCastLabel;
    this.viewCastIcon = viewCastIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NowplayingCastFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NowplayingCastFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; attaching, if requested, happens below and needs a
    // non-null parent.
    View root = inflater.inflate(AppResources.Layout2.layout_nowplaying_cast_function, parent,
            false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NowplayingCastFunctionBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Lookups run label_cast, nowplaying_cast_media_route_button, view_cast_icon, which differs
    // from the constructor's parameter order; reordering them only changes which missing id is
    // reported first.
    missingId: {
      id = AppResources.Id.label_cast;
      TextView tvCastLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCastLabel == null) {
        break missingId;
      }

      LinearLayout llCast = (LinearLayout) rootView;

      id = AppResources.Id.nowplaying_cast_media_route_button;
      // The match must be a MediaRouteButtonHoloDark or a subtype; findChildViewById returns an
      // unchecked generic, so a view of another type raises ClassCastException on this assignment.
      MediaRouteButtonHoloDark mediaRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButton == null) {
        break missingId;
      }

      id = AppResources.Id.view_cast_icon;
      ImageView viewCastIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewCastIcon == null) {
        break missingId;
      }

      return new NowplayingCastFunctionBinding((LinearLayout) rootView, llCast, mediaRouteButton,
          tvCastLabel, viewCastIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
