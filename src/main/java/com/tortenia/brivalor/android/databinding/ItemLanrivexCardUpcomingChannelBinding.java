/*
 * Gives typed access to the item_lanrivex_card_upcoming_channel layout: two buttons, a label and a
 * RecyclerView. inflate builds the hierarchy, and bind resolves each id below the root in a fixed
 * order. The constructor runs only after all lookups succeed, so a binding never holds a partial
 * set of views.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

/**
 * View binding for item_lanrivex_card_upcoming_channel. bind either finds all four views or
 * throws, so callers never need null checks.
 */
public final class ItemLanrivexCardUpcomingChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to id button_channel_program; declared as a TextView, so any clickable styling comes
   * from the layout, not from the type.
   */
  @NonNull
  public final TextView programButton;

  /**
   * Bound to id button_listen_with_playlist.
   */
  @NonNull
  public final TextView listenButton;

  @NonNull
  public final TextView upcomingLabel;

  /**
   * Bound to the generic id recycler_view. The binding only locates it; the caller must set an
   * adapter and a layout manager before it shows any items.
   */
  @NonNull
  public final RecyclerView programList;

  private ItemLanrivexCardUpcomingChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView programButton, @NonNull TextView listenButton,
      @NonNull TextView upcomingLabel, @NonNull RecyclerView programList) {
    this.rootView = rootView;
    this.programButton = programButton;
    this.listenButton = listenButton;
    this.upcomingLabel = upcomingLabel;
    this.programList = programList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanrivexCardUpcomingChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root gets no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanrivexCardUpcomingChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false yields parent-based LayoutParams and returns the
    // layout root; parent must be non-null if attachToParent is true, because addView is then
    // called on it.
    View root = inflater.inflate(AppResources.Layout2.item_lanrivex_card_upcoming_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanrivexCardUpcomingChannelBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Order is button_channel_program, button_listen_with_playlist, label_upcoming_program,
    // recycler_view. If both buttons are missing, id stops at button_channel_program, so the
    // message names only that one.
    missingId: {
      id = AppResources.Id.button_channel_program;
      TextView programButton = ViewBindings.findChildViewById(rootView, id);
      if (programButton == null) {
        break missingId;
      }

      id = AppResources.Id.button_listen_with_playlist;
      TextView listenButton = ViewBindings.findChildViewById(rootView, id);
      if (listenButton == null) {
        break missingId;
      }

      id = AppResources.Id.label_upcoming_program;
      TextView upcomingLabel = ViewBindings.findChildViewById(rootView, id);
      if (upcomingLabel == null) {
        break missingId;
      }

      id = AppResources.Id.recycler_view;
      RecyclerView programList = ViewBindings.findChildViewById(rootView, id);
      if (programList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
      return new ItemLanrivexCardUpcomingChannelBinding((ConstraintLayout) rootView, programButton,
          listenButton, upcomingLabel, programList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
