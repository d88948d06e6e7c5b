/*
 * Wraps layout_ad_non_skippable_countdown and exposes its single countdown text view. inflate
 * builds the layout and hands the root to bind, which finds the view or throws. The resulting
 * binding holds the root and that one view.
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

import com.tortenia.brivalor.android.R;

public final class LayoutAdNonSkippableCountdownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView countdownText;

  private LayoutAdNonSkippableCountdownBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView countdownText) {
    this.rootView = rootView;
    this.countdownText = countdownText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdNonSkippableCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdNonSkippableCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so a true attachToParent with a null parent fails with
    // a NullPointerException.
    View root = inflater.inflate(R.layout.layout_ad_non_skippable_countdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdNonSkippableCountdownBinding bind(@NonNull View rootView) {
    int id;
    // With only one required view, id can only be view_non_skippable_countdown when the block is
    // left by break.
    missingId: {
      id = R.id.view_non_skippable_countdown;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutAdNonSkippableCountdownBinding((ConstraintLayout) rootView, countdownText);
    }
    // A missing countdown view ends in this NullPointerException, and no binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
