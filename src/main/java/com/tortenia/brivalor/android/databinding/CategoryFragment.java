/*
 * Binds the fragment_category layout, a FrameLayout root holding a RecyclerView, a loading
 * ImageView and a SwipeRefreshLayout, to final fields. Inflating and binding share one path:
 * inflate builds the view tree and hands its root to bind, which resolves the three children in a
 * fixed order.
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

public final class CategoryFragment implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView categoryRecyclerView;

  @NonNull
  public final ImageView imageLoadingIcon;

  @NonNull
  public final SwipeRefreshLayout layoutSwipeRefresh;

  private CategoryFragment(@NonNull FrameLayout rootView,
      @NonNull RecyclerView categoryRecyclerView, @NonNull ImageView imageLoadingIcon,
      @NonNull SwipeRefreshLayout layoutSwipeRefresh) {
    this.rootView = rootView;
    this.categoryRecyclerView = categoryRecyclerView;
    this.imageLoadingIcon = imageLoadingIcon;
    this.layoutSwipeRefresh = layoutSwipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryFragment inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryFragment inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view as the inflated FrameLayout itself; with true,
    // LayoutInflater would return the parent and the cast in bind would fail. When attachToParent
    // is set, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryFragment bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookups run in field order, so if both the RecyclerView and the SwipeRefreshLayout are
      // absent, only category_recyclerView is named in the exception.
      id = R.id.category_recyclerView;
      RecyclerView categoryRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (categoryRecyclerView == null) {
        break missingId;
      }

      id = R.id.image_loading_icon;
      ImageView imageLoadingIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageLoadingIcon == null) {
        break missingId;
      }

      id = R.id.layout_swipe_refresh;
      SwipeRefreshLayout layoutSwipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSwipeRefresh == null) {
        break missingId;
      }

      // Reaching this point means all three lookups succeeded; the root cast throws
      // ClassCastException if bind is given a view that is not a FrameLayout.
      return new CategoryFragment((FrameLayout) rootView, categoryRecyclerView, imageLoadingIcon,
          layoutSwipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
