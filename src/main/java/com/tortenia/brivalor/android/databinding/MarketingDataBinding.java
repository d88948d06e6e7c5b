/*
 * Abstract data-binding type for the item_marketing layout, exposing two image views and two text
 * views. Being abstract, instances come from ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind, both given the item_marketing layout id. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent(), so all paths end in the two deprecated
 * overloads or their library calls.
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

import com.tortenia.brivalor.android.R;

public abstract class MarketingDataBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final ImageView secondaryImage;

  /**
   * Forwards the component, root and local field count to ViewDataBinding unchanged; the four
   * views are only stored.
   */
  protected MarketingDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, TextView primaryText, TextView secondaryText, ImageView secondaryImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.secondaryImage = secondaryImage;
  }

  @NonNull
  public static MarketingDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MarketingDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MarketingDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding happen in one library call: inflateInternal inflates item_marketing,
    // attaches it to root only when attachToRoot is true, and returns the binding for it.
    return ViewDataBinding.<MarketingDataBinding>inflateInternal(inflater, R.layout.item_marketing, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MarketingDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attaching.
    return ViewDataBinding.<MarketingDataBinding>inflateInternal(inflater, R.layout.item_marketing, null, false, component);
  }

  public static MarketingDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MarketingDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library match the view to this layout; the cast turns the
    // ViewDataBinding result into this type.
    return (MarketingDataBinding)bind(component, view, R.layout.item_marketing);
  }
}
