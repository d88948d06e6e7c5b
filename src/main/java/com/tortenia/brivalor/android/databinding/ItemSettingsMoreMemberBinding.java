/*
 * Holds typed references to the views of R.layout.item_settings_more_member, a ConstraintLayout
 * row with account and membership sections, arrows and icons. inflate builds the tree and passes
 * it to bind. bind looks up each of thirteen required descendants by ID and either returns a
 * binding holding all of them or throws, naming the first view it could not find. No instance ever
 * has a missing field, because the private constructor is reached only after every lookup has
 * succeeded.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class ItemSettingsMoreMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier is bound like any other view, so the layout must declare it under
   * this ID even though it draws nothing.
   */
  @NonNull
  public final Barrier membershipBottomBarrier;

  @NonNull
  public final TextView labelAccount;

  @NonNull
  public final TextView labelMemberCenter;

  @NonNull
  public final TextView labelMemberPlan;

  @NonNull
  public final TextView labelMembership;

  @NonNull
  public final TextView labelMembershipExpiredDate;

  @NonNull
  public final ConstraintLayout layoutAccount;

  @NonNull
  public final CardView layoutMembership;

  @NonNull
  public final ImageView viewCreditCard;

  /**
   * Typed as plain View, so the layout may use any view class under this ID.
   */
  @NonNull
  public final View viewMembershipIndicator;

  @NonNull
  public final ImageView viewNextArrowMemberCenter;

  @NonNull
  public final ImageView viewNextArrowMemberPlan;

  @NonNull
  public final ImageView viewScanner;

  /**
   * Private, so bind is the only way in, and bind calls this only after all thirteen lookups
   * returned non-null.
   */
  private ItemSettingsMoreMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier membershipBottomBarrier, @NonNull TextView labelAccount,
      @NonNull TextView labelMemberCenter, @NonNull TextView labelMemberPlan,
      @NonNull TextView labelMembership, @NonNull TextView labelMembershipExpiredDate,
      @NonNull ConstraintLayout layoutAccount, @NonNull CardView layoutMembership,
      @NonNull ImageView viewCreditCard, @NonNull View viewMembershipIndicator,
      @NonNull ImageView viewNextArrowMemberCenter, @NonNull ImageView viewNextArrowMemberPlan,
      @NonNull ImageView viewScanner) {
    this.rootView = rootView;
    this.membershipBottomBarrier = membershipBottomBarrier;
    this.labelAccount = labelAccount;
    this.labelMemberCenter = labelMemberCenter;
    this.labelMemberPlan = labelMemberPlan;
    this.labelMembership = labelMembership;
    this.labelMembershipExpiredDate = labelMembershipExpiredDate;
    this.layoutAccount = layoutAccount;
    this.layoutMembership = layoutMembership;
    this.viewCreditCard = viewCreditCard;
    this.viewMembershipIndicator = viewMembershipIndicator;
    this.viewNextArrowMemberCenter = viewNextArrowMemberCenter;
    this.viewNextArrowMemberPlan = viewNextArrowMemberPlan;
    this.viewScanner = viewScanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsMoreMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsMoreMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens afterwards by hand, which requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_settings_more_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsMoreMemberBinding bind(@NonNull View rootView) {
    // id always holds the most recent ID looked up, so after a break it names exactly the view
    // that was absent.
    int id;
    // Lookups run in field order and stop at the first miss. For example, if label_member_plan is
    // absent, the three views before it are found, id stays at R.id.label_member_plan, and that
    // name reaches the exception.
    missingId: {
      id = R.id.barrier_membership_bottom;
      Barrier membershipBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (membershipBottomBarrier == null) {
        break missingId;
      }

      id = R.id.label_account;
      TextView labelAccount = ViewBindings.findChildViewById(rootView, id);
      if (labelAccount == null) {
        break missingId;
      }

      id = R.id.label_member_center;
      TextView labelMemberCenter = ViewBindings.findChildViewById(rootView, id);
      if (labelMemberCenter == null) {
        break missingId;
      }

      id = R.id.label_member_plan;
      TextView labelMemberPlan = ViewBindings.findChildViewById(rootView, id);
      if (labelMemberPlan == null) {
        break missingId;
      }

      id = R.id.label_membership;
      TextView labelMembership = ViewBindings.findChildViewById(rootView, id);
      if (labelMembership == null) {
        break missingId;
      }

      id = R.id.label_membership_expired_date;
      TextView labelMembershipExpiredDate = ViewBindings.findChildViewById(rootView, id);
      if (labelMembershipExpiredDate == null) {
        break missingId;
      }

      id = R.id.layout_account;
      // ViewBindings.findChildViewById searches the root's descendants, so this nested
      // ConstraintLayout is found wherever it sits in the tree.
      ConstraintLayout layoutAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccount == null) {
        break missingId;
      }

      id = R.id.layout_membership;
      CardView layoutMembership = ViewBindings.findChildViewById(rootView, id);
      if (layoutMembership == null) {
        break missingId;
      }

      id = R.id.view_credit_card;
      ImageView viewCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (viewCreditCard == null) {
        break missingId;
      }

      id = R.id.view_membership_indicator;
      View viewMembershipIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewMembershipIndicator == null) {
        break missingId;
      }

      id = R.id.view_next_arrow_member_center;
      ImageView viewNextArrowMemberCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewNextArrowMemberCenter == null) {
        break missingId;
      }

      id = R.id.view_next_arrow_member_plan;
      ImageView viewNextArrowMemberPlan = ViewBindings.findChildViewById(rootView, id);
      if (viewNextArrowMemberPlan == null) {
        break missingId;
      }

      id = R.id.view_scanner;
      ImageView viewScanner = ViewBindings.findChildViewById(rootView, id);
      if (viewScanner == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has passed. A root that is not a
      // ConstraintLayout therefore fails with ClassCastException, not the missing-view error.
      return new ItemSettingsMoreMemberBinding((ConstraintLayout) rootView,
          membershipBottomBarrier, labelAccount, labelMemberCenter, labelMemberPlan, labelMembership, labelMembershipExpiredDate,
          layoutAccount, layoutMembership, viewCreditCard, viewMembershipIndicator,
          viewNextArrowMemberCenter, viewNextArrowMemberPlan, viewScanner);
    }
    // A NullPointerException carrying the resource name is thrown instead of returning null, so
    // callers never receive a partly bound object.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
