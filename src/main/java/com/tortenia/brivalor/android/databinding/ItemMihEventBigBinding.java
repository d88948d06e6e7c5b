/*
 * Abstract data-binding base for the item_mih_event_big layout. It exposes the layout's image,
 * card and two labels as fields, which a subclass fills through the protected constructor. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with this layout, and both bind
 * overloads go through ViewDataBinding.bind. The overloads without a component argument use
 * DataBindingUtil's default component, while the deprecated ones take the component explicitly.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortenia.brivalor.android.AppResources;

public abstract class ItemMihEventBigBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final TextView subtitleLabel;

  protected ItemMihEventBigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, CardView card, TextView titleLabel, TextView subtitleLabel) {
    // The root, component and local field count go straight to ViewDataBinding; the four views are
    // stored as given.
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.card = card;
    this.titleLabel = titleLabel;
    this.subtitleLabel = subtitleLabel;
  }

  @NonNull
  public static ItemMihEventBigBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated two-argument overload with the default component, which inflates
    // detached (null root, no attach).
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMihEventBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMihEventBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMihEventBigBinding>inflateInternal(inflater, AppResources.Layout2.item_mih_event_big, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemMihEventBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMihEventBigBinding>inflateInternal(inflater, AppResources.Layout2.item_mih_event_big, null, false, component);
  }

  public static ItemMihEventBigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMihEventBigBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_mih_event_big, so that the
    // binding returned for this layout id is of this type.
    return (ItemMihEventBigBinding)bind(component, view, AppResources.Layout2.item_mih_event_big);
  }
}
