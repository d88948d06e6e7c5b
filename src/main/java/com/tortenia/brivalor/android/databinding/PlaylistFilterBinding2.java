/*
 * Binds R.layout.fragment_playlist_filter, a ConstraintLayout holding an app bar, a toolbar, a
 * search view, a hint label, a message container and a recycler. inflate creates the view and
 * passes it to bind, which looks up each of the six children by id in a fixed order and builds the
 * object only when all are present. The search view and toolbar fields use the androidx.appcompat
 * classes, so the layout must declare those classes, or subclasses of them, for their ids.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.tortenia.brivalor.android.R;

public final class PlaylistFilterBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView labelSwipeDeleteTrackHint;

  @NonNull
  public final FrameLayout layoutMessageControl;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as the androidx.appcompat SearchView; a layout that declared the platform
   * android.widget.SearchView under this id would fail with ClassCastException in bind.
   */
  @NonNull
  public final SearchView searchFilterView;

  /**
   * Typed as the androidx.appcompat Toolbar, not the platform android.widget.Toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  private PlaylistFilterBinding2(@NonNull ConstraintLayout root, @NonNull AppBarLayout appbar,
      @NonNull TextView labelSwipeDeleteTrackHint, @NonNull FrameLayout layoutMessageControl,
      @NonNull RecyclerView recyclerView, @NonNull SearchView searchFilterView,
      @NonNull Toolbar toolbar) {
    this.root = root;
    this.appbar = appbar;
    this.labelSwipeDeleteTrackHint = labelSwipeDeleteTrackHint;
    this.layoutMessageControl = layoutMessageControl;
    this.recyclerView = recyclerView;
    this.searchFilterView = searchFilterView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout passed to bind, the root of the whole inflated layout.
    return root;
  }

  @NonNull
  public static PlaylistFilterBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistFilterBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed with attach false so layout params can be built for the root, while
    // attaching happens only in addView; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_playlist_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistFilterBinding2 bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    // Only the first missing view in lookup order is reported: with both recycler_view and toolbar
    // absent, the message names recycler_view.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.label_swipe_delete_track_hint;
      TextView labelSwipeDeleteTrackHint = ViewBindings.findChildViewById(rootView, id);
      if (labelSwipeDeleteTrackHint == null) {
        break missingId;
      }

      id = R.id.layout_message_control;
      FrameLayout layoutMessageControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessageControl == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_filter_view;
      // The assignment casts the found view to the appcompat SearchView, so a view of another
      // class under this id throws ClassCastException here rather than reaching the missing-view
      // path.
      SearchView searchFilterView = ViewBindings.findChildViewById(rootView, id);
      if (searchFilterView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a ConstraintLayout.
      return new PlaylistFilterBinding2((ConstraintLayout) rootView, appbar,
          labelSwipeDeleteTrackHint, layoutMessageControl, recyclerView, searchFilterView, toolbar);
    }
    // id keeps the value of the failed lookup; getResourceName turns it into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
