/*
 * Inflates fragment_podcast_featured, or binds a view that is already inflated, and holds its app
 * bar, loading image, toolbar and list as typed fields under a CoordinatorLayout root. Both
 * inflate overloads delegate to bind. bind resolves the four children in order and throws on the
 * first that is absent, so each constructed instance is complete.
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

public final class PodcastFeaturedBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView imageLoadingIcon;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Looked up by the view_recycler ID. Field names here do not track the IDs, and appBar likewise
   * comes from appbar.
   */
  @NonNull
  public final RecyclerView recycler;

  /**
   * Only bind calls this, after all four views were found.
   */
  private PodcastFeaturedBinding(@NonNull CoordinatorLayout root, @NonNull AppBarLayout appBar,
      @NonNull ImageView imageLoadingIcon, @NonNull Toolbar toolbar, @NonNull RecyclerView recycler) {
    this.root = root;
    this.appBar = appBar;
    this.imageLoadingIcon = imageLoadingIcon;
    this.toolbar = toolbar;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static PodcastFeaturedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PodcastFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The attach happens below, so the inflated root is what
    // gets bound.
    View root = inflater.inflate(AppResources.Layout2.fragment_podcast_featured, parent, false);
    // parent must be non-null on this path. If bind throws afterwards, the view stays added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The search covers descendants of rootView. A root that is not a CoordinatorLayout fails the
   * final cast with ClassCastException.
   */
  @NonNull
  public static PodcastFeaturedBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Breaking out skips the return and leaves the failing ID in id.
    missingId: {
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
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new PodcastFeaturedBinding((CoordinatorLayout) rootView, appBar, imageLoadingIcon,
          toolbar, recycler);
    }
    // Gives the package:type/entry name of the first missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
