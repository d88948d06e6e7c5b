/*
 * Binds the alternative payment methods layout to typed fields for its title TextView and its
 * RecyclerView, with a ConstraintLayout as the root. Callers either inflate the layout through an
 * inflate overload or pass an already inflated root to bind. Both paths end in bind, which looks
 * up each child by ID and builds the holder through the private constructor. A missing child stops
 * construction with a NullPointerException that names the absent resource, so a holder exists only
 * when every field is set.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class AlternativePaymentMethodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView alternativePaymentMethods;

  @NonNull
  public final TextView paymentTitle;

  private AlternativePaymentMethodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView alternativePaymentMethods, @NonNull TextView paymentTitle) {
    this.rootView = rootView;
    this.alternativePaymentMethods = alternativePaymentMethods;
    this.paymentTitle = paymentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlternativePaymentMethodsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached, and the caller must add it to a view
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlternativePaymentMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that suit it. Attaching is left
    // false here and done by hand below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_alternative_payment_methods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlternativePaymentMethodsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block and is reported below.
    int id;
    missingId: {
      id = R.id.label_alternative_payment_methods_title;
      TextView paymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view_alternative_payment_methods;
      RecyclerView alternativePaymentMethods = ViewBindings.findChildViewById(rootView, id);
      if (alternativePaymentMethods == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both children are found; a root of another
      // class throws ClassCastException at this point.
      return new AlternativePaymentMethodsBinding((ConstraintLayout) rootView,
          alternativePaymentMethods, paymentTitle);
    }
    // id still holds the last ID tried, which is the one whose lookup failed, so the message names
    // exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
