/*
 * Holds the views of the in-app product loading placeholder: a skeleton group, two guidelines,
 * five placeholder labels and two card views under a ConstraintLayout root. inflate creates the
 * tree and hands its root to bind. bind resolves all ten children one after another, so the whole
 * binding exists only if every id is present. When any lookup fails, construction stops and a
 * NullPointerException reports the first absent view. Callers then reach the views through the
 * public final fields, each set once in the private constructor.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivalor.ui.customUI.skeleton.SkeletonGroup;
import com.tortenia.brivalor.android.AppResources;

public final class IabProductsLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkeletonGroup groupSkeletonLoading;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final TextView labelIabTitlePlaceholder;

  @NonNull
  public final TextView labelPlaceholder1;

  @NonNull
  public final TextView labelPlaceholder2;

  @NonNull
  public final TextView labelPlaceholder3;

  @NonNull
  public final TextView labelPlaceholder4;

  /**
   * Typed as plain View, so any widget carrying this id satisfies the lookup; callers get no
   * narrower type.
   */
  @NonNull
  public final View viewCard1;

  @NonNull
  public final View viewCard2;

  private IabProductsLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonGroup groupSkeletonLoading, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull TextView labelIabTitlePlaceholder,
      @NonNull TextView labelPlaceholder1, @NonNull TextView labelPlaceholder2,
      @NonNull TextView labelPlaceholder3, @NonNull TextView labelPlaceholder4,
      @NonNull View viewCard1, @NonNull View viewCard2) {
    this.rootView = rootView;
    this.groupSkeletonLoading = groupSkeletonLoading;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.labelIabTitlePlaceholder = labelIabTitlePlaceholder;
    this.labelPlaceholder1 = labelPlaceholder1;
    this.labelPlaceholder2 = labelPlaceholder2;
    this.labelPlaceholder3 = labelPlaceholder3;
    this.labelPlaceholder4 = labelPlaceholder4;
    this.viewCard1 = viewCard1;
    this.viewCard2 = viewCard2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IabProductsLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IabProductsLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes inflate return the layout root rather than parent. That root is the
    // view bind expects; attaching happens separately when requested.
    View root = inflater.inflate(AppResources.Layout.layout_iab_products_loading, parent, false);
    // A true attachToParent with a null parent has no target to add to, so callers must pair
    // attaching with a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IabProductsLoadingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups run top to bottom and stop at the first miss. If both the skeleton group and a
      // card are absent, only group_skeleton_loading is reported, and a later missing id shows up
      // only once the earlier ones resolve.
      id = AppResources.Id.group_skeleton_loading;
      SkeletonGroup groupSkeletonLoading = ViewBindings.findChildViewById(rootView, id);
      if (groupSkeletonLoading == null) {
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

      id = AppResources.Id.label_iab_title_placeholder;
      TextView labelIabTitlePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (labelIabTitlePlaceholder == null) {
        break missingId;
      }

      id = AppResources.Id.label_placeholder_1;
      TextView labelPlaceholder1 = ViewBindings.findChildViewById(rootView, id);
      if (labelPlaceholder1 == null) {
        break missingId;
      }

      id = AppResources.Id.label_placeholder_2;
      TextView labelPlaceholder2 = ViewBindings.findChildViewById(rootView, id);
      if (labelPlaceholder2 == null) {
        break missingId;
      }

      id = AppResources.Id.label_placeholder_3;
      TextView labelPlaceholder3 = ViewBindings.findChildViewById(rootView, id);
      if (labelPlaceholder3 == null) {
        break missingId;
      }

      id = AppResources.Id.label_placeholder_4;
      TextView labelPlaceholder4 = ViewBindings.findChildViewById(rootView, id);
      if (labelPlaceholder4 == null) {
        break missingId;
      }

      id = AppResources.Id.view_card_1;
      View viewCard1 = ViewBindings.findChildViewById(rootView, id);
      if (viewCard1 == null) {
        break missingId;
      }

      id = AppResources.Id.view_card_2;
      View viewCard2 = ViewBindings.findChildViewById(rootView, id);
      if (viewCard2 == null) {
        break missingId;
      }

      // Argument order follows the constructor, not the lookup order's naming: guidelineEnd comes
      // before guidelineStart. Both are Guideline, so swapping them would still compile but would
      // bind the wrong guideline to each field.
      return new IabProductsLoadingBinding((ConstraintLayout) rootView, groupSkeletonLoading,
          guidelineEnd, guidelineStart, labelIabTitlePlaceholder, labelPlaceholder1,
          labelPlaceholder2, labelPlaceholder3, labelPlaceholder4, viewCard1, viewCard2);
    }
    // Only the break path reaches here; id names the failed lookup, and getResourceName turns it
    // into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
