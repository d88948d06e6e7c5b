/*
 * Binds fragment_playnow, a FrameLayout root holding an app bar with a collapsing toolbar, a
 * swipe-refresh list, a progress bar, tooltip layouts and a status message view. inflate builds
 * the tree and bind walks the ids in a fixed order. As their views are found, two included layouts
 * are wrapped in RecentCardsForTooltipsBinding and ItemPlaynowHeaderBinding. The first missing id
 * stops the walk with a NullPointerException naming it; only when all are found does the private
 * constructor receive them.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.brivalor.ui.customUI.SpecialStatusMessageView;
import com.tortenia.brivalor.android.AppResources;

/**
 * Binding for fragment_playnow with two nested bindings, containerForTooltips and layoutHeader.
 * Here layoutMessageControl is a plain FrameLayout, unlike the nested binding of the same name in
 * FragmentLanrivexUpcomingBinding.
 */
public final class FragmentPlaynowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Nested binding over the view with id container_for_tooltips; the field is named after that id,
   * and only the wrapper is stored.
   */
  @NonNull
  public final RecentCardsForTooltipsBinding containerForTooltips;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final CollapsingToolbarLayout layoutCollapsingToolbar;

  @NonNull
  public final LinearLayout layoutFixedWindowContainer;

  @NonNull
  public final ItemPlaynowHeaderBinding layoutHeader;

  @NonNull
  public final FrameLayout layoutMessageControl;

  /**
   * Not looked up by id: it is the root itself cast to FrameLayout, so rootFrame and getRoot()
   * return the same object.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final SwipeRefreshLayout layoutSwipeRefresh;

  @NonNull
  public final RelativeLayout layoutTooltips;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView viewRecycler;

  @NonNull
  public final SpecialStatusMessageView viewSpecialStatusMessage;

  /**
   * Private; every argument comes from bind after its null check, or from the cast root in the
   * case of rootView and rootFrame.
   */
  private FragmentPlaynowBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull RecentCardsForTooltipsBinding containerForTooltips,
      @NonNull CoordinatorLayout coordinator,
      @NonNull CollapsingToolbarLayout layoutCollapsingToolbar,
      @NonNull LinearLayout layoutFixedWindowContainer, @NonNull ItemPlaynowHeaderBinding layoutHeader,
      @NonNull FrameLayout layoutMessageControl, @NonNull FrameLayout rootFrame,
      @NonNull SwipeRefreshLayout layoutSwipeRefresh, @NonNull RelativeLayout layoutTooltips,
      @NonNull ProgressBar progressLoading, @NonNull Toolbar toolbar,
      @NonNull RecyclerView viewRecycler, @NonNull SpecialStatusMessageView viewSpecialStatusMessage) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.containerForTooltips = containerForTooltips;
    this.coordinator = coordinator;
    this.layoutCollapsingToolbar = layoutCollapsingToolbar;
    this.layoutFixedWindowContainer = layoutFixedWindowContainer;
    this.layoutHeader = layoutHeader;
    this.layoutMessageControl = layoutMessageControl;
    this.rootFrame = rootFrame;
    this.layoutSwipeRefresh = layoutSwipeRefresh;
    this.layoutTooltips = layoutTooltips;
    this.progressLoading = progressLoading;
    this.toolbar = toolbar;
    this.viewRecycler = viewRecycler;
    this.viewSpecialStatusMessage = viewSpecialStatusMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaynowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root is left detached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaynowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent is honoured by the addView below, which requires
    // a non-null parent in that case.
    View root = inflater.inflate(AppResources.Layout.fragment_playnow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaynowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the lookup, so a break leaves id on the first view not found;
    // with appbar present and container_for_tooltips absent, the second step breaks and the error
    // names container_for_tooltips.
    missingId: {
      id = AppResources.Id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = AppResources.Id.container_for_tooltips;
      // Kept as a plain View only long enough to null-check it and wrap it; the binding, not this
      // view, reaches the constructor.
      View containerForTooltips = ViewBindings.findChildViewById(rootView, id);
      if (containerForTooltips == null) {
        break missingId;
      }
      // Created mid-pass; if a later id is missing, this binding is dropped along with the other
      // locals and never returned.
      RecentCardsForTooltipsBinding binding_containerForTooltips = RecentCardsForTooltipsBinding.bind(containerForTooltips);

      id = AppResources.Id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = AppResources.Id.layout_collapsing_toolbar;
      CollapsingToolbarLayout layoutCollapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutCollapsingToolbar == null) {
        break missingId;
      }

      id = AppResources.Id.layout_fixed_window_container;
      LinearLayout layoutFixedWindowContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutFixedWindowContainer == null) {
        break missingId;
      }

      id = AppResources.Id.layout_header;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      // Same pattern as the tooltip container: the header view is wrapped before the lookups that
      // follow, and only the wrapper is passed on.
      ItemPlaynowHeaderBinding binding_layoutHeader = ItemPlaynowHeaderBinding.bind(layoutHeader);

      id = AppResources.Id.layout_message_control;
      FrameLayout layoutMessageControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessageControl == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a FrameLayout throws
      // ClassCastException only after the seven lookups before it succeed, and before
      // layout_swipe_refresh is checked.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = AppResources.Id.layout_swipe_refresh;
      SwipeRefreshLayout layoutSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwipeRefresh == null) {
        break missingId;
      }

      id = AppResources.Id.layout_tooltips;
      RelativeLayout layoutTooltips = ViewBindings.findChildViewById(rootView, id);
      if (layoutTooltips == null) {
        break missingId;
      }

      id = AppResources.Id.progress_loading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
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

      id = AppResources.Id.view_special_status_message;
      SpecialStatusMessageView viewSpecialStatusMessage = ViewBindings.findChildViewById(rootView, id);
      if (viewSpecialStatusMessage == null) {
        break missingId;
      }

      // rootView is cast again here; since rootFrame came from the same cast, both fields refer to
      // one view.
      return new FragmentPlaynowBinding((FrameLayout) rootView, appbar,
          binding_containerForTooltips, coordinator, layoutCollapsingToolbar,
          layoutFixedWindowContainer, binding_layoutHeader, layoutMessageControl, rootFrame,
          layoutSwipeRefresh, layoutTooltips, progressLoading, toolbar, viewRecycler,
          viewSpecialStatusMessage);
    }
    // Every step shares this error path: the id left by the failed step becomes its
    // package:type/entry name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
