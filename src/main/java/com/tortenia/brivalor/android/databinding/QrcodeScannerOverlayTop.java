/*
 * Wraps the layout_qrcode_scanner_overlay_top layout, whose RelativeLayout root is the only view
 * it exposes; no child views are looked up.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortenia.brivalor.android.R;

public final class QrcodeScannerOverlayTop implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private QrcodeScannerOverlayTop(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrcodeScannerOverlayTop inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrcodeScannerOverlayTop inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_qrcode_scanner_overlay_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrcodeScannerOverlayTop bind(@NonNull View rootView) {
    // With no child lookups, nothing else would dereference rootView, and casting null succeeds in
    // Java. Without this check, a null argument would yield a holder whose getRoot() returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another class throws ClassCastException here.
    return new QrcodeScannerOverlayTop((RelativeLayout) rootView);
  }
}
