/*
 * Wraps item_nowplayinglist_title_current_track, whose only required child is the
 * label_current_track_title text view. inflate creates the layout and always passes its root to
 * bind. bind returns a binding with that TextView, or throws a NullPointerException naming the id
 * when it is absent.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

public final class ItemNowplayinglistTitleCurrentTrackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView currentTrackTitle;

  private ItemNowplayinglistTitleCurrentTrackBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView currentTrackTitle) {
    this.rootLayout = rootLayout;
    this.currentTrackTitle = currentTrackTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemNowplayinglistTitleCurrentTrackBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNowplayinglistTitleCurrentTrackBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the layout's own top view; the parent, if any, only
    // supplies layout params.
    View root = inflater.inflate(AppResources.Layout2.item_nowplayinglist_title_current_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNowplayinglistTitleCurrentTrackBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // With a single lookup, the only id a break can report is label_current_track_title.
    missingId: {
      id = AppResources.Id.label_current_track_title;
      TextView currentTrackTitle = ViewBindings.findChildViewById(rootView, id);
      if (currentTrackTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ItemNowplayinglistTitleCurrentTrackBinding((ConstraintLayout) rootView,
          currentTrackTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
