/*
 * Wraps the dialog-title layout's root ConstraintLayout, its two guidelines and its title text so
 * callers reach them through fields instead of repeated lookups. Both inflate overloads end in
 * bind, which looks up each required child in a fixed order. It then either builds the binding or
 * throws an exception naming the first absent id. All references are set once at construction, so
 * one binding belongs to one inflated view tree.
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

import com.tortenia.brivalor.android.AppResources;

/** ViewBinding class for {@code item_action_dialog_title.xml}. */
public final class ActionDialogTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guidelineLeftBound;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guidelineRightBound;

  /**
   * Same object as the root view: the content container is the root itself, not a child.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final TextView viewTextTitle;

  private ActionDialogTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineLeftBound, @NonNull Guideline guidelineRightBound,
      @NonNull ConstraintLayout layoutContent, @NonNull TextView viewTextTitle) {
    this.rootView = rootView;
    this.guidelineLeftBound = guidelineLeftBound;
    this.guidelineRightBound = guidelineRightBound;
    this.layoutContent = layoutContent;
    this.viewTextTitle = viewTextTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionDialogTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false, so a supplied parent only shapes the root's layout params;
   * attaching happens here instead, and attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ActionDialogTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.Layout2.item_action_dialog_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionDialogTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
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

      // Cast rather than looked up, so a root that is not a ConstraintLayout fails here with
      // ClassCastException before the title lookup runs.
      ConstraintLayout layoutContent = (ConstraintLayout) rootView;

      id = AppResources.Id.view_text_title;
      TextView viewTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTextTitle == null) {
        break missingId;
      }

      return new ActionDialogTitleBinding((ConstraintLayout) rootView, guidelineLeftBound,
          guidelineRightBound, layoutContent, viewTextTitle);
    }
    // id still holds the lookup that failed, e.g. guideline_right_bound when only the left
    // guideline was found, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
