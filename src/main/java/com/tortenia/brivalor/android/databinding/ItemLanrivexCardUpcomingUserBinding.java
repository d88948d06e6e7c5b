/*
 * Exposes the subscribe button and the date, day, month and title labels of an upcoming-user card
 * item. inflate creates R.layout.item_lanrivex_card_upcoming_user and passes its root to bind,
 * which finds the five views by id in a fixed order and stops with a NullPointerException at the
 * first one it cannot find. Instances come only from bind, and getRoot returns the
 * ConstraintLayout at the top of the layout.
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
 * Holds the views of the item_lanrivex_card_upcoming_user layout. Every field is non-null once
 * bind returns.
 */
public final class ItemLanrivexCardUpcomingUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ImageView, so the view under button_upcoming_subscribe must be an ImageView or a
   * subclass; anything else fails with ClassCastException in bind.
   */
  @NonNull
  public final ImageView buttonUpcomingSubscribe;

  @NonNull
  public final TextView labelDate;

  @NonNull
  public final TextView labelDay;

  @NonNull
  public final TextView labelMonth;

  @NonNull
  public final TextView labelTitle;

  private ItemLanrivexCardUpcomingUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonUpcomingSubscribe, @NonNull TextView labelDate,
      @NonNull TextView labelDay, @NonNull TextView labelMonth, @NonNull TextView labelTitle) {
    this.rootView = rootView;
    this.buttonUpcomingSubscribe = buttonUpcomingSubscribe;
    this.labelDate = labelDate;
    this.labelDay = labelDay;
    this.labelMonth = labelMonth;
    this.labelTitle = labelTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanrivexCardUpcomingUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanrivexCardUpcomingUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; addView below does it, so bind receives the item root. A
    // true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_lanrivex_card_upcoming_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanrivexCardUpcomingUserBinding bind(@NonNull View rootView) {
    // The id of the last lookup names the missing view in the exception.
    int id;
    missingId: {
      id = R.id.button_upcoming_subscribe;
      ImageView buttonUpcomingSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpcomingSubscribe == null) {
        break missingId;
      }

      id = R.id.label_date;
      TextView labelDate = ViewBindings.findChildViewById(rootView, id);
      if (labelDate == null) {
        break missingId;
      }

      id = R.id.label_day;
      TextView labelDay = ViewBindings.findChildViewById(rootView, id);
      if (labelDay == null) {
        break missingId;
      }

      id = R.id.label_month;
      TextView labelMonth = ViewBindings.findChildViewById(rootView, id);
      if (labelMonth == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      // Argument order matches the constructor's parameters; the four labels share one type, so
      // swapping two would still compile and bind the wrong views.
      return new ItemLanrivexCardUpcomingUserBinding((ConstraintLayout) rootView,
          buttonUpcomingSubscribe, labelDate, labelDay, labelMonth, labelTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if label_day is absent, id holds R.id.label_day, label_month and label_title
    // are never looked up, and the message names label_day.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
