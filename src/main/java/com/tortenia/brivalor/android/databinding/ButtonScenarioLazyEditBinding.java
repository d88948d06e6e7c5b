/*
 * Binds the lazy-edit button layout, whose ConstraintLayout root must hold one AppCompatTextView
 * for editing content. The inflate overloads create the view tree and hand it to bind, which finds
 * that child and wraps root and child together. Only one child is required, so the only failure
 * path reports button_edit_content.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

/** ViewBinding class for {@code layout_button_scenario_lazy_edit.xml}. */
public final class ButtonScenarioLazyEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView buttonEditContent;

  private ButtonScenarioLazyEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView buttonEditContent) {
    this.rootView = rootView;
    this.buttonEditContent = buttonEditContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonScenarioLazyEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent is used only to build layout params during inflation; the root is added
   * afterwards only when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static ButtonScenarioLazyEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.Layout2.layout_button_scenario_lazy_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonScenarioLazyEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = AppResources.Id.button_edit_content;
      AppCompatTextView buttonEditContent = ViewBindings.findChildViewById(rootView, id);
      if (buttonEditContent == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout top element; any other type throws
      // ClassCastException.
      return new ButtonScenarioLazyEditBinding((ConstraintLayout) rootView, buttonEditContent);
    }
    // Turns the numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
