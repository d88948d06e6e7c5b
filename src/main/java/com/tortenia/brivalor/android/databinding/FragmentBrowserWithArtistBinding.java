/*
 * Binds the fragment_browser_with_artist layout to typed fields for an app bar, toolbar, recycler
 * view and message view under a CoordinatorLayout root. Both inflate overloads build the view tree
 * and pass it to bind. bind looks up each required child by id in a fixed order and stops at the
 * first one that is absent, reporting its resource name in a NullPointerException. The fields are
 * final and set only by the private constructor, so a binding exists only when every view was
 * found.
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

public final class FragmentBrowserWithArtistBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Same object as rootView: bind assigns the root itself here instead of searching for a child
   * with this id.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final BRIVALORMessageView viewMessage;

  private FragmentBrowserWithArtistBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CoordinatorLayout coordinator,
      @NonNull RecyclerView recyclerview, @NonNull Toolbar toolbar,
      @NonNull BRIVALORMessageView viewMessage) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.coordinator = coordinator;
    this.recyclerview = recyclerview;
    this.toolbar = toolbar;
    this.viewMessage = viewMessage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrowserWithArtistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrowserWithArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it, and attaching
    // happens on the next line. When attachToParent is true, parent must be non-null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(AppResources.Layout2.fragment_browser_with_artist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrowserWithArtistBinding bind(@NonNull View rootView) {
    // A missing view breaks out to report its resource name.
    int id;
    // id always holds the id of the last lookup, so after a break it names the view that failed.
    // For example, if appbar is found but recyclerview is absent, the exception reports the
    // recyclerview resource name.
    missingId: {
      id = AppResources.Id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // Requires the root to be a CoordinatorLayout. Any other root type throws ClassCastException
      // here, after the appbar lookup has succeeded.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = AppResources.Id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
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

      return new FragmentBrowserWithArtistBinding((CoordinatorLayout) rootView, appbar, coordinator,
          recyclerview, toolbar, viewMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
