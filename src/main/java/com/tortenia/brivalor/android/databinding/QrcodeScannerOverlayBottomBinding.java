/*
 * Binds the bottom overlay of the QR code scanner, a RadioGroup root holding a gallery choice and
 * a scan choice. bind checks the two radio buttons and exposes the root twice, through getRoot and
 * as group.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class QrcodeScannerOverlayBottomBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioButton buttonGallery;

  @NonNull
  public final RadioButton buttonScan;

  @NonNull
  public final RadioGroup group;

  private QrcodeScannerOverlayBottomBinding(@NonNull RadioGroup rootView,
      @NonNull RadioButton buttonGallery, @NonNull RadioButton buttonScan,
      @NonNull RadioGroup group) {
    this.rootView = rootView;
    this.buttonGallery = buttonGallery;
    this.buttonScan = buttonScan;
    this.group = group;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static QrcodeScannerOverlayBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrcodeScannerOverlayBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand keeps the inflated RadioGroup as the returned view, since the inflater
    // would otherwise return the parent. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_qrcode_scanner_overlay_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrcodeScannerOverlayBottomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If button_gallery is missing, the message names it and button_scan is never looked up.
    missingId: {
      id = R.id.button_gallery;
      RadioButton buttonGallery = ViewBindings.findChildViewById(rootView, id);
      if (buttonGallery == null) {
        break missingId;
      }

      id = R.id.button_scan;
      RadioButton buttonScan = ViewBindings.findChildViewById(rootView, id);
      if (buttonScan == null) {
        break missingId;
      }

      // findChildViewById searches only beneath the root, so group is the root cast directly and
      // adds no missing-view case of its own.
      RadioGroup group = (RadioGroup) rootView;

      return new QrcodeScannerOverlayBottomBinding((RadioGroup) rootView, buttonGallery, buttonScan,
          group);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
