package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

/**
 * Binding for the car mode track list: a title bar with a back button, a divider, and a
 * RecyclerView, all under a CoordinatorLayout root.
 */
public final class CarModeNowPlayingTracksBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView buttonBack;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final View dividerView;

  @NonNull
  public final RecyclerView listView;

  private CarModeNowPlayingTracksBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView buttonBack, @NonNull TextView labelTitle,
      @NonNull RelativeLayout layoutTitle, @NonNull View dividerView,
      @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.labelTitle = labelTitle;
    this.layoutTitle = layoutTitle;
    this.dividerView = dividerView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarModeNowPlayingTracksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarModeNowPlayingTracksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation so the returned binding wraps the inflated root. A null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(AppResources.Layout.fragment_carmode_nowplaying_tracks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarModeNowPlayingTracksBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = AppResources.Id.button_back;
      ImageView buttonBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = AppResources.Id.label_title;
      TextView labelTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = AppResources.Id.layout_title;
      RelativeLayout layoutTitle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = AppResources.Id.view_divider;
      // No cast is applied here, so the divider may be any View subclass. Only its absence makes
      // bind fail.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = AppResources.Id.view_list;
      RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The root is cast only here. A root of another type throws ClassCastException even though
      // all five children were found.
      return new CarModeNowPlayingTracksBinding((CoordinatorLayout) rootView, buttonBack, labelTitle,
          layoutTitle, dividerView, listView);
    }
    // For example, if layout_title is missing, the block exits with id set to layout_title. The
    // message names that view, and view_divider and view_list are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
