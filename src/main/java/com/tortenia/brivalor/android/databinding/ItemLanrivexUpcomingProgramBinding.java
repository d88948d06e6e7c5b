/*
 * Wraps the item_lanrivex_upcoming_program layout. inflate inflates it and passes the root to
 * bind, which collects five child views by id and returns them as final fields alongside the
 * RelativeLayout root. A missing child stops bind with a NullPointerException that carries the
 * child's resource name.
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
 * Binding for item_lanrivex_upcoming_program. bind casts the root to RelativeLayout, so the root
 * must be of that type. Every field is non-null after construction.
 */
public final class ItemLanrivexUpcomingProgramBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView subscribeButton;

  @NonNull
  public final TextView guestLabel;

  @NonNull
  public final TextView programNameLabel;

  @NonNull
  public final TextView timeLabel;

  @NonNull
  public final ImageView icon;

  private ItemLanrivexUpcomingProgramBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView subscribeButton, @NonNull TextView guestLabel,
      @NonNull TextView programNameLabel, @NonNull TextView timeLabel, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.subscribeButton = subscribeButton;
    this.guestLabel = guestLabel;
    this.programNameLabel = programNameLabel;
    this.timeLabel = timeLabel;
    this.icon = icon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanrivexUpcomingProgramBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, so layout attributes on the
    // root are not applied and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanrivexUpcomingProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_lanrivex_upcoming_program, parent, false);
    // The view is attached only here, after inflating with attachToRoot false, so the returned
    // binding's root is the layout's root and not the parent. Parent must be non-null on this
    // path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanrivexUpcomingProgramBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id reported in the exception.
    int id;
    // Lookups run in a fixed order and each one stores its id first. When button_subscribe exists
    // but label_guest does not, the break leaves id at R.id.label_guest and that name is reported,
    // and the later ids are not checked.
    missingId: {
      id = R.id.button_subscribe;
      ImageView subscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }

      id = R.id.label_guest;
      TextView guestLabel = ViewBindings.findChildViewById(rootView, id);
      if (guestLabel == null) {
        break missingId;
      }

      id = R.id.label_program_name;
      TextView programNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (programNameLabel == null) {
        break missingId;
      }

      id = R.id.label_time;
      TextView timeLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeLabel == null) {
        break missingId;
      }

      id = R.id.view_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Constructor arguments are positional, and three of them are TextViews and two are
      // ImageViews. Reordering them would still compile but would bind the wrong views.
      return new ItemLanrivexUpcomingProgramBinding((RelativeLayout) rootView, subscribeButton,
          guestLabel, programNameLabel, timeLabel, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
