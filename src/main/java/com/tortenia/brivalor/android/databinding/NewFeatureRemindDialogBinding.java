/*
 * Declares the typed view fields of the new-feature reminder dialog for the data binding library
 * and routes inflation and binding through ViewDataBinding. The class is abstract: inflateInternal
 * and ViewDataBinding.bind return a concrete binding for the dialog_new_feature_remind layout,
 * using either the binding component passed in or DataBindingUtil's default one. The overloads
 * without a component forward to the deprecated ones with the default component.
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

public abstract class NewFeatureRemindDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView textTitle;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textAction;

  @NonNull
  public final View viewDivider;

  /**
   * Protected so subclasses can supply the views; the component, root and local field count go
   * straight to ViewDataBinding.
   */
  protected NewFeatureRemindDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textTitle, ImageView imageIcon, TextView textMessage, TextView textAction,
      View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textTitle = textTitle;
    this.imageIcon = imageIcon;
    this.textMessage = textMessage;
    this.textAction = textAction;
    this.viewDivider = viewDivider;
  }

  @NonNull
  public static NewFeatureRemindDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, which uses a null root and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NewFeatureRemindDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewFeatureRemindDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaching is left to inflateInternal, which hands root and attachToRoot on to the inflater.
    return ViewDataBinding.inflateInternal(inflater, com.tortenia.brivalor.android.AppResources.Layout2.dialog_new_feature_remind, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NewFeatureRemindDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NewFeatureRemindDialogBinding>inflateInternal(inflater, com.tortenia.brivalor.android.AppResources.Layout2.dialog_new_feature_remind, null, false, component);
  }

  public static NewFeatureRemindDialogBinding bind(@NonNull View view) {
    // Uses the app-wide default component, which is null if none has been set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewFeatureRemindDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding for the layout id, so the result is cast to this
    // type.
    return (NewFeatureRemindDialogBinding)bind(component, view, com.tortenia.brivalor.android.AppResources.Layout2.dialog_new_feature_remind);
  }
}
