/*
 * Keeps typed references to a CoordinatorLayout screen with an app bar, a toolbar, a
 * swipe-to-refresh container, a recycler list and two custom message views. inflate creates the
 * tree and passes its root to bind, which also accepts a tree inflated elsewhere. bind finds the
 * children in a fixed order and stops at the first missing one, throwing with its resource name.
 * The coordinatorLayout field is not looked up; it is the root itself.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.brivalor.ui.customUI.BRIVALORMessageView;
import com.brivalor.ui.customUI.SpecialStatusMessageView;
import com.tortenia.brivalor.android.AppResources;

public final class SubscribingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Same object as rootView, obtained by casting rather than by an id lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final BRIVALORMessageView messageView;

  @NonNull
  public final SpecialStatusMessageView specialStatusMessage;

  private SubscribingBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar,
      @NonNull BRIVALORMessageView messageView,
      @NonNull SpecialStatusMessageView specialStatusMessage) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.coordinatorLayout = coordinatorLayout;
    this.swipeRefresh = swipeRefresh;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.messageView = messageView;
    this.specialStatusMessage = specialStatusMessage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscribingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent; inflation uses parent only for LayoutParams, and
   * addView attaches the view afterwards.
   */
  @NonNull
  public static SubscribingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.Layout2.fragment_subscribing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscribingBinding bind(@NonNull View rootView) {
    // Kept in step with each lookup so that, after a break, it names the view that was not found.
    int id;
    missingId: {
      id = AppResources.Id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // This cast comes before the remaining lookups, so a root that is not a CoordinatorLayout
      // throws ClassCastException here even when later views are also missing.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = AppResources.Id.layout_swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = AppResources.Id.recyclerview;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Looked up after the app bar, swipe container and list, so if one of those is also absent,
      // that earlier view is the one reported.
      id = AppResources.Id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = AppResources.Id.view_message;
      BRIVALORMessageView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = AppResources.Id.view_special_status_message;
      SpecialStatusMessageView specialStatusMessage = ViewBindings.findChildViewById(rootView, id);
      if (specialStatusMessage == null) {
        break missingId;
      }

      return new SubscribingBinding((CoordinatorLayout) rootView, appBar, coordinatorLayout,
          swipeRefresh, recyclerView, toolbar, messageView, specialStatusMessage);
    }
    // Example: if view_message is absent, id was set to it just before the failed lookup, so the
    // message names that entry and the special status view is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
