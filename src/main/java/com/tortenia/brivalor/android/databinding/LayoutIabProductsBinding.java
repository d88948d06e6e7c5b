/*
 * Binds layout_iab_products: a ConstraintLayout with a subscribe button, a constraint Group, two
 * Guidelines, three labels, two RecyclerViews and an included loading layout. bind looks each up
 * by id in a fixed order. The loading view is found as a plain View and wrapped by
 * IabProductsLoadingBinding.bind, so that nested layout is bound within the same call. The
 * resulting object exposes both lists, the header labels and the nested binding together.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

public final class LayoutIabProductsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonSubscribe;

  /**
   * Group and the two Guidelines are ConstraintLayout helper views. A Group's visibility is
   * applied to the widgets it references, and a Guideline only serves as an anchor for
   * constraints.
   */
  @NonNull
  public final Group groupIabProducts;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final TextView labelEntitlementTitle;

  @NonNull
  public final TextView labelIabTitle;

  @NonNull
  public final TextView labelProductState;

  /**
   * layoutLoading holds a binding rather than a view, so its root view is reached through
   * layoutLoading.getRoot().
   */
  @NonNull
  public final IabProductsLoadingBinding layoutLoading;

  @NonNull
  public final RecyclerView recyclerViewEntitlements;

  @NonNull
  public final RecyclerView recyclerViewIabProducts;

  private LayoutIabProductsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonSubscribe, @NonNull Group groupIabProducts,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull TextView labelEntitlementTitle, @NonNull TextView labelIabTitle,
      @NonNull TextView labelProductState, @NonNull IabProductsLoadingBinding layoutLoading,
      @NonNull RecyclerView recyclerViewEntitlements,
      @NonNull RecyclerView recyclerViewIabProducts) {
    this.rootView = rootView;
    this.buttonSubscribe = buttonSubscribe;
    this.groupIabProducts = groupIabProducts;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.labelEntitlementTitle = labelEntitlementTitle;
    this.labelIabTitle = labelIabTitle;
    this.labelProductState = labelProductState;
    this.layoutLoading = layoutLoading;
    this.recyclerViewEntitlements = recyclerViewEntitlements;
    this.recyclerViewIabProducts = recyclerViewIabProducts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIabProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null parent and no attachment, so the caller must add getRoot() to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIabProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attachment is done below. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(AppResources.Layout.layout_iab_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIabProductsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the last id tried names the missing view.
    int id;
    missingId: {
      // Lookups run button, group, the end and start guidelines, the three labels, the loading
      // layout, then the two recyclers. The first missing one in that order is the one reported.
      id = AppResources.Id.button_subscribe;
      Button buttonSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubscribe == null) {
        break missingId;
      }

      id = AppResources.Id.group_iab_products;
      Group groupIabProducts = ViewBindings.findChildViewById(rootView, id);
      if (groupIabProducts == null) {
        break missingId;
      }

      id = AppResources.Id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = AppResources.Id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = AppResources.Id.label_entitlement_title;
      TextView labelEntitlementTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelEntitlementTitle == null) {
        break missingId;
      }

      id = AppResources.Id.label_iab_title;
      TextView labelIabTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelIabTitle == null) {
        break missingId;
      }

      id = AppResources.Id.label_product_state;
      TextView labelProductState = ViewBindings.findChildViewById(rootView, id);
      if (labelProductState == null) {
        break missingId;
      }

      id = AppResources.Id.layout_loading;
      // Looked up as a plain View because it is the root of an included layout, which gets its own
      // binding on the next step.
      View layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }
      // The nested bind runs before the two recycler lookups, so any error it raises surfaces
      // before a missing recycler would be reported.
      IabProductsLoadingBinding binding_layoutLoading = IabProductsLoadingBinding.bind(layoutLoading);

      id = AppResources.Id.recycler_view_entitlements;
      RecyclerView recyclerViewEntitlements = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewEntitlements == null) {
        break missingId;
      }

      id = AppResources.Id.recycler_view_iab_products;
      RecyclerView recyclerViewIabProducts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewIabProducts == null) {
        break missingId;
      }

      // The constructor takes ten children after the root, in field order. A view added to the
      // layout needs a new lookup here and a matching parameter and field.
      return new LayoutIabProductsBinding((ConstraintLayout) rootView, buttonSubscribe,
          groupIabProducts, guidelineEnd, guidelineStart, labelEntitlementTitle, labelIabTitle,
          labelProductState, binding_layoutLoading, recyclerViewEntitlements, recyclerViewIabProducts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
