/*
 * Wraps the layout_sliding_tab layout, whose root is itself a SlidingTabLayout and the only bound
 * view. bind does no ID lookups; it checks the root for null and casts it, so tabLayout and
 * getRoot() return the same object.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivalor.ui.customUI.SlidingTabLayout;
import com.tortenia.brivalor.android.AppResources;

public final class SlidingTabBinding implements ViewBinding {
  @NonNull
  private final SlidingTabLayout rootView;

  @NonNull
  public final SlidingTabLayout tabLayout;

  private SlidingTabBinding(@NonNull SlidingTabLayout rootView,
      @NonNull SlidingTabLayout tabLayout) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public SlidingTabLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlidingTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlidingTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only, and the inflater returns the new root rather than
    // the parent; addView attaches it afterward when requested.
    View root = inflater.inflate(AppResources.Layout2.layout_sliding_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlidingTabBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here, since no lookup comes before the
    // cast.
    SlidingTabLayout tabLayout = (SlidingTabLayout) rootView;

    return new SlidingTabBinding((SlidingTabLayout) rootView, tabLayout);
  }
}
