/*
 * Declares the typed view fields of the special status layout for a data-binding implementation
 * and provides the static ways to create one. Every inflate and bind overload ends in
 * ViewDataBinding's inflateInternal or bind with the layout_special_status ID, which selects the
 * concrete subclass for that layout. The overloads without a component argument pass
 * DataBindingUtil's default component.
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

import com.google.android.material.button.MaterialButton;
import com.tortenia.brivalor.android.AppResources;

public abstract class SpecialStatusBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton button;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final ImageView iconView;

  /**
   * _localFieldCount tells the base class how many observable locals the subclass tracks; the four
   * views are supplied by the subclass.
   */
  protected SpecialStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton button, TextView titleView, TextView messageView, ImageView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.titleView = titleView;
    this.messageView = messageView;
    this.iconView = iconView;
  }

  @NonNull
  public static SpecialStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SpecialStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpecialStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SpecialStatusBinding>inflateInternal(inflater, AppResources.Layout2.layout_special_status, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SpecialStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the XML layout params of the root are not
    // applied.
    return ViewDataBinding.<SpecialStatusBinding>inflateInternal(inflater, AppResources.Layout2.layout_special_status, null, false, component);
  }

  public static SpecialStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SpecialStatusBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast to SpecialStatusBinding relies on the view having been inflated from
    // layout_special_status, the layout ID passed to bind.
    return (SpecialStatusBinding)bind(component, view, AppResources.Layout2.layout_special_status);
  }
}
