/*
 * Binds the layout_carousel_view layout, a ConstraintLayout root holding a RecyclerView and a
 * CircleIndicatorView, so callers get both without their own lookups. inflate builds the tree
 * detached, adds it to the parent if asked, then calls bind. bind resolves the indicator first and
 * the recycler second, and throws on the first one that is absent.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivalor.ui.viewcontroller.carouselcard.CircleIndicatorView;
import com.tortenia.brivalor.android.AppResources;

public final class LayoutCarouselViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleIndicatorView circleIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  private LayoutCarouselViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleIndicatorView circleIndicator, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.circleIndicator = circleIndicator;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCarouselViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCarouselViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done manually below, so a null parent works only with attachToParent false.
    View root = inflater.inflate(AppResources.Layout2.layout_carousel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCarouselViewBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so the code after the block can name the missing
    // view.
    int id;
    missingId: {
      id = AppResources.Id.circle_indicator_view;
      CircleIndicatorView circleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circleIndicator == null) {
        break missingId;
      }

      id = AppResources.Id.recycler_view;
      // Example: a layout with the indicator but no recycler_view passes the first check, breaks
      // here with id set to recycler_view, and the exception reports that resource name.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast comes last, after both children have been found.
      return new LayoutCarouselViewBinding((ConstraintLayout) rootView, circleIndicator,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
