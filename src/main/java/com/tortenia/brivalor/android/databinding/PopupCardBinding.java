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

/**
 * Binds the popup card dialog. All twelve child views are required, including all three action
 * rows, so a layout without a tertiary action cannot use this binding.
 */
public final class PopupCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView primaryActionText;

  @NonNull
  public final TextView secondaryActionText;

  @NonNull
  public final TextView tertiaryActionText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout primaryActionLayout;

  @NonNull
  public final ConstraintLayout secondaryActionLayout;

  @NonNull
  public final ConstraintLayout tertiaryActionLayout;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final ConstraintLayout imageLayout;

  @NonNull
  public final ImageView iconOutsideView;

  @NonNull
  public final ShapeableImageView imageView;

  private PopupCardBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView primaryActionText, @NonNull TextView secondaryActionText,
      @NonNull TextView tertiaryActionText, @NonNull TextView messageText,
      @NonNull TextView titleText, @NonNull ConstraintLayout primaryActionLayout,
      @NonNull ConstraintLayout secondaryActionLayout,
      @NonNull ConstraintLayout tertiaryActionLayout, @NonNull ConstraintLayout cardLayout,
      @NonNull ConstraintLayout imageLayout, @NonNull ImageView iconOutsideView,
      @NonNull ShapeableImageView imageView) {
    this.rootLayout = rootLayout;
    this.primaryActionText = primaryActionText;
    this.secondaryActionText = secondaryActionText;
    this.tertiaryActionText = tertiaryActionText;
    this.messageText = messageText;
    this.titleText = titleText;
    this.primaryActionLayout = primaryActionLayout;
    this.secondaryActionLayout = secondaryActionLayout;
    this.tertiaryActionLayout = tertiaryActionLayout;
    this.cardLayout = cardLayout;
    this.imageLayout = imageLayout;
    this.iconOutsideView = iconOutsideView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PopupCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent supplies layout params. attachToParent true with a null
    // parent throws at addView.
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
    // Lookups run in field order: texts first, then layouts, then images. The exception names only
    // the first missing id.
    missingId: {
      id = R.id.label_action_primary;
      TextView primaryActionText = ViewBindings.findChildViewById(rootView, id);
      if (primaryActionText == null) {
        break missingId;
      }

      id = R.id.label_action_secondary;
      TextView secondaryActionText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryActionText == null) {
        break missingId;
      }

      id = R.id.label_action_tertiary;
      TextView tertiaryActionText = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryActionText == null) {
        break missingId;
      }

      id = R.id.label_message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.layout_action_primary;
      ConstraintLayout primaryActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (primaryActionLayout == null) {
        break missingId;
      }

      id = R.id.layout_action_secondary;
      ConstraintLayout secondaryActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondaryActionLayout == null) {
        break missingId;
      }

      id = R.id.layout_action_tertiary;
      ConstraintLayout tertiaryActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryActionLayout == null) {
        break missingId;
      }

      id = R.id.layout_card;
      ConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.layout_image;
      ConstraintLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.view_icon_outside;
      ImageView iconOutsideView = ViewBindings.findChildViewById(rootView, id);
      if (iconOutsideView == null) {
        break missingId;
      }

      id = R.id.view_image;
      // The view with this id must be a ShapeableImageView. A plain ImageView makes the assignment
      // throw ClassCastException rather than the missing-view exception.
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout. cardLayout is looked up among the children,
      // not taken from the root.
      return new PopupCardBinding((ConstraintLayout) rootView, primaryActionText,
          secondaryActionText, tertiaryActionText, messageText, titleText, primaryActionLayout,
          secondaryActionLayout, tertiaryActionLayout, cardLayout, imageLayout, iconOutsideView,
          imageView);
    }
    // Reached only through break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
