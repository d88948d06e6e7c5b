/*
 * Binds the fragment_membership_reminder_for_podcast layout to eleven typed child fields under a
 * ConstraintLayout root. Callers reach it through inflate, which builds the tree and optionally
 * attaches it, or through bind on a tree they already have. bind checks the children one at a time
 * in a fixed order and throws, naming the first one not found. Only after all eleven pass does it
 * construct the binding.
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

public final class FragmentMembershipReminderForPodcastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * buttonClose is declared as ImageView, and the two hint-like entries below are declared as
   * TextView, so the layout must supply those classes under these ids.
   */
  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final TextView buttonMembershipListenToPodcast;

  @NonNull
  public final TextView buttonMembershipUpgrade;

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
   * viewBlueBackground is typed as plain View, so any view class under view_blue_background
   * satisfies the lookup.
   */
  @NonNull
  public final View viewBlueBackground;

  @NonNull
  public final ImageView viewThanks;

  /**
   * Twelve parameters, eleven of them children, are assigned in the same order bind passes them.
   * Many share the TextView type, so a reordering mistake would compile and silently swap labels
   * or buttons.
   */
  private FragmentMembershipReminderForPodcastBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonClose, @NonNull TextView buttonMembershipListenToPodcast,
      @NonNull TextView buttonMembershipUpgrade, @NonNull TextView buttonTrySp,
      @NonNull TextView labelExpiryDate, @NonNull TextView labelGreet,
      @NonNull TextView labelMembershipHint, @NonNull TextView labelThirtySecondsHint,
      @NonNull TextView labelUserName, @NonNull View viewBlueBackground,
      @NonNull ImageView viewThanks) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonMembershipListenToPodcast = buttonMembershipListenToPodcast;
    this.buttonMembershipUpgrade = buttonMembershipUpgrade;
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
  public static FragmentMembershipReminderForPodcastBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_ width, height and margins are not applied until the
    // caller sets params when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMembershipReminderForPodcastBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root rather than parent,
    // since bind expects the root.
    View root = inflater.inflate(AppResources.Layout2.fragment_membership_reminder_for_podcast, parent, false);
    if (attachToParent) {
      // Manual attach after inflation, which requires parent to be non-null whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMembershipReminderForPodcastBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Each step assigns id before the lookup so that, if the lookup returns null, the break
      // leaves id naming exactly that view for the error message.
      id = AppResources.Id.button_close;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = AppResources.Id.button_membership_listen_to_podcast;
      TextView buttonMembershipListenToPodcast = ViewBindings.findChildViewById(rootView, id);
      if (buttonMembershipListenToPodcast == null) {
        break missingId;
      }

      id = AppResources.Id.button_membership_upgrade;
      TextView buttonMembershipUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (buttonMembershipUpgrade == null) {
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

      // The order of these checks decides which view is reported when several are missing. For
      // example, if both label_membership_hint and view_thanks are absent, only
      // label_membership_hint appears in the message.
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

      // The root cast happens last, so a root that is not a ConstraintLayout fails with
      // ClassCastException only when every child was present.
      return new FragmentMembershipReminderForPodcastBinding((ConstraintLayout) rootView, buttonClose,
          buttonMembershipListenToPodcast, buttonMembershipUpgrade, buttonTrySp, labelExpiryDate,
          labelGreet, labelMembershipHint, labelThirtySecondsHint, labelUserName,
          viewBlueBackground, viewThanks);
    }
    // Runs only through a break. The message takes the form package:id/entry, for example ending
    // in label_user_name when that is the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
