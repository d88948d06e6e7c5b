/*
 * Declares the data-binding class for the message_retry layout, exposing its message and retry
 * TextViews. Every inflate overload ends in ViewDataBinding.inflateInternal with that layout, and
 * both bind overloads end in ViewDataBinding.bind with it. The overloads without a component
 * argument fill it in from DataBindingUtil.getDefaultComponent at each call.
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

public abstract class MessageRetryBinding extends ViewDataBinding {
  @NonNull
  public final TextView message;

  @NonNull
  public final TextView retry;

  protected MessageRetryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView message, TextView retry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.message = message;
    this.retry = retry;
  }

  @NonNull
  public static MessageRetryBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates with a null root and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MessageRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is fetched here and forwarded, so this behaves as the deprecated
    // four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MessageRetryBinding>inflateInternal(inflater, R.layout.message_retry, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MessageRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MessageRetryBinding>inflateInternal(inflater, R.layout.message_retry, null, false, component);
  }

  public static MessageRetryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageRetryBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the library bind for message_retry is cast to this type; the view is expected
    // to come from that layout.
    return (MessageRetryBinding)bind(component, view, R.layout.message_retry);
  }
}
