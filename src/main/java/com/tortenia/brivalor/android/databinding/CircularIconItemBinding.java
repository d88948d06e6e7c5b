/*
 * Binds a list row with a circular icon: inflate builds the row from its layout resource, and bind
 * resolves five child views by id, while the container field is simply the root RelativeLayout
 * itself. A missing child ends bind with a NullPointerException naming that id; otherwise a holder
 * is returned whose fields are all non-null.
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

public final class CircularIconItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as the root returned by getRoot, not a separate child view.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView labelTerritoryCode;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final ImageView viewDivider;

  @NonNull
  public final ImageView viewIcon;

  @NonNull
  public final ImageView viewVipIcon;

  private CircularIconItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull TextView labelTerritoryCode,
      @NonNull TextView labelTitle, @NonNull ImageView viewDivider, @NonNull ImageView viewIcon,
      @NonNull ImageView viewVipIcon) {
    this.rootView = rootView;
    this.container = container;
    this.labelTerritoryCode = labelTerritoryCode;
    this.labelTitle = labelTitle;
    this.viewDivider = viewDivider;
    this.viewIcon = viewIcon;
    this.viewVipIcon = viewVipIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircularIconItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircularIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so the root gets fitting layout params, but never lets the inflater
    // attach; attaching happens below only on request and needs a non-null parent.
    View root = inflater.inflate(com.tortenia.brivalor.android.AppResources.Layout2.listview_item_with_circular_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircularIconItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in the listed order and stop at the first null, so a row lacking both view_icon
    // and view_vip_icon reports view_icon.
    missingId: {
      id = com.tortenia.brivalor.android.AppResources.Id.label_territory_code;
      TextView labelTerritoryCode = ViewBindings.findChildViewById(rootView, id);
      if (labelTerritoryCode == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      // Taken from the root by a cast instead of a lookup, so it can never be reported missing;
      // the cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

      id = com.tortenia.brivalor.android.AppResources.Id.view_divider;
      ImageView viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.view_icon;
      ImageView viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.view_vip_icon;
      ImageView viewVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewVipIcon == null) {
        break missingId;
      }

      // The same root is passed twice, as rootView and as container.
      return new CircularIconItemBinding((RelativeLayout) rootView, container, labelTerritoryCode,
          labelTitle, viewDivider, viewIcon, viewVipIcon);
    }
    // Only reached through a break, so id still holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
