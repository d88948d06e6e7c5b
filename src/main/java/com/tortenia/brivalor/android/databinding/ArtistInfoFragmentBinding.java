/*
 * Holds direct references to the views of the fragment_artistinfo layout, a CoordinatorLayout root
 * with an app bar, collapsing toolbar, toolbar, header, message area, list and a message view.
 * Either inflate overload builds the view tree and hands it to bind, which looks up each required
 * child by ID, wraps the header child in its own ArtistInfoHeaderBinding, and only then calls the
 * private constructor. A binding therefore only exists once every required child has been found,
 * and a missing child ends in a NullPointerException that names its resource.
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
import com.brivalor.ui.customUI.BRIVALORMessageView;
import com.tortenia.brivalor.android.R;

public final class ArtistInfoFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout layoutCollapsingToolbar;

  /**
   * Same object as root, taken from the view passed to bind by a cast rather than an ID lookup; it
   * exposes the root publicly under this name.
   */
  @NonNull
  public final CoordinatorLayout container;

  /**
   * Kept as a nested binding rather than a raw view, so the header's own children are reached
   * through this field's fields.
   */
  @NonNull
  public final ArtistInfoHeaderBinding layoutHeader;

  @NonNull
  public final FrameLayout layoutMessageControl;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final BRIVALORMessageView viewUnauthorized;

  private ArtistInfoFragmentBinding(@NonNull CoordinatorLayout root, @NonNull AppBarLayout appbar,
      @NonNull CollapsingToolbarLayout layoutCollapsingToolbar, @NonNull CoordinatorLayout container,
      @NonNull ArtistInfoHeaderBinding layoutHeader, @NonNull FrameLayout layoutMessageControl,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar,
      @NonNull BRIVALORMessageView viewUnauthorized) {
    this.root = root;
    this.appbar = appbar;
    this.layoutCollapsingToolbar = layoutCollapsingToolbar;
    this.container = container;
    this.layoutHeader = layoutHeader;
    this.layoutMessageControl = layoutMessageControl;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.viewUnauthorized = viewUnauthorized;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static ArtistInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtistInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root from it, while
    // false stops it from attaching here; attaching is left to the addView below, which runs only
    // when asked and so needs a non-null parent in that case, or it throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_artistinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtistInfoFragmentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its ID for the error below.
    int id;
    missingId: {
      // The ID is stored before each lookup so that, after a break, id still names the view that
      // was not found.
      id = R.id.appbar;
      // The lookup's result type follows the variable, so a child with this ID but of another
      // class fails with a ClassCastException here instead of the missing-view error.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.layout_collapsing_toolbar;
      CollapsingToolbarLayout layoutCollapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutCollapsingToolbar == null) {
        break missingId;
      }

      // The root is not looked up by ID but cast directly, so a layout whose root is not a
      // CoordinatorLayout throws ClassCastException at this point, after the first two lookups
      // have already run.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.layout_header;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      // Binding the header here means any exception from ArtistInfoHeaderBinding.bind comes out of
      // this call, before the remaining four views are checked.
      ArtistInfoHeaderBinding binding_layoutHeader = ArtistInfoHeaderBinding.bind(layoutHeader);

      id = R.id.layout_message_control;
      FrameLayout layoutMessageControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessageControl == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_unauthorized;
      BRIVALORMessageView viewUnauthorized = ViewBindings.findChildViewById(rootView, id);
      if (viewUnauthorized == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; rootView is cast again for the root field,
      // so root and container hold the same reference.
      return new ArtistInfoFragmentBinding((CoordinatorLayout) rootView, appbar,
          layoutCollapsingToolbar, container, binding_layoutHeader, layoutMessageControl,
          recyclerView, toolbar, viewUnauthorized);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message
    // identifies the child; it throws Resources.NotFoundException if the ID has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
