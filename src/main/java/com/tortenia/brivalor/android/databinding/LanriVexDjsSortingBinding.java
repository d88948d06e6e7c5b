/*
 * Gives typed access to the cancel button, the two sort buttons and the two separator lines of
 * dialog_lanrivex_djs_sorting, rooted in a LinearLayout. inflate inflates that layout, optionally
 * adds it to a parent, and passes the root to bind. bind finds all five children by id before
 * building the instance. Any absent child stops binding with a NullPointerException whose message
 * names its resource.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

/**
 * Binds dialog_lanrivex_djs_sorting. The three buttons are TextViews and both separators are
 * plain Views.
 */
public final class LanriVexDjsSortingBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final TextView buttonSortByPopularity;

  @NonNull
  public final TextView buttonSortByRecentOnline;

  @NonNull
  public final View separatorLinePopularity;

  @NonNull
  public final View separatorLineRecent;

  private LanriVexDjsSortingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonCancel, @NonNull TextView buttonSortByPopularity,
      @NonNull TextView buttonSortByRecentOnline, @NonNull View separatorLinePopularity,
      @NonNull View separatorLineRecent) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonSortByPopularity = buttonSortByPopularity;
    this.buttonSortByRecentOnline = buttonSortByRecentOnline;
    this.separatorLinePopularity = separatorLinePopularity;
    this.separatorLineRecent = separatorLineRecent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanriVexDjsSortingBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent, so the root is neither attached nor given parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanriVexDjsSortingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given; attaching is left to the explicit
    // addView, which is skipped when attachToParent is false.
    View root = inflater.inflate(AppResources.Layout2.dialog_lanrivex_djs_sorting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanriVexDjsSortingBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each lookup writes id before searching, so after a break id names the view that failed, and
    // no later lookup was tried.
    missingId: {
      id = AppResources.Id.button_cancel;
      TextView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = AppResources.Id.button_sort_by_popularity;
      TextView buttonSortByPopularity = ViewBindings.findChildViewById(rootView, id);
      if (buttonSortByPopularity == null) {
        break missingId;
      }

      id = AppResources.Id.button_sort_by_recent_online;
      TextView buttonSortByRecentOnline = ViewBindings.findChildViewById(rootView, id);
      if (buttonSortByRecentOnline == null) {
        break missingId;
      }

      id = AppResources.Id.separator_line_popularity;
      // The separators are fetched as plain View, so a view of any type with this id satisfies the
      // lookup.
      View separatorLinePopularity = ViewBindings.findChildViewById(rootView, id);
      if (separatorLinePopularity == null) {
        break missingId;
      }

      id = AppResources.Id.separator_line_recent;
      View separatorLineRecent = ViewBindings.findChildViewById(rootView, id);
      if (separatorLineRecent == null) {
        break missingId;
      }

      // Unlike the other fields, the root is cast rather than looked up, and a root that is not a
      // LinearLayout throws ClassCastException.
      return new LanriVexDjsSortingBinding((LinearLayout) rootView, buttonCancel,
          buttonSortByPopularity, buttonSortByRecentOnline, separatorLinePopularity,
          separatorLineRecent);
    }
    // getResourceName turns the numeric id into its readable resource name for the message; for
    // example, a missing separator_line_recent is reported only after the four earlier lookups
    // succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
