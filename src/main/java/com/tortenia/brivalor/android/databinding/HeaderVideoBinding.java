/*
 * Declares an abstract data-binding type for the video header layout that exposes fourteen views
 * as final fields. Its static inflate and bind methods defer to ViewDataBinding and
 * DataBindingUtil, which pick the concrete implementation for the layout id and create it. The
 * overloads without a component argument pass DataBindingUtil's default component, so every path
 * ends in inflateInternal or ViewDataBinding.bind with the same layout resource. These methods do
 * no null checks of their own on child views.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortenia.brivalor.android.AppResources;

public abstract class HeaderVideoBinding extends ViewDataBinding {
  @NonNull
  public final TextView dateText;

  @NonNull
  public final RelativeLayout headerContainer;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final ImageView thumbnailImage;

  /**
   * Subclasses pass the binding component, the root and _localFieldCount straight to
   * ViewDataBinding and then store the views; no argument is checked here.
   */
  protected HeaderVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dateText, RelativeLayout headerContainer, ImageView backgroundImage,
      ConstraintLayout headerLayout, TextView descriptionText, TextView durationText,
      TextView subtitleText, TextView titleText, ImageView closeButton, ImageView headerIcon,
      ImageView moreButton, ImageView playButton, ImageView shareButton, ImageView thumbnailImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateText = dateText;
    this.headerContainer = headerContainer;
    this.backgroundImage = backgroundImage;
    this.headerLayout = headerLayout;
    this.descriptionText = descriptionText;
    this.durationText = durationText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.closeButton = closeButton;
    this.headerIcon = headerIcon;
    this.moreButton = moreButton;
    this.playButton = playButton;
    this.shareButton = shareButton;
    this.thumbnailImage = thumbnailImage;
  }

  @NonNull
  public static HeaderVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the two-argument overload with the default component, which inflates without a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HeaderVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates through DataBindingUtil, which attaches to parent when requested
    // and returns the binding tied to this layout's root.
    return ViewDataBinding.<HeaderVideoBinding>inflateInternal(inflater, AppResources.Layout2.header_video, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static HeaderVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HeaderVideoBinding>inflateInternal(inflater, AppResources.Layout2.header_video, null, false, component);
  }

  /**
   * Passes the default component, which is whatever was last set through
   * DataBindingUtil.setDefaultComponent and may be null.
   */
  public static HeaderVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on DataBindingUtil mapping header_video to a subclass of this type.
    // ViewDataBinding.bind looks up the binding for the view and layout id.
    return (HeaderVideoBinding)ViewDataBinding.bind(component, view, AppResources.Layout2.header_video);
  }
}
