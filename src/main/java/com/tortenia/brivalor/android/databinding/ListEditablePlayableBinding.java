/*
 * Holds typed references to the views of fragment_list_editable_playable, with the included edit
 * bar wrapped in its own binding. The inflate overloads inflate the layout and pass the root to
 * bind. bind looks up each child by ID in a fixed order and throws on the first absent one, naming
 * its resource; otherwise it builds the instance. The CoordinatorLayout root serves as both
 * rootLayout and coordinatorLayout.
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

public final class ListEditablePlayableBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootLayout;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * A binding for the included layout, not a View. Its own views are reached through it, and its
   * root is the view found under edit_bar.
   */
  @NonNull
  public final LayoutHeaderDeteteItemBinding editBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Same object as the root: bind casts rootView into this field rather than finding it by ID.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FrameLayout headerContainer;

  @NonNull
  public final FrameLayout messageControl;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  private ListEditablePlayableBinding(@NonNull CoordinatorLayout rootLayout,
      @NonNull AppBarLayout appBar, @NonNull LayoutHeaderDeteteItemBinding editBar,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull FrameLayout headerContainer,
      @NonNull FrameLayout messageControl, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar) {
    this.rootLayout = rootLayout;
    this.appBar = appBar;
    this.editBar = editBar;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.headerContainer = headerContainer;
    this.messageControl = messageControl;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ListEditablePlayableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so the root is added to the parent afterwards with
   * addView. attachToParent true therefore needs a non-null parent.
   */
  @NonNull
  public static ListEditablePlayableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.tortenia.brivalor.android.AppResources.Layout.fragment_list_editable_playable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListEditablePlayableBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID for the error message.
    int id;
    // Each required lookup stores its ID in id before the null check, so a break leaves id on the
    // view that was absent, and the code after the block names that view in the exception.
    missingId: {
      id = com.tortenia.brivalor.android.AppResources.Id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.edit_bar;
      View editBar = ViewBindings.findChildViewById(rootView, id);
      if (editBar == null) {
        break missingId;
      }
      // The include's root is handed to the nested binding's bind only after the null check, so
      // its own lookups run on a view known to exist.
      LayoutHeaderDeteteItemBinding binding_editBar = LayoutHeaderDeteteItemBinding.bind(editBar);

      id = com.tortenia.brivalor.android.AppResources.Id.layout_collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // Cast rather than looked up; a root that is not a CoordinatorLayout fails here with
      // ClassCastException.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = com.tortenia.brivalor.android.AppResources.Id.layout_header_container;
      FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.layout_message_control;
      FrameLayout messageControl = ViewBindings.findChildViewById(rootView, id);
      if (messageControl == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.recyclerview;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ListEditablePlayableBinding((CoordinatorLayout) rootView, appBar, binding_editBar,
          collapsingToolbar, coordinatorLayout, headerContainer, messageControl, recyclerView,
          toolbar);
    }
    // The name has the package:type/name form. For example, an absent recyclerview yields a
    // message ending in id/recyclerview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
