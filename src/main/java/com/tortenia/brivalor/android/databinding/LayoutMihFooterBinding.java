/*
 * Binds layout_mih_footer, a FrameLayout holding two included layouts, each wrapped in its own
 * binding. bind finds each included root by id as a plain View and binds it with
 * MihFooterItemBinding or MihFooterMoreBinding. It stores those bindings rather than the views, so
 * callers reach the inner children through them.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

public final class LayoutMihFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Both fields are bindings. Their root views are reached through getRoot() on each.
   */
  @NonNull
  public final MihFooterItemBinding layoutMihEnd;

  @NonNull
  public final MihFooterMoreBinding layoutMihLoadExtendedData;

  private LayoutMihFooterBinding(@NonNull FrameLayout rootView,
      @NonNull MihFooterItemBinding layoutMihEnd,
      @NonNull MihFooterMoreBinding layoutMihLoadExtendedData) {
    this.rootView = rootView;
    this.layoutMihEnd = layoutMihEnd;
    this.layoutMihLoadExtendedData = layoutMihLoadExtendedData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMihFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMihFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, and attachment happens below, so a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(AppResources.Layout.layout_mih_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMihFooterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the last id tried names the missing view.
    int id;
    missingId: {
      id = AppResources.Id.layout_mih_end;
      // Looked up as a plain View, because the included layout's root type is handled by its own
      // binding.
      View layoutMihEnd = ViewBindings.findChildViewById(rootView, id);
      if (layoutMihEnd == null) {
        break missingId;
      }
      // This nested bind runs before layout_mih_load_extended_data is looked up, so any error from
      // the end item's own children comes first.
      MihFooterItemBinding binding_layoutMihEnd = MihFooterItemBinding.bind(layoutMihEnd);

      id = AppResources.Id.layout_mih_load_extended_data;
      View layoutMihLoadExtendedData = ViewBindings.findChildViewById(rootView, id);
      if (layoutMihLoadExtendedData == null) {
        break missingId;
      }
      MihFooterMoreBinding binding_layoutMihLoadExtendedData = MihFooterMoreBinding.bind(layoutMihLoadExtendedData);

      // The FrameLayout cast runs only after both nested bindings succeed. Another root type
      // throws ClassCastException here.
      return new LayoutMihFooterBinding((FrameLayout) rootView, binding_layoutMihEnd,
          binding_layoutMihLoadExtendedData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
