/*
 * Gives typed access to the views of the item_action_dialog_photo layout: a title text, a content
 * text, a photo, a divider and three guidelines inside a ConstraintLayout root. inflate builds the
 * view tree from that layout and passes its root to bind. bind looks up each child by id and
 * either returns a binding holding all of them or throws, naming the first id it could not find.
 * Callers then read the public fields; nothing is looked up again later.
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
 * Every field is final and set once by the private constructor, so a binding stays tied to one
 * view tree; another tree needs its own call to bind.
 */
public final class ActionDialogPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineIconRight;

  @NonNull
  public final Guideline guidelineLeftBound;

  @NonNull
  public final Guideline guidelineRightBound;

  /**
   * Same object as rootView: bind casts the root itself into this field rather than searching for
   * it, so the root must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout layoutActionTextPhoto;

  @NonNull
  public final ImageView viewDivider;

  @NonNull
  public final ImageView viewPhoto;

  @NonNull
  public final TextView viewTextContent;

  @NonNull
  public final TextView viewTextTitle;

  private ActionDialogPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineIconRight, @NonNull Guideline guidelineLeftBound,
      @NonNull Guideline guidelineRightBound,
      @NonNull ConstraintLayout layoutActionTextPhoto, @NonNull ImageView viewDivider,
      @NonNull ImageView viewPhoto, @NonNull TextView viewTextContent,
      @NonNull TextView viewTextTitle) {
    this.rootView = rootView;
    this.guidelineIconRight = guidelineIconRight;
    this.guidelineLeftBound = guidelineLeftBound;
    this.guidelineRightBound = guidelineRightBound;
    this.layoutActionTextPhoto = layoutActionTextPhoto;
    this.viewDivider = viewDivider;
    this.viewPhoto = viewPhoto;
    this.viewTextContent = viewTextContent;
    this.viewTextTitle = viewTextTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Children are checked in a fixed order and the search stops at the first one absent, so if both
   * view_divider and view_text_title are missing only view_divider is reported. rootView must be a
   * ConstraintLayout or the casts throw ClassCastException.
   */
  @NonNull
  public static ActionDialogPhotoBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below.
    int id;
    // id is assigned before each lookup so that, after a break, it still holds the id that failed.
    missingId: {
      id = R.id.guideline_icon_right;
      Guideline guidelineIconRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineIconRight == null) {
        break missingId;
      }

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

      ConstraintLayout layoutActionTextPhoto = (ConstraintLayout) rootView;

      id = R.id.view_divider;
      ImageView viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_photo;
      ImageView viewPhoto = ViewBindings.findChildViewById(rootView, id);
      if (viewPhoto == null) {
        break missingId;
      }

      id = R.id.view_text_content;
      TextView viewTextContent = ViewBindings.findChildViewById(rootView, id);
      if (viewTextContent == null) {
        break missingId;
      }

      id = R.id.view_text_title;
      TextView viewTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTextTitle == null) {
        break missingId;
      }

      return new ActionDialogPhotoBinding((ConstraintLayout) rootView, guidelineIconRight,
          guidelineLeftBound, guidelineRightBound, layoutActionTextPhoto, viewDivider, viewPhoto,
          viewTextContent, viewTextTitle);
    }
    // getResourceName returns the full resource name, so a missing view_photo gives a message
    // ending in the form package:id/view_photo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActionDialogPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params built for a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionDialogPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent while passing false lets it build layout params for that
    // parent without adding the view. Adding happens here only when asked, and in that case parent
    // must be non-null.
    View root = inflater.inflate(R.layout.item_action_dialog_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
