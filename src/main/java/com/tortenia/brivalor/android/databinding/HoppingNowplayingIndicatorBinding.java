/*
 * Binds the now playing indicator layout, a ConstraintLayout root that holds a centre bar, a left
 * bar and a right bar image. inflate creates the layout and hands its root to bind. bind takes the
 * root itself as the layout field, then finds the three bars by id: centre first, then left, then
 * right. A missing bar ends binding with an exception naming its id.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

public final class HoppingNowplayingIndicatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView; bind fills both fields from the root view.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView centerNowplayingBar;

  @NonNull
  public final ImageView leftNowplayingBar;

  @NonNull
  public final ImageView rightNowplayingBar;

  private HoppingNowplayingIndicatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull ImageView centerNowplayingBar,
      @NonNull ImageView leftNowplayingBar, @NonNull ImageView rightNowplayingBar) {
    this.rootView = rootView;
    this.layout = layout;
    this.centerNowplayingBar = centerNowplayingBar;
    this.leftNowplayingBar = leftNowplayingBar;
    this.rightNowplayingBar = rightNowplayingBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HoppingNowplayingIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HoppingNowplayingIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root; attaching, when requested,
    // is done by hand and needs a non-null parent.
    View root = inflater.inflate(AppResources.Layout.layout_hopping_nowplaying_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HoppingNowplayingIndicatorBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Breaking out leaves id on the failing bar. For example, with the centre bar present and the
    // left bar missing, the message names view_left_nowplaying_bar and the right bar is never
    // looked up.
    missingId: {
      // The layout is the root itself, so it is cast rather than looked up, since
      // findChildViewById searches among the root's children. A root that is not a
      // ConstraintLayout throws ClassCastException here, before any id is set.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = AppResources.Id.view_center_nowplaying_bar;
      ImageView centerNowplayingBar = ViewBindings.findChildViewById(rootView, id);
      if (centerNowplayingBar == null) {
        break missingId;
      }

      id = AppResources.Id.view_left_nowplaying_bar;
      ImageView leftNowplayingBar = ViewBindings.findChildViewById(rootView, id);
      if (leftNowplayingBar == null) {
        break missingId;
      }

      id = AppResources.Id.view_right_nowplaying_bar;
      ImageView rightNowplayingBar = ViewBindings.findChildViewById(rootView, id);
      if (rightNowplayingBar == null) {
        break missingId;
      }

      return new HoppingNowplayingIndicatorBinding((ConstraintLayout) rootView, layout,
          centerNowplayingBar, leftNowplayingBar, rightNowplayingBar);
    }
    // Reached only through a break, so id has always been assigned by this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
