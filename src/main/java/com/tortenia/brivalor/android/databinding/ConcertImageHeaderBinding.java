/*
 * Binds a header layout made of a banner image and a map area consisting of a WebView, its
 * FrameLayout and a separate view. inflate builds the tree from the layout resource and passes the
 * root to bind, which finds four child views by id in a fixed order and fails on the first absent
 * one. The root must be a RelativeLayout.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConcertImageHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain View, so any widget carrying this id satisfies the lookup.
   */
  @NonNull
  public final View buttonGoogleMap;

  @NonNull
  public final WebView googleMap;

  @NonNull
  public final FrameLayout layoutGoogleMap;

  @NonNull
  public final ImageView viewBanner;

  private ConcertImageHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull View buttonGoogleMap, @NonNull WebView googleMap,
      @NonNull FrameLayout layoutGoogleMap, @NonNull ImageView viewBanner) {
    this.rootView = rootView;
    this.buttonGoogleMap = buttonGoogleMap;
    this.googleMap = googleMap;
    this.layoutGoogleMap = layoutGoogleMap;
    this.viewBanner = viewBanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConcertImageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConcertImageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only after inflation and only when asked; parent must then be
    // non-null or addView throws.
    View root = inflater.inflate(com.tortenia.brivalor.android.AppResources.Layout2.listview_header_concert_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConcertImageHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // If google_map is absent, id still holds its value when the block is left, so the exception
    // names google_map rather than a later view.
    missingId: {
      id = com.tortenia.brivalor.android.AppResources.Id.button_google_map;
      View buttonGoogleMap = ViewBindings.findChildViewById(rootView, id);
      if (buttonGoogleMap == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.google_map;
      WebView googleMap = ViewBindings.findChildViewById(rootView, id);
      if (googleMap == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.layout_google_map;
      FrameLayout layoutGoogleMap = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoogleMap == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.view_banner;
      ImageView viewBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewBanner == null) {
        break missingId;
      }

      // Cast to RelativeLayout; any other root type fails here with ClassCastException.
      return new ConcertImageHeaderBinding((RelativeLayout) rootView, buttonGoogleMap, googleMap,
          layoutGoogleMap, viewBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
