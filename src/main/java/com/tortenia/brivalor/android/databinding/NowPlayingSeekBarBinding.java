/*
 * Holds the current-time and total-time labels, the loading ProgressBar and the SeekBar of the
 * now-playing seek bar, with a RelativeLayout root. The inflate overloads build the tree and pass
 * it to bind, which resolves the four ids in turn and throws, naming the first one missing, before
 * any binding exists.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class NowPlayingSeekBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView labelCurrentTime;

  @NonNull
  public final TextView labelTotalTime;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final SeekBar seekBar;

  /**
   * Private; only bind constructs it, after null-checking all four views.
   */
  private NowPlayingSeekBarBinding(@NonNull RelativeLayout root, @NonNull TextView labelCurrentTime,
      @NonNull TextView labelTotalTime, @NonNull ProgressBar progressLoading,
      @NonNull SeekBar seekBar) {
    this.root = root;
    this.labelCurrentTime = labelCurrentTime;
    this.labelTotalTime = labelTotalTime;
    this.progressLoading = progressLoading;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static NowPlayingSeekBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NowPlayingSeekBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes layout params here; attaching, which needs a non-null parent, happens
    // below.
    View root = inflater.inflate(R.layout.layout_nowplaying_seek_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NowPlayingSeekBarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      // Checks run current time, total time, loading bar, seek bar; if both labels are absent, the
      // message names label_current_time.
      id = R.id.label_current_time;
      TextView labelCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (labelCurrentTime == null) {
        break missingId;
      }

      id = R.id.label_total_time;
      TextView labelTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (labelTotalTime == null) {
        break missingId;
      }

      // The field progressLoading is bound to the id nowplaying_seek_bar_progress_loading, so the
      // two names do not match one to one.
      id = R.id.nowplaying_seek_bar_progress_loading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      // The seek bar's id is seekbar, without an underscore, while the field is seekBar.
      id = R.id.seekbar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so the layout's top-level view must be one.
      return new NowPlayingSeekBarBinding((RelativeLayout) rootView, labelCurrentTime,
          labelTotalTime, progressLoading, seekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
