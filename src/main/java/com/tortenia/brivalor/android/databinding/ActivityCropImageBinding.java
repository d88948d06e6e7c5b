/*
 * Binds the crop-image activity layout, whose root must be a RelativeLayout, to typed references
 * to its CropImageView and Toolbar. Either inflate overload creates the view tree and passes its
 * root to bind. bind looks up each child by id and builds the binding through the private
 * constructor. Callers may also call bind directly on a view that is already inflated. A missing
 * child ends in a NullPointerException that names its resource id.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivalor.ui.util.crop.CropImageView;

public final class ActivityCropImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CropImageView cropImage;

  @NonNull
  public final Toolbar toolbar;

  private ActivityCropImageBinding(@NonNull RelativeLayout rootView,
      @NonNull CropImageView cropImage, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.cropImage = cropImage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropImageBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block while id still holds the id just
    // searched, so the throw below names exactly that view. Reaching the return skips the throw.
    missingId: {
      id = com.tortenia.brivalor.android.AppResources.Id.crop_image;
      CropImageView cropImage = ViewBindings.findChildViewById(rootView, id);
      if (cropImage == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A root of any other type makes this cast throw ClassCastException, and only after both
      // lookups have succeeded.
      return new ActivityCropImageBinding((RelativeLayout) rootView, cropImage, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityCropImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.tortenia.brivalor.android.AppResources.Layout2.activity_crop_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
