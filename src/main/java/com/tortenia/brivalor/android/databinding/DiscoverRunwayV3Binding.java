/*
 * Gives typed access to the views of the item_discover_runway_v3 layout: a RelativeLayout root
 * holding a page indicator and a ViewPagerLockScroll. inflate creates the tree from that layout
 * and hands the root to bind. bind looks up the two children by id and returns a binding, or
 * throws naming the first id that was absent.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivalor.ui.customUI.ViewPagerLockScroll;
import com.brivalor.ui.viewPagerIndicator.IconPageIndicator;
import com.tortenia.brivalor.android.R;

public final class DiscoverRunwayV3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, since bind casts the root into this field instead of searching for
   * it.
   */
  @NonNull
  public final RelativeLayout layoutRunway;

  @NonNull
  public final IconPageIndicator viewIndicator;

  @NonNull
  public final ViewPagerLockScroll viewpagerRunway;

  private DiscoverRunwayV3Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutRunway, @NonNull IconPageIndicator viewIndicator,
      @NonNull ViewPagerLockScroll viewpagerRunway) {
    this.rootView = rootView;
    this.layoutRunway = layoutRunway;
    this.viewIndicator = viewIndicator;
    this.viewpagerRunway = viewpagerRunway;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The root is cast straight to RelativeLayout before any lookup, so a root of another type
   * throws ClassCastException even when both children are present. Then view_indicator is checked
   * before viewpager_runway.
   */
  @NonNull
  public static DiscoverRunwayV3Binding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below.
    int id;
    missingId: {
      RelativeLayout layoutRunway = (RelativeLayout) rootView;

      id = R.id.view_indicator;
      IconPageIndicator viewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicator == null) {
        break missingId;
      }

      id = R.id.viewpager_runway;
      ViewPagerLockScroll viewpagerRunway = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerRunway == null) {
        break missingId;
      }

      return new DiscoverRunwayV3Binding((RelativeLayout) rootView, layoutRunway, viewIndicator,
          viewpagerRunway);
    }
    // id still holds the failed lookup; for example, a missing pager gives a message ending in the
    // form package:id/viewpager_runway.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DiscoverRunwayV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverRunwayV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; it is attached to the parent here, and only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_discover_runway_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
