/*
 * Binds the item_chat_message layout: a RelativeLayout root holding a message text, name and time
 * labels, a message container and two image views. Both inflate overloads build the tree and hand
 * it to bind. bind finds six children by id in order, and takes layoutContainer directly from the
 * root. The first child that cannot be found aborts binding with a NullPointerException naming its
 * resource.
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

import com.brivalor.ui.customUI.KKUrlTextView;
import com.tortenia.brivalor.android.AppResources;

public final class ItemChatMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final KKUrlTextView labelMessage;

  @NonNull
  public final TextView labelName;

  @NonNull
  public final TextView labelTime;

  /**
   * Same object as rootView. bind assigns the root here without searching for a child.
   */
  @NonNull
  public final RelativeLayout layoutContainer;

  @NonNull
  public final LinearLayout layoutMessage;

  @NonNull
  public final ImageView viewPhoto;

  @NonNull
  public final ImageView viewVip;

  private ItemChatMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull KKUrlTextView labelMessage, @NonNull TextView labelName, @NonNull TextView labelTime,
      @NonNull RelativeLayout layoutContainer, @NonNull LinearLayout layoutMessage,
      @NonNull ImageView viewPhoto, @NonNull ImageView viewVip) {
    this.rootView = rootView;
    this.labelMessage = labelMessage;
    this.labelName = labelName;
    this.labelTime = labelTime;
    this.layoutContainer = layoutContainer;
    this.layoutMessage = layoutMessage;
    this.viewPhoto = viewPhoto;
    this.viewVip = viewVip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while attachment is left to addView. A true attachToParent
    // therefore requires a non-null parent.
    View root = inflater.inflate(AppResources.Layout2.item_chat_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageBinding bind(@NonNull View rootView) {
    // A missing view breaks out to report its resource name.
    int id;
    // id tracks the lookup in progress, so a break reports exactly the failed one. For example,
    // with labelMessage and labelName found but labelTime absent, the exception names label_time
    // and the later ids are never searched.
    missingId: {
      id = AppResources.Id.label_message;
      KKUrlTextView labelMessage = ViewBindings.findChildViewById(rootView, id);
      if (labelMessage == null) {
        break missingId;
      }

      id = AppResources.Id.label_name;
      TextView labelName = ViewBindings.findChildViewById(rootView, id);
      if (labelName == null) {
        break missingId;
      }

      id = AppResources.Id.label_time;
      TextView labelTime = ViewBindings.findChildViewById(rootView, id);
      if (labelTime == null) {
        break missingId;
      }

      // Taken from the root, so it cannot trigger the missing-view path. This cast sits
      // mid-sequence: a non-RelativeLayout root throws ClassCastException only after the three
      // label lookups succeed, while a missing label still reports its id first.
      RelativeLayout layoutContainer = (RelativeLayout) rootView;

      id = AppResources.Id.layout_message;
      LinearLayout layoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessage == null) {
        break missingId;
      }

      id = AppResources.Id.view_photo;
      ImageView viewPhoto = ViewBindings.findChildViewById(rootView, id);
      if (viewPhoto == null) {
        break missingId;
      }

      id = AppResources.Id.view_vip;
      ImageView viewVip = ViewBindings.findChildViewById(rootView, id);
      if (viewVip == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field, so rootView and layoutContainer end
      // up as the same object.
      return new ItemChatMessageBinding((RelativeLayout) rootView, labelMessage, labelName,
          labelTime, layoutContainer, layoutMessage, viewPhoto, viewVip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
