/*
 * Turns the fragment_membership_reminder layout into a binding object that exposes ten child views
 * as typed public fields next to its ConstraintLayout root. The inflate overloads produce a root
 * view and pass it to bind. bind is the one place that constructs an instance. It checks every
 * child in declaration order, stops at the first absent one, and reports that ID by name. Only a
 * fully resolved set of views reaches the constructor, so callers never meet a null field.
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

import com.tortenia.brivalor.android.AppResources;

public final class MembershipReminderBinding implements ViewBinding {
  /**
   * The inflated root, not a looked-up child. bind casts it to ConstraintLayout, and getRoot
   * returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonMembershipUpgrade;

  @NonNull
  public final TextView buttonRemindLater;

  @NonNull
  public final TextView buttonTrySp;

  @NonNull
  public final TextView labelExpiryDate;

  @NonNull
  public final TextView labelGreet;

  @NonNull
  public final TextView labelMembershipHint;

  @NonNull
  public final TextView labelThirtySecondsHint;

  @NonNull
  public final TextView labelUserName;

  /**
   * Declared as plain View, so any view class at view_blue_background satisfies the lookup.
   */
  @NonNull
  public final View viewBlueBackground;

  @NonNull
  public final ImageView viewThanks;

  /**
   * Reachable only through bind, once every child has been found.
   */
  private MembershipReminderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonMembershipUpgrade, @NonNull TextView buttonRemindLater,
      @NonNull TextView buttonTrySp, @NonNull TextView labelExpiryDate,
      @NonNull TextView labelGreet, @NonNull TextView labelMembershipHint,
      @NonNull TextView labelThirtySecondsHint, @NonNull TextView labelUserName,
      @NonNull View viewBlueBackground, @NonNull ImageView viewThanks) {
    this.rootView = rootView;
    this.buttonMembershipUpgrade = buttonMembershipUpgrade;
    this.buttonRemindLater = buttonRemindLater;
    this.buttonTrySp = buttonTrySp;
    this.labelExpiryDate = labelExpiryDate;
    this.labelGreet = labelGreet;
    this.labelMembershipHint = labelMembershipHint;
    this.labelThirtySecondsHint = labelThirtySecondsHint;
    this.labelUserName = labelUserName;
    this.viewBlueBackground = viewBlueBackground;
    this.viewThanks = viewThanks;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MembershipReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MembershipReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build matching layout params. Attaching is left to the step
    // below, so that the inflated root is what gets bound.
    View root = inflater.inflate(AppResources.Layout2.fragment_membership_reminder, parent, false);
    // This path uses parent directly, so a parent must be supplied when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, the root has already been added to parent.
    return bind(root);
  }

  /**
   * rootView must be the layout root itself, because the search covers only its descendants. If
   * the root is not a ConstraintLayout, the cast at the end throws ClassCastException. A wrong
   * view class at a typed ID throws at its assignment and is not reported as missing.
   */
  @NonNull
  public static MembershipReminderBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // A break leaves this block with id set to the failing ID, which bypasses the return.
    missingId: {
      id = AppResources.Id.button_membership_upgrade;
      TextView buttonMembershipUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (buttonMembershipUpgrade == null) {
        break missingId;
      }

      id = AppResources.Id.button_remind_later;
      TextView buttonRemindLater = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemindLater == null) {
        break missingId;
      }

      id = AppResources.Id.button_try_sp;
      TextView buttonTrySp = ViewBindings.findChildViewById(rootView, id);
      if (buttonTrySp == null) {
        break missingId;
      }

      id = AppResources.Id.label_expiry_date;
      TextView labelExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (labelExpiryDate == null) {
        break missingId;
      }

      id = AppResources.Id.label_greet;
      TextView labelGreet = ViewBindings.findChildViewById(rootView, id);
      if (labelGreet == null) {
        break missingId;
      }

      id = AppResources.Id.label_membership_hint;
      TextView labelMembershipHint = ViewBindings.findChildViewById(rootView, id);
      if (labelMembershipHint == null) {
        break missingId;
      }

      id = AppResources.Id.label_thirty_seconds_hint;
      TextView labelThirtySecondsHint = ViewBindings.findChildViewById(rootView, id);
      if (labelThirtySecondsHint == null) {
        break missingId;
      }

      id = AppResources.Id.label_user_name;
      TextView labelUserName = ViewBindings.findChildViewById(rootView, id);
      if (labelUserName == null) {
        break missingId;
      }

      id = AppResources.Id.view_blue_background;
      View viewBlueBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBlueBackground == null) {
        break missingId;
      }

      id = AppResources.Id.view_thanks;
      ImageView viewThanks = ViewBindings.findChildViewById(rootView, id);
      if (viewThanks == null) {
        break missingId;
      }

      // All ten lookups succeeded to get here.
      return new MembershipReminderBinding((ConstraintLayout) rootView, buttonMembershipUpgrade,
          buttonRemindLater, buttonTrySp, labelExpiryDate, labelGreet, labelMembershipHint,
          labelThirtySecondsHint, labelUserName, viewBlueBackground, viewThanks);
    }
    // The name comes back in package:type/entry form. An ID that the resources do not know raises
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
