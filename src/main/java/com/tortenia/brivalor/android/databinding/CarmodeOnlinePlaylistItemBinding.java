/*
 * Binds the listview_item_carmode_online_playlist layout, a ConstraintLayout row with a cover
 * image, a title and a divider, to typed fields. inflate creates the row, detached or attached to
 * a parent, and passes it to bind. bind resolves the three children by ID and, if one is missing,
 * throws with that ID's name before any instance exists.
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

public final class CarmodeOnlinePlaylistItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cover;

  /**
   * Typed as a plain View, so any widget class carrying the view_divider ID satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView title;

  private CarmodeOnlinePlaylistItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cover, @NonNull View divider, @NonNull TextView title) {
    this.rootView = rootView;
    this.cover = cover;
    this.divider = divider;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarmodeOnlinePlaylistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarmodeOnlinePlaylistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching is left to the explicit addView, which
    // is skipped when attachToParent is false.
    View root = inflater.inflate(AppResources.Layout2.listview_item_carmode_online_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarmodeOnlinePlaylistItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The title is looked up first although it is the last constructor argument; the order here
    // only decides which ID the error names when several are missing.
    missingId: {
      id = AppResources.Id.label_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = AppResources.Id.view_cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = AppResources.Id.view_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new CarmodeOnlinePlaylistItemBinding((ConstraintLayout) rootView, cover, divider,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
