/*
 * Wraps the item_lanrivex_card_never_broadcast layout, giving typed access to its root
 * ConstraintLayout and six children: a Group, three TextViews, a nested ConstraintLayout and an
 * ImageView. Both inflate methods end in bind, which resolves every child by ID before the private
 * constructor runs. The first child not found stops the binding with a NullPointerException that
 * names its ID. Callers then read the public final fields, and the root through getRoot.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

/**
 * Binding for item_lanrivex_card_never_broadcast. Several fields are named differently from
 * their IDs, such as goOnAirLabel for label_go_on_air and djIcon for view_dj_icon.
 */
public final class ItemLanrivexCardNeverBroadcastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group buttonGroup;

  @NonNull
  public final TextView goOnAirLabel;

  @NonNull
  public final ImageView djIcon;

  /**
   * Nested container found under ID layout_info_never_broadcast. Don't confuse it with rootView,
   * which is what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout neverBroadcastInfo;

  @NonNull
  public final TextView notOnAirSubtitle;

  @NonNull
  public final TextView notOnAirTitle;

  private ItemLanrivexCardNeverBroadcastBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group buttonGroup, @NonNull TextView goOnAirLabel, @NonNull ImageView djIcon,
      @NonNull ConstraintLayout neverBroadcastInfo, @NonNull TextView notOnAirSubtitle,
      @NonNull TextView notOnAirTitle) {
    this.rootView = rootView;
    this.buttonGroup = buttonGroup;
    this.goOnAirLabel = goOnAirLabel;
    this.djIcon = djIcon;
    this.neverBroadcastInfo = neverBroadcastInfo;
    this.notOnAirSubtitle = notOnAirSubtitle;
    this.notOnAirTitle = notOnAirTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanrivexCardNeverBroadcastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanrivexCardNeverBroadcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only shapes layout parameters. The addView below
    // does the attach and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(AppResources.Layout2.item_lanrivex_card_never_broadcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanrivexCardNeverBroadcastBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    // Lookups follow alphabetical ID order, so label_not_on_air_subtitle is checked before
    // label_not_on_air_title and view_dj_icon comes last. If several children are missing, the
    // message names only the first in this order.
    missingId: {
      id = AppResources.Id.group_button;
      Group buttonGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonGroup == null) {
        break missingId;
      }

      id = AppResources.Id.label_go_on_air;
      TextView goOnAirLabel = ViewBindings.findChildViewById(rootView, id);
      if (goOnAirLabel == null) {
        break missingId;
      }

      id = AppResources.Id.label_not_on_air_subtitle;
      TextView notOnAirSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (notOnAirSubtitle == null) {
        break missingId;
      }

      id = AppResources.Id.label_not_on_air_title;
      TextView notOnAirTitle = ViewBindings.findChildViewById(rootView, id);
      if (notOnAirTitle == null) {
        break missingId;
      }

      id = AppResources.Id.layout_info_never_broadcast;
      ConstraintLayout neverBroadcastInfo = ViewBindings.findChildViewById(rootView, id);
      if (neverBroadcastInfo == null) {
        break missingId;
      }

      id = AppResources.Id.view_dj_icon;
      ImageView djIcon = ViewBindings.findChildViewById(rootView, id);
      if (djIcon == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameter order, which differs from the lookup
      // order above. Three are TextViews, so a swap among goOnAirLabel, notOnAirSubtitle and
      // notOnAirTitle would still compile.
      return new ItemLanrivexCardNeverBroadcastBinding((ConstraintLayout) rootView, buttonGroup,
          goOnAirLabel, djIcon, neverBroadcastInfo, notOnAirSubtitle, notOnAirTitle);
    }
    // When control reaches here, id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
