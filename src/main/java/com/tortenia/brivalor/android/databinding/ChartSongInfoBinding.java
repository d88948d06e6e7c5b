/*
 * Binds the views of layout_mih_chart_song_info, a ranking label, a title and subtitle label and
 * an icon inside a ConstraintLayout root, to final fields. inflate creates the tree and passes it
 * to bind, which looks up the four children in order and stops at the first one absent. The root
 * is cast rather than looked up and is stored twice, as root and as container. Callers get either
 * a complete binding or an exception naming the missing view.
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

import com.tortenia.brivalor.android.R;

public final class ChartSongInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView labelTrackRanking;

  @NonNull
  public final TextView labelTrackSubtitle;

  @NonNull
  public final TextView labelTrackTitle;

  /**
   * Same reference as root; bind fills both from one cast of the view it was given.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView viewTrackIcon;

  private ChartSongInfoBinding(@NonNull ConstraintLayout root, @NonNull TextView labelTrackRanking,
      @NonNull TextView labelTrackSubtitle, @NonNull TextView labelTrackTitle,
      @NonNull ConstraintLayout container, @NonNull ImageView viewTrackIcon) {
    this.root = root;
    this.labelTrackRanking = labelTrackRanking;
    this.labelTrackSubtitle = labelTrackSubtitle;
    this.labelTrackTitle = labelTrackTitle;
    this.container = container;
    this.viewTrackIcon = viewTrackIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChartSongInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChartSongInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater derive layout params for the root, while attaching
    // happens only through the explicit addView below, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_mih_chart_song_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartSongInfoBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its ID for the error below.
    int id;
    missingId: {
      // Each ID is assigned before its lookup so the code after the block can report exactly which
      // one was missing.
      id = R.id.label_track_ranking;
      TextView labelTrackRanking = ViewBindings.findChildViewById(rootView, id);
      if (labelTrackRanking == null) {
        break missingId;
      }

      id = R.id.label_track_subtitle;
      TextView labelTrackSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTrackSubtitle == null) {
        break missingId;
      }

      id = R.id.label_track_title;
      TextView labelTrackTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTrackTitle == null) {
        break missingId;
      }

      // This cast runs between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException even though the three labels were already found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.view_track_icon;
      ImageView viewTrackIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewTrackIcon == null) {
        break missingId;
      }

      // All four children were found; root and container both receive the same cast view.
      return new ChartSongInfoBinding((ConstraintLayout) rootView, labelTrackRanking,
          labelTrackSubtitle, labelTrackTitle, container, viewTrackIcon);
    }
    // id holds the last value assigned before the break, which is the ID of the child that was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
