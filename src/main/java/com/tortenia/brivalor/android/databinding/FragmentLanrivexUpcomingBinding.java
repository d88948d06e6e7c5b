/*
 * Binds fragment_lanrivex_upcoming, whose root is a FrameLayout holding an app bar, coordinator,
 * loading icon, two radio buttons in a radio group, a swipe-refresh layout, a toolbar and a
 * RecyclerView. inflate creates the tree and passes its root to bind, which looks up each child by
 * id in a fixed order. One included layout is wrapped by LayoutMessageControlBinding.bind during
 * that same pass. A missing id stops the pass with a NullPointerException naming it, so the
 * private constructor only ever receives views that were found.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.tortenia.brivalor.android.AppResources;

/**
 * Binding for fragment_lanrivex_upcoming. layoutMessageControl is exposed as a nested binding
 * rather than a View, so its children are reached through that binding.
 */
public final class FragmentLanrivexUpcomingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ImageView imageLoadingIcon;

  @NonNull
  public final RadioButton labelCapsuleGlobal;

  @NonNull
  public final RadioButton labelCapsuleLocal;

  /**
   * Holds a binding object, not a view; the included layout's own root is reached through that
   * binding's getRoot().
   */
  @NonNull
  public final LayoutMessageControlBinding layoutMessageControl;

  @NonNull
  public final SwipeRefreshLayout layoutSwipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RadioGroup viewCapsuleRadioGroup;

  @NonNull
  public final RecyclerView viewRecycler;

  /**
   * Private; bind is its only caller here, passing views already checked for null plus the nested
   * binding built from one of them.
   */
  private FragmentLanrivexUpcomingBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CoordinatorLayout coordinator,
      @NonNull ImageView imageLoadingIcon, @NonNull RadioButton labelCapsuleGlobal,
      @NonNull RadioButton labelCapsuleLocal, @NonNull LayoutMessageControlBinding layoutMessageControl,
      @NonNull SwipeRefreshLayout layoutSwipeRefresh, @NonNull Toolbar toolbar,
      @NonNull RadioGroup viewCapsuleRadioGroup, @NonNull RecyclerView viewRecycler) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.coordinator = coordinator;
    this.imageLoadingIcon = imageLoadingIcon;
    this.labelCapsuleGlobal = labelCapsuleGlobal;
    this.labelCapsuleLocal = labelCapsuleLocal;
    this.layoutMessageControl = layoutMessageControl;
    this.layoutSwipeRefresh = layoutSwipeRefresh;
    this.toolbar = toolbar;
    this.viewCapsuleRadioGroup = viewCapsuleRadioGroup;
    this.viewRecycler = viewRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanrivexUpcomingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root is left detached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanrivexUpcomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the flag is applied by the addView below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(AppResources.Layout.fragment_lanrivex_upcoming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanrivexUpcomingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching, so a break leaves it on the first missing view; with
    // appbar and coordinator present but image_loading_icon absent, the third step breaks and the
    // error names image_loading_icon.
    missingId: {
      id = AppResources.Id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = AppResources.Id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = AppResources.Id.image_loading_icon;
      ImageView imageLoadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageLoadingIcon == null) {
        break missingId;
      }

      id = AppResources.Id.label_capsule_global;
      RadioButton labelCapsuleGlobal = ViewBindings.findChildViewById(rootView, id);
      if (labelCapsuleGlobal == null) {
        break missingId;
      }

      id = AppResources.Id.label_capsule_local;
      RadioButton labelCapsuleLocal = ViewBindings.findChildViewById(rootView, id);
      if (labelCapsuleLocal == null) {
        break missingId;
      }

      id = AppResources.Id.layout_message_control;
      // Looked up as a plain View because only the nested binding is kept; the null check comes
      // first so LayoutMessageControlBinding.bind receives a view that was found.
      View layoutMessageControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessageControl == null) {
        break missingId;
      }
      // The nested binding is created at this point in the pass, ahead of layout_swipe_refresh and
      // the lookups after it; if one of those is missing, this binding is discarded with the other
      // locals.
      LayoutMessageControlBinding binding_layoutMessageControl = LayoutMessageControlBinding.bind(layoutMessageControl);

      id = AppResources.Id.layout_swipe_refresh;
      SwipeRefreshLayout layoutSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwipeRefresh == null) {
        break missingId;
      }

      id = AppResources.Id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = AppResources.Id.view_capsule_radio_group;
      RadioGroup viewCapsuleRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (viewCapsuleRadioGroup == null) {
        break missingId;
      }

      id = AppResources.Id.view_recycler;
      RecyclerView viewRecycler = ViewBindings.findChildViewById(rootView, id);
      if (viewRecycler == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only once every lookup has passed; another root type fails
      // here with ClassCastException.
      return new FragmentLanrivexUpcomingBinding((FrameLayout) rootView, appbar, coordinator,
          imageLoadingIcon, labelCapsuleGlobal, labelCapsuleLocal, binding_layoutMessageControl,
          layoutSwipeRefresh, toolbar, viewCapsuleRadioGroup, viewRecycler);
    }
    // getResourceName turns the numeric id left by the failed step into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
