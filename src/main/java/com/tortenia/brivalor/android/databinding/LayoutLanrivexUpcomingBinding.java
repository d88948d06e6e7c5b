/*
 * Inflates and binds the upcoming section: a RelativeLayout holding a more button, a title, a
 * separator, a shadow view and a custom pager. inflate always ends in bind, which looks up the
 * five children by ID, exposes the root twice (as the private root and as container), and throws
 * on the first child it cannot find.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivalor.lanrivex.customUI.UpcomingViewPager;
import com.tortenia.brivalor.android.R;

/**
 * Binds R.layout.layout_lanrivex_upcoming. The root must be a RelativeLayout, and
 * viewpager_upcoming must inflate as an UpcomingViewPager.
 */
public final class LayoutLanrivexUpcomingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonMore;

  @NonNull
  public final TextView labelUpcoming;

  /**
   * The same object as rootView. It is obtained by casting the root, not by a lookup.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final View viewSeparate;

  @NonNull
  public final View viewUpcomingShadow;

  /**
   * Declared with the custom pager type, so the generic lookup result is cast to UpcomingViewPager
   * when assigned. Any other view class under this ID fails with ClassCastException.
   */
  @NonNull
  public final UpcomingViewPager viewpagerUpcoming;

  private LayoutLanrivexUpcomingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buttonMore, @NonNull TextView labelUpcoming,
      @NonNull RelativeLayout container, @NonNull View viewSeparate,
      @NonNull View viewUpcomingShadow, @NonNull UpcomingViewPager viewpagerUpcoming) {
    this.rootView = rootView;
    this.buttonMore = buttonMore;
    this.labelUpcoming = labelUpcoming;
    this.container = container;
    this.viewSeparate = viewSeparate;
    this.viewUpcomingShadow = viewUpcomingShadow;
    this.viewpagerUpcoming = viewpagerUpcoming;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLanrivexUpcomingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLanrivexUpcomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done manually after inflation, so parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.layout_lanrivex_upcoming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLanrivexUpcomingBinding bind(@NonNull View rootView) {
    // Always holds the ID most recently looked up, so after a break it names the absent child.
    int id;
    missingId: {
      id = R.id.button_more;
      TextView buttonMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonMore == null) {
        break missingId;
      }

      id = R.id.label_upcoming;
      TextView labelUpcoming = ViewBindings.findChildViewById(rootView, id);
      if (labelUpcoming == null) {
        break missingId;
      }

      // The cast sits between lookups. A missing button_more or label_upcoming is reported before
      // a wrong root type is detected, while the later children are checked only once this cast
      // has succeeded.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.view_separate;
      View viewSeparate = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparate == null) {
        break missingId;
      }

      id = R.id.view_upcoming_shadow;
      View viewUpcomingShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewUpcomingShadow == null) {
        break missingId;
      }

      id = R.id.viewpager_upcoming;
      UpcomingViewPager viewpagerUpcoming = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerUpcoming == null) {
        break missingId;
      }

      // The second cast of the same root cannot fail, because the cast at the container line
      // already succeeded.
      return new LayoutLanrivexUpcomingBinding((RelativeLayout) rootView, buttonMore,
          labelUpcoming, container, viewSeparate, viewUpcomingShadow, viewpagerUpcoming);
    }
    // getResourceName converts the failing ID into a readable name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
