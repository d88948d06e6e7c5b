/*
 * Wraps the featured-content fragment layout, which has a FrameLayout root, giving typed access to
 * a loading icon, a swipe-refresh layout and a RecyclerView. Either inflate overload builds the
 * tree from fragment_mih_featured and calls bind. bind finds all three views by ID and throws a
 * NullPointerException naming the first one missing. The root is reachable only through getRoot().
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

public final class FragmentMihFeaturedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView loadingIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentMihFeaturedBinding(@NonNull FrameLayout rootView, @NonNull ImageView loadingIcon,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.loadingIcon = loadingIcon;
    this.swipeRefresh = swipeRefresh;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMihFeaturedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root carries no parent-derived layout params and must be attached
    // by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMihFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.Layout2.fragment_mih_featured, parent, false);
    // With attachToParent true, a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMihFeaturedBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its ID for the error below.
    int id;
    missingId: {
      id = AppResources.Id.image_loading_icon;
      ImageView loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      id = AppResources.Id.layout_swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = AppResources.Id.view_recycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other type fails here with a
      // ClassCastException.
      return new FragmentMihFeaturedBinding((FrameLayout) rootView, loadingIcon, swipeRefresh,
          recyclerView);
    }
    // getResourceName converts the failed ID to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
