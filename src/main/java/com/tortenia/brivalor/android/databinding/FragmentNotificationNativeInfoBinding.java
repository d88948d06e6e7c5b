/*
 * Binds the native notification info screen under a RelativeLayout root. Its views are four text
 * labels (body, name, time, title), a button row, a header RelativeLayout with a cover, a
 * background image and a background mask, and a message view. The two inflate overloads inflate
 * the layout and then call bind, which is also the entry point for an already-inflated root. bind
 * checks ten ids one after another and builds the object only when every one resolves, so all
 * fields are non-null on any returned instance.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivalor.ui.customUI.BRIVALORMessageView;
import com.tortenia.brivalor.android.AppResources;

public final class FragmentNotificationNativeInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The labels are assigned from a generic lookup, so a view under a label id that is not a
   * TextView fails with ClassCastException at assignment rather than being reported as missing.
   */
  @NonNull
  public final TextView labelBody;

  @NonNull
  public final TextView labelName;

  @NonNull
  public final TextView labelTime;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final LinearLayout buttons;

  /**
   * A child RelativeLayout separate from the root, found by layout_header; it is not the root.
   */
  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView headerBackground;

  /**
   * Typed as plain View, so any view class placed under view_header_bg_mask is accepted.
   */
  @NonNull
  public final View headerBackgroundMask;

  @NonNull
  public final BRIVALORMessageView messageView;

  private FragmentNotificationNativeInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView labelBody, @NonNull TextView labelName, @NonNull TextView labelTime,
      @NonNull TextView labelTitle, @NonNull LinearLayout buttons, @NonNull RelativeLayout header,
      @NonNull ImageView cover, @NonNull ImageView headerBackground,
      @NonNull View headerBackgroundMask, @NonNull BRIVALORMessageView messageView) {
    this.rootView = rootView;
    this.labelBody = labelBody;
    this.labelName = labelName;
    this.labelTime = labelTime;
    this.labelTitle = labelTitle;
    this.buttons = buttons;
    this.header = header;
    this.cover = cover;
    this.headerBackground = headerBackground;
    this.headerBackgroundMask = headerBackgroundMask;
    this.messageView = messageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationNativeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationNativeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflated root, not the parent, is what bind receives. Attaching
    // is done by the addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.Layout2.fragment_notification_native_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationNativeInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The ten lookups follow the constructor's argument order, with the label ids first. A layout
    // missing both label_time and view_cover therefore reports only label_time.
    missingId: {
      id = com.tortenia.brivalor.android.AppResources.Id.label_body;
      TextView labelBody = ViewBindings.findChildViewById(rootView, id);
      if (labelBody == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.label_name;
      TextView labelName = ViewBindings.findChildViewById(rootView, id);
      if (labelName == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.label_time;
      TextView labelTime = ViewBindings.findChildViewById(rootView, id);
      if (labelTime == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      // Each id is searched from the root, so the button row and header are found the same way
      // whether or not one sits inside the other.
      id = com.tortenia.brivalor.android.AppResources.Id.layout_buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.layout_header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.view_cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.view_header_bg;
      ImageView headerBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.view_header_bg_mask;
      View headerBackgroundMask = ViewBindings.findChildViewById(rootView, id);
      if (headerBackgroundMask == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.view_message;
      BRIVALORMessageView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      // The root cast runs only after all ten lookups succeed and throws ClassCastException if the
      // root is not a RelativeLayout.
      return new FragmentNotificationNativeInfoBinding((RelativeLayout) rootView, labelBody,
          labelName, labelTime, labelTitle, buttons, header, cover, headerBackground,
          headerBackgroundMask, messageView);
    }
    // id still holds the value set just before the failing check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
