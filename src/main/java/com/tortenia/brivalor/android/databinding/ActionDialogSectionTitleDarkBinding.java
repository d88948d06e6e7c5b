/*
 * Inflates item_action_dialog_section_title_dark, or wraps a view already inflated from it, and
 * holds its ConstraintLayout root, two Guidelines, an ImageView and a TextView as final fields.
 * Both inflate overloads pass the new view to bind. bind looks up each child by resource id and
 * either builds the holder or throws, naming the first id it could not find. The holder keeps
 * nothing but these references.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

public final class ActionDialogSectionTitleDarkBinding implements ViewBinding {
  /**
   * Reached only through getRoot. It is the same object as layoutUserActionTitle, because bind
   * fills both from the one root view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineLeftBound;

  @NonNull
  public final Guideline guidelineRightBound;

  @NonNull
  public final ConstraintLayout layoutUserActionTitle;

  @NonNull
  public final ImageView viewDivider;

  @NonNull
  public final TextView viewTextTitle;

  private ActionDialogSectionTitleDarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineLeftBound, @NonNull Guideline guidelineRightBound,
      @NonNull ConstraintLayout layoutUserActionTitle, @NonNull ImageView viewDivider,
      @NonNull TextView viewTextTitle) {
    this.rootView = rootView;
    this.guidelineLeftBound = guidelineLeftBound;
    this.guidelineRightBound = guidelineRightBound;
    this.layoutUserActionTitle = layoutUserActionTitle;
    this.viewDivider = viewDivider;
    this.viewTextTitle = viewTextTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionDialogSectionTitleDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionDialogSectionTitleDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching the view. Attachment happens on the next lines only when asked, so attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(AppResources.Layout2.item_action_dialog_section_title_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionDialogSectionTitleDarkBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching. When a break leaves this block, id still
    // names the missing view, and the lines after the block report it.
    missingId: {
      id = AppResources.Id.guideline_left_bound;
      Guideline guidelineLeftBound = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeftBound == null) {
        break missingId;
      }

      id = AppResources.Id.guideline_right_bound;
      Guideline guidelineRightBound = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRightBound == null) {
        break missingId;
      }

      // The root carries this view's own id, but findChildViewById searches only below the root,
      // so the root is taken by cast. A root that is not a ConstraintLayout ends in
      // ClassCastException here.
      ConstraintLayout layoutUserActionTitle = (ConstraintLayout) rootView;

      id = AppResources.Id.view_divider;
      ImageView viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = AppResources.Id.view_text_title;
      TextView viewTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTextTitle == null) {
        break missingId;
      }

      return new ActionDialogSectionTitleDarkBinding((ConstraintLayout) rootView,
          guidelineLeftBound, guidelineRightBound, layoutUserActionTitle, viewDivider,
          viewTextTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
