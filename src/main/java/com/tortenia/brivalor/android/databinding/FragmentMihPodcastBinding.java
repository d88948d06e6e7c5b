/*
 * Holds the three views of the podcast fragment layout, a loading icon, a swipe-refresh layout and
 * a recycler, in final fields. inflate builds the layout and passes its root to bind, which looks
 * the views up in a fixed order and stops at the first absent one with a NullPointerException
 * naming that id. getRoot returns the FrameLayout at the top of the tree.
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

public final class FragmentMihPodcastBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageLoadingIcon;

  @NonNull
  public final SwipeRefreshLayout layoutSwipeRefresh;

  @NonNull
  public final RecyclerView viewRecycler;

  private FragmentMihPodcastBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageLoadingIcon, @NonNull SwipeRefreshLayout layoutSwipeRefresh,
      @NonNull RecyclerView viewRecycler) {
    this.rootView = rootView;
    this.imageLoadingIcon = imageLoadingIcon;
    this.layoutSwipeRefresh = layoutSwipeRefresh;
    this.viewRecycler = viewRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMihPodcastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMihPodcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the view is added by hand instead, so bind always gets the new
    // root rather than the parent. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_mih_podcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMihPodcastBinding bind(@NonNull View rootView) {
    // The id of the last lookup names the missing view in the exception.
    int id;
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

      id = R.id.view_recycler;
      RecyclerView viewRecycler = ViewBindings.findChildViewById(rootView, id);
      if (viewRecycler == null) {
        break missingId;
      }

      // Requires the root of the tree to be a FrameLayout; another root type throws
      // ClassCastException.
      return new FragmentMihPodcastBinding((FrameLayout) rootView, imageLoadingIcon,
          layoutSwipeRefresh, viewRecycler);
    }
    // For example, if only view_recycler is absent, id still holds R.id.view_recycler and the
    // message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
