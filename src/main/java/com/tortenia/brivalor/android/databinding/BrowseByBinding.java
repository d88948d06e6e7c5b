/*
 * Gives typed access to the views of the fragment_browse_by layout, so callers need no
 * findViewById calls of their own. Either inflate overload creates the view tree and hands it to
 * bind. bind looks up six child views by ID and stops at the first one that is missing. If all six
 * are found, it builds the binding through the private constructor, which stores them in final
 * fields.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.brivalor.ui.customUI.BRIVALORMessageView;
import com.tortenia.brivalor.android.AppResources;

public final class BrowseByBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final View loadingMask;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final BRIVALORMessageView viewMessage;

  @NonNull
  public final RecyclerView viewRecycler;

  private BrowseByBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull CoordinatorLayout coordinator, @NonNull View loadingMask, @NonNull Toolbar toolbar,
      @NonNull BRIVALORMessageView viewMessage, @NonNull RecyclerView viewRecycler) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.coordinator = coordinator;
    this.loadingMask = loadingMask;
    this.toolbar = toolbar;
    this.viewMessage = viewMessage;
    this.viewRecycler = viewRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowseByBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowseByBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for that parent, while false stops
    // it from attaching, so bind receives the layout root and not the parent; if attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(AppResources.Layout2.fragment_browse_by, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowseByBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the ID of the view that was
    // not found.
    int id;
    missingId: {
      id = AppResources.Id.appbar;
      // findChildViewById returns null when no view with this ID is found; a view of another class
      // under this ID makes the assignment throw ClassCastException.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = AppResources.Id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = AppResources.Id.loading_mask;
      View loadingMask = ViewBindings.findChildViewById(rootView, id);
      if (loadingMask == null) {
        break missingId;
      }

      id = AppResources.Id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = AppResources.Id.view_message;
      BRIVALORMessageView viewMessage = ViewBindings.findChildViewById(rootView, id);
      if (viewMessage == null) {
        break missingId;
      }

      id = AppResources.Id.view_recycler;
      RecyclerView viewRecycler = ViewBindings.findChildViewById(rootView, id);
      if (viewRecycler == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, even when all six
      // children exist.
      return new BrowseByBinding((RelativeLayout) rootView, appbar, coordinator, loadingMask,
          toolbar, viewMessage, viewRecycler);
    }
    // Reached only through a break; lookups run in field order, so if both appbar and toolbar are
    // missing the message names appbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
