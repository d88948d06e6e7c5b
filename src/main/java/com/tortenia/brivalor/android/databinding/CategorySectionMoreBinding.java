/*
 * Gives typed access to the views of R.layout.fragment_category_section_more: a FrameLayout root
 * with an app bar, a toolbar, a loading image, a SwipeRefreshLayout and a RecyclerView. The
 * inflate overloads create the tree and delegate to bind, which can also wrap a tree inflated
 * elsewhere. bind checks the five children in a fixed order and stops at the first absent one. If
 * several are missing, the exception names only the earliest one in that order.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.tortenia.brivalor.android.R;

public final class CategorySectionMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView loadingIcon;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Toolbar toolbar;

  private CategorySectionMoreBinding(@NonNull FrameLayout rootLayout,
      @NonNull AppBarLayout appBar, @NonNull ImageView loadingIcon,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView list,
      @NonNull Toolbar toolbar) {
    this.rootLayout = rootLayout;
    this.appBar = appBar;
    this.loadingIcon = loadingIcon;
    this.swipeRefresh = swipeRefresh;
    this.list = list;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CategorySectionMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategorySectionMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root. When
    // attachToParent is true, addView is called on parent directly, so it must not be null.
    View root = inflater.inflate(R.layout.fragment_category_section_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategorySectionMoreBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.image_loading_icon;
      ImageView loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      id = R.id.layout_swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // This lookup uses the platform id android.R.id.list, not an app id, so the layout must give
      // the RecyclerView exactly that id.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root; any other root type throws ClassCastException here, not
      // the missing-view exception below.
      return new CategorySectionMoreBinding((FrameLayout) rootView, appBar, loadingIcon,
          swipeRefresh, list, toolbar);
    }
    // getResourceName turns the numeric id into its full name, in the form package:id/entry. For
    // example, a missing toolbar gives a message ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
