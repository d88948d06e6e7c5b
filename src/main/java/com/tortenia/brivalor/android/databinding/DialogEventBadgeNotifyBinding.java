/*
 * Wraps the badge notification dialog layout in a data binding object that exposes its container,
 * badge image and three text labels as typed fields. Instances come only from the static inflate
 * or bind methods, which hand the layout resource to the data binding library; each shorter
 * overload fills in the library's default binding component and forwards to a longer one.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortenia.brivalor.android.R;

public abstract class DialogEventBadgeNotifyBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView viewBadge;

  @NonNull
  public final TextView primaryLabel;

  @NonNull
  public final TextView secondaryLabel;

  @NonNull
  public final TextView tertiaryLabel;

  /**
   * Protected, so only a subclass can build the binding. The views arrive in a different order
   * from the field declarations, so each is assigned by name; the first three arguments go
   * unchanged to the ViewDataBinding base.
   */
  protected DialogEventBadgeNotifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView primaryLabel, TextView secondaryLabel, ConstraintLayout container, ImageView viewBadge,
      TextView tertiaryLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryLabel = primaryLabel;
    this.secondaryLabel = secondaryLabel;
    this.container = container;
    this.viewBadge = viewBadge;
    this.tertiaryLabel = tertiaryLabel;
  }

  @NonNull
  public static DialogEventBadgeNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogEventBadgeNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEventBadgeNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes this dialog's layout resource together with the caller's parent and attach flag. When
    // attachToRoot is true, the inflated tree is added under root.
    return ViewDataBinding.<DialogEventBadgeNotifyBinding>inflateInternal(inflater, R.layout.dialog_event_badge_notify, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogEventBadgeNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and without attaching, so the new tree's root receives no layout
    // parameters from a container.
    return ViewDataBinding.<DialogEventBadgeNotifyBinding>inflateInternal(inflater, R.layout.dialog_event_badge_notify, null, false, component);
  }

  public static DialogEventBadgeNotifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogEventBadgeNotifyBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding for the given layout resource, so the cast
    // narrows it to this type.
    return (DialogEventBadgeNotifyBinding)bind(component, view, R.layout.dialog_event_badge_notify);
  }
}
