/*
 * Builds a typed handle onto the fragment_webview layout. It inflates the layout or accepts an
 * inflated root, then finds its close button, message container, toolbar and WebView beneath a
 * ConstraintLayout root. Both inflate overloads finish in bind, the only place an instance is
 * created. The four lookups run in order, and the first one that is absent aborts with its ID
 * name, so every field of a returned binding is set.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

public final class WebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView buttonClose;

  @NonNull
  public final FrameLayout layoutMessageControl;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webview;

  /**
   * Private, so every instance passes through the checks in bind.
   */
  private WebviewBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView buttonClose,
      @NonNull FrameLayout layoutMessageControl, @NonNull Toolbar toolbar,
      @NonNull WebView webview) {
    this.root = root;
    this.buttonClose = buttonClose;
    this.layoutMessageControl = layoutMessageControl;
    this.toolbar = toolbar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static WebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. The attach happens below, so the inflated root itself
    // is bound.
    View root = inflater.inflate(AppResources.Layout2.fragment_webview, parent, false);
    // A parent must be supplied on this path. A later failure in bind leaves the view attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView has to be the layout root, since only its descendants are searched. If it is not a
   * ConstraintLayout, the final cast throws ClassCastException.
   */
  @NonNull
  public static WebviewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // A failed check jumps past the return with id holding the missing ID.
    missingId: {
      id = AppResources.Id.button_close;
      AppCompatImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = AppResources.Id.layout_message_control;
      FrameLayout layoutMessageControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessageControl == null) {
        break missingId;
      }

      id = AppResources.Id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = AppResources.Id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new WebviewBinding((ConstraintLayout) rootView, buttonClose, layoutMessageControl,
          toolbar, webview);
    }
    // The missing ID is named in package:type/entry form. Any IDs after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
