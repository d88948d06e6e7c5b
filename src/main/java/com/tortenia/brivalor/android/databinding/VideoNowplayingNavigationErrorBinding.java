/*
 * Binds layout_video_nowplaing_navigation_error, a ConstraintLayout with a close ImageButton, a
 * guideline, an error title label and a border image. inflate inflates the layout, optionally adds
 * it to a parent, and passes the root to bind. bind finds the four children by id and throws a
 * NullPointerException naming the first one missing.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

public final class VideoNowplayingNavigationErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from btn_close_video_error_nowplaying_bar.
   */
  @NonNull
  public final ImageButton btnCloseVideoError;

  /**
   * Bound from cover_navigation_guideline; the field name does not match the id.
   */
  @NonNull
  public final Guideline guide;

  @NonNull
  public final TextView labelErrorTitle;

  @NonNull
  public final ImageView viewBorder;

  private VideoNowplayingNavigationErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnCloseVideoError, @NonNull Guideline guide,
      @NonNull TextView labelErrorTitle, @NonNull ImageView viewBorder) {
    this.rootView = rootView;
    this.btnCloseVideoError = btnCloseVideoError;
    this.guide = guide;
    this.labelErrorTitle = labelErrorTitle;
    this.viewBorder = viewBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoNowplayingNavigationErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoNowplayingNavigationErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so attachment happens only through the addView below, and only with a
    // non-null parent.
    View root = inflater.inflate(AppResources.Layout2.layout_video_nowplaing_navigation_error,
            parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoNowplayingNavigationErrorBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Checked in order close button, guideline, title, border; for example, with only view_border
    // absent, three lookups succeed and the fourth break reports view_border.
    missingId: {
      id = AppResources.Id.btn_close_video_error_nowplaying_bar;
      ImageButton btnCloseVideoError = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseVideoError == null) {
        break missingId;
      }

      id = AppResources.Id.cover_navigation_guideline;
      Guideline guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = AppResources.Id.label_error_title;
      TextView labelErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelErrorTitle == null) {
        break missingId;
      }

      id = AppResources.Id.view_border;
      ImageView viewBorder = ViewBindings.findChildViewById(rootView, id);
      if (viewBorder == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout here; a root of another type throws
      // ClassCastException, and only after all four lookups have passed.
      return new VideoNowplayingNavigationErrorBinding((ConstraintLayout) rootView,
          btnCloseVideoError, guide, labelErrorTitle, viewBorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
