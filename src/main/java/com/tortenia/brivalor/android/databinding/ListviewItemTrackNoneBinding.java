/*
 * Holds typed references to the views of a track list row layout whose root is a RelativeLayout:
 * an overflow button, two labels and three images. inflate inflates the layout, optionally
 * attaches it, and calls bind. bind checks each required child in a fixed order and throws on the
 * first one it cannot find. Callers keep the returned object and read its public final fields
 * instead of searching the view tree again.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

public final class ListviewItemTrackNoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView buttonOverflow;

  /**
   * The root itself, cast in bind, not a child found by id.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView labelInfo;

  @NonNull
  public final TextView labelTrackName;

  @NonNull
  public final ImageView viewExplicit;

  /**
   * viewIcon, viewExplicit and viewNowplaying are all ImageViews, so they can be told apart only
   * by field, never by type.
   */
  @NonNull
  public final ImageView viewIcon;

  @NonNull
  public final ImageView viewNowplaying;

  private ListviewItemTrackNoneBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView buttonOverflow, @NonNull RelativeLayout container,
      @NonNull TextView labelInfo, @NonNull TextView labelTrackName,
      @NonNull ImageView viewExplicit, @NonNull ImageView viewIcon,
      @NonNull ImageView viewNowplaying) {
    this.rootView = rootView;
    this.buttonOverflow = buttonOverflow;
    this.container = container;
    this.labelInfo = labelInfo;
    this.labelTrackName = labelTrackName;
    this.viewExplicit = viewExplicit;
    this.viewIcon = viewIcon;
    this.viewNowplaying = viewNowplaying;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewItemTrackNoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewItemTrackNoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while false defers attachment to the branch below.
    View root = inflater.inflate(AppResources.Layout2.listview_item_track_none, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewItemTrackNoneBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Order matters for the error. With both label_info and view_icon missing, the break happens
      // at label_info, so only that id appears in the message.
      id = AppResources.Id.button_overflow;
      ImageView buttonOverflow = ViewBindings.findChildViewById(rootView, id);
      if (buttonOverflow == null) {
        break missingId;
      }

      // Done after the overflow button lookup. A non-RelativeLayout root therefore throws a
      // ClassCastException only if that button exists; otherwise the missing-view error comes
      // first.
      RelativeLayout container = (RelativeLayout) rootView;

      id = AppResources.Id.label_info;
      // The found view is cast to TextView at assignment, so a child with this id but a different
      // class throws a ClassCastException rather than breaking out.
      TextView labelInfo = ViewBindings.findChildViewById(rootView, id);
      if (labelInfo == null) {
        break missingId;
      }

      id = AppResources.Id.label_track_name;
      TextView labelTrackName = ViewBindings.findChildViewById(rootView, id);
      if (labelTrackName == null) {
        break missingId;
      }

      id = AppResources.Id.view_explicit;
      ImageView viewExplicit = ViewBindings.findChildViewById(rootView, id);
      if (viewExplicit == null) {
        break missingId;
      }

      id = AppResources.Id.view_icon;
      ImageView viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      // The last check; passing it guarantees all six looked-up children are non-null when the
      // constructor runs.
      id = AppResources.Id.view_nowplaying;
      ImageView viewNowplaying = ViewBindings.findChildViewById(rootView, id);
      if (viewNowplaying == null) {
        break missingId;
      }

      return new ListviewItemTrackNoneBinding((RelativeLayout) rootView, buttonOverflow, container,
          labelInfo, labelTrackName, viewExplicit, viewIcon, viewNowplaying);
    }
    // id still holds the value set just before the failed lookup, and getResourceName converts it
    // into readable text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
