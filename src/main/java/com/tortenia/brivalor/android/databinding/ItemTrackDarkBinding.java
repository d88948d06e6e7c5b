/*
 * Declares the data-binding class for the dark track item layout, holding its nineteen child views
 * as public final fields. Unlike a plain view binding, it is abstract and extends ViewDataBinding:
 * the inflate and bind methods route through ViewDataBinding with the item_track_dark layout ID
 * and return or cast the result to this type. The overloads without a component argument fill in
 * DataBindingUtil's default component and delegate to the deprecated overloads that take one.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daimajia.swipe.SwipeLayout;
import com.brivalor.nowplaying.animation.NowPlayingAnimationView;
import com.tortenia.brivalor.android.AppResources;

public abstract class ItemTrackDarkBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final ImageView image5;

  @NonNull
  public final ImageView image6;

  @NonNull
  public final ImageView image7;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final ConstraintLayout leftLayout;

  @NonNull
  public final NowPlayingAnimationView nowPlayingView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout rightLayout;

  @NonNull
  public final ProgressBar secondaryProgressBar;

  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Subclasses must pass the views in this parameter order, which differs from the field
   * declaration order; _bindingComponent, _root and _localFieldCount go unchanged to the
   * ViewDataBinding constructor.
   */
  protected ItemTrackDarkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image1, CheckBox checkBox, ImageView image2, ImageView image3,
      ImageView image4, ImageView image5, ImageView image6, TextView titleText,
      TextView subtitleText, ConstraintLayout contentLayout, ConstraintLayout itemLayout,
      SwipeLayout swipeLayout, ConstraintLayout leftLayout, ConstraintLayout rightLayout,
      ProgressBar progressBar, ProgressBar secondaryProgressBar, View divider,
      NowPlayingAnimationView nowPlayingView, ImageView image7) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image1 = image1;
    this.checkBox = checkBox;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.image6 = image6;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.contentLayout = contentLayout;
    this.itemLayout = itemLayout;
    this.swipeLayout = swipeLayout;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.progressBar = progressBar;
    this.secondaryProgressBar = secondaryProgressBar;
    this.divider = divider;
    this.nowPlayingView = nowPlayingView;
    this.image7 = image7;
  }

  @NonNull
  public static ItemTrackDarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component-taking overload with no parent, so the result is not attached to
    // anything.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTrackDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent and attachToParent are forwarded as given; only the component is filled in from
    // DataBindingUtil's default.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTrackDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates item_track_dark with the given parent and attach flag and builds
    // the binding through the supplied component.
    return ViewDataBinding.<ItemTrackDarkBinding>inflateInternal(inflater, AppResources.Layout2.item_track_dark, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ItemTrackDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTrackDarkBinding>inflateInternal(inflater, AppResources.Layout2.item_track_dark, null, false, component);
  }

  public static ItemTrackDarkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTrackDarkBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the general ViewDataBinding type for the given layout ID, so
    // the cast narrows it to this class.
    return (ItemTrackDarkBinding)ViewDataBinding.bind(component, view, AppResources.Layout2.item_track_dark);
  }
}
