/*
 * Binds the layout_notice_medium view tree, rooted in a MaterialCardView, to nine final typed
 * fields: text labels, a close image, two ConstraintLayout containers, a ShapeableImageView and an
 * arrow image. inflate builds the tree, optionally adds it to a parent, and passes it to bind.
 * bind resolves all nine children one after another and builds the binding only when every one
 * exists; otherwise it throws, naming the first missing id. Field types must match the views in
 * the layout, since each lookup result is assigned straight to a typed local.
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.tortenia.brivalor.android.R;

public final class NoticeMediumBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView buttonAction;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final ConstraintLayout buttonLink;

  @NonNull
  public final TextView labelLink;

  @NonNull
  public final TextView labelMessage;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final ConstraintLayout layoutButton;

  @NonNull
  public final ShapeableImageView viewImage;

  @NonNull
  public final ImageView viewNextArrow;

  private NoticeMediumBinding(@NonNull MaterialCardView rootView, @NonNull TextView buttonAction,
      @NonNull ImageView buttonClose, @NonNull ConstraintLayout buttonLink,
      @NonNull TextView labelLink, @NonNull TextView labelMessage, @NonNull TextView labelTitle,
      @NonNull ConstraintLayout layoutButton, @NonNull ShapeableImageView viewImage,
      @NonNull ImageView viewNextArrow) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.buttonClose = buttonClose;
    this.buttonLink = buttonLink;
    this.labelLink = labelLink;
    this.labelMessage = labelMessage;
    this.labelTitle = labelTitle;
    this.layoutButton = layoutButton;
    this.viewImage = viewImage;
    this.viewNextArrow = viewNextArrow;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeMediumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout params. addView below attaches the root when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_notice_medium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeMediumBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The nine lookups follow the constructor's parameter order. Each failing check breaks out
    // with id pointing at that view, so views after it are never searched.
    missingId: {
      id = R.id.button_action;
      TextView buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.button_close;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      // The result is assigned to a ConstraintLayout, so a view with this id of another type makes
      // the assignment throw ClassCastException rather than the missing-view error.
      id = R.id.button_link;
      ConstraintLayout buttonLink = ViewBindings.findChildViewById(rootView, id);
      if (buttonLink == null) {
        break missingId;
      }

      id = R.id.label_link;
      TextView labelLink = ViewBindings.findChildViewById(rootView, id);
      if (labelLink == null) {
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

      id = R.id.layout_button;
      ConstraintLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.view_image;
      // The view must be a ShapeableImageView in the layout, not just an ImageView, for this
      // assignment to succeed.
      ShapeableImageView viewImage = ViewBindings.findChildViewById(rootView, id);
      if (viewImage == null) {
        break missingId;
      }

      id = R.id.view_next_arrow;
      ImageView viewNextArrow = ViewBindings.findChildViewById(rootView, id);
      if (viewNextArrow == null) {
        break missingId;
      }

      return new NoticeMediumBinding((MaterialCardView) rootView, buttonAction, buttonClose,
          buttonLink, labelLink, labelMessage, labelTitle, layoutButton, viewImage, viewNextArrow);
    }
    // Resolves the numeric id to its full resource name for the message; this runs only after a
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
