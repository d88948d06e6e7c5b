/*
 * Binds a reorderable track row from listview_item_reorder_track, a LinearLayout with a grabber
 * image, an icon, the track name and an info line. bind looks up the four children by ID and fails
 * with the resource name of the first missing one. Otherwise it passes them to the private
 * constructor.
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

import com.tortenia.brivalor.android.AppResources;

public final class ReorderTrackItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView grabber;

  @NonNull
  public final TextView info;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView trackName;

  /**
   * trackName comes before icon here, which differs from the field order. Because info and
   * trackName are both TextView, swapping them in a call would still compile and bind the wrong
   * views.
   */
  private ReorderTrackItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView grabber,
      @NonNull TextView info, @NonNull TextView trackName, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.grabber = grabber;
    this.info = info;
    this.icon = icon;
    this.trackName = trackName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReorderTrackItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReorderTrackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the row, not the parent; the explicit
    // addView attaches it when asked.
    View root = inflater.inflate(AppResources.Layout2.listview_item_reorder_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReorderTrackItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups follow alphabetical ID order, so a row missing both the grabber and the icon reports
    // button_grabber.
    missingId: {
      id = AppResources.Id.button_grabber;
      ImageView grabber = ViewBindings.findChildViewById(rootView, id);
      if (grabber == null) {
        break missingId;
      }

      id = AppResources.Id.label_info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = AppResources.Id.label_track_name;
      TextView trackName = ViewBindings.findChildViewById(rootView, id);
      if (trackName == null) {
        break missingId;
      }

      id = AppResources.Id.view_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new ReorderTrackItemBinding((LinearLayout) rootView, grabber, info, trackName, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
