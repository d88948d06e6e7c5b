/*
 * Binds the item_lanrivex_upcoming_program2 layout to four typed view fields. inflate builds the
 * tree and defers to bind, which checks each child id in order and either constructs the holder or
 * throws an exception naming the first id it could not find.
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

import com.tortenia.brivalor.android.R;

/**
 * Holds typed references to the views of item_lanrivex_upcoming_program2. The root must be a
 * ConstraintLayout, and all four children are required.
 */
public final class ItemLanrivexUpcomingProgram2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * subscribeButton is an ImageView found under button_subscribe; no click handling is set on it
   * here, so callers must attach any behavior.
   */
  @NonNull
  public final ImageView subscribeButton;

  @NonNull
  public final TextView programNameLabel;

  @NonNull
  public final TextView timeLabel;

  @NonNull
  public final ImageView viewIcon;

  private ItemLanrivexUpcomingProgram2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView subscribeButton, @NonNull TextView programNameLabel,
      @NonNull TextView timeLabel, @NonNull ImageView viewIcon) {
    this.rootView = rootView;
    this.subscribeButton = subscribeButton;
    this.programNameLabel = programNameLabel;
    this.timeLabel = timeLabel;
    this.viewIcon = viewIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanrivexUpcomingProgram2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanrivexUpcomingProgram2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; attaching happens through addView, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_lanrivex_upcoming_program2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanrivexUpcomingProgram2Binding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so a break leaves it on the id that failed.
    missingId: {
      id = R.id.button_subscribe;
      ImageView subscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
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
      ImageView viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      // The root cast happens only here, after the four lookups, so a root of another type with
      // all four children fails with ClassCastException rather than with the missing-view message.
      return new ItemLanrivexUpcomingProgram2Binding((ConstraintLayout) rootView, subscribeButton,
          programNameLabel, timeLabel, viewIcon);
    }
    // The message names the missing view by resource name, not by its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
