/*
 * Binds the download-failed track row. Its RelativeLayout root, also exposed as the layout field,
 * holds an overflow ImageView, TextViews for track name, info and error message, and three more
 * ImageViews. bind resolves seven children by id in declaration order and casts the root for
 * layout, so a complete instance means every view was present in the inflated row.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class ListviewItemTrackDownloadFailedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView buttonOverflow;

  @NonNull
  public final TextView labelErrorMessage;

  @NonNull
  public final TextView labelInfo;

  @NonNull
  public final TextView labelTrackName;

  /**
   * Refers to the root itself, so this field and getRoot return the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final ImageView viewExplicit;

  @NonNull
  public final ImageView viewIcon;

  @NonNull
  public final ImageView viewNowplaying;

  /**
   * Parameter order must match the argument order in bind; several neighbours share a type, so a
   * swap would compile without error.
   */
  private ListviewItemTrackDownloadFailedBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView buttonOverflow, @NonNull TextView labelErrorMessage,
      @NonNull TextView labelInfo, @NonNull TextView labelTrackName,
      @NonNull RelativeLayout layout, @NonNull ImageView viewExplicit, @NonNull ImageView viewIcon,
      @NonNull ImageView viewNowplaying) {
    this.rootView = rootView;
    this.buttonOverflow = buttonOverflow;
    this.labelErrorMessage = labelErrorMessage;
    this.labelInfo = labelInfo;
    this.labelTrackName = labelTrackName;
    this.layout = layout;
    this.viewExplicit = viewExplicit;
    this.viewIcon = viewIcon;
    this.viewNowplaying = viewNowplaying;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewItemTrackDownloadFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater applies no layout params from a container to the row's root,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewItemTrackDownloadFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView, not by the inflater; a true value with a null parent
    // fails there.
    View root = inflater.inflate(R.layout.listview_item_track_download_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewItemTrackDownloadFailedBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks to the code below with id still set to that lookup's id.
    // Example: a row lacking view_explicit passes the first four lookups and the root cast, then
    // breaks with id equal to R.id.view_explicit.
    missingId: {
      id = R.id.button_overflow;
      ImageView buttonOverflow = ViewBindings.findChildViewById(rootView, id);
      if (buttonOverflow == null) {
        break missingId;
      }

      id = R.id.label_error_message;
      TextView labelErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (labelErrorMessage == null) {
        break missingId;
      }

      id = R.id.label_info;
      TextView labelInfo = ViewBindings.findChildViewById(rootView, id);
      if (labelInfo == null) {
        break missingId;
      }

      id = R.id.label_track_name;
      TextView labelTrackName = ViewBindings.findChildViewById(rootView, id);
      if (labelTrackName == null) {
        break missingId;
      }

      // Placed between lookups, this cast leaves id unchanged; if the root is not a RelativeLayout
      // it throws ClassCastException rather than breaking.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.view_explicit;
      ImageView viewExplicit = ViewBindings.findChildViewById(rootView, id);
      if (viewExplicit == null) {
        break missingId;
      }

      id = R.id.view_icon;
      ImageView viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      id = R.id.view_nowplaying;
      ImageView viewNowplaying = ViewBindings.findChildViewById(rootView, id);
      if (viewNowplaying == null) {
        break missingId;
      }

      return new ListviewItemTrackDownloadFailedBinding((RelativeLayout) rootView, buttonOverflow,
          labelErrorMessage, labelInfo, labelTrackName, layout, viewExplicit, viewIcon,
          viewNowplaying);
    }
    // Only the first missing id in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
