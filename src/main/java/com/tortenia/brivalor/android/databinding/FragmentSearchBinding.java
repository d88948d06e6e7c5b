/*
 * Binds the fragment_search layout: a CoordinatorLayout root with an app bar, toolbar, search
 * view, recycler view, image button, suggestion text and two frame layouts. Both inflate overloads
 * build the view tree and pass it to bind. bind checks eight child ids one after another, and the
 * binding is created only when all of them resolve. The first absent view ends the lookup with a
 * NullPointerException that gives its resource name. All fields are final and non-null once
 * construction succeeds.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.tortenia.brivalor.android.AppResources;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView btnAcrcloud;

  @NonNull
  public final FrameLayout layoutMessageControl;

  @NonNull
  public final FrameLayout layoutOfflineControl;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView viewRecycler;

  @NonNull
  public final SearchView viewSearch;

  @NonNull
  public final TextView viewSongSuggest;

  private FragmentSearchBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ImageView btnAcrcloud, @NonNull FrameLayout layoutMessageControl,
      @NonNull FrameLayout layoutOfflineControl, @NonNull Toolbar toolbar,
      @NonNull RecyclerView viewRecycler, @NonNull SearchView viewSearch,
      @NonNull TextView viewSongSuggest) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnAcrcloud = btnAcrcloud;
    this.layoutMessageControl = layoutMessageControl;
    this.layoutOfflineControl = layoutOfflineControl;
    this.toolbar = toolbar;
    this.viewRecycler = viewRecycler;
    this.viewSearch = viewSearch;
    this.viewSongSuggest = viewSongSuggest;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params, and the view is attached afterward by addView.
    // Passing attachToParent true with a null parent therefore fails with a NullPointerException
    // on the addView call.
    View root = inflater.inflate(AppResources.Layout2.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out to report its resource name.
    int id;
    // The eight lookups share one id variable, updated just before each search, so the break
    // leaves it naming the failed view. For example, if appbar and btnAcrcloud resolve but
    // layout_message_control does not, the remaining five ids are never searched and the message
    // reports layout_message_control.
    missingId: {
      id = AppResources.Id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = AppResources.Id.btn_acrcloud;
      ImageView btnAcrcloud = ViewBindings.findChildViewById(rootView, id);
      if (btnAcrcloud == null) {
        break missingId;
      }

      id = AppResources.Id.layout_message_control;
      FrameLayout layoutMessageControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessageControl == null) {
        break missingId;
      }

      id = AppResources.Id.layout_offline_control;
      FrameLayout layoutOfflineControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutOfflineControl == null) {
        break missingId;
      }

      id = AppResources.Id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = AppResources.Id.view_recycler;
      RecyclerView viewRecycler = ViewBindings.findChildViewById(rootView, id);
      if (viewRecycler == null) {
        break missingId;
      }

      id = AppResources.Id.view_search;
      SearchView viewSearch = ViewBindings.findChildViewById(rootView, id);
      if (viewSearch == null) {
        break missingId;
      }

      id = AppResources.Id.view_song_suggest;
      TextView viewSongSuggest = ViewBindings.findChildViewById(rootView, id);
      if (viewSongSuggest == null) {
        break missingId;
      }

      // Requires a CoordinatorLayout root, otherwise ClassCastException is thrown. This is reached
      // only after every lookup has passed.
      return new FragmentSearchBinding((CoordinatorLayout) rootView, appbar, btnAcrcloud,
          layoutMessageControl, layoutOfflineControl, toolbar, viewRecycler, viewSearch,
          viewSongSuggest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
