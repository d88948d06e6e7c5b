/*
 * Binds a playlist track row: a ConstraintLayout root that holds title and subtitle TextViews and
 * an icon ImageView. The inflate overloads create the view tree and send it through bind, which
 * looks up the three children, reuses the root as trackLayout and builds the binding only when
 * none of them is missing.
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

public final class MihPlaylistSongInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelTrackSubtitle;

  @NonNull
  public final TextView labelTrackTitle;

  /**
   * Refers to the root view itself, so it is the same object getRoot returns, and layout changes
   * made through it apply to the whole row.
   */
  @NonNull
  public final ConstraintLayout trackLayout;

  @NonNull
  public final ImageView viewTrackIcon;

  private MihPlaylistSongInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelTrackSubtitle, @NonNull TextView labelTrackTitle,
      @NonNull ConstraintLayout trackLayout, @NonNull ImageView viewTrackIcon) {
    this.rootView = rootView;
    this.labelTrackSubtitle = labelTrackSubtitle;
    this.labelTrackTitle = labelTrackTitle;
    this.trackLayout = trackLayout;
    this.viewTrackIcon = viewTrackIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes are dropped during inflation.
   */
  @NonNull
  public static MihPlaylistSongInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MihPlaylistSongInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.Layout2.layout_mih_playlist_song_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws while the row is already attached to
    // parent.
    return bind(root);
  }

  @NonNull
  public static MihPlaylistSongInfoBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // The subtitle is looked up before the title, so when both are missing the error names
      // label_track_subtitle.
      id = AppResources.Id.label_track_subtitle;
      TextView labelTrackSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTrackSubtitle == null) {
        break missingId;
      }

      id = AppResources.Id.label_track_title;
      TextView labelTrackTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTrackTitle == null) {
        break missingId;
      }

      // Cast rather than looked up because the row root is the view itself. A root that is not a
      // ConstraintLayout throws ClassCastException here, before view_track_icon is checked.
      ConstraintLayout trackLayout = (ConstraintLayout) rootView;

      id = AppResources.Id.view_track_icon;
      ImageView viewTrackIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewTrackIcon == null) {
        break missingId;
      }

      return new MihPlaylistSongInfoBinding((ConstraintLayout) rootView, labelTrackSubtitle,
          labelTrackTitle, trackLayout, viewTrackIcon);
    }
    // id still holds the last lookup attempted, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
