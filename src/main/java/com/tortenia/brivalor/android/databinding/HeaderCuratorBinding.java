/*
 * Abstract data-binding base for the header_curator layout: it holds final references to the
 * header's views plus a nested PlaylistFilterBinding, and, being abstract, leaves the data wiring
 * to subclasses. Every inflate overload ends in ViewDataBinding.inflateInternal with the
 * header_curator layout id. Both bind overloads go through ViewDataBinding.bind with that same id.
 * Overloads without a component argument fill it in from DataBindingUtil.getDefaultComponent().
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortenia.brivalor.android.AppResources;

public abstract class HeaderCuratorBinding extends ViewDataBinding {
  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout infoLayout;

  /**
   * The binding object of an included layout, held whole rather than as a single view, so its own
   * views are reached through it.
   */
  @NonNull
  public final PlaylistFilterBinding curatorAvatar;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView descriptionLabel;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView shadowImage;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView closeImage;

  /**
   * _localFieldCount is handed to ViewDataBinding as the number of observable local fields the
   * subclass tracks; the view arguments are stored exactly as given.
   */
  protected HeaderCuratorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headerTitle, ConstraintLayout headerContainer, ImageView avatarImage,
      ConstraintLayout headerLayout, ConstraintLayout infoLayout, PlaylistFilterBinding curatorAvatar,
      ConstraintLayout contentLayout, TextView nameLabel, TextView descriptionLabel,
      ImageView coverImage, ImageView shadowImage, ImageView arrowImage, View dividerView,
      ImageView closeImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerTitle = headerTitle;
    this.headerContainer = headerContainer;
    this.avatarImage = avatarImage;
    this.headerLayout = headerLayout;
    this.infoLayout = infoLayout;
    this.curatorAvatar = curatorAvatar;
    this.contentLayout = contentLayout;
    this.nameLabel = nameLabel;
    this.descriptionLabel = descriptionLabel;
    this.coverImage = coverImage;
    this.shadowImage = shadowImage;
    this.arrowImage = arrowImage;
    this.dividerView = dividerView;
    this.closeImage = closeImage;
  }

  @NonNull
  public static HeaderCuratorBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the deprecated single-component overload with no parent, so the root is neither
    // attached nor given parent LayoutParams.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HeaderCuratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Unlike the view-binding classes, attachToRoot is passed on to inflateInternal, so the
    // framework handles attaching to root itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Although marked deprecated, this is the path the non-deprecated three-argument inflate
   * delegates to.
   */
  @NonNull
  @Deprecated
  public static HeaderCuratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HeaderCuratorBinding>inflateInternal(inflater, AppResources.Layout2.header_curator, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HeaderCuratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HeaderCuratorBinding>inflateInternal(inflater, AppResources.Layout2.header_curator, null, false, component);
  }

  public static HeaderCuratorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderCuratorBinding bind(@NonNull View view, @Nullable Object component) {
    // The header_curator layout id selects which binding ViewDataBinding.bind creates for view;
    // the result is then cast to this type.
    return (HeaderCuratorBinding)bind(component, view, AppResources.Layout2.header_curator);
  }
}
