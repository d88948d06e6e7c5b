/*
 * Keeps typed references to a FrameLayout screen with a loading image, a swipe-to-refresh
 * container, a recycler list and two included sub-layouts. The sub-layouts are not stored as plain
 * views. bind finds the root of each include by id and wraps it in that include's own binding, so
 * callers reach the include's children through nested binding objects. inflate builds the tree and
 * defers to bind, which stops at the first missing id and throws with its resource name.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

public final class LanriVexDjsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageLoadingIcon;

  /**
   * Nested binding for the included message control, built by its own bind from the view found
   * under layout_message_control.
   */
  @NonNull
  public final LayoutMessageControlBinding layoutMessageControl;

  @NonNull
  public final DjsSortingBinding layoutStickyHeaderSorting;

  @NonNull
  public final SwipeRefreshLayout layoutSwipeRefresh;

  @NonNull
  public final RecyclerView viewRecycler;

  private LanriVexDjsBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageLoadingIcon, @NonNull LayoutMessageControlBinding layoutMessageControl,
      @NonNull DjsSortingBinding layoutStickyHeaderSorting,
      @NonNull SwipeRefreshLayout layoutSwipeRefresh, @NonNull RecyclerView viewRecycler) {
    this.rootView = rootView;
    this.imageLoadingIcon = imageLoadingIcon;
    this.layoutMessageControl = layoutMessageControl;
    this.layoutStickyHeaderSorting = layoutStickyHeaderSorting;
    this.layoutSwipeRefresh = layoutSwipeRefresh;
    this.viewRecycler = viewRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanriVexDjsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true; the inflater gets parent only for
   * LayoutParams, and the view is added afterwards.
   */
  @NonNull
  public static LanriVexDjsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.Layout2.fragment_lanrivex_djs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanriVexDjsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so that the error after a break names the absent view.
    int id;
    missingId: {
      id = AppResources.Id.image_loading_icon;
      ImageView imageLoadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageLoadingIcon == null) {
        break missingId;
      }

      id = AppResources.Id.layout_message_control;
      View layoutMessageControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessageControl == null) {
        break missingId;
      }
      // The nested bind runs as soon as the include is found, before the remaining ids of this
      // layout are checked, so any failure it raises comes first.
      LayoutMessageControlBinding binding_layoutMessageControl = LayoutMessageControlBinding.bind(layoutMessageControl);

      id = AppResources.Id.layout_sticky_header_sorting;
      View layoutStickyHeaderSorting = ViewBindings.findChildViewById(rootView, id);
      if (layoutStickyHeaderSorting == null) {
        break missingId;
      }
      // Same pattern as the message control: the view found for the sticky sorting header is
      // replaced by its own binding before it is stored.
      DjsSortingBinding binding_layoutStickyHeaderSorting = DjsSortingBinding.bind(layoutStickyHeaderSorting);

      id = AppResources.Id.layout_swipe_refresh;
      SwipeRefreshLayout layoutSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwipeRefresh == null) {
        break missingId;
      }

      id = AppResources.Id.view_recycler;
      RecyclerView viewRecycler = ViewBindings.findChildViewById(rootView, id);
      if (viewRecycler == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a different root type throws ClassCastException instead
      // of the missing-view error.
      return new LanriVexDjsBinding((FrameLayout) rootView, imageLoadingIcon,
          binding_layoutMessageControl, binding_layoutStickyHeaderSorting, layoutSwipeRefresh,
          viewRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
