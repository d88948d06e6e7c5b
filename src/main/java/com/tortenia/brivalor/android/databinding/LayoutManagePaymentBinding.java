/*
 * Binds the layout_manage_payment layout to its ConstraintLayout root, a title TextView and a
 * RecyclerView. inflate builds the tree and bind checks both ids before constructing. The class
 * holds only view references: the RecyclerView gets no adapter or layout manager here, so the
 * caller must set those before it can show items.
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

public final class LayoutManagePaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelManagePaymentTitle;

  /**
   * Found under recycler_view_manage_payment; the view there must be an androidx RecyclerView or a
   * subclass.
   */
  @NonNull
  public final RecyclerView recyclerViewManagePayment;

  private LayoutManagePaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelManagePaymentTitle,
      @NonNull RecyclerView recyclerViewManagePayment) {
    this.rootView = rootView;
    this.labelManagePaymentTitle = labelManagePaymentTitle;
    this.recyclerViewManagePayment = recyclerViewManagePayment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutManagePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutManagePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned binding always wraps this layout's root; attaching
    // happens on the next line when requested.
    View root = inflater.inflate(R.layout.layout_manage_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutManagePaymentBinding bind(@NonNull View rootView) {
    // The first required child that is missing is reported by its resource name.
    int id;
    // Two lookups, the title first and then the list, so a layout missing both reports
    // label_manage_payment_title.
    missingId: {
      id = R.id.label_manage_payment_title;
      TextView labelManagePaymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelManagePaymentTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view_manage_payment;
      RecyclerView recyclerViewManagePayment = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewManagePayment == null) {
        break missingId;
      }

      // The root is cast only after both children are found; a root of another class throws
      // ClassCastException here.
      return new LayoutManagePaymentBinding((ConstraintLayout) rootView, labelManagePaymentTitle,
          recyclerViewManagePayment);
    }
    // getResourceName turns the int id back into its package:type/entry name; an id unknown to
    // these resources raises Resources.NotFoundException instead of the exception below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
