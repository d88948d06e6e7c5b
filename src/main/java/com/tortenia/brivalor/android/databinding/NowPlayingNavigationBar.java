/*
 * Exposes the views of the layout_nowplaying_navigation_bar layout, a FrameLayout root and
 * twenty-one named views, as final fields, so callers reach them without their own id lookups.
 * Both inflate methods inflate the layout and pass its root to bind, and bind is also the entry
 * point for a view tree inflated elsewhere. bind resolves twenty children by id, one after
 * another, and stops at the first absent one with a NullPointerException naming it. The remaining
 * field, layoutNowplayingNavigation, is the root itself, so it and getRoot() return the same
 * FrameLayout.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class NowPlayingNavigationBar implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton buttonNavigationPlayPause;

  @NonNull
  public final ImageButton buttonNowplayingList;

  @NonNull
  public final ImageButton buttonNowplayingOverflow;

  /**
   * A Guideline is a View that ConstraintLayout uses only for positioning, yet bind requires it
   * just like the visible views.
   */
  @NonNull
  public final Guideline guidelineHorizontalCenter;

  @NonNull
  public final TextView labelNavigationSubtitle;

  @NonNull
  public final TextView labelNavigationTitle;

  @NonNull
  public final TextView labelNavigationTrackUnauthorized;

  @NonNull
  public final TextView labelNowplayingSubtitle;

  @NonNull
  public final TextView labelNowplayingTitle;

  @NonNull
  public final LinearLayout layoutActions;

  @NonNull
  public final RelativeLayout layoutNavigation;

  @NonNull
  public final ConstraintLayout layoutNavigationBar;

  /**
   * Typed as plain View, so bind takes it without a cast and accepts a view of any class under
   * layout_navigation_drag.
   */
  @NonNull
  public final View layoutNavigationDrag;

  /**
   * Not a child: bind stores the root FrameLayout here, so this field and rootView are the same
   * object.
   */
  @NonNull
  public final FrameLayout layoutNowplayingNavigation;

  @NonNull
  public final RelativeLayout layoutNowplayingToolbar;

  @NonNull
  public final SeekBar navigationSeekbar;

  @NonNull
  public final ProgressBar progressNavigation;

  @NonNull
  public final ImageView viewNavigationArrow;

  @NonNull
  public final ImageView viewNavigationAudioQuality;

  @NonNull
  public final ImageView viewNowplayingCast;

  @NonNull
  public final ImageView viewNowplayingNavigationCover;

  /**
   * Private, so a holder comes only from bind after every view has been found. The fields are
   * assigned once and never change.
   */
  private NowPlayingNavigationBar(@NonNull FrameLayout rootView,
      @NonNull ImageButton buttonNavigationPlayPause, @NonNull ImageButton buttonNowplayingList,
      @NonNull ImageButton buttonNowplayingOverflow, @NonNull Guideline guidelineHorizontalCenter,
      @NonNull TextView labelNavigationSubtitle, @NonNull TextView labelNavigationTitle,
      @NonNull TextView labelNavigationTrackUnauthorized,
      @NonNull TextView labelNowplayingSubtitle, @NonNull TextView labelNowplayingTitle,
      @NonNull LinearLayout layoutActions, @NonNull RelativeLayout layoutNavigation,
      @NonNull ConstraintLayout layoutNavigationBar, @NonNull View layoutNavigationDrag,
      @NonNull FrameLayout layoutNowplayingNavigation,
      @NonNull RelativeLayout layoutNowplayingToolbar, @NonNull SeekBar navigationSeekbar,
      @NonNull ProgressBar progressNavigation, @NonNull ImageView viewNavigationArrow,
      @NonNull ImageView viewNavigationAudioQuality, @NonNull ImageView viewNowplayingCast,
      @NonNull ImageView viewNowplayingNavigationCover) {
    this.rootView = rootView;
    this.buttonNavigationPlayPause = buttonNavigationPlayPause;
    this.buttonNowplayingList = buttonNowplayingList;
    this.buttonNowplayingOverflow = buttonNowplayingOverflow;
    this.guidelineHorizontalCenter = guidelineHorizontalCenter;
    this.labelNavigationSubtitle = labelNavigationSubtitle;
    this.labelNavigationTitle = labelNavigationTitle;
    this.labelNavigationTrackUnauthorized = labelNavigationTrackUnauthorized;
    this.labelNowplayingSubtitle = labelNowplayingSubtitle;
    this.labelNowplayingTitle = labelNowplayingTitle;
    this.layoutActions = layoutActions;
    this.layoutNavigation = layoutNavigation;
    this.layoutNavigationBar = layoutNavigationBar;
    this.layoutNavigationDrag = layoutNavigationDrag;
    this.layoutNowplayingNavigation = layoutNowplayingNavigation;
    this.layoutNowplayingToolbar = layoutNowplayingToolbar;
    this.navigationSeekbar = navigationSeekbar;
    this.progressNavigation = progressNavigation;
    this.viewNavigationArrow = viewNavigationArrow;
    this.viewNavigationAudioQuality = viewNavigationAudioQuality;
    this.viewNowplayingCast = viewNowplayingCast;
    this.viewNowplayingNavigationCover = viewNowplayingNavigationCover;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Narrows ViewBinding's View return type to FrameLayout, so callers can use FrameLayout
    // methods without a cast.
    return rootView;
  }

  @NonNull
  public static NowPlayingNavigationBar inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so the root has no container layout parameters
    // until someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NowPlayingNavigationBar inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated FrameLayout, which bind casts;
    // attaching through LayoutInflater would return the parent instead. When attachToParent is
    // true the parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_nowplaying_navigation_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree, not only one from inflate. It succeeds only if the root is a
   * FrameLayout and every required id is present with the expected class.
   */
  @NonNull
  public static NowPlayingNavigationBar bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order, so if both navigation_seekbar and
      // button_navigation_play_pause are absent, the exception names button_navigation_play_pause
      // and the seek bar is never searched for.
      id = R.id.button_navigation_play_pause;
      // A view found under this id but of another class makes the cast throw ClassCastException
      // rather than the missing-view exception.
      ImageButton buttonNavigationPlayPause = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonNavigationPlayPause == null) {
        break missingId;
      }

      id = R.id.button_nowplaying_list;
      ImageButton buttonNowplayingList = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonNowplayingList == null) {
        break missingId;
      }

      id = R.id.button_nowplaying_overflow;
      ImageButton buttonNowplayingOverflow = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonNowplayingOverflow == null) {
        break missingId;
      }

      id = R.id.guideline_horizontal_center;
      Guideline guidelineHorizontalCenter = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontalCenter == null) {
        break missingId;
      }

      id = R.id.label_navigation_subtitle;
      TextView labelNavigationSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelNavigationSubtitle == null) {
        break missingId;
      }

      id = R.id.label_navigation_title;
      TextView labelNavigationTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelNavigationTitle == null) {
        break missingId;
      }

      id = R.id.label_navigation_track_unauthorized;
      TextView labelNavigationTrackUnauthorized = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelNavigationTrackUnauthorized == null) {
        break missingId;
      }

      id = R.id.label_nowplaying_subtitle;
      TextView labelNowplayingSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelNowplayingSubtitle == null) {
        break missingId;
      }

      id = R.id.label_nowplaying_title;
      TextView labelNowplayingTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelNowplayingTitle == null) {
        break missingId;
      }

      id = R.id.layout_actions;
      LinearLayout layoutActions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutActions == null) {
        break missingId;
      }

      id = R.id.layout_navigation;
      RelativeLayout layoutNavigation = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutNavigation == null) {
        break missingId;
      }

      id = R.id.layout_navigation_bar;
      ConstraintLayout layoutNavigationBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutNavigationBar == null) {
        break missingId;
      }

      id = R.id.layout_navigation_drag;
      View layoutNavigationDrag = ViewBindings.findChildViewById(rootView, id);
      if (layoutNavigationDrag == null) {
        break missingId;
      }

      // The root is taken directly instead of searched for, so there is no id to record and this
      // step can never break out of the block. A root that is not a FrameLayout throws
      // ClassCastException here, before any later lookup runs.
      FrameLayout layoutNowplayingNavigation = (FrameLayout) rootView;

      id = R.id.layout_nowplaying_toolbar;
      RelativeLayout layoutNowplayingToolbar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutNowplayingToolbar == null) {
        break missingId;
      }

      id = R.id.navigation_seekbar;
      SeekBar navigationSeekbar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (navigationSeekbar == null) {
        break missingId;
      }

      id = R.id.progress_navigation;
      ProgressBar progressNavigation = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressNavigation == null) {
        break missingId;
      }

      id = R.id.view_navigation_arrow;
      ImageView viewNavigationArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (viewNavigationArrow == null) {
        break missingId;
      }

      id = R.id.view_navigation_audio_quality;
      ImageView viewNavigationAudioQuality = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (viewNavigationAudioQuality == null) {
        break missingId;
      }

      id = R.id.view_nowplaying_cast;
      ImageView viewNowplayingCast = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (viewNowplayingCast == null) {
        break missingId;
      }

      // This is the last required child; once it is found, no path left in the block can break
      // out, so the construction below always runs.
      id = R.id.view_nowplaying_navigation_cover;
      ImageView viewNowplayingNavigationCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (viewNowplayingNavigationCover == null) {
        break missingId;
      }

      // All twenty lookups succeeded. The root goes in twice in effect, once as rootView and once
      // as layoutNowplayingNavigation.
      return new NowPlayingNavigationBar((FrameLayout) rootView, buttonNavigationPlayPause,
          buttonNowplayingList, buttonNowplayingOverflow, guidelineHorizontalCenter,
          labelNavigationSubtitle, labelNavigationTitle, labelNavigationTrackUnauthorized,
          labelNowplayingSubtitle, labelNowplayingTitle, layoutActions, layoutNavigation,
          layoutNavigationBar, layoutNavigationDrag, layoutNowplayingNavigation,
          layoutNowplayingToolbar, navigationSeekbar, progressNavigation, viewNavigationArrow,
          viewNavigationAudioQuality, viewNowplayingCast, viewNowplayingNavigationCover);
    }
    // The id always comes from R.id, so it has a name, such as
    // "com.tortenia.brivalor.android:id/navigation_seekbar" when that seekbar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The message holds the full resource name, so one failed bind names exactly which view the
    // layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
