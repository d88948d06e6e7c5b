package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.tortenia.brivalor.android.R;

/**
 * Typed view references for activity_fan_club_preview_image.
 */
public final class ActivityFanClubPreviewImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final View viewClose;

  @NonNull
  public final ImageView viewImage;

  @NonNull
  public final SubsamplingScaleImageView viewScaleImage;

  private ActivityFanClubPreviewImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressLoading, @NonNull View viewClose, @NonNull ImageView viewImage,
      @NonNull SubsamplingScaleImageView viewScaleImage) {
    this.rootView = rootView;
    this.progressLoading = progressLoading;
    this.viewClose = viewClose;
    this.viewImage = viewImage;
    this.viewScaleImage = viewScaleImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFanClubPreviewImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFanClubPreviewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fan_club_preview_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFanClubPreviewImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progress_loading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.view_close;
      View viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      id = R.id.view_image;
      ImageView viewImage = ViewBindings.findChildViewById(rootView, id);
      if (viewImage == null) {
        break missingId;
      }

      id = R.id.view_scale_image;
      SubsamplingScaleImageView viewScaleImage = ViewBindings.findChildViewById(rootView, id);
      if (viewScaleImage == null) {
        break missingId;
      }

      return new ActivityFanClubPreviewImageBinding((ConstraintLayout) rootView, progressLoading,
          viewClose, viewImage, viewScaleImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
