/*
 * Wraps the upcoming-detail item layout and gives typed access to its root and five child views.
 * Either inflate overload inflates the layout and passes the tree to bind, and bind can also be
 * called on a tree that already exists. bind resolves the children one by one in a fixed order and
 * returns an instance only after every lookup has succeeded.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

/**
 * Binding for item_lanrivex_upcoming_detail. All five child views are required, and bind throws
 * if any one is absent.
 */
public final class ItemLanrivexUpcomingDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView subscribeButton;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout iconBorder;

  @NonNull
  public final ImageView icon;

  /**
   * Private, so instances come only from bind after every child has been found.
   */
  private ItemLanrivexUpcomingDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView subscribeButton, @NonNull TextView subtitle, @NonNull TextView title,
      @NonNull FrameLayout iconBorder, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.subscribeButton = subscribeButton;
    this.subtitle = subtitle;
    this.title = title;
    this.iconBorder = iconBorder;
    this.icon = icon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanrivexUpcomingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanrivexUpcomingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build the root's layout params; the add happens in the next step,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_lanrivex_upcoming_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanrivexUpcomingDetailBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order button_subscribe, label_subtitle, label_title, layout_icon_border,
    // view_icon, and the first null breaks out with id still set to that entry; for example, a
    // layout lacking only layout_icon_border reports that id, and view_icon is never searched.
    missingId: {
      id = R.id.button_subscribe;
      ImageView subscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }

      id = R.id.label_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.layout_icon_border;
      FrameLayout iconBorder = ViewBindings.findChildViewById(rootView, id);
      if (iconBorder == null) {
        break missingId;
      }

      id = R.id.view_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Throws ClassCastException, not the missing-view error, when the root is not a
      // RelativeLayout.
      return new ItemLanrivexUpcomingDetailBinding((RelativeLayout) rootView, subscribeButton,
          subtitle, title, iconBorder, icon);
    }
    // The message carries the resource name, e.g. "com.tortenia.brivalor.android:id/view_icon", rather
    // than the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
