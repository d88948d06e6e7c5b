/*
 * Binds a small overlay layout made of a RelativeLayout root and a single close ImageView. The
 * inflate overloads inflate it and call bind, which looks up the close view and throws if it is
 * absent, so a returned binding always holds both references.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

public final class QrcodeScannerOverlayCloseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView viewClose;

  private QrcodeScannerOverlayCloseBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView viewClose) {
    this.rootView = rootView;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrcodeScannerOverlayCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrcodeScannerOverlayCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach off so that this returns the overlay root. Attaching, if asked for,
    // happens on the next line and needs a non-null parent.
    View root = inflater.inflate(AppResources.Layout2.layout_qrcode_scanner_overlay_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrcodeScannerOverlayCloseBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // A root that is not a ViewGroup has no children to search, so this lookup returns null and
      // the error names view_close.
      id = AppResources.Id.view_close;
      ImageView viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      // The RelativeLayout cast comes only after view_close is found, so a wrong root type
      // surfaces as ClassCastException rather than the missing-view error.
      return new QrcodeScannerOverlayCloseBinding((RelativeLayout) rootView, viewClose);
    }
    // Reached only through the break, with id equal to the view_close id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
