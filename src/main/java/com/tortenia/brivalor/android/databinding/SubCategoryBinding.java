/*
 * Binds the fragment_sub_category_v3 layout, a RelativeLayout root with an app bar and toolbar.
 * The layout also holds two RecyclerViews, loading indicators and a back-to-top floating button.
 * inflate inflates the layout, optionally attaches it, and passes the root to bind. bind resolves
 * eight required views by id in a fixed order and calls the private constructor only when all are
 * found. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tortenia.brivalor.android.R;

public final class SubCategoryBinding implements ViewBinding {
  /**
   * Root RelativeLayout of the layout, exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FloatingActionButton backToTopFab;

  @NonNull
  public final ImageView loadingIcon;

  @NonNull
  public final ImageView toolbarBackground;

  /**
   * Resolved from the platform id android.R.id.list rather than an app id, so the layout has to
   * use that id for this view.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Toolbar toolbar;

  /**
   * A second RecyclerView, separate from list, found under view_capsule_recycler.
   */
  @NonNull
  public final RecyclerView capsuleRecycler;

  private SubCategoryBinding(@NonNull RelativeLayout root, @NonNull AppBarLayout appBar,
      @NonNull FloatingActionButton backToTopFab, @NonNull ImageView loadingIcon,
      @NonNull ImageView toolbarBackground, @NonNull RecyclerView list,
      @NonNull ProgressBar progress, @NonNull Toolbar toolbar,
      @NonNull RecyclerView capsuleRecycler) {
    this.root = root;
    this.appBar = appBar;
    this.backToTopFab = backToTopFab;
    this.loadingIcon = loadingIcon;
    this.toolbarBackground = toolbarBackground;
    this.list = list;
    this.progress = progress;
    this.toolbar = toolbar;
    this.capsuleRecycler = capsuleRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static SubCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root for bind; attaching, when requested,
    // is done by addView below.
    View root = inflater.inflate(R.layout.fragment_sub_category_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubCategoryBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in declaration order; when several views are missing, only the first checked
      // is reported.
      id = R.id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.categorySubFragment_backToTopFab;
      FloatingActionButton backToTopFab = ViewBindings.findChildViewById(rootView, id);
      if (backToTopFab == null) {
        break missingId;
      }

      id = R.id.image_loading_icon;
      ImageView loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      id = R.id.image_toolbar_bg;
      ImageView toolbarBackground = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackground == null) {
        break missingId;
      }

      // Because this id is in the android package, a failure here reports a platform resource name
      // rather than one from this app.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_capsule_recycler;
      RecyclerView capsuleRecycler = ViewBindings.findChildViewById(rootView, id);
      if (capsuleRecycler == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast; any other root type throws
      // ClassCastException.
      return new SubCategoryBinding((RelativeLayout) rootView, appBar, backToTopFab, loadingIcon,
          toolbarBackground, list, progress, toolbar, capsuleRecycler);
    }
    // Reached only via break: if progress_loading is absent, id still holds R.id.progress_loading
    // and getResourceName gives the name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
