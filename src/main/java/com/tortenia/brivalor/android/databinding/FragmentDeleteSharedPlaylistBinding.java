/*
 * Binds the views of the fragment_delete_shared_playlist layout to typed fields, so callers can
 * reach them without their own lookups. Both inflate overloads end in bind. bind finds each
 * required child, stops at the first one that is absent, and only then calls the private
 * constructor. The header child is wrapped in its own nested binding, so its inner views are
 * reached through viewHeader rather than directly.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.brivalor.ui.customUI.BRIVALORMessageView;
import com.tortenia.brivalor.android.R;

public final class FragmentDeleteSharedPlaylistBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to RelativeLayout, so a root of any other
   * type throws ClassCastException, but only after all six lookups have succeeded.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final View loadingMask;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LayoutHeaderDeteteItemBinding viewHeader;

  @NonNull
  public final BRIVALORMessageView viewMessage;

  private FragmentDeleteSharedPlaylistBinding(@NonNull RelativeLayout root,
      @NonNull AppBarLayout appBar, @NonNull CoordinatorLayout coordinator,
      @NonNull View loadingMask, @NonNull Toolbar toolbar,
      @NonNull LayoutHeaderDeteteItemBinding viewHeader, @NonNull BRIVALORMessageView viewMessage) {
    this.root = root;
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.loadingMask = loadingMask;
    this.toolbar = toolbar;
    this.viewHeader = viewHeader;
    this.viewMessage = viewMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentDeleteSharedPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater so the root's layout params can be built for it, but the
   * inflater never attaches. The later addView does the attaching, so attachToParent true requires
   * a non-null parent.
   */
  @NonNull
  public static FragmentDeleteSharedPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_delete_shared_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteSharedPlaylistBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    // Lookups run in field order and stop at the first null. If both toolbar and view_message are
    // absent, only toolbar is named in the exception.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.loading_mask;
      View loadingMask = ViewBindings.findChildViewById(rootView, id);
      if (loadingMask == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }
      // The header view becomes a nested binding right after it is found, before view_message is
      // checked. Anything thrown by that nested bind reaches the caller directly.
      LayoutHeaderDeteteItemBinding binding_viewHeader = LayoutHeaderDeteteItemBinding.bind(viewHeader);

      id = R.id.view_message;
      BRIVALORMessageView viewMessage = ViewBindings.findChildViewById(rootView, id);
      if (viewMessage == null) {
        break missingId;
      }

      return new FragmentDeleteSharedPlaylistBinding((RelativeLayout) rootView, appBar, coordinator,
          loadingMask, toolbar, binding_viewHeader, viewMessage);
    }
    // This line is reached only through a break, with id holding the resource that was not found.
    // getResourceName gives its full name, of the form package:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
