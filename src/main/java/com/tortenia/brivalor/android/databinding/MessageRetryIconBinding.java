/*
 * Declares the data-binding class for the message_retry_icon layout, exposing two text views and
 * an icon. It is abstract and extends ViewDataBinding, so instances come from ViewDataBinding's
 * inflateInternal and bind, which work from the layout ID; the static methods here only route to
 * them. The overloads without a component argument pass DataBindingUtil.getDefaultComponent(),
 * while the deprecated ones let a caller supply its own.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortenia.brivalor.android.AppResources;

public abstract class MessageRetryIconBinding extends ViewDataBinding {
  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final ImageView icon;

  /**
   * The binding component, root view and local field count are handed unchanged to the
   * ViewDataBinding superclass; only the three view references are kept here.
   */
  protected MessageRetryIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView primaryText, TextView secondaryText, ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.icon = icon;
  }

  @NonNull
  public static MessageRetryIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MessageRetryIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageRetryIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MessageRetryIconBinding>inflateInternal(inflater, AppResources.Layout2.message_retry_icon, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MessageRetryIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated view is never attached to anything.
    return ViewDataBinding.<MessageRetryIconBinding>inflateInternal(inflater, AppResources.Layout2.message_retry_icon, null, false, component);
  }

  public static MessageRetryIconBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageRetryIconBinding bind(@NonNull View view, @Nullable Object component) {
    // bind(component, view, layoutId) is ViewDataBinding's lookup by layout ID, and its result is
    // cast to this abstract type.
    return (MessageRetryIconBinding)bind(component, view, AppResources.Layout2.message_retry_icon);
  }
}
