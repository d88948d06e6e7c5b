/*
 * Gives typed, final references to the views of the item_podcast_spoken layout. Both inflate
 * overloads build the view tree from that layout and hand its root to bind. bind looks up each
 * required child by id in a fixed order and passes them all to the private constructor. If a child
 * is missing, the lookup stops and a NullPointerException names the first missing id. The root
 * must be a ConstraintLayout, and getRoot and layoutRoot both return that same object.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivalor.nowplaying.animation.NowPlayingAnimationView;
import com.tortenia.brivalor.android.R;

public final class ItemPodcastSpokenBinding implements ViewBinding {
  /**
   * The top-level view of the inflated layout; bind sets it to the same object it stores in
   * layoutRoot.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Guideline guidelineHorizontalCenter;

  @NonNull
  public final Guideline guidelineMainTitleTop;

  @NonNull
  public final Guideline guidelineSubTitleBottom;

  @NonNull
  public final ImageView imageTrackExplicit;

  @NonNull
  public final ImageView imageTrackIcon;

  @NonNull
  public final TextView labelTrackSubtitle;

  @NonNull
  public final TextView labelTrackTitle;

  @NonNull
  public final ConstraintLayout layoutMainTitle;

  @NonNull
  public final ConstraintLayout layoutSubTitle;

  /**
   * Not looked up by id: bind fills it with rootView cast to ConstraintLayout, so it is the same
   * instance getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final ConstraintLayout layoutTrackButton;

  /**
   * If the view found under view_nowplaying_indicator is of another type, the assignment in bind
   * throws ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final NowPlayingAnimationView viewNowPlayingIndicator;

  @NonNull
  public final CardView viewTrackIcon;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemPodcastSpokenBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineHorizontalCenter, @NonNull Guideline guidelineMainTitleTop,
      @NonNull Guideline guidelineSubTitleBottom, @NonNull ImageView imageTrackExplicit,
      @NonNull ImageView imageTrackIcon, @NonNull TextView labelTrackSubtitle,
      @NonNull TextView labelTrackTitle, @NonNull ConstraintLayout layoutMainTitle,
      @NonNull ConstraintLayout layoutSubTitle, @NonNull ConstraintLayout layoutRoot,
      @NonNull ConstraintLayout layoutTrackButton,
      @NonNull NowPlayingAnimationView viewNowPlayingIndicator, @NonNull CardView viewTrackIcon) {
    this.root = rootView;
    this.guidelineHorizontalCenter = guidelineHorizontalCenter;
    this.guidelineMainTitleTop = guidelineMainTitleTop;
    this.guidelineSubTitleBottom = guidelineSubTitleBottom;
    this.imageTrackExplicit = imageTrackExplicit;
    this.imageTrackIcon = imageTrackIcon;
    this.labelTrackSubtitle = labelTrackSubtitle;
    this.labelTrackTitle = labelTrackTitle;
    this.layoutMainTitle = layoutMainTitle;
    this.layoutSubTitle = layoutSubTitle;
    this.layoutRoot = layoutRoot;
    this.layoutTrackButton = layoutTrackButton;
    this.viewNowPlayingIndicator = viewNowPlayingIndicator;
    this.viewTrackIcon = viewTrackIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into layout parameters, and the
   * root is left unattached.
   */
  @NonNull
  public static ItemPodcastSpokenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPodcastSpokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a given parent only supplies layout parameters
    // for the root; the addView below is the only attach step.
    View root = inflater.inflate(R.layout.item_podcast_spoken, parent, false);
    // Passing true here requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPodcastSpokenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each block sets id before searching, so the order of these blocks decides which id is
    // reported when several views are missing.
    missingId: {
      id = R.id.guideline_horizontal_center;
      Guideline guidelineHorizontalCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontalCenter == null) {
        break missingId;
      }

      id = R.id.guideline_main_title_top;
      Guideline guidelineMainTitleTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMainTitleTop == null) {
        break missingId;
      }

      id = R.id.guideline_sub_title_bottom;
      Guideline guidelineSubTitleBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSubTitleBottom == null) {
        break missingId;
      }

      id = R.id.image_track_explicit;
      ImageView imageTrackExplicit = ViewBindings.findChildViewById(rootView, id);
      if (imageTrackExplicit == null) {
        break missingId;
      }

      id = R.id.image_track_icon;
      ImageView imageTrackIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageTrackIcon == null) {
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

      id = R.id.layout_main_title;
      ConstraintLayout layoutMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainTitle == null) {
        break missingId;
      }

      id = R.id.layout_sub_title;
      ConstraintLayout layoutSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubTitle == null) {
        break missingId;
      }

      // Taken from rootView rather than by id, so it can never trigger the missing-view path; a
      // root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.layout_track_button;
      ConstraintLayout layoutTrackButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrackButton == null) {
        break missingId;
      }

      id = R.id.view_nowplaying_indicator;
      NowPlayingAnimationView viewNowPlayingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewNowPlayingIndicator == null) {
        break missingId;
      }

      id = R.id.view_track_icon;
      CardView viewTrackIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewTrackIcon == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view; rootView is passed twice, once as the
      // root and once as layoutRoot.
      return new ItemPodcastSpokenBinding((ConstraintLayout) rootView, guidelineHorizontalCenter,
          guidelineMainTitleTop, guidelineSubTitleBottom, imageTrackExplicit, imageTrackIcon,
          labelTrackSubtitle, labelTrackTitle, layoutMainTitle, layoutSubTitle, layoutRoot,
          layoutTrackButton, viewNowPlayingIndicator, viewTrackIcon);
    }
    // id still holds the id that failed. For example, if label_track_subtitle is absent, the first
    // five lookups succeed and the sixth breaks out. The message then ends with that resource's
    // full name in <package>:id/label_track_subtitle form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
