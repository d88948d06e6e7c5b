/*
 * Binds an empty-state layout with a LinearLayout root that holds a retry TextView and a message
 * TextView. inflate creates the views and calls bind. bind finds the retry button and then the
 * label by id, and returns a binding only if both are found.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutEmptyNeedRetryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonRetry;

  @NonNull
  public final TextView labelText;

  private LayoutEmptyNeedRetryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonRetry, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.buttonRetry = buttonRetry;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyNeedRetryBinding bind(@NonNull View rootView) {
    int id;
    // A failed check breaks here with id set to the lookup that failed. When both views are
    // missing, the error names button_retry, the first one tried.
    missingId: {
      id = com.tortenia.brivalor.android.AppResources.Id.button_retry;
      TextView buttonRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new LayoutEmptyNeedRetryBinding((LinearLayout) rootView, buttonRetry, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutEmptyNeedRetryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyNeedRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's LinearLayout root, not parent.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(com.tortenia.brivalor.android.AppResources.Layout2.layout_empty_need_retry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
