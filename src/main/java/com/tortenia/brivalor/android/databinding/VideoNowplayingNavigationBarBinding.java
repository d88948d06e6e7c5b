/*
 * Wraps the video navigation bar layout so callers get two ImageButtons, a guideline, a title and
 * a subtitle label, and a seek bar as typed fields. inflate creates the tree and passes it to
 * bind. bind resolves all six children and throws if any is absent, then the private constructor
 * stores them with the root.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class VideoNowplayingNavigationBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnCloseVideoNowplayingBar;

  @NonNull
  public final ImageButton btnPlayPauseVideo;

  @NonNull
  public final Guideline coverGuideline;

  @NonNull
  public final TextView labelVideoSubtitle;

  @NonNull
  public final TextView labelVideoTitle;

  @NonNull
  public final SeekBar navigationSeekbar;

  private VideoNowplayingNavigationBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnCloseVideoNowplayingBar, @NonNull ImageButton btnPlayPauseVideo,
      @NonNull Guideline coverGuideline, @NonNull TextView labelVideoSubtitle,
      @NonNull TextView labelVideoTitle, @NonNull SeekBar navigationSeekbar) {
    this.rootView = rootView;
    this.btnCloseVideoNowplayingBar = btnCloseVideoNowplayingBar;
    this.btnPlayPauseVideo = btnPlayPauseVideo;
    this.coverGuideline = coverGuideline;
    this.labelVideoSubtitle = labelVideoSubtitle;
    this.labelVideoTitle = labelVideoTitle;
    this.navigationSeekbar = navigationSeekbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoNowplayingNavigationBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoNowplayingNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, while parent still shapes the root's layout params.
    // The manual addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_video_nowplaying_navigation_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoNowplayingNavigationBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run in the order close button, play/pause button, guideline, subtitle, title, seek
    // bar, and stop at the first miss. For example, if the guideline is absent, the message names
    // cover_guideline and the two labels and the seek bar are never looked up.
    missingId: {
      id = R.id.btn_close_video_nowplaying_bar;
      ImageButton btnCloseVideoNowplayingBar = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseVideoNowplayingBar == null) {
        break missingId;
      }

      id = R.id.btn_play_pause_video;
      ImageButton btnPlayPauseVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPauseVideo == null) {
        break missingId;
      }

      id = R.id.cover_guideline;
      // The lookup is generic, so the result is cast to Guideline on assignment. A view of another
      // type under cover_guideline throws ClassCastException rather than taking the missing-view
      // path.
      Guideline coverGuideline = ViewBindings.findChildViewById(rootView, id);
      if (coverGuideline == null) {
        break missingId;
      }

      id = R.id.label_video_subtitle;
      TextView labelVideoSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (labelVideoSubtitle == null) {
        break missingId;
      }

      id = R.id.label_video_title;
      TextView labelVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelVideoTitle == null) {
        break missingId;
      }

      id = R.id.navigation_seekbar;
      // The view under navigation_seekbar must be a SeekBar or a subclass of it for this
      // assignment to succeed.
      SeekBar navigationSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (navigationSeekbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all six lookups succeed, so a root
      // of another type throws ClassCastException at this point.
      return new VideoNowplayingNavigationBarBinding((ConstraintLayout) rootView,
          btnCloseVideoNowplayingBar, btnPlayPauseVideo, coverGuideline, labelVideoSubtitle,
          labelVideoTitle, navigationSeekbar);
    }
    // Every path to this line comes from a break right after a failed lookup, so id names the view
    // that was not found. Its resource name then forms the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
