/*
 * Holds typed references to the title label, track-count label, divider and icon of a
 * listview_item_history_tracks row, plus its ConstraintLayout root. inflate creates the row and
 * hands the root to bind. bind resolves each child by id and throws if any is absent, so a
 * returned instance has every field set.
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

import com.tortenia.brivalor.android.AppResources;

public final class HistoryTracksItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final TextView labelTracksCount;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView viewDivider;

  @NonNull
  public final ImageView viewIcon;

  private HistoryTracksItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelTitle, @NonNull TextView labelTracksCount,
      @NonNull ConstraintLayout layout, @NonNull ImageView viewDivider,
      @NonNull ImageView viewIcon) {
    this.rootView = rootView;
    this.labelTitle = labelTitle;
    this.labelTracksCount = labelTracksCount;
    this.layout = layout;
    this.viewDivider = viewDivider;
    this.viewIcon = viewIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryTracksItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryTracksItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent shape the root's layout params, while
    // attaching is left to the addView below.
    View root = inflater.inflate(AppResources.Layout2.listview_item_history_tracks, parent, false);
    // A null parent with attachToParent true fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryTracksItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Lookups run in declaration order, and the first null breaks out with id naming that view.
    missingId: {
      id = AppResources.Id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = AppResources.Id.label_tracks_count;
      TextView labelTracksCount = ViewBindings.findChildViewById(rootView, id);
      if (labelTracksCount == null) {
        break missingId;
      }

      // layout is the root itself, so layout and getRoot() return the same ConstraintLayout; a
      // root of another type throws ClassCastException here.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = AppResources.Id.view_divider;
      ImageView viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = AppResources.Id.view_icon;
      ImageView viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      return new HistoryTracksItemBinding((ConstraintLayout) rootView, labelTitle, labelTracksCount,
          layout, viewDivider, viewIcon);
    }
    // Example: a row lacking view_divider passes the two label lookups, breaks at the divider
    // check, and the exception message carries the resource name of view_divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
