/*
 * Binds fragment_my_library, a RelativeLayout root with an AppBarLayout, a CoordinatorLayout, a
 * ConstraintLayout search area, a SearchView, a Toolbar, a BRIVALORMessageView and a RecyclerView.
 * The inflate overloads create the tree and pass it to bind. bind checks the seven child IDs in
 * field order and returns a binding that holds them in final public fields. If an ID is missing,
 * it throws NullPointerException naming the first one. The appbar, coordinator, toolbar and
 * view_recycler ID constants are the same ones BrowseByBinding uses.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.brivalor.ui.customUI.BRIVALORMessageView;
import com.tortenia.brivalor.android.AppResources;

public final class MyLibraryBinding2 implements ViewBinding {
  /**
   * Typed RelativeLayout to match the cast in bind and the return type of getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ConstraintLayout layoutSearch;

  /**
   * This is the androidx.appcompat SearchView, not android.widget.SearchView; the layout must
   * declare that class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SearchView searchFilterView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Bound from view_cpl_sync; unlike BrowseByBinding, this binding has no view_message field.
   */
  @NonNull
  public final BRIVALORMessageView viewCplSync;

  @NonNull
  public final RecyclerView viewRecycler;

  private MyLibraryBinding2(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull CoordinatorLayout coordinator, @NonNull ConstraintLayout layoutSearch,
      @NonNull SearchView searchFilterView, @NonNull Toolbar toolbar,
      @NonNull BRIVALORMessageView viewCplSync, @NonNull RecyclerView viewRecycler) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.coordinator = coordinator;
    this.layoutSearch = layoutSearch;
    this.searchFilterView = searchFilterView;
    this.toolbar = toolbar;
    this.viewCplSync = viewCplSync;
    this.viewRecycler = viewRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyLibraryBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyLibraryBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the return value that bind needs; attachment
    // follows only on request.
    View root = inflater.inflate(AppResources.Layout2.fragment_my_library, parent, false);
    // Throws NullPointerException if attachToParent is true and parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyLibraryBinding2 bind(@NonNull View rootView) {
    // Holds the ID being resolved; the break paths rely on it being set before each
    // findChildViewById call.
    int id;
    missingId: {
      id = AppResources.Id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = AppResources.Id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      // layout_search and search_filter_view are separate required IDs; view visibility does not
      // affect the lookup, so both must be in the layout.
      id = AppResources.Id.layout_search;
      ConstraintLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = AppResources.Id.search_filter_view;
      SearchView searchFilterView = ViewBindings.findChildViewById(rootView, id);
      if (searchFilterView == null) {
        break missingId;
      }

      id = AppResources.Id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = AppResources.Id.view_cpl_sync;
      BRIVALORMessageView viewCplSync = ViewBindings.findChildViewById(rootView, id);
      if (viewCplSync == null) {
        break missingId;
      }

      id = AppResources.Id.view_recycler;
      RecyclerView viewRecycler = ViewBindings.findChildViewById(rootView, id);
      if (viewRecycler == null) {
        break missingId;
      }

      // Argument order follows the field order; a root that is not a RelativeLayout throws
      // ClassCastException.
      return new MyLibraryBinding2((RelativeLayout) rootView, appbar, coordinator, layoutSearch,
          searchFilterView, toolbar, viewCplSync, viewRecycler);
    }
    // Example: with layout_search present but search_filter_view missing, the third lookup passes,
    // id becomes search_filter_view, and that name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
