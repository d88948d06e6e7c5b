/*
 * Binds the fragment_discover_tag_cards layout to a class whose six public fields hold an app bar,
 * a message container, a swipe-refresh wrapper, a RecyclerView, an image and a toolbar, all found
 * under a ConstraintLayout root. inflate only creates the tree and optionally attaches it, and
 * bind does all the id lookups and validation. A caller holding a tree from elsewhere can call
 * bind directly.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.tortenia.brivalor.android.AppResources;

public final class FragmentDiscoverTagCardsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout layoutMessageControl;

  @NonNull
  public final SwipeRefreshLayout layoutSwipeRefresh;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ImageView tagMoreLoadingIcon;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so the only way to obtain an instance is through bind, which has already checked
   * every argument for null.
   */
  private FragmentDiscoverTagCardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull FrameLayout layoutMessageControl,
      @NonNull SwipeRefreshLayout layoutSwipeRefresh, @NonNull RecyclerView recycler,
      @NonNull ImageView tagMoreLoadingIcon, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.layoutMessageControl = layoutMessageControl;
    this.layoutSwipeRefresh = layoutSwipeRefresh;
    this.recycler = recycler;
    this.tagMoreLoadingIcon = tagMoreLoadingIcon;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the concrete ConstraintLayout, narrowing the View type that ViewBinding declares, so
    // callers need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverTagCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverTagCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false inflates layout params suited to parent without adding the view.
    // Adding it happens in the next step only if asked.
    View root = inflater.inflate(AppResources.Layout2.fragment_discover_tag_cards, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverTagCardsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // findChildViewById searches the subtrees of the root's direct children in child order and
      // never matches the root itself. An id placed on the root element would therefore count as
      // missing, and with duplicate ids the first child subtree's match wins.
      id = AppResources.Id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = AppResources.Id.layout_message_control;
      FrameLayout layoutMessageControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessageControl == null) {
        break missingId;
      }

      id = AppResources.Id.layout_swipe_refresh;
      SwipeRefreshLayout layoutSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwipeRefresh == null) {
        break missingId;
      }

      id = AppResources.Id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // tagMore_loadingIcon keeps its mixed-case resource name, and the field name derives from it
      // without the underscore.
      id = AppResources.Id.tagMore_loadingIcon;
      ImageView tagMoreLoadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (tagMoreLoadingIcon == null) {
        break missingId;
      }

      id = AppResources.Id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; any break skips this line and goes to
      // the throw below.
      return new FragmentDiscoverTagCardsBinding((ConstraintLayout) rootView, appBar,
          layoutMessageControl, layoutSwipeRefresh, recycler, tagMoreLoadingIcon, toolbar);
    }
    // For example, if recycler is absent, appbar, layout_message_control and layout_swipe_refresh
    // are found first, id then holds the recycler constant, and the message ends with that
    // resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
