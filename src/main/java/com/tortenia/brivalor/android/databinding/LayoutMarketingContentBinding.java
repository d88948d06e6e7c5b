/*
 * Binds the layout_marketing_content layout: a RelativeLayout root with two TextViews and two
 * ImageViews. bind looks them up in the order label_ad_sub_title, label_ad_title, view_ad_icon,
 * view_stroke. The first absent one ends the search and is named in a thrown NullPointerException.
 * inflate builds the views and then calls bind.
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

import com.tortenia.brivalor.android.AppResources;

public final class LayoutMarketingContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView labelAdSubTitle;

  @NonNull
  public final TextView labelAdTitle;

  @NonNull
  public final ImageView viewAdIcon;

  @NonNull
  public final ImageView viewStroke;

  /**
   * Private; reached only from bind once all four views have been found.
   */
  private LayoutMarketingContentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView labelAdSubTitle, @NonNull TextView labelAdTitle,
      @NonNull ImageView viewAdIcon, @NonNull ImageView viewStroke) {
    this.rootView = rootView;
    this.labelAdSubTitle = labelAdSubTitle;
    this.labelAdTitle = labelAdTitle;
    this.viewAdIcon = viewAdIcon;
    this.viewStroke = viewStroke;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMarketingContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMarketingContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the new root, not parent; parent only supplies
    // layout params.
    View root = inflater.inflate(com.tortenia.brivalor.android.AppResources.Layout2.layout_marketing_content, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMarketingContentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the error can name the one that is missing.
    int id;
    // A null lookup breaks to the throw below. For example, with label_ad_sub_title present and
    // label_ad_title absent, id stays at label_ad_title, and view_ad_icon and view_stroke are
    // never searched.
    missingId: {
      id = AppResources.Id.label_ad_sub_title;
      TextView labelAdSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelAdSubTitle == null) {
        break missingId;
      }

      id = AppResources.Id.label_ad_title;
      TextView labelAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelAdTitle == null) {
        break missingId;
      }

      id = AppResources.Id.view_ad_icon;
      ImageView viewAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewAdIcon == null) {
        break missingId;
      }

      id = AppResources.Id.view_stroke;
      // The result is assigned to ImageView, so a view of another class at view_stroke throws
      // ClassCastException instead of reaching the null check.
      ImageView viewStroke = ViewBindings.findChildViewById(rootView, id);
      if (viewStroke == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new LayoutMarketingContentBinding((RelativeLayout) rootView, labelAdSubTitle,
          labelAdTitle, viewAdIcon, viewStroke);
    }
    // Turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
