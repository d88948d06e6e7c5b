/*
 * Binds R.layout.fragment_lanrivex_top, whose FrameLayout root holds a loading icon, a
 * swipe-refresh container, the upcoming section and a recycler. inflate creates the view and hands
 * it to bind, which resolves those four children by id in that order and builds the object only
 * when all are found. The upcoming section becomes its own binding object, so callers reach its
 * inner views through layoutUpcoming, not through fields here.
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

import com.tortenia.brivalor.android.R;

/**
 * Holds the views of R.layout.fragment_lanrivex_top. It nests LayoutLanrivexUpcomingBinding
 * for the included upcoming section.
 */
public final class LanriVexTopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView imageLoadingIcon;

  @NonNull
  public final SwipeRefreshLayout layoutSwipeRefresh;

  @NonNull
  public final LayoutLanrivexUpcomingBinding layoutUpcoming;

  @NonNull
  public final RecyclerView viewRecycler;

  private LanriVexTopBinding(@NonNull FrameLayout root, @NonNull ImageView imageLoadingIcon,
      @NonNull SwipeRefreshLayout layoutSwipeRefresh,
      @NonNull LayoutLanrivexUpcomingBinding layoutUpcoming, @NonNull RecyclerView viewRecycler) {
    this.root = root;
    this.imageLoadingIcon = imageLoadingIcon;
    this.layoutSwipeRefresh = layoutSwipeRefresh;
    this.layoutUpcoming = layoutUpcoming;
    this.viewRecycler = viewRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout given to bind, the root of the whole inflated fragment.
    return root;
  }

  @NonNull
  public static LanriVexTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanriVexTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed with attach false so layout params can be derived for the root; attaching
    // is done only by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_lanrivex_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanriVexTopBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    // Lookups run in a fixed order, so with both layout_swipe_refresh and view_recycler missing
    // the message names layout_swipe_refresh.
    missingId: {
      id = R.id.image_loading_icon;
      ImageView imageLoadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageLoadingIcon == null) {
        break missingId;
      }

      id = R.id.layout_swipe_refresh;
      SwipeRefreshLayout layoutSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.layout_upcoming;
      // Only the include's root is required here. Its inner views are checked by
      // LayoutLanrivexUpcomingBinding.bind.
      View layoutUpcoming = ViewBindings.findChildViewById(rootView, id);
      if (layoutUpcoming == null) {
        break missingId;
      }
      // This call runs before the view_recycler lookup, so anything it raises reaches the caller
      // before a missing recycler could be reported.
      LayoutLanrivexUpcomingBinding binding_layoutUpcoming = LayoutLanrivexUpcomingBinding.bind(layoutUpcoming);

      id = R.id.view_recycler;
      RecyclerView viewRecycler = ViewBindings.findChildViewById(rootView, id);
      if (viewRecycler == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a FrameLayout.
      return new LanriVexTopBinding((FrameLayout) rootView, imageLoadingIcon, layoutSwipeRefresh,
          binding_layoutUpcoming, viewRecycler);
    }
    // id still holds the id of the failed lookup; getResourceName gives its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
