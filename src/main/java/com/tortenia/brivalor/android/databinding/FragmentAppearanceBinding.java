/*
 * Wraps the appearance settings layout in a data binding object that exposes its app bar, toolbar,
 * a radio group and three radio buttons as typed fields. Callers either inflate the layout or bind
 * an existing view through the static methods. Each shorter overload supplies the library's
 * default binding component and forwards to a longer one, and the longer ones pass this layout's
 * resource to the data binding library.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.tortenia.brivalor.android.R;

public abstract class FragmentAppearanceBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RadioButton radioFirst;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioSecond;

  @NonNull
  public final RadioButton radioThird;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Protected, so only a subclass can create the binding. The three buttons come before their
   * radio group in the argument list, and each argument is stored in the field of the same name.
   */
  protected FragmentAppearanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, RadioButton radioFirst, RadioButton radioSecond, RadioButton radioThird,
      RadioGroup radioGroup, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.radioFirst = radioFirst;
    this.radioSecond = radioSecond;
    this.radioThird = radioThird;
    this.radioGroup = radioGroup;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentAppearanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAppearanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppearanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A true attachToRoot adds the inflated views under root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentAppearanceBinding>inflateInternal(inflater, R.layout.fragment_appearance, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentAppearanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned tree is detached and has no container layout
    // parameters.
    return ViewDataBinding.<FragmentAppearanceBinding>inflateInternal(inflater, R.layout.fragment_appearance, null, false, component);
  }

  public static FragmentAppearanceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAppearanceBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks the view up against this layout resource and returns a general
    // ViewDataBinding, which the cast narrows.
    return (FragmentAppearanceBinding)bind(component, view, R.layout.fragment_appearance);
  }
}
