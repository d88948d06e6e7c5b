/*
 * Declares the data-binding holder for the message_empty layout and exposes its single TextView as
 * message. Every factory funnels into ViewDataBinding: the inflate variants call inflateInternal
 * and the bind variants call bind, each with the same layout id. The variants without a component
 * argument supply DataBindingUtil.getDefaultComponent(), so the deprecated component-taking
 * methods carry the actual work.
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

public abstract class MessageEmpty extends ViewDataBinding {
  @NonNull
  public final TextView message;

  /**
   * The binding component, root view and local field count go unchanged to ViewDataBinding; this
   * class keeps only the TextView.
   */
  protected MessageEmpty(Object _bindingComponent, View _root, int _localFieldCount,
      TextView message) {
    super(_bindingComponent, _root, _localFieldCount);
    this.message = message;
  }

  @NonNull
  public static MessageEmpty inflateWithGroup(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent) {
    return inflateWithGroupAndComponent(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MessageEmpty inflateDefault(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MessageEmpty inflateWithGroupAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<MessageEmpty>inflateInternal(inflater, R.layout.message_empty, container, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static MessageEmpty inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MessageEmpty>inflateInternal(inflater, R.layout.message_empty, null, false, component);
  }

  public static MessageEmpty bindDefault(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageEmpty bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns a general binding for the given layout id, and the cast narrows
    // it to this type for views laid out from message_empty.
    return (MessageEmpty)bind(component, view, R.layout.message_empty);
  }
}
