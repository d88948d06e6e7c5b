/*
 * Gives typed access to the fragment_podcast_followed_channel layout, rooted at a
 * CoordinatorLayout, with an app bar, a loading image, a toolbar, a BRIVALORMessageView and a
 * RecyclerView as required children. inflate creates the views and defers to bind. bind locates
 * each child by id under the root and either returns a binding holding all five or throws for the
 * first that is absent.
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
import com.brivalor.ui.customUI.BRIVALORMessageView;
import com.tortenia.brivalor.android.AppResources;

public final class FragmentPodcastFollowedChannelBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView imageLoadingIcon;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final BRIVALORMessageView viewMessage;

  @NonNull
  public final RecyclerView viewRecycler;

  private FragmentPodcastFollowedChannelBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView imageLoadingIcon,
      @NonNull Toolbar toolbar, @NonNull BRIVALORMessageView viewMessage,
      @NonNull RecyclerView viewRecycler) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.imageLoadingIcon = imageLoadingIcon;
    this.toolbar = toolbar;
    this.viewMessage = viewMessage;
    this.viewRecycler = viewRecycler;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Exposes the root as CoordinatorLayout, which lets callers use that type's APIs without
    // casting.
    return rootView;
  }

  @NonNull
  public static FragmentPodcastFollowedChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so root layout_ attributes
    // are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPodcastFollowedChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the return value is this layout's root; if the inflater
    // attached, it would return parent and bind would look in the wrong tree.
    View root = inflater.inflate(AppResources.Layout2.fragment_podcast_followed_channel, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this call throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPodcastFollowedChannelBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The appbar and toolbar constants are the same ones the other bindings use. They resolve
      // correctly here only because the search is limited to this rootView's descendants.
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

      id = AppResources.Id.view_message;
      // A view with this id that is not a BRIVALORMessageView throws ClassCastException at this
      // assignment, not the missing-view exception.
      BRIVALORMessageView viewMessage = ViewBindings.findChildViewById(rootView, id);
      if (viewMessage == null) {
        break missingId;
      }

      id = AppResources.Id.view_recycler;
      RecyclerView viewRecycler = ViewBindings.findChildViewById(rootView, id);
      if (viewRecycler == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view, so every constructor argument is
      // non-null.
      return new FragmentPodcastFollowedChannelBinding((CoordinatorLayout) rootView, appBar,
          imageLoadingIcon, toolbar, viewMessage, viewRecycler);
    }
    // Example: if view_recycler alone is missing, the first four lookups pass, id holds the
    // view_recycler constant, and the thrown NullPointerException names it in
    // package:id/view_recycler form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
