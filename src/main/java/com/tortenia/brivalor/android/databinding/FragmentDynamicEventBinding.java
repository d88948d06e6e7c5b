/*
 * Wraps the dynamic-event fragment layout, whose FrameLayout root also serves as the container
 * field, and exposes a loading icon, a swipe-refresh layout and a RecyclerView. inflate creates
 * the tree from fragment_dynamic_event and hands it to bind. bind resolves each child by ID and,
 * if any of the three is absent, throws with that ID's resource name.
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

public final class FragmentDynamicEventBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same FrameLayout as rootView; bind fills both from one cast.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView loadingIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentDynamicEventBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView loadingIcon, @NonNull FrameLayout container,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.loadingIcon = loadingIcon;
    this.container = container;
    this.swipeRefresh = swipeRefresh;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDynamicEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDynamicEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attachToParent is true, so the parent only supplies layout
    // params. The addView call below does the attaching and needs a non-null parent.
    View root = inflater.inflate(AppResources.Layout2.fragment_dynamic_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDynamicEventBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its ID for the error below.
    int id;
    // Lookups go in the order loading icon, swipe refresh, recycler. If the first two exist and
    // view_recycler does not, id still holds view_recycler and the exception names it.
    missingId: {
      id = AppResources.Id.image_loading_icon;
      ImageView loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      // Cast rather than looked up, because findChildViewById does not match the root itself.
      FrameLayout container = (FrameLayout) rootView;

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

      return new FragmentDynamicEventBinding((FrameLayout) rootView, loadingIcon, container,
          swipeRefresh, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
