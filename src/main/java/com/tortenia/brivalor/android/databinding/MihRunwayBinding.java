/*
 * Binds the layout_mih_runway layout: a ConstraintLayout holding a ViewPagerLockScroll, an
 * IconPageIndicator and a plain View exposed as cardSize. inflate passes the tree to bind, which
 * casts the root first and then finds the three children by ID. If one is missing, bind throws
 * with the resource name of the first one absent.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivalor.ui.customUI.ViewPagerLockScroll;
import com.brivalor.ui.viewPagerIndicator.IconPageIndicator;
import com.tortenia.brivalor.android.AppResources;

public final class MihRunwayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  /**
   * Typed as View, so any widget carrying the view_card_size ID satisfies the lookup.
   */
  @NonNull
  public final View cardSize;

  @NonNull
  public final IconPageIndicator indicator;

  @NonNull
  public final ViewPagerLockScroll runway;

  private MihRunwayBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout,
      @NonNull View cardSize, @NonNull IconPageIndicator indicator,
      @NonNull ViewPagerLockScroll runway) {
    this.rootView = rootView;
    this.layout = layout;
    this.cardSize = cardSize;
    this.indicator = indicator;
    this.runway = runway;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MihRunwayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MihRunwayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root rather than the parent; addView
    // attaches it only when asked.
    View root = inflater.inflate(AppResources.Layout2.layout_mih_runway, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MihRunwayBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any ID is checked, so a root of the wrong type fails with
      // ClassCastException even when children are also missing; layout and rootView are the same
      // object.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = AppResources.Id.view_card_size;
      View cardSize = ViewBindings.findChildViewById(rootView, id);
      if (cardSize == null) {
        break missingId;
      }

      id = AppResources.Id.view_indicator;
      IconPageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = AppResources.Id.viewpager_runway;
      ViewPagerLockScroll runway = ViewBindings.findChildViewById(rootView, id);
      if (runway == null) {
        break missingId;
      }

      return new MihRunwayBinding((ConstraintLayout) rootView, layout, cardSize, indicator, runway);
    }
    // id still holds the ID of the lookup that came back null, for example viewpager_runway if the
    // pager is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
