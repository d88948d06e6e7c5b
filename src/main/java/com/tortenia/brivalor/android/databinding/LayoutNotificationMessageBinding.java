/*
 * Binds layout_notification_message, a RelativeLayout holding three labels for time, title and
 * type, plus cover and divider images. bind looks all five up by id in that order and builds the
 * instance only when each exists. It casts the root last, so a missing child is reported before a
 * wrong root type.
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

public final class LayoutNotificationMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView labelTime;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final TextView labelType;

  @NonNull
  public final ImageView viewCover;

  @NonNull
  public final ImageView viewDivider;

  private LayoutNotificationMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView labelTime, @NonNull TextView labelTitle, @NonNull TextView labelType,
      @NonNull ImageView viewCover, @NonNull ImageView viewDivider) {
    this.rootView = rootView;
    this.labelTime = labelTime;
    this.labelTitle = labelTitle;
    this.labelType = labelType;
    this.viewCover = viewCover;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates detached, with a null parent and no attachment, so getRoot()
    // must be added to a container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params, and attaching is done by hand below. attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(AppResources.Layout.layout_notification_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationMessageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the last id tried names the missing view.
    int id;
    missingId: {
      // label_time is checked first, so a layout missing both the time and type labels reports
      // label_time.
      id = AppResources.Id.label_time;
      // findChildViewById searches below rootView only, so a root that is not a ViewGroup makes
      // this first lookup fail and names label_time.
      TextView labelTime = ViewBindings.findChildViewById(rootView, id);
      if (labelTime == null) {
        break missingId;
      }

      id = AppResources.Id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = AppResources.Id.label_type;
      TextView labelType = ViewBindings.findChildViewById(rootView, id);
      if (labelType == null) {
        break missingId;
      }

      id = AppResources.Id.view_cover;
      ImageView viewCover = ViewBindings.findChildViewById(rootView, id);
      if (viewCover == null) {
        break missingId;
      }

      id = AppResources.Id.view_divider;
      ImageView viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Both images are required like the labels. A layout without the divider fails in bind even
      // if the four other views exist.
      return new LayoutNotificationMessageBinding((RelativeLayout) rootView, labelTime, labelTitle,
          labelType, viewCover, viewDivider);
    }
    // getResourceName turns the failed id into its full resource name, of the form
    // package:id/entry, for example ending in id/view_cover when only the cover image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
