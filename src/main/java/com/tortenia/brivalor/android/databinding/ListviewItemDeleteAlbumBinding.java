/*
 * Wraps a list row layout: a RelativeLayout root holding a checkbox, title and subtitle text
 * views, and two image views. inflate builds the row from listview_item_delete_album and calls
 * bind. bind looks up all five children by ID in a fixed order and throws a NullPointerException
 * naming the first one missing. There are no optional views, so each field is non-null after
 * construction.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

public final class ListviewItemDeleteAlbumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView explicitView;

  @NonNull
  public final ImageView iconView;

  private ListviewItemDeleteAlbumBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkBox, @NonNull TextView subTitle, @NonNull TextView title,
      @NonNull ImageView explicitView, @NonNull ImageView iconView) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.subTitle = subTitle;
    this.title = title;
    this.explicitView = explicitView;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewItemDeleteAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row gets no parent-derived layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewItemDeleteAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment, if requested, happens through
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(AppResources.Layout2.listview_item_delete_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewItemDeleteAlbumBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its ID for the error below.
    int id;
    // Order matters for the message. For example, if checkbox and subtitle are present but
    // label_title is missing, id is label_title when the block is left, so that name appears in
    // the error.
    missingId: {
      id = AppResources.Id.checkbox_select;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = AppResources.Id.label_sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = AppResources.Id.label_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = AppResources.Id.view_explicit;
      ImageView explicitView = ViewBindings.findChildViewById(rootView, id);
      if (explicitView == null) {
        break missingId;
      }

      id = AppResources.Id.view_icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; the bound fields are descendants found under that same
      // root.
      return new ListviewItemDeleteAlbumBinding((RelativeLayout) rootView, checkBox, subTitle,
          title, explicitView, iconView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
