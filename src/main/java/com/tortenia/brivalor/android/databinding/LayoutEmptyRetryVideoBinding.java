/*
 * Binds layout_empty_retry_video, a ConstraintLayout holding a close image, a retry text view, a
 * message label and an error image. bind resolves all four by id in that order, and only then
 * casts the root and builds the instance. Callers reach every child through the public final
 * fields.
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

import com.tortenia.brivalor.android.AppResources;

public final class LayoutEmptyRetryVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final TextView buttonRetry;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageView viewError;

  private LayoutEmptyRetryVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonClose, @NonNull TextView buttonRetry, @NonNull TextView labelText,
      @NonNull ImageView viewError) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonRetry = buttonRetry;
    this.labelText = labelText;
    this.viewError = viewError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyRetryVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null parent and no attachment, so the caller must add getRoot() to
    // a container before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyRetryVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here, and attaching happens below. That split
    // means attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(AppResources.Layout.layout_empty_retry_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyRetryVideoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the last id tried names the missing view.
    int id;
    missingId: {
      // The close button is checked first, so a layout missing both it and the retry view reports
      // button_close.
      id = AppResources.Id.button_close;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = AppResources.Id.button_retry;
      TextView buttonRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = AppResources.Id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = AppResources.Id.view_error;
      // findChildViewById searches below rootView only, so a root that is not a ViewGroup makes
      // the very first lookup fail, naming button_close.
      ImageView viewError = ViewBindings.findChildViewById(rootView, id);
      if (viewError == null) {
        break missingId;
      }

      // The root cast happens after every child is found. A non-ConstraintLayout root throws
      // ClassCastException here, not the missing-view error.
      return new LayoutEmptyRetryVideoBinding((ConstraintLayout) rootView, buttonClose, buttonRetry,
          labelText, viewError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
