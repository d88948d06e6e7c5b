/*
 * Declares the typed view fields of the header_my_library layout for the data binding library,
 * which builds instances through ViewDataBinding rather than a constructor call here. Each inflate
 * and bind overload without a component argument forwards to its deprecated twin with
 * DataBindingUtil.getDefaultComponent(). Those twins call inflateInternal or bind on
 * ViewDataBinding with the header_my_library layout id, and the result is typed as this abstract
 * class.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortenia.brivalor.android.AppResources;

public abstract class HeaderMyLibraryBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final View divider;

  /**
   * Protected, so only a subclass passes in the already found views; _bindingComponent, _root and
   * _localFieldCount go straight to ViewDataBinding.
   */
  protected HeaderMyLibraryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView firstImage, ImageView secondImage, ImageView thirdImage,
      View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.divider = divider;
  }

  @NonNull
  public static HeaderMyLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use [HeaderMyLibraryBinding.inflate(LayoutInflater)]
   */
  @Deprecated
  @NonNull
  public static HeaderMyLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root is inflated without container layout params and
    // attached nowhere.
    return ViewDataBinding.<HeaderMyLibraryBinding>inflateInternal(inflater, AppResources.Layout2.header_my_library, null, false, component);
  }

  @NonNull
  public static HeaderMyLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use [HeaderMyLibraryBinding.inflate(LayoutInflater, ViewGroup, boolean)]
   */
  @Deprecated
  @NonNull
  public static HeaderMyLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Same path as the overload above, but with the caller's parent and attach flag passed
    // through.
    return ViewDataBinding.<HeaderMyLibraryBinding>inflateInternal(inflater, AppResources.Layout2.header_my_library, root, attachToRoot, component);
  }

  public static HeaderMyLibraryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use [HeaderMyLibraryBinding.bind(android.view.View)]
   */
  @Deprecated
  public static HeaderMyLibraryBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding's static bind, which takes the component first and the layout id last,
    // and casts its result to this type.
    return (HeaderMyLibraryBinding)bind(component, view, AppResources.Layout2.header_my_library);
  }
}
