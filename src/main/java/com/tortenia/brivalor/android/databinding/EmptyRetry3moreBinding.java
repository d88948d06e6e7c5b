/*
 * Gives typed access to the retry button, message label and error image of the empty retry layout,
 * which sits under a LinearLayout root. The inflate overloads create the layout and pass its root
 * to bind. bind looks the three children up by id in that order, and if one is not found it
 * throws, naming the first missing id, before any binding object exists.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

public final class EmptyRetry3moreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonRetry;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageView errorImage;

  private EmptyRetry3moreBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonRetry,
      @NonNull TextView labelText, @NonNull ImageView errorImage) {
    this.rootView = rootView;
    this.buttonRetry = buttonRetry;
    this.labelText = labelText;
    this.errorImage = errorImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyRetry3moreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyRetry3moreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root itself; attaching
    // happens below only on request, and then parent must not be null.
    View root = inflater.inflate(AppResources.Layout.layout_empty_retry_3more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyRetry3moreBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A break leaves id set to the view that was missing, so the error names the first absent view
    // out of button_retry, label_text and view_error.
    missingId: {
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

      // The errorImage field is filled from the view_error id, so the field name and the id name
      // differ.
      id = AppResources.Id.view_error;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or it throws ClassCastException.
      return new EmptyRetry3moreBinding((LinearLayout) rootView, buttonRetry, labelText, errorImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
