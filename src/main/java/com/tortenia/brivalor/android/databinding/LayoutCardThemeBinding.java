/*
 * Binds a theme card laid out in a RelativeLayout, giving typed access to its download button (a
 * TextView), its name and sub-name labels, and its icon and new-marker images. bind looks up the
 * five children by id in declaration order and returns a binding only when all of them exist.
 * Otherwise it throws a NullPointerException naming the first missing id. The inflate overloads
 * create the layout and pass its root to bind.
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

public final class LayoutCardThemeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonDownload;

  @NonNull
  public final TextView labelName;

  @NonNull
  public final TextView labelSubName;

  @NonNull
  public final ImageView viewIcon;

  @NonNull
  public final ImageView viewNew;

  private LayoutCardThemeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buttonDownload, @NonNull TextView labelName,
      @NonNull TextView labelSubName, @NonNull ImageView viewIcon, @NonNull ImageView viewNew) {
    this.rootView = rootView;
    this.buttonDownload = buttonDownload;
    this.labelName = labelName;
    this.labelSubName = labelSubName;
    this.viewIcon = viewIcon;
    this.viewNew = viewNew;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardThemeBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so that, when a check breaks out of this block, the throw
    // after it reports the id that failed. For example, a card missing only view_new passes four
    // checks and fails with the resource name of view_new.
    missingId: {
      id = com.tortenia.brivalor.android.AppResources.Id.button_download;
      TextView buttonDownload = ViewBindings.findChildViewById(rootView, id);
      if (buttonDownload == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.label_name;
      TextView labelName = ViewBindings.findChildViewById(rootView, id);
      if (labelName == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.label_sub_name;
      TextView labelSubName = ViewBindings.findChildViewById(rootView, id);
      if (labelSubName == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.view_icon;
      ImageView viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.view_new;
      ImageView viewNew = ViewBindings.findChildViewById(rootView, id);
      if (viewNew == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root and throws ClassCastException otherwise.
      return new LayoutCardThemeBinding((RelativeLayout) rootView, buttonDownload, labelName,
          labelSubName, viewIcon, viewNew);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutCardThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the card root rather than parent.
    // Attaching happens below through addView when attachToParent is true, which requires parent
    // to be non-null.
    View root = inflater.inflate(com.tortenia.brivalor.android.AppResources.Layout2.layout_card_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
