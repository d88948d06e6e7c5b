/*
 * Binds the collection screen's layout to typed fields. inflate creates the view tree and passes
 * its root to bind, which finds five child views by id in order. bind then hands them to the
 * private constructor with the root cast to CoordinatorLayout. A missing view stops bind at that
 * point and raises a NullPointerException naming the resource, so no instance exists with an unset
 * field.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public final class FragmentMyCollectionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final View loadingMask;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final BRIVALORMessageView viewMessage;

  @NonNull
  public final RecyclerView viewRecycler;

  /**
   * Reached only from bind, after every argument has been checked for null.
   */
  private FragmentMyCollectionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull View loadingMask, @NonNull Toolbar toolbar,
      @NonNull BRIVALORMessageView viewMessage, @NonNull RecyclerView viewRecycler) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.loadingMask = loadingMask;
    this.toolbar = toolbar;
    this.viewMessage = viewMessage;
    this.viewRecycler = viewRecycler;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because attaching would make inflate return parent instead of
    // the layout root. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(AppResources.Layout2.fragment_my_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyCollectionBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Because success returns from inside the block, the lines after it run only when a lookup
    // failed, with id naming that view.
    missingId: {
      id = AppResources.Id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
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

      // Throws ClassCastException if the bound root is not a CoordinatorLayout.
      return new FragmentMyCollectionBinding((CoordinatorLayout) rootView, appBar, loadingMask,
          toolbar, viewMessage, viewRecycler);
    }
    // Converts the failing id to its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
