/*
 * Binds the dialog_popup_ad layout, a RelativeLayout root with two ImageViews, a Button, a
 * RelativeLayout and a ProgressBar, to final fields. Inflating goes through bind, which checks the
 * five ids in declaration order and throws, naming the first absent one.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class PopupAdDialog implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed ImageView, not Button, so bind's cast expects an image view under button_ad_close; a
   * Button there would throw ClassCastException.
   */
  @NonNull
  public final ImageView buttonAdClose;

  @NonNull
  public final Button buttonAdGoPremium;

  @NonNull
  public final ImageView imageAd;

  @NonNull
  public final RelativeLayout layoutAdImage;

  @NonNull
  public final ProgressBar popupCircleProgress;

  private PopupAdDialog(@NonNull RelativeLayout rootView, @NonNull ImageView buttonAdClose,
      @NonNull Button buttonAdGoPremium, @NonNull ImageView imageAd,
      @NonNull RelativeLayout layoutAdImage, @NonNull ProgressBar popupCircleProgress) {
    this.rootView = rootView;
    this.buttonAdClose = buttonAdClose;
    this.buttonAdGoPremium = buttonAdGoPremium;
    this.imageAd = imageAd;
    this.layoutAdImage = layoutAdImage;
    this.popupCircleProgress = popupCircleProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAdDialog inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, leaving the root detached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAdDialog inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the RelativeLayout that bind casts,
    // and the later addView attaches it with the layout parameters taken from parent. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_popup_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAdDialog bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // findChildViewById searches below the root at any depth, not only its direct children, so
      // these views need not be immediate children.
      id = R.id.button_ad_close;
      ImageView buttonAdClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonAdClose == null) {
        break missingId;
      }

      id = R.id.button_ad_go_premium;
      Button buttonAdGoPremium = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonAdGoPremium == null) {
        break missingId;
      }

      id = R.id.image_ad;
      ImageView imageAd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageAd == null) {
        break missingId;
      }

      id = R.id.layout_ad_image;
      RelativeLayout layoutAdImage = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAdImage == null) {
        break missingId;
      }

      id = R.id.popup_circle_progress;
      ProgressBar popupCircleProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (popupCircleProgress == null) {
        break missingId;
      }

      // Built only after all five lookups succeed, so no public field of a returned holder is
      // null.
      return new PopupAdDialog((RelativeLayout) rootView, buttonAdClose, buttonAdGoPremium,
          imageAd, layoutAdImage, popupCircleProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
