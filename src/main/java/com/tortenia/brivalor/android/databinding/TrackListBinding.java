/*
 * Binds the views of the track list screen: the app bar, the collapsing toolbar, two FrameLayout
 * containers, the RecyclerView and the toolbar. The CoordinatorLayout root is exposed both through
 * getRoot and as layoutCoordinator. Either inflate overload loads the layout detached and gives
 * its root to bind. bind finds six children by id in a fixed order and returns the binding only
 * when all of them are present. The first child not found is named in a NullPointerException, so a
 * layout that drops or renames one of these ids fails at bind time.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class TrackListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout layoutCollapsingToolbar;

  @NonNull
  public final CoordinatorLayout layoutCoordinator;

  /**
   * One of two FrameLayout fields; bind tells them apart only by id, so the header and message
   * containers need distinct ids to bind different views.
   */
  @NonNull
  public final FrameLayout layoutHeaderContainer;

  @NonNull
  public final FrameLayout layoutMessageControl;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final Toolbar toolbar;

  private TrackListBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull CollapsingToolbarLayout layoutCollapsingToolbar,
      @NonNull CoordinatorLayout layoutCoordinator,
      @NonNull FrameLayout layoutHeaderContainer, @NonNull FrameLayout layoutMessageControl,
      @NonNull RecyclerView recyclerview, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.layoutCollapsingToolbar = layoutCollapsingToolbar;
    this.layoutCoordinator = layoutCoordinator;
    this.layoutHeaderContainer = layoutHeaderContainer;
    this.layoutMessageControl = layoutMessageControl;
    this.recyclerview = recyclerview;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout params from a container and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root, which bind needs;
    // attachToParent true then adds it and requires a non-null parent.
    View root = inflater.inflate(com.tortenia.brivalor.android.AppResources.Layout2.fragment_track_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = com.tortenia.brivalor.android.AppResources.Id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.layout_collapsing_toolbar;
      CollapsingToolbarLayout layoutCollapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutCollapsingToolbar == null) {
        break missingId;
      }

      // Taken from the root by cast, so there is no id lookup and no missing-view check; a root
      // that is not a CoordinatorLayout throws ClassCastException.
      CoordinatorLayout layoutCoordinator = (CoordinatorLayout) rootView;

      id = com.tortenia.brivalor.android.AppResources.Id.layout_header_container;
      FrameLayout layoutHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderContainer == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.layout_message_control;
      FrameLayout layoutMessageControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessageControl == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The two FrameLayout arguments share a type, so
      // their order against the constructor must not be swapped.
      return new TrackListBinding((CoordinatorLayout) rootView, appbar, layoutCollapsingToolbar,
          layoutCoordinator, layoutHeaderContainer, layoutMessageControl, recyclerview, toolbar);
    }
    // id was set just before the search that failed. For example, it is layout_header_container if
    // appbar and the collapsing toolbar were found but the header container was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
