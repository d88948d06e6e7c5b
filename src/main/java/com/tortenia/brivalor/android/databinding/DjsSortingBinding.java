/*
 * Wraps the sorting bar layout in an object that holds its root RelativeLayout and five required
 * child views, two images and three text views, as typed fields, so callers skip repeated id
 * lookups. Either inflate overload builds the view tree and hands its root to bind. bind can also
 * run on a tree inflated elsewhere: it resolves each child by id in a fixed order and either
 * returns a fully filled binding or throws for the first absent child.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

/**
 * Instances come only from bind, since the constructor is private; each field is assigned once and
 * is never null afterwards.
 */
public final class DjsSortingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView buttonDjsSorting;

  @NonNull
  public final TextView buttonFilterByGlobal;

  @NonNull
  public final TextView buttonFilterByLocal;

  @NonNull
  public final ImageView filterDivider;

  @NonNull
  public final ImageView imageSort;

  private DjsSortingBinding(@NonNull RelativeLayout root, @NonNull TextView buttonDjsSorting,
      @NonNull TextView buttonFilterByGlobal, @NonNull TextView buttonFilterByLocal,
      @NonNull ImageView filterDivider, @NonNull ImageView imageSort) {
    this.root = root;
    this.buttonDjsSorting = buttonDjsSorting;
    this.buttonFilterByGlobal = buttonFilterByGlobal;
    this.buttonFilterByLocal = buttonFilterByLocal;
    this.filterDivider = filterDivider;
    this.imageSort = imageSort;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DjsSortingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params built from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DjsSortingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater returns the layout's own root, which bind needs.
    // The parent only lets the inflater build matching layout params; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.layout_djs_sorting, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent makes this call throw NullPointerException,
      // so callers that attach must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DjsSortingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.button_djs_sorting;
      TextView buttonDjsSorting = ViewBindings.findChildViewById(rootView, id);
      if (buttonDjsSorting == null) {
        break missingId;
      }

      id = R.id.button_filter_by_global;
      TextView buttonFilterByGlobal = ViewBindings.findChildViewById(rootView, id);
      if (buttonFilterByGlobal == null) {
        break missingId;
      }

      id = R.id.button_filter_by_local;
      TextView buttonFilterByLocal = ViewBindings.findChildViewById(rootView, id);
      if (buttonFilterByLocal == null) {
        break missingId;
      }

      id = R.id.filter_divider;
      ImageView filterDivider = ViewBindings.findChildViewById(rootView, id);
      if (filterDivider == null) {
        break missingId;
      }

      id = R.id.image_sort;
      ImageView imageSort = ViewBindings.findChildViewById(rootView, id);
      if (imageSort == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast throws ClassCastException unless the
      // layout's root is a RelativeLayout.
      return new DjsSortingBinding((RelativeLayout) rootView, buttonDjsSorting,
          buttonFilterByGlobal, buttonFilterByLocal, filterDivider, imageSort);
    }
    // id still holds the failing lookup's id, because each step assigns it before searching.
    // getResourceName gives the package:type/entry form, so a missing image_sort is reported as
    // the package followed by id/image_sort.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
