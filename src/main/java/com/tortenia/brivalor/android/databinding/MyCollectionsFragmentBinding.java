/*
 * Binds fragment_my_collections: a CoordinatorLayout root with an app bar, a toolbar, a search
 * area holding a SearchView, a sort button, a tab strip, a separator line and a ViewPager. All
 * eight children are required. bind resolves them in field order and either passes them all to the
 * private constructor or throws for the first absent id. The inflate overloads only create the
 * tree and rely on bind for this check.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.tortenia.brivalor.android.AppResources;

public final class MyCollectionsFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView buttonSort;

  @NonNull
  public final ConstraintLayout layoutSearch;

  @NonNull
  public final SearchView searchFilterView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Because this field is typed as a plain View, the separator may be any view class in the layout
   * without breaking the binding.
   */
  @NonNull
  public final View viewSeparatorLine;

  @NonNull
  public final ViewPager viewpager;

  /**
   * viewSeparatorLine is a plain View, so any view passed in that position compiles; keep this
   * parameter order in step with the call at the end of bind.
   */
  private MyCollectionsFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView buttonSort,
      @NonNull ConstraintLayout layoutSearch, @NonNull SearchView searchFilterView,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull View viewSeparatorLine,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.buttonSort = buttonSort;
    this.layoutSearch = layoutSearch;
    this.searchFilterView = searchFilterView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewSeparatorLine = viewSeparatorLine;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCollectionsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCollectionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false even when the flag is true, so the parent only supplies
    // layout params here. The actual attach is the addView below, which needs parent to be
    // non-null.
    View root = inflater.inflate(AppResources.Layout2.fragment_my_collections, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCollectionsFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // There are eight lookups, in the order appbar, button_sort, layout_search,
    // search_filter_view, tabLayout, toolbar, view_separator_line, viewpager. If both tabLayout
    // and viewpager are absent, the message names tabLayout, because the block exits at the fifth
    // check.
    missingId: {
      id = AppResources.Id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = AppResources.Id.button_sort;
      ImageView buttonSort = ViewBindings.findChildViewById(rootView, id);
      if (buttonSort == null) {
        break missingId;
      }

      id = AppResources.Id.layout_search;
      ConstraintLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = AppResources.Id.search_filter_view;
      SearchView searchFilterView = ViewBindings.findChildViewById(rootView, id);
      if (searchFilterView == null) {
        break missingId;
      }

      id = AppResources.Id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = AppResources.Id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = AppResources.Id.view_separator_line;
      View viewSeparatorLine = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorLine == null) {
        break missingId;
      }

      id = AppResources.Id.viewpager;
      // findChildViewById's result is cast to the declared type on assignment. A view with this id
      // but another class throws ClassCastException rather than taking the missing-id path.
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new MyCollectionsFragmentBinding((CoordinatorLayout) rootView, appBar, buttonSort,
          layoutSearch, searchFilterView, tabLayout, toolbar, viewSeparatorLine, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
