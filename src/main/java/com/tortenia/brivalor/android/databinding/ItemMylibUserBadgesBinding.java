/*
 * Gives typed access to a badge item's title TextView and icon ImageView inside a ConstraintLayout
 * root. inflate builds the view tree and hands its root to bind. bind finds each child by id, the
 * label first and then the icon, and returns the binding only when both exist. Otherwise it throws
 * a NullPointerException carrying the resource name of the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMylibUserBadgesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelBadgeTitle;

  @NonNull
  public final ImageView viewIcon;

  private ItemMylibUserBadgesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelBadgeTitle, @NonNull ImageView viewIcon) {
    this.rootView = rootView;
    this.labelBadgeTitle = labelBadgeTitle;
    this.viewIcon = viewIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMylibUserBadgesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.tortenia.brivalor.android.AppResources.Id.label_badge_title;
      TextView labelBadgeTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelBadgeTitle == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.view_icon;
      ImageView viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      return new ItemMylibUserBadgesBinding((ConstraintLayout) rootView, labelBadgeTitle, viewIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemMylibUserBadgesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMylibUserBadgesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root, which is
    // the view bind needs. The parent still supplies layout params, and addView attaches the root
    // afterwards only when asked. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(com.tortenia.brivalor.android.AppResources.Layout2.item_mylib_user_badges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
