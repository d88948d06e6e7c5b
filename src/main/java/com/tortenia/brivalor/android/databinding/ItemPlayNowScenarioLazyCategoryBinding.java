/*
 * Binds the item_play_now_scenario_lazy_category layout: a ConstraintLayout root holding a reorder
 * image, a checkbox, a category label, a recommendation title label and a switch. inflate builds
 * the layout and passes the root to bind. bind finds the five views by id in a fixed order and
 * throws an exception naming the first one that is absent. Instances come only from bind, so every
 * field refers to a view that was found.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class ItemPlayNowScenarioLazyCategoryBinding implements ViewBinding {
  /**
   * Returned by getRoot(); it is the view given to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView reorderButton;

  @NonNull
  public final AppCompatCheckBox selectCheckbox;

  @NonNull
  public final AppCompatTextView categoryLabel;

  @NonNull
  public final AppCompatTextView recommendationTitleLabel;

  @NonNull
  public final SwitchCompat selectSwitch;

  /**
   * Private and reached only from bind, after all five child lookups succeeded.
   */
  private ItemPlayNowScenarioLazyCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView reorderButton, @NonNull AppCompatCheckBox selectCheckbox,
      @NonNull AppCompatTextView categoryLabel,
      @NonNull AppCompatTextView recommendationTitleLabel, @NonNull SwitchCompat selectSwitch) {
    this.rootView = rootView;
    this.reorderButton = reorderButton;
    this.selectCheckbox = selectCheckbox;
    this.categoryLabel = categoryLabel;
    this.recommendationTitleLabel = recommendationTitleLabel;
    this.selectSwitch = selectSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayNowScenarioLazyCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayNowScenarioLazyCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while false keeps the inflater from attaching; addView
    // attaches on request and needs a non-null parent then.
    View root = inflater.inflate(R.layout.item_play_now_scenario_lazy_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayNowScenarioLazyCategoryBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so a break leaves it naming the missing view.
    int id;
    missingId: {
      // Order is reorder button, checkbox, category, recommendation title, then switch. Example:
      // if both checkbox_select and select_switch are absent, the break happens at checkbox_select
      // and only that id is reported.
      id = R.id.button_reorder;
      AppCompatImageView reorderButton = ViewBindings.findChildViewById(rootView, id);
      if (reorderButton == null) {
        break missingId;
      }

      id = R.id.checkbox_select;
      AppCompatCheckBox selectCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (selectCheckbox == null) {
        break missingId;
      }

      id = R.id.label_category;
      AppCompatTextView categoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (categoryLabel == null) {
        break missingId;
      }

      id = R.id.label_recommendation_title;
      AppCompatTextView recommendationTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (recommendationTitleLabel == null) {
        break missingId;
      }

      id = R.id.select_switch;
      // Assigning to SwitchCompat casts the found view, so a view of another type at select_switch
      // throws ClassCastException.
      SwitchCompat selectSwitch = ViewBindings.findChildViewById(rootView, id);
      if (selectSwitch == null) {
        break missingId;
      }

      return new ItemPlayNowScenarioLazyCategoryBinding((ConstraintLayout) rootView, reorderButton,
          selectCheckbox, categoryLabel, recommendationTitleLabel, selectSwitch);
    }
    // Reached only through a break; the resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
