/*
 * Gives typed access to the popup card dialog in R.layout.dialog_popup_card. Its ConstraintLayout
 * root holds a title, a message, three action labels, three action layouts, a card layout, an
 * image layout, an outside icon and a ShapeableImageView. The inflate overloads build the tree and
 * call bind. bind runs twelve id lookups in a fixed order and stops at the first view it cannot
 * find. If every lookup succeeds, it builds a binding whose fields are all final and set once in
 * the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tortenia.brivalor.android.R;

public final class PopupCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView labelActionPrimary;

  @NonNull
  public final TextView labelActionSecondary;

  @NonNull
  public final TextView labelActionTertiary;

  @NonNull
  public final TextView labelMessage;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final ConstraintLayout layoutActionPrimary;

  @NonNull
  public final ConstraintLayout layoutActionSecondary;

  @NonNull
  public final ConstraintLayout layoutActionTertiary;

  /**
   * Filled from R.id.layout_card, not an id matching the field name, so search the layout by that
   * id when tracing this field.
   */
  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final ConstraintLayout layoutImage;

  @NonNull
  public final ImageView viewIconOutside;

  /**
   * Typed as the Material ShapeableImageView, so the view with id view_image must be that class or
   * a subclass. Any other class fails at its assignment in bind with ClassCastException.
   */
  @NonNull
  public final ShapeableImageView viewImage;

  private PopupCardBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView labelActionPrimary, @NonNull TextView labelActionSecondary,
      @NonNull TextView labelActionTertiary, @NonNull TextView labelMessage,
      @NonNull TextView labelTitle, @NonNull ConstraintLayout layoutActionPrimary,
      @NonNull ConstraintLayout layoutActionSecondary,
      @NonNull ConstraintLayout layoutActionTertiary, @NonNull ConstraintLayout cardLayout,
      @NonNull ConstraintLayout layoutImage, @NonNull ImageView viewIconOutside,
      @NonNull ShapeableImageView viewImage) {
    this.rootLayout = rootLayout;
    this.labelActionPrimary = labelActionPrimary;
    this.labelActionSecondary = labelActionSecondary;
    this.labelActionTertiary = labelActionTertiary;
    this.labelMessage = labelMessage;
    this.labelTitle = labelTitle;
    this.layoutActionPrimary = layoutActionPrimary;
    this.layoutActionSecondary = layoutActionSecondary;
    this.layoutActionTertiary = layoutActionTertiary;
    this.cardLayout = cardLayout;
    this.layoutImage = layoutImage;
    this.viewIconOutside = viewIconOutside;
    this.viewImage = viewImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PopupCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater creates no layout params for the root element.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. Attaching happens below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_popup_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCardBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // The labels are looked up before the layouts. For example, if both label_action_primary and
      // layout_action_primary are missing, the exception names label_action_primary because the
      // first lookup breaks out.
      id = R.id.label_action_primary;
      TextView labelActionPrimary = ViewBindings.findChildViewById(rootView, id);
      if (labelActionPrimary == null) {
        break missingId;
      }

      id = R.id.label_action_secondary;
      TextView labelActionSecondary = ViewBindings.findChildViewById(rootView, id);
      if (labelActionSecondary == null) {
        break missingId;
      }

      id = R.id.label_action_tertiary;
      TextView labelActionTertiary = ViewBindings.findChildViewById(rootView, id);
      if (labelActionTertiary == null) {
        break missingId;
      }

      id = R.id.label_message;
      TextView labelMessage = ViewBindings.findChildViewById(rootView, id);
      if (labelMessage == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.layout_action_primary;
      ConstraintLayout layoutActionPrimary = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionPrimary == null) {
        break missingId;
      }

      id = R.id.layout_action_secondary;
      ConstraintLayout layoutActionSecondary = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionSecondary == null) {
        break missingId;
      }

      id = R.id.layout_action_tertiary;
      ConstraintLayout layoutActionTertiary = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionTertiary == null) {
        break missingId;
      }

      id = R.id.layout_card;
      ConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.layout_image;
      ConstraintLayout layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      // The outside icon only needs to be an ImageView, not the Material subclass used for
      // view_image below.
      id = R.id.view_icon_outside;
      ImageView viewIconOutside = ViewBindings.findChildViewById(rootView, id);
      if (viewIconOutside == null) {
        break missingId;
      }

      id = R.id.view_image;
      ShapeableImageView viewImage = ViewBindings.findChildViewById(rootView, id);
      if (viewImage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed. Many arguments share the
      // TextView or ConstraintLayout type, so their order must match the constructor's. Swapping
      // two of the same type compiles but wires the wrong views to the fields.
      return new PopupCardBinding((ConstraintLayout) rootView, labelActionPrimary,
          labelActionSecondary, labelActionTertiary, labelMessage, labelTitle, layoutActionPrimary,
          layoutActionSecondary, layoutActionTertiary, cardLayout, layoutImage, viewIconOutside,
          viewImage);
    }
    // getResourceName gives the id's full name in the form package:id/entry. For example, a
    // missing view_image gives a message ending in id/view_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
