/*
 * Wraps the album-info layout, whose root is a CoordinatorLayout, and gives typed access to its
 * app bar, collapsing toolbar, toolbar, header, message area, list and description views. The
 * inflate overloads create the view tree and pass it to bind. bind looks up each child by resource
 * ID, builds a nested HeaderAlbumBinding for the header, and stops at the first required view it
 * cannot find, throwing with that view's name. Three views are nullable because bind accepts their
 * absence.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.tortenia.brivalor.android.AppResources;

public final class FragmentAlbumInfoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Same object as the root view, because bind takes it by casting rootView instead of looking it
   * up.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * Null when the inflated layout has no label_description view; the same holds for
   * descriptionLayout and nextArrow.
   */
  @Nullable
  public final TextView description;

  @Nullable
  public final ConstraintLayout descriptionLayout;

  @NonNull
  public final HeaderAlbumBinding layoutHeader;

  @Nullable
  public final ImageView nextArrow;

  @NonNull
  public final FrameLayout layoutMessageControl;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  private FragmentAlbumInfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @Nullable TextView description,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull CoordinatorLayout coordinator,
      @Nullable ConstraintLayout descriptionLayout, @NonNull HeaderAlbumBinding layoutHeader,
      @Nullable ImageView nextArrow, @NonNull FrameLayout layoutMessageControl,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.description = description;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinator = coordinator;
    this.descriptionLayout = descriptionLayout;
    this.layoutHeader = layoutHeader;
    this.nextArrow = nextArrow;
    this.layoutMessageControl = layoutMessageControl;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlbumInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlbumInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params from the
    // parent without adding the view; attaching happens separately below.
    View root = inflater.inflate(AppResources.Layout2.fragment_album_info, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlbumInfoBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its ID for the error below;
    // optional views may stay null.
    int id;
    // Checks run in a fixed order and id is reassigned before each lookup, so at a break it holds
    // the failed lookup's ID. For example, if appbar is found but layout_collapsing_toolbar is
    // not, the exception names layout_collapsing_toolbar.
    missingId: {
      id = AppResources.Id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = AppResources.Id.label_description;
      TextView description = ViewBindings.findChildViewById(rootView, id);

      id = AppResources.Id.layout_collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only the root's descendants, so the root itself is
      // taken by cast; a root that is not a CoordinatorLayout throws a ClassCastException.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = AppResources.Id.layout_description;
      ConstraintLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);

      id = AppResources.Id.layout_header;
      View header_ = ViewBindings.findChildViewById(rootView, id);
      if (header_ == null) {
        break missingId;
      }
      // The header subtree is wrapped in its own binding, so its children are reached through
      // layoutHeader rather than through fields here.
      HeaderAlbumBinding layoutHeader = HeaderAlbumBinding.bind(header_);

      id = AppResources.Id.view_next_arrow;
      ImageView nextArrow = ViewBindings.findChildViewById(rootView, id);

      id = AppResources.Id.layout_message_control;
      FrameLayout layoutMessageControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessageControl == null) {
        break missingId;
      }

      id = AppResources.Id.recyclerview;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = AppResources.Id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentAlbumInfoBinding((CoordinatorLayout) rootView, appBar, description,
          collapsingToolbar, coordinator, descriptionLayout, layoutHeader, nextArrow, layoutMessageControl,
          recyclerView, toolbar);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
