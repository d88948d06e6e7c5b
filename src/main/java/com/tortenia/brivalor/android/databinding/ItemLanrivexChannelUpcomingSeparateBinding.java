/*
 * Binds the item_lanrivex_channel_upcoming_separate layout to its FrameLayout root and timeline
 * TextView. It follows the inflate-then-bind path: inflate creates the tree detached, optionally
 * adds it to the given parent, and bind either returns a complete binding or throws a
 * NullPointerException naming the missing id.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

/**
 * Holds the one required label of item_lanrivex_channel_upcoming_separate, looked up once in
 * bind.
 */
public final class ItemLanrivexChannelUpcomingSeparateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView timeLineLabel;

  /**
   * Private so that instances come only from bind, which has already found both views.
   */
  private ItemLanrivexChannelUpcomingSeparateBinding(@NonNull FrameLayout rootView,
      @NonNull TextView timeLineLabel) {
    this.rootView = rootView;
    this.timeLineLabel = timeLineLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanrivexChannelUpcomingSeparateBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanrivexChannelUpcomingSeparateBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root matching layout params;
    // attaching happens only in the branch below, which needs a non-null parent.
    View root = inflater.inflate(AppResources.Layout2.item_lanrivex_channel_upcoming_separate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanrivexChannelUpcomingSeparateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.Id.label_time_line;
      TextView timeLineLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeLineLabel == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a FrameLayout, and getRoot later returns it
      // with no further check.
      return new ItemLanrivexChannelUpcomingSeparateBinding((FrameLayout) rootView,
          timeLineLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
