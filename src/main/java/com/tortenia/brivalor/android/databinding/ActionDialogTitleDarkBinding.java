/*
 * Holds typed references to the views of the dark action dialog title layout, so callers reach its
 * guidelines, divider and title text without their own lookups. Both inflate overloads end in
 * bind, which looks up each required child by id in a fixed order and builds the holder only when
 * every lookup succeeds. The first view that is not found ends the search with a
 * NullPointerException naming its resource, and the root must be a ConstraintLayout because bind
 * casts it.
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

public final class ActionDialogTitleDarkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineLeftBound;

  @NonNull
  public final Guideline guidelineRightBound;

  /**
   * Not looked up by id: bind takes the root itself, so this is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView viewDivider;

  @NonNull
  public final TextView viewTextTitle;

  private ActionDialogTitleDarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineLeftBound, @NonNull Guideline guidelineRightBound,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView viewDivider,
      @NonNull TextView viewTextTitle) {
    this.rootView = rootView;
    this.guidelineLeftBound = guidelineLeftBound;
    this.guidelineRightBound = guidelineRightBound;
    this.contentLayout = contentLayout;
    this.viewDivider = viewDivider;
    this.viewTextTitle = viewTextTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionDialogTitleDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater with attachToRoot false so it only supplies layout
   * params; the view is added to it here only when asked, so attachToParent true needs a non-null
   * parent.
   */
  @NonNull
  public static ActionDialogTitleDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.Layout2.item_action_dialog_title_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionDialogTitleDarkBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so the error names the one that is missing.
    int id;
    // Each successful path returns inside this block, so leaving it through break means a lookup
    // returned null and control reaches the throw below.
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

      // Taken from the root instead of a lookup, since findChildViewById does not match the root
      // view itself.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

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

      return new ActionDialogTitleDarkBinding((ConstraintLayout) rootView, guidelineLeftBound,
          guidelineRightBound, contentLayout, viewDivider, viewTextTitle);
    }
    // Example: if guideline_right_bound is absent, the message ends with that resource's full
    // name, and the divider and title are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
