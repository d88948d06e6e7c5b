/*
 * Binds the fragment_lanrivex_channel_upcoming layout, a FrameLayout root holding an app bar,
 * toolbar, swipe-refresh area, recycler and an included indicator layout. inflate inflates the
 * layout, optionally attaches it, and hands the root to bind. bind resolves each required view by
 * id in a fixed order. It wraps the included indicator in a nested
 * ChannelUpcomingIndicatorBinding2, so its inner views are reached through that field. If a lookup
 * returns null, bind stops at once and throws a NullPointerException naming that id, so every
 * field of a built instance is non-null.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.tortenia.brivalor.android.R;

public final class LanriVexChannelUpcomingBinding implements ViewBinding {
  /**
   * Root FrameLayout of the fragment layout, exposed through getRoot.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ImageView loadingIcon;

  /**
   * A nested binding for the included indicator layout, not a view; callers reach the indicator's
   * own children through it.
   */
  @NonNull
  public final ChannelUpcomingIndicatorBinding2 channelUpcomingIndicator;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as a plain View, so any view class carrying view_bottom_line satisfies bind.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final RecyclerView recycler;

  private LanriVexChannelUpcomingBinding(@NonNull FrameLayout root, @NonNull AppBarLayout appBar,
      @NonNull CoordinatorLayout coordinator, @NonNull ImageView loadingIcon,
      @NonNull ChannelUpcomingIndicatorBinding2 channelUpcomingIndicator,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull Toolbar toolbar, @NonNull View bottomLine,
      @NonNull RecyclerView recycler) {
    this.root = root;
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.loadingIcon = loadingIcon;
    this.channelUpcomingIndicator = channelUpcomingIndicator;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.bottomLine = bottomLine;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LanriVexChannelUpcomingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanriVexChannelUpcomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root for bind; a given parent only
    // supplies layout parameters until addView attaches the view.
    View root = inflater.inflate(R.layout.fragment_lanrivex_channel_upcoming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanriVexChannelUpcomingBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of these lookups decides which id the error reports when several views are
      // absent: the first one checked wins.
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

      id = R.id.image_loading_icon;
      ImageView loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      id = R.id.layout_channel_upcoming_indicator;
      // Held as a plain View because it is only passed to the nested bind below.
      View channelUpcomingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (channelUpcomingIndicator == null) {
        break missingId;
      }
      // The nested bind runs before the later ids are checked, so a failure inside
      // ChannelUpcomingIndicatorBinding2.bind surfaces here even if swipe refresh, toolbar or
      // recycler are also absent.
      ChannelUpcomingIndicatorBinding2 binding_channelUpcomingIndicator = ChannelUpcomingIndicatorBinding2.bind(channelUpcomingIndicator);

      id = R.id.layout_swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.view_recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed; otherwise ClassCastException is
      // thrown.
      return new LanriVexChannelUpcomingBinding((FrameLayout) rootView, appBar, coordinator,
          loadingIcon, binding_channelUpcomingIndicator, swipeRefresh, toolbar, bottomLine,
          recycler);
    }
    // Reached only via break: for example, a missing view_recycler leaves id at
    // R.id.view_recycler, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
