package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

/**
 * Binding for the payment check dialog. It is rooted in a ScrollView and has six required
 * descendants.
 */
public final class PaymentCheckDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final TextView buttonContinue;

  @NonNull
  public final ImageView contentBackground;

  @NonNull
  public final TextView labelMessage;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final ConstraintLayout layoutContent;

  private PaymentCheckDialogBinding(@NonNull ScrollView rootView, @NonNull TextView buttonCancel,
      @NonNull TextView buttonContinue, @NonNull ImageView contentBackground,
      @NonNull TextView labelMessage, @NonNull TextView labelTitle,
      @NonNull ConstraintLayout layoutContent) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonContinue = buttonContinue;
    this.contentBackground = contentBackground;
    this.labelMessage = labelMessage;
    this.labelTitle = labelTitle;
    this.layoutContent = layoutContent;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentCheckDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentCheckDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is attached afterwards by hand. So
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(AppResources.Layout.dialog_payment_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentCheckDialogBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // Lookups run in a fixed order and stop at the first missing view. Only one missing id is ever
    // reported, even if several views are absent.
    missingId: {
      id = AppResources.Id.button_cancel;
      TextView buttonCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = AppResources.Id.button_continue;
      TextView buttonContinue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = AppResources.Id.image_content_background;
      // If a view with this id exists but is not an ImageView, the cast throws ClassCastException
      // rather than the missing-view exception.
      ImageView contentBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (contentBackground == null) {
        break missingId;
      }

      id = AppResources.Id.label_message;
      TextView labelMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelMessage == null) {
        break missingId;
      }

      id = AppResources.Id.label_title;
      TextView labelTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = AppResources.Id.layout_content;
      ConstraintLayout layoutContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type only shows up after every child was found.
      return new PaymentCheckDialogBinding((ScrollView) rootView, buttonCancel, buttonContinue,
          contentBackground, labelMessage, labelTitle, layoutContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
