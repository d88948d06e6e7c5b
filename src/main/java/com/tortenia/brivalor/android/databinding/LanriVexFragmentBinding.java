/*
 * Inflates fragment_lanrivex, or wraps a view already inflated from it, and keeps its FrameLayout
 * root with an app bar, toolbar, tab layout, floating action button, inner FrameLayout and a
 * LanriVexViewPager as fields. The inflate overloads hand the new view to bind. bind resolves six
 * children by id in a fixed order and stops at the first one that is missing.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.brivalor.lanrivex.customUI.LanriVexViewPager;
import com.tortenia.brivalor.android.AppResources;

/**
 * Holds the views of the fragment_lanrivex layout. Every field is non-null once bind returns,
 * because bind throws rather than leave a view unset.
 */
public final class LanriVexFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FloatingActionButton buttonScrollTop;

  @NonNull
  public final FrameLayout layoutMessageControl;

  /**
   * Not looked up: bind sets it to the root view itself, so this field and getRoot return the same
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LanriVexViewPager viewPager;

  private LanriVexFragmentBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull FloatingActionButton buttonScrollTop, @NonNull FrameLayout layoutMessageControl,
      @NonNull FrameLayout container, @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar,
      @NonNull LanriVexViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.buttonScrollTop = buttonScrollTop;
    this.layoutMessageControl = layoutMessageControl;
    this.container = container;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanriVexFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and false. The root is left detached and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanriVexFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.Layout2.fragment_lanrivex, parent, false);
    // With attachToParent true, parent must be non-null or addView throws. The root is added as
    // the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanriVexFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Every break below comes after an assignment to id, so the code after this block always has
    // the id of the view that was not found.
    missingId: {
      id = AppResources.Id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = AppResources.Id.button_scroll_top;
      FloatingActionButton buttonScrollTop = ViewBindings.findChildViewById(rootView, id);
      if (buttonScrollTop == null) {
        break missingId;
      }

      id = AppResources.Id.layout_message_control;
      FrameLayout layoutMessageControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessageControl == null) {
        break missingId;
      }

      // Taken by cast because findChildViewById looks only at descendants of rootView, never at
      // rootView itself. A root that is not a FrameLayout ends here with ClassCastException.
      FrameLayout container = (FrameLayout) rootView;

      id = AppResources.Id.tablayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = AppResources.Id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = AppResources.Id.viewpager;
      // Resolved as LanriVexViewPager, so a view of another class under this id fails with
      // ClassCastException rather than the missing-view error.
      LanriVexViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new LanriVexFragmentBinding((FrameLayout) rootView, appBar, buttonScrollTop,
          layoutMessageControl, container, tabLayout, toolbar, viewPager);
    }
    // Only reached after a break. The numeric id becomes its full resource name, so the message
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
