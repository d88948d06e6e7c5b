/*
 * Binds the theme thumbnail layout, whose root is a ScrollView, to a holder of five typed children
 * reached through public fields and getRoot. inflate creates the tree and passes it to bind, which
 * looks up each child by id in a fixed order and builds the holder only if every lookup returns a
 * view; the first missing id ends the search in a NullPointerException naming it.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

public final class ThemeThumbnailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as TextView, so only TextView methods are available on this button without a cast.
   */
  @NonNull
  public final TextView buttonDownload;

  @NonNull
  public final TextView labelExpirationDate;

  @NonNull
  public final TextView labelName;

  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final ImageView viewIcon;

  private ThemeThumbnailBinding(@NonNull ScrollView rootView, @NonNull TextView buttonDownload,
      @NonNull TextView labelExpirationDate, @NonNull TextView labelName,
      @NonNull LinearLayout layoutContainer, @NonNull ImageView viewIcon) {
    this.rootView = rootView;
    this.buttonDownload = buttonDownload;
    this.labelExpirationDate = labelExpirationDate;
    this.labelName = labelName;
    this.layoutContainer = layoutContainer;
    this.viewIcon = viewIcon;
  }

  /**
   * Returns ScrollView rather than View, so callers can scroll the root without casting.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemeThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation; the view is added to it here only
   * when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static ThemeThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.Layout2.fragment_theme_thumbnail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemeThumbnailBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so the error names the one that is missing.
    int id;
    missingId: {
      // Lookups run from button_download to view_icon, so a layout missing both label_name and
      // view_icon reports label_name, the earlier one.
      id = AppResources.Id.button_download;
      TextView buttonDownload = ViewBindings.findChildViewById(rootView, id);
      if (buttonDownload == null) {
        break missingId;
      }

      id = AppResources.Id.label_expiration_date;
      TextView labelExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (labelExpirationDate == null) {
        break missingId;
      }

      id = AppResources.Id.label_name;
      TextView labelName = ViewBindings.findChildViewById(rootView, id);
      if (labelName == null) {
        break missingId;
      }

      id = AppResources.Id.layout_container;
      LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = AppResources.Id.view_icon;
      ImageView viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all five lookups succeed, so a wrong root class shows
      // up as ClassCastException, not as the NullPointerException below.
      return new ThemeThumbnailBinding((ScrollView) rootView, buttonDownload, labelExpirationDate,
          labelName, layoutContainer, viewIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
