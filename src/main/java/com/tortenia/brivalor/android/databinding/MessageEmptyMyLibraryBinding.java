/*
 * Gives data-binding access to the message_empty_my_library layout and its two TextViews,
 * messageText and titleText. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent(). The class is abstract and its
 * constructor protected, so instances come from the data binding library's own subclass, not from
 * direct construction.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortenia.brivalor.android.R;

public abstract class MessageEmptyMyLibraryBinding extends ViewDataBinding {
  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  /**
   * Passes the binding component, the root and the local field count straight to ViewDataBinding,
   * then keeps the two text views.
   */
  protected MessageEmptyMyLibraryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView messageText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @NonNull
  public static MessageEmptyMyLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageEmptyMyLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the ViewBinding classes here, inflateInternal handles attachToRoot itself.
    return ViewDataBinding.<MessageEmptyMyLibraryBinding>inflateInternal(inflater, R.layout.message_empty_my_library, root, attachToRoot, component);
  }

  @NonNull
  public static MessageEmptyMyLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageEmptyMyLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MessageEmptyMyLibraryBinding>inflateInternal(inflater, R.layout.message_empty_my_library, null, false, component);
  }

  public static MessageEmptyMyLibraryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageEmptyMyLibraryBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the data binding library which binding to produce. The result is cast to
    // this type, which fails if the view belongs to another layout.
    return (MessageEmptyMyLibraryBinding)bind(component, view, R.layout.message_empty_my_library);
  }
}
