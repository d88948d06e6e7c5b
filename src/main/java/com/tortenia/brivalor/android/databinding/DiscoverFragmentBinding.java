/*
 * Binds the discover screen layout: app bar, tabs, toolbar, view pager, scroll-to-top button,
 * loading icon and two container layouts. inflate creates the tree, and bind resolves each child
 * by ID, stopping at the first one missing and throwing with its resource name. Unlike the other
 * fields, containerLayout is the root view itself, so the binding exposes the same FrameLayout
 * through both containerLayout and getRoot.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.brivalor.discover.customUI.DiscoverViewPager;
import com.tortenia.brivalor.android.AppResources;

public final class DiscoverFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FloatingActionButton scrollTopButton;

  /**
   * The same object as rootView; this field is public, while rootView is reached through getRoot.
   */
  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final ImageView loadingIcon;

  @NonNull
  public final LinearLayout windowContainer;

  @NonNull
  public final FrameLayout messageControl;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final DiscoverViewPager viewPager;

  private DiscoverFragmentBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull FloatingActionButton scrollTopButton, @NonNull FrameLayout containerLayout,
      @NonNull ImageView loadingIcon, @NonNull LinearLayout windowContainer,
      @NonNull FrameLayout messageControl, @NonNull TabLayout tabs, @NonNull Toolbar toolbar,
      @NonNull DiscoverViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.scrollTopButton = scrollTopButton;
    this.containerLayout = containerLayout;
    this.loadingIcon = loadingIcon;
    this.windowContainer = windowContainer;
    this.messageControl = messageControl;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, which leaves the caller to add the returned root
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root pointing at the discover layout and not at parent, so
    // bind receives the right view.
    View root = inflater.inflate(AppResources.Layout2.fragment_discover, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; when several IDs are absent, only the first one in this order is
    // reported.
    missingId: {
      id = AppResources.Id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = AppResources.Id.button_scroll_top;
      FloatingActionButton scrollTopButton = ViewBindings.findChildViewById(rootView, id);
      if (scrollTopButton == null) {
        break missingId;
      }

      // There is no lookup here: the root is reused, so id is not reassigned. The cast runs after
      // the app bar and scroll button are found, so a root that is not a FrameLayout throws
      // ClassCastException before the remaining IDs are checked.
      FrameLayout containerLayout = (FrameLayout) rootView;

      id = AppResources.Id.image_loading_icon;
      ImageView loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      id = AppResources.Id.layout_fixed_window_container;
      LinearLayout windowContainer = ViewBindings.findChildViewById(rootView, id);
      if (windowContainer == null) {
        break missingId;
      }

      id = AppResources.Id.layout_message_control;
      FrameLayout messageControl = ViewBindings.findChildViewById(rootView, id);
      if (messageControl == null) {
        break missingId;
      }

      id = AppResources.Id.tabLayout;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = AppResources.Id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The assignment casts the result to DiscoverViewPager, so a view of another class at this
      // ID fails with ClassCastException.
      id = AppResources.Id.viewpager;
      DiscoverViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new DiscoverFragmentBinding((FrameLayout) rootView, appBar, scrollTopButton,
          containerLayout, loadingIcon, windowContainer, messageControl, tabs, toolbar, viewPager);
    }
    // The thrown NullPointerException carries the resource name of the ID left in id. For example,
    // if only the pager is missing, the message names the viewpager entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
