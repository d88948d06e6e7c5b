/*
 * Wraps the row layout R.layout.item_action_dialog_single_check and gives typed fields for its two
 * guidelines, its check icon and its title text. A caller either uses inflate, which builds the
 * view tree and passes it to bind, or calls bind on a view it already has. bind looks up each
 * required child by id and creates the object only when all four are found, so every field of a
 * returned instance is non-null.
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

import com.tortenia.brivalor.android.R;

/**
 * Each reference is set once in the constructor and never reassigned, so a binding always points
 * at the same view tree it was built from.
 */
public final class ActionDialogSingleCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Guideline guidelineLeftBound;

  @NonNull
  public final Guideline guidelineRightBound;

  @NonNull
  public final ImageView viewCheckIcon;

  @NonNull
  public final TextView viewTextTitle;

  private ActionDialogSingleCheckBinding(@NonNull ConstraintLayout root,
      @NonNull Guideline guidelineLeftBound, @NonNull Guideline guidelineRightBound,
      @NonNull ImageView viewCheckIcon, @NonNull TextView viewTextTitle) {
    this.root = root;
    this.guidelineLeftBound = guidelineLeftBound;
    this.guidelineRightBound = guidelineRightBound;
    this.viewCheckIcon = viewCheckIcon;
    this.viewTextTitle = viewTextTitle;
  }

  /**
   * Returns the view that was passed to bind, typed as ConstraintLayout; this is the whole
   * inflated row, not one of its children.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActionDialogSingleCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params for the root from, and
    // the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionDialogSingleCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can still create layout params for
    // the root from it, while attaching is left to the addView below; attachToParent true
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_action_dialog_single_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionDialogSingleCheckBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    // Lookups run in a fixed order, so when several views are absent the exception names only the
    // first: missing both view_check_icon and view_text_title reports view_check_icon.
    missingId: {
      id = R.id.guideline_left_bound;
      Guideline guidelineLeftBound = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeftBound == null) {
        break missingId;
      }

      id = R.id.guideline_right_bound;
      Guideline guidelineRightBound = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRightBound == null) {
        break missingId;
      }

      id = R.id.view_check_icon;
      ImageView viewCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewCheckIcon == null) {
        break missingId;
      }

      id = R.id.view_text_title;
      TextView viewTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTextTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a ConstraintLayout,
      // even when all four children were found.
      return new ActionDialogSingleCheckBinding((ConstraintLayout) rootView, guidelineLeftBound,
          guidelineRightBound, viewCheckIcon, viewTextTitle);
    }
    // id still holds the id of the failed lookup; getResourceName turns it into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
