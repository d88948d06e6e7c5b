package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.tortenia.brivalor.android.R;

/**
 * Typed view references for fragment_payment.
 */
public final class FragmentPaymentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final View buttonCancel;

  @NonNull
  public final View buttonContinue;

  @NonNull
  public final TextView labelMessage;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final AlternativePaymentMethodsBinding layoutAlternativePaymentMethods;

  @NonNull
  public final CurrentPlanBinding layoutCurrentPlan;

  @NonNull
  public final LayoutIabProductsBinding layoutIabProducts;

  @NonNull
  public final LayoutManagePaymentBinding layoutManagePayment;

  @NonNull
  public final NestedScrollView paymentScroll;

  @NonNull
  public final Toolbar toolbar;

  private FragmentPaymentBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull View buttonCancel, @NonNull View buttonContinue, @NonNull TextView labelMessage,
      @NonNull TextView labelTitle,
      @NonNull AlternativePaymentMethodsBinding layoutAlternativePaymentMethods,
      @NonNull CurrentPlanBinding layoutCurrentPlan,
      @NonNull LayoutIabProductsBinding layoutIabProducts,
      @NonNull LayoutManagePaymentBinding layoutManagePayment,
      @NonNull NestedScrollView paymentScroll, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.buttonCancel = buttonCancel;
    this.buttonContinue = buttonContinue;
    this.labelMessage = labelMessage;
    this.labelTitle = labelTitle;
    this.layoutAlternativePaymentMethods = layoutAlternativePaymentMethods;
    this.layoutCurrentPlan = layoutCurrentPlan;
    this.layoutIabProducts = layoutIabProducts;
    this.layoutManagePayment = layoutManagePayment;
    this.paymentScroll = paymentScroll;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      View buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_continue;
      View buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.label_message;
      TextView labelMessage = ViewBindings.findChildViewById(rootView, id);
      if (labelMessage == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.layout_alternative_payment_methods;
      View layoutAlternativePaymentMethods = ViewBindings.findChildViewById(rootView, id);
      if (layoutAlternativePaymentMethods == null) {
        break missingId;
      }
      AlternativePaymentMethodsBinding binding_layoutAlternativePaymentMethods = AlternativePaymentMethodsBinding.bind(layoutAlternativePaymentMethods);

      id = R.id.layout_current_plan;
      View layoutCurrentPlan = ViewBindings.findChildViewById(rootView, id);
      if (layoutCurrentPlan == null) {
        break missingId;
      }
      CurrentPlanBinding binding_layoutCurrentPlan = CurrentPlanBinding.bind(layoutCurrentPlan);

      id = R.id.layout_iab_products;
      View layoutIabProducts = ViewBindings.findChildViewById(rootView, id);
      if (layoutIabProducts == null) {
        break missingId;
      }
      LayoutIabProductsBinding binding_layoutIabProducts = LayoutIabProductsBinding.bind(layoutIabProducts);

      id = R.id.layout_manage_payment;
      View layoutManagePayment = ViewBindings.findChildViewById(rootView, id);
      if (layoutManagePayment == null) {
        break missingId;
      }
      LayoutManagePaymentBinding binding_layoutManagePayment = LayoutManagePaymentBinding.bind(layoutManagePayment);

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

      return new FragmentPaymentBinding((CoordinatorLayout) rootView, appBar, buttonCancel,
          buttonContinue, labelMessage, labelTitle, binding_layoutAlternativePaymentMethods,
          binding_layoutCurrentPlan, binding_layoutIabProducts, binding_layoutManagePayment,
          paymentScroll, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
