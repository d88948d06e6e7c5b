/*
 * Binds the black circular loading layout, whose root RelativeLayout also serves as the content
 * container and holds one required ProgressBar. The inflate overloads build the tree and pass it
 * to bind. bind casts the root, finds the progress bar, and throws naming its id when the bar is
 * absent.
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

import com.tortenia.brivalor.android.AppResources;

/** ViewBinding class for {@code circle_loading_progress_black.xml}. */
public final class CircleLoadingProgressBlackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same RelativeLayout instance as rootView, exposed under a layout name.
   */
  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final ProgressBar viewCircleProgress;

  private CircleLoadingProgressBlackBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutContent, @NonNull ProgressBar viewCircleProgress) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.viewCircleProgress = viewCircleProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleLoadingProgressBlackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircleLoadingProgressBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.Layout2.circle_loading_progress_black, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircleLoadingProgressBlackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast happens before any lookup, so a wrong root type fails with ClassCastException
      // rather than with the missing-view message.
      RelativeLayout layoutContent = (RelativeLayout) rootView;

      id = AppResources.Id.view_circle_progress;
      // The search runs beneath the root, so a progress bar that was itself the root would not be
      // found.
      ProgressBar viewCircleProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewCircleProgress == null) {
        break missingId;
      }

      return new CircleLoadingProgressBlackBinding((RelativeLayout) rootView, layoutContent,
          viewCircleProgress);
    }
    // Only view_circle_progress can reach this point, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
