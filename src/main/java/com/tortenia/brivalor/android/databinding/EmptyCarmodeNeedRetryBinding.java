/*
 * Binds the need-retry layout, exposing its retry button and label text, both typed as TextView
 * under a ConstraintLayout root. bind looks up the retry button first and then the label, so when
 * both are absent only button_retry is reported. The inflate overloads only create the view tree
 * and delegate to bind.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

/** ViewBinding class for {@code layout_empty_carmode_need_retry.xml}. */
public final class EmptyCarmodeNeedRetryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonRetry;

  @NonNull
  public final TextView labelText;

  private EmptyCarmodeNeedRetryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonRetry, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.buttonRetry = buttonRetry;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyCarmodeNeedRetryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false keeps the inflater from attaching; the parent only shapes layout params, and the
   * explicit addView below needs a non-null parent.
   */
  @NonNull
  public static EmptyCarmodeNeedRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.Layout2.layout_empty_carmode_need_retry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyCarmodeNeedRetryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order matters for the error: this id is checked first, so it is the one reported when
      // several views are missing.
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

      // The cast assumes the layout's root element is a ConstraintLayout.
      return new EmptyCarmodeNeedRetryBinding((ConstraintLayout) rootView, buttonRetry, labelText);
    }
    // Resource name of whichever id failed, e.g. label_text when the retry button exists but the
    // label does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
