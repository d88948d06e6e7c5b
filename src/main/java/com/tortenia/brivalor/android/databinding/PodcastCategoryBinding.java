/*
 * Binds the podcast category layout, whose root is a CoordinatorLayout rather than a
 * ConstraintLayout, to a holder of its four required child views. inflate builds the tree and
 * hands it to bind, which looks each child up by id in a fixed order, casts the root and builds
 * the holder; the first absent id is reported in a NullPointerException.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.tortenia.brivalor.android.AppResources;

public final class PodcastCategoryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView imageLoadingIcon;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView viewRecycler;

  private PodcastCategoryBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView imageLoadingIcon, @NonNull Toolbar toolbar,
      @NonNull RecyclerView viewRecycler) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.imageLoadingIcon = imageLoadingIcon;
    this.toolbar = toolbar;
    this.viewRecycler = viewRecycler;
  }

  /**
   * Typed as CoordinatorLayout, narrowing the View return type of ViewBinding, so callers get the
   * root without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PodcastCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only provides layout params while inflating; the screen is added to it here only
   * when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static PodcastCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.Layout2.fragment_podcast_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PodcastCategoryBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so the error names the one that is missing.
    int id;
    missingId: {
      // The app bar is checked first, so a layout lacking both it and the toolbar reports appbar,
      // not toolbar.
      id = AppResources.Id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = AppResources.Id.image_loading_icon;
      ImageView imageLoadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageLoadingIcon == null) {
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

      // The cast requires a CoordinatorLayout root; any other root class fails with
      // ClassCastException even after every child was found.
      return new PodcastCategoryBinding((CoordinatorLayout) rootView, appBar, imageLoadingIcon,
          toolbar, viewRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
