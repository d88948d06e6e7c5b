/*
 * Binds the circle_loading_progress layout, whose root is a RelativeLayout holding one
 * ProgressBar. Both inflate overloads end in bind, and callers can also call bind directly on a
 * view they already inflated. bind requires the progress bar and returns a holder whose fields are
 * all final.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class CircleLoadingProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind casts the root to RelativeLayout once for this field and again
   * for rootView.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final ProgressBar circleProgress;

  private CircleLoadingProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layout, @NonNull ProgressBar circleProgress) {
    this.rootView = rootView;
    this.layout = layout;
    this.circleProgress = circleProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleLoadingProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircleLoadingProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root, which bind
    // expects; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.circle_loading_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircleLoadingProgressBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException even when the progress bar is also missing.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.view_circle_progress;
      ProgressBar circleProgress = ViewBindings.findChildViewById(rootView, id);
      if (circleProgress == null) {
        break missingId;
      }

      return new CircleLoadingProgressBinding((RelativeLayout) rootView, layout, circleProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
