/*
 * Wraps the inflated footer layout in an object that holds typed references to its root and its
 * one title label, so callers skip repeated id lookups. Both inflate overloads inflate the layout
 * and pass the root to bind, which checks the required child and builds the instance. bind can
 * also be called directly on a view that was inflated elsewhere.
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

import com.tortenia.brivalor.android.AppResources;

public final class ListviewFooterCountTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself instead of looking up a child, so
   * container and getRoot always agree.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView labelTitle;

  private ListviewFooterCountTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull TextView labelTitle) {
    this.rootView = rootView;
    this.container = container;
    this.labelTitle = labelTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewFooterCountTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewFooterCountTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for root, while false keeps it
    // detached; attaching is done separately below.
    View root = inflater.inflate(AppResources.Layout2.listview_footer_count_title, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewFooterCountTitleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout fails with a
      // ClassCastException, not with the missing-view message.
      RelativeLayout container = (RelativeLayout) rootView;

      id = AppResources.Id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      return new ListviewFooterCountTitleBinding((RelativeLayout) rootView, container, labelTitle);
    }
    // getResourceName gives the package:type/entry form, so a missing label produces a message
    // ending in id/label_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
