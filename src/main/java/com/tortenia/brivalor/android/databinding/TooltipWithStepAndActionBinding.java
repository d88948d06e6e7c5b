/*
 * Binds a tooltip layout with a LinearLayout root and four TextViews: title, step, description,
 * and one named as an action button. bind finds all four by id and throws NullPointerException
 * naming the first missing resource, so every field of a returned instance is set.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class TooltipWithStepAndActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonTooltipAction;

  @NonNull
  public final TextView labelTooltipDescription;

  @NonNull
  public final TextView labelTooltipStep;

  @NonNull
  public final TextView labelTooltipTitle;

  /**
   * Called only from bind, after all four lookups returned non-null views.
   */
  private TooltipWithStepAndActionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonTooltipAction, @NonNull TextView labelTooltipDescription,
      @NonNull TextView labelTooltipStep, @NonNull TextView labelTooltipTitle) {
    this.rootView = rootView;
    this.buttonTooltipAction = buttonTooltipAction;
    this.labelTooltipDescription = labelTooltipDescription;
    this.labelTooltipStep = labelTooltipStep;
    this.labelTooltipTitle = labelTooltipTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TooltipWithStepAndActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TooltipWithStepAndActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps attaching under this method's own
    // flag; with attachToParent true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.tooltip_with_step_and_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TooltipWithStepAndActionBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is action, description, step, title, and it decides which view is named
    // when several are missing. Example: with both label_tooltip_step and label_tooltip_title
    // absent, the break happens at label_tooltip_step and only that name is reported.
    missingId: {
      id = R.id.button_tooltip_action;
      TextView buttonTooltipAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonTooltipAction == null) {
        break missingId;
      }

      id = R.id.label_tooltip_description;
      TextView labelTooltipDescription = ViewBindings.findChildViewById(rootView, id);
      if (labelTooltipDescription == null) {
        break missingId;
      }

      id = R.id.label_tooltip_step;
      TextView labelTooltipStep = ViewBindings.findChildViewById(rootView, id);
      if (labelTooltipStep == null) {
        break missingId;
      }

      id = R.id.label_tooltip_title;
      TextView labelTooltipTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTooltipTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new TooltipWithStepAndActionBinding((LinearLayout) rootView, buttonTooltipAction,
          labelTooltipDescription, labelTooltipStep, labelTooltipTitle);
    }
    // The message is built from the resource name, so the failure identifies the view by name
    // instead of by a bare int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
