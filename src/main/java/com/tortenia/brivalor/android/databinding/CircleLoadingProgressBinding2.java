/*
 * Wraps the view tree of R.layout.circle_loading_progress_no_bg, a RelativeLayout root holding one
 * ProgressBar. Either inflate the layout through inflate, which hands the new root to bind, or
 * pass an already inflated root straight to bind.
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

public final class CircleLoadingProgressBinding2 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView: bind casts the root rather than finding it by ID.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ProgressBar circleProgress;

  private CircleLoadingProgressBinding2(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull ProgressBar circleProgress) {
    this.rootView = rootView;
    this.container = container;
    this.circleProgress = circleProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleLoadingProgressBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircleLoadingProgressBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that fit it. Attaching is done by
    // hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.circle_loading_progress_no_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircleLoadingProgressBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before a missing progress bar can be reported.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.view_circle_progress;
      ProgressBar circleProgress = ViewBindings.findChildViewById(rootView, id);
      if (circleProgress == null) {
        break missingId;
      }

      return new CircleLoadingProgressBinding2((RelativeLayout) rootView, container,
          circleProgress);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
