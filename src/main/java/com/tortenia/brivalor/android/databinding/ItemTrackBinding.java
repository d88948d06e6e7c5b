/*
 * Declares the data-binding holder for the item_track row, which has text, images, a checkbox, two
 * progress bars, a swipe layout and a now-playing animation. It is abstract; a concrete subclass
 * passes every view through the protected constructor, which stores each in a public final field.
 * The static inflate and bind overloads all resolve to ViewDataBinding helpers keyed by the
 * item_track layout id. The overloads without a component use DataBindingUtil's default component,
 * and the others take one explicitly.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daimajia.swipe.SwipeLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.brivalor.nowplaying.animation.NowPlayingAnimationView;
import com.tortenia.brivalor.android.AppResources;

public abstract class ItemTrackBinding extends ViewDataBinding {
  @NonNull
  public final ImageView actionImage;

  @NonNull
  public final ShapeableImageView artwork;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final View highlightView;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final ConstraintLayout menuLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout playingLayout;

  @NonNull
  public final NowPlayingAnimationView nowPlayingView;

  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout trackLayout;

  @NonNull
  public final ImageView statusImage;

  /**
   * Parameter order differs from field declaration order: durationText comes first and statusImage
   * last. Subclasses must pass views in this parameter order. Many parameters share a type, such
   * as ImageView or ConstraintLayout, so a swap compiles but binds the wrong view.
   */
  protected ItemTrackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView durationText, ImageView actionImage, CheckBox checkBox, Guideline guideline,
      ImageView badgeImage, ImageView coverImage, ImageView iconImage, ImageView thumbnail,
      ShapeableImageView artwork, TextView subtitleText, TextView titleText,
      ConstraintLayout contentLayout, ConstraintLayout menuLayout, SwipeLayout swipeLayout,
      ConstraintLayout playingLayout, ConstraintLayout trackLayout, ProgressBar loadingBar,
      ProgressBar progressBar, View dividerView, View highlightView,
      NowPlayingAnimationView nowPlayingView, ImageView statusImage) {
    // The superclass receives the binding component, root view and number of observed local fields
    // before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionImage = actionImage;
    this.artwork = artwork;
    this.badgeImage = badgeImage;
    this.checkBox = checkBox;
    this.coverImage = coverImage;
    this.contentLayout = contentLayout;
    this.dividerView = dividerView;
    this.durationText = durationText;
    this.guideline = guideline;
    this.iconImage = iconImage;
    this.highlightView = highlightView;
    this.loadingBar = loadingBar;
    this.menuLayout = menuLayout;
    this.progressBar = progressBar;
    this.playingLayout = playingLayout;
    this.nowPlayingView = nowPlayingView;
    this.swipeLayout = swipeLayout;
    this.subtitleText = subtitleText;
    this.thumbnail = thumbnail;
    this.titleText = titleText;
    this.trackLayout = trackLayout;
    this.statusImage = statusImage;
  }

  @NonNull
  public static ItemTrackBinding inflate(@NonNull LayoutInflater inflater) {
    // getDefaultComponent returns whatever component was registered with DataBindingUtil, or null
    // if none was.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTrackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToParent false, so the returned binding's root is detached
    // and the caller must add it to a hierarchy.
    return ViewDataBinding.<ItemTrackBinding>inflateInternal(inflater, AppResources.Layout.item_track, null, false, component);
  }

  @NonNull
  public static ItemTrackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTrackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent, @Nullable Object component) {
    // The caller's parent and attach flag pass straight to inflateInternal, which inflates
    // item_track and returns the binding for it.
    return ViewDataBinding.<ItemTrackBinding>inflateInternal(inflater, AppResources.Layout.item_track, parent, attachToParent, component);
  }

  public static ItemTrackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTrackBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind looks up the binding registered for item_track and attaches it to view.
    // The cast holds only if that binding is an ItemTrackBinding subclass.
    return (ItemTrackBinding)bind(component, view, AppResources.Layout.item_track);
  }
}
