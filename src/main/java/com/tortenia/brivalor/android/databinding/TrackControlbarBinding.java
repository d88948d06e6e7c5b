/*
 * Binds layout_track_controlbar to typed fields. The layout is a RelativeLayout holding add,
 * add-to-queue, download-all and shuffle controls, a swipe-to-delete hint label, a round control
 * bar container and two images. inflate creates the tree and forwards its root to bind. bind looks
 * up eight children in field order and throws a NullPointerException naming the first one that is
 * absent. The root is exposed twice, through getRoot and as rootLayout.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class TrackControlbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field is typed as a ConstraintLayout, not a button widget. buttonDownloadAll is also a
   * ConstraintLayout and buttonShuffle is a LinearLayout.
   */
  @NonNull
  public final ConstraintLayout buttonAdd;

  @NonNull
  public final ImageView buttonAddToQueue;

  @NonNull
  public final ConstraintLayout buttonDownloadAll;

  @NonNull
  public final LinearLayout buttonShuffle;

  @NonNull
  public final TextView labelSwipeDeleteTrackHint;

  /**
   * This is the same object as rootView, taken by a cast in bind rather than by lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout layoutRoundControlBar;

  @NonNull
  public final ImageView viewControlbarBackground;

  @NonNull
  public final ImageView viewDividerDownloadAll;

  private TrackControlbarBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout buttonAdd, @NonNull ImageView buttonAddToQueue,
      @NonNull ConstraintLayout buttonDownloadAll, @NonNull LinearLayout buttonShuffle,
      @NonNull TextView labelSwipeDeleteTrackHint, @NonNull RelativeLayout rootLayout,
      @NonNull LinearLayout layoutRoundControlBar, @NonNull ImageView viewControlbarBackground,
      @NonNull ImageView viewDividerDownloadAll) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.buttonAddToQueue = buttonAddToQueue;
    this.buttonDownloadAll = buttonDownloadAll;
    this.buttonShuffle = buttonShuffle;
    this.labelSwipeDeleteTrackHint = labelSwipeDeleteTrackHint;
    this.rootLayout = rootLayout;
    this.layoutRoundControlBar = layoutRoundControlBar;
    this.viewControlbarBackground = viewControlbarBackground;
    this.viewDividerDownloadAll = viewDividerDownloadAll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackControlbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent leaves the root's layout_ attributes unapplied until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackControlbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root. addView below performs the attach, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_track_controlbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackControlbarBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID of the current lookup. For example, if the first four controls are found but
    // label_swipe_delete_track_hint is not, the block exits with that ID, and the root cast and
    // the last three lookups never run.
    missingId: {
      id = R.id.button_add;
      // findChildViewById returns whatever type is assigned to it. If the layout's element for
      // button_add is not a ConstraintLayout, this assignment throws ClassCastException rather
      // than producing the missing-view error.
      ConstraintLayout buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.button_add_to_queue;
      ImageView buttonAddToQueue = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddToQueue == null) {
        break missingId;
      }

      id = R.id.button_download_all;
      ConstraintLayout buttonDownloadAll = ViewBindings.findChildViewById(rootView, id);
      if (buttonDownloadAll == null) {
        break missingId;
      }

      id = R.id.button_shuffle;
      LinearLayout buttonShuffle = ViewBindings.findChildViewById(rootView, id);
      if (buttonShuffle == null) {
        break missingId;
      }

      id = R.id.label_swipe_delete_track_hint;
      TextView labelSwipeDeleteTrackHint = ViewBindings.findChildViewById(rootView, id);
      if (labelSwipeDeleteTrackHint == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root is cast rather than looked up.
      // If the root is not a RelativeLayout, this cast fails with ClassCastException between the
      // fifth and sixth lookups.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.layout_round_control_bar;
      LinearLayout layoutRoundControlBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoundControlBar == null) {
        break missingId;
      }

      id = R.id.view_controlbar_background;
      ImageView viewControlbarBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewControlbarBackground == null) {
        break missingId;
      }

      id = R.id.view_divider_download_all;
      ImageView viewDividerDownloadAll = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerDownloadAll == null) {
        break missingId;
      }

      // rootView and rootLayout are passed as the same object, after all eight child lookups
      // succeeded.
      return new TrackControlbarBinding((RelativeLayout) rootView, buttonAdd, buttonAddToQueue,
          buttonDownloadAll, buttonShuffle, labelSwipeDeleteTrackHint, rootLayout,
          layoutRoundControlBar, viewControlbarBackground, viewDividerDownloadAll);
    }
    // The exception message names the failed ID by resource name, which matches the ID used in the
    // layout file rather than the field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
