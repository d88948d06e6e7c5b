/*
 * Wraps the item_profile_photo layout, whose root is itself the only view: an ImageView exposed
 * both through getRoot and through the image field.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortenia.brivalor.android.AppResources;

public final class ItemProfilePhotoBinding implements ViewBinding {
  @NonNull
  private final ImageView rootImage;

  @NonNull
  public final ImageView image;

  private ItemProfilePhotoBinding(@NonNull ImageView rootImage, @NonNull ImageView image) {
    this.rootImage = rootImage;
    this.image = image;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootImage;
  }

  @NonNull
  public static ItemProfilePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfilePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the parent gives layout params and receives the view through addView only
    // when attachToParent is true.
    View root = inflater.inflate(AppResources.Layout2.item_profile_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfilePhotoBinding bind(@NonNull View rootView) {
    // There is no child lookup that would fail first, so a null root is caught here with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields get the same ImageView, and a root of another type throws ClassCastException
    // here.
    ImageView image = (ImageView) rootView;

    return new ItemProfilePhotoBinding((ImageView) rootView, image);
  }
}
