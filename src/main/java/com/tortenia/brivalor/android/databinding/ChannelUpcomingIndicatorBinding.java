/*
 * Binds the item_channel_upcoming_indicator layout, exposing its two labels and also the root
 * RelativeLayout under the name wrapper. inflate creates the view tree and passes it to bind,
 * which requires both labels and otherwise throws NullPointerException naming the first absent ID.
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

public final class ChannelUpcomingIndicatorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView labelUpcomingDay;

  @NonNull
  public final TextView labelUpcomingWeek;

  @NonNull
  public final RelativeLayout wrapper;

  /**
   * bind passes the same object as rootView and wrapper, so getRoot() and wrapper are one
   * instance.
   */
  private ChannelUpcomingIndicatorBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView labelUpcomingDay, @NonNull TextView labelUpcomingWeek,
      @NonNull RelativeLayout wrapper) {
    this.rootView = rootView;
    this.labelUpcomingDay = labelUpcomingDay;
    this.labelUpcomingWeek = labelUpcomingWeek;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelUpcomingIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelUpcomingIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only for its layout parameters; attachToRoot is false so the item
    // root itself is returned, and attaching with a null parent throws NullPointerException.
    View root = inflater.inflate(AppResources.Layout2.item_channel_upcoming_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelUpcomingIndicatorBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, which the error path turns into a resource name.
    int id;
    missingId: {
      id = AppResources.Id.label_upcoming_day;
      TextView labelUpcomingDay = ViewBindings.findChildViewById(rootView, id);
      if (labelUpcomingDay == null) {
        break missingId;
      }

      id = AppResources.Id.label_upcoming_week;
      TextView labelUpcomingWeek = ViewBindings.findChildViewById(rootView, id);
      if (labelUpcomingWeek == null) {
        break missingId;
      }

      // The root view doubles as the wrapper.
      RelativeLayout wrapper = (RelativeLayout) rootView;

      // A root that is not a RelativeLayout makes these casts throw ClassCastException.
      return new ChannelUpcomingIndicatorBinding((RelativeLayout) rootView, labelUpcomingDay,
          labelUpcomingWeek, wrapper);
    }
    // Runs only after a break; label_upcoming_day is checked first, so if both labels are missing
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
