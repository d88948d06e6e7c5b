/*
 * Binds the fragment_payment layout, a CoordinatorLayout root with an app bar, toolbar and scroll
 * view. It also holds four included layouts, each exposed as its own nested binding. inflate
 * inflates the layout, optionally attaches it, and calls bind. bind resolves the ids in a fixed
 * order and builds each nested binding right after its view is found. It throws a
 * NullPointerException naming the first missing id, so a built instance has no null fields.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.tortenia.brivalor.android.R;

public final class PaymentBinding implements ViewBinding {
  /**
   * Root CoordinatorLayout, returned by getRoot; coordinator refers to this same object.
   */
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Like currentPlan, iabProducts and managePayment, this is a nested binding made by bind from an
   * included view, not a view itself.
   */
  @NonNull
  public final AlternativePaymentMethodsBinding alternativePaymentMethods;

  @NonNull
  public final CurrentPlanBinding currentPlan;

  /**
   * A plain FrameLayout found under its own id, separate from the currentPlan binding.
   */
  @NonNull
  public final FrameLayout currentPlanContainer;

  @NonNull
  public final LayoutIabProductsBinding iabProducts;

  @NonNull
  public final LayoutManagePaymentBinding managePayment;

  /**
   * Filled by casting the root, not by an id lookup, so it is identical to root.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final NestedScrollView paymentScroll;

  @NonNull
  public final Toolbar toolbar;

  private PaymentBinding(@NonNull CoordinatorLayout root, @NonNull AppBarLayout appBar,
      @NonNull AlternativePaymentMethodsBinding alternativePaymentMethods,
      @NonNull CurrentPlanBinding currentPlan, @NonNull FrameLayout currentPlanContainer,
      @NonNull LayoutIabProductsBinding iabProducts,
      @NonNull LayoutManagePaymentBinding managePayment, @NonNull CoordinatorLayout coordinator,
      @NonNull NestedScrollView paymentScroll, @NonNull Toolbar toolbar) {
    this.root = root;
    this.appBar = appBar;
    this.alternativePaymentMethods = alternativePaymentMethods;
    this.currentPlan = currentPlan;
    this.currentPlanContainer = currentPlanContainer;
    this.iabProducts = iabProducts;
    this.managePayment = managePayment;
    this.coordinator = coordinator;
    this.paymentScroll = paymentScroll;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static PaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root that bind expects; a given
    // parent still supplies layout parameters until addView attaches it.
    View root = inflater.inflate(R.layout.fragment_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first required view that is missing.
    int id;
    missingId: {
      // The first null in this sequence stops the block with id still set to that view's id.
      id = R.id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.layout_alternative_payment_methods;
      // Held as a plain View because it is only handed to the nested bind below.
      View alternativePaymentMethods = ViewBindings.findChildViewById(rootView, id);
      if (alternativePaymentMethods == null) {
        break missingId;
      }
      // Each nested bind runs before the next id in this layout is checked, so a failure inside an
      // included layout surfaces before later missing views here are reported.
      AlternativePaymentMethodsBinding binding_alternativePaymentMethods = AlternativePaymentMethodsBinding.bind(alternativePaymentMethods);

      id = R.id.layout_current_plan;
      View currentPlan = ViewBindings.findChildViewById(rootView, id);
      if (currentPlan == null) {
        break missingId;
      }
      CurrentPlanBinding binding_currentPlan = CurrentPlanBinding.bind(currentPlan);

      id = R.id.layout_current_plan_container;
      FrameLayout currentPlanContainer = ViewBindings.findChildViewById(rootView, id);
      if (currentPlanContainer == null) {
        break missingId;
      }

      id = R.id.layout_iab_products;
      View iabProducts = ViewBindings.findChildViewById(rootView, id);
      if (iabProducts == null) {
        break missingId;
      }
      LayoutIabProductsBinding binding_iabProducts = LayoutIabProductsBinding.bind(iabProducts);

      id = R.id.layout_manage_payment;
      View managePayment = ViewBindings.findChildViewById(rootView, id);
      if (managePayment == null) {
        break missingId;
      }
      LayoutManagePaymentBinding binding_managePayment = LayoutManagePaymentBinding.bind(managePayment);

      // No lookup and no id check: the root must itself be a CoordinatorLayout, or the cast throws
      // ClassCastException.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.layout_payment_scroll;
      NestedScrollView paymentScroll = ViewBindings.findChildViewById(rootView, id);
      if (paymentScroll == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The same root is passed both as root and as coordinator.
      return new PaymentBinding((CoordinatorLayout) rootView, appBar, binding_alternativePaymentMethods, binding_currentPlan, currentPlanContainer, binding_iabProducts, binding_managePayment, coordinator, paymentScroll, toolbar);
    }
    // Reached only via break: a missing layout_payment_scroll, for example, leaves id at that
    // value, and getResourceName puts its full name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
