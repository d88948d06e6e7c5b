/*
 * Binds the empty-message layout, an icon and a text, through the data binding framework rather
 * than by looking views up directly. The class is abstract. Each inflate and bind overload goes to
 * ViewDataBinding's inflateInternal or bind with the message_empty_icon layout id, and the
 * framework returns a concrete subclass that calls the protected constructor with the two views.
 * Overloads without a component argument pass DataBindingUtil's default component.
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

public abstract class MessageEmptyIconBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView messageText;

  /**
   * _bindingComponent, _root and _localFieldCount go to ViewDataBinding unchanged; the two view
   * fields are set only after super returns.
   */
  protected MessageEmptyIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.messageText = messageText;
  }

  @NonNull
  public static MessageEmptyIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MessageEmptyIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageEmptyIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, AppResources.Layout2.message_empty_icon, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MessageEmptyIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no root and no attach, so the inflated view gets no
    // parent LayoutParams.
    return ViewDataBinding.<MessageEmptyIconBinding>inflateInternal(inflater, AppResources.Layout2.message_empty_icon, null, false, component);
  }

  public static MessageEmptyIconBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageEmptyIconBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the framework returning a binding built for message_empty_icon, the
    // layout id passed alongside the view.
    return (MessageEmptyIconBinding)bind(component, view, AppResources.Layout2.message_empty_icon);
  }
}
