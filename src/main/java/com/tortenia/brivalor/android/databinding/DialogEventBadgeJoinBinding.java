/*
 * Abstract data-binding class for the badge-join dialog layout that exposes the container and
 * three text views as public final fields. Every factory method ends in
 * ViewDataBinding.inflateInternal or bind, always with the same layout resource. The overloads
 * that take no component fill in DataBindingUtil.getDefaultComponent(). Instances are not built
 * here directly: the library returns a subclass for this layout, and the cast in bind relies on
 * that.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortenia.brivalor.android.AppResources;

public abstract class DialogEventBadgeJoinBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  /**
   * Only subclasses call this. The library resolves each view before construction, so each final
   * field is set once and never reassigned.
   */
  protected DialogEventBadgeJoinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView badgeText, TextView primaryText, ConstraintLayout container,
      TextView secondaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeText = badgeText;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.container = container;
  }

  @NonNull
  public static DialogEventBadgeJoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogEventBadgeJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEventBadgeJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogEventBadgeJoinBinding>inflateInternal(inflater, AppResources.Layout2.dialog_event_badge_join, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogEventBadgeJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and the
    // caller must add it to a hierarchy.
    return ViewDataBinding.<DialogEventBadgeJoinBinding>inflateInternal(inflater, AppResources.Layout2.dialog_event_badge_join, null, false, component);
  }

  public static DialogEventBadgeJoinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogEventBadgeJoinBinding bind(@NonNull View view, @Nullable Object component) {
    // The general bind returns a plain ViewDataBinding, so the result is cast to this layout's
    // type.
    return (DialogEventBadgeJoinBinding)bind(component, view, AppResources.Layout2.dialog_event_badge_join);
  }
}
