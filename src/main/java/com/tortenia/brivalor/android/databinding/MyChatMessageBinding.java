/*
 * Gives typed access to the views of one chat message row: a KKUrlTextView message label, name and
 * time labels, the message container, a photo and a VIP image. Inflating loads the row layout and
 * hands its root to bind. bind checks six children in a fixed order and builds the binding only if
 * every one exists. The root itself is exposed twice, through getRoot and as rootLayout. A missing
 * child aborts binding with a NullPointerException carrying its resource name.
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

public final class MyChatMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as KKUrlTextView, so the view under label_message must be of that class; a view of
   * another class would fail the assignment in bind.
   */
  @NonNull
  public final KKUrlTextView labelMessage;

  @NonNull
  public final TextView labelName;

  @NonNull
  public final TextView labelTime;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout layoutMessage;

  @NonNull
  public final ImageView viewPhoto;

  @NonNull
  public final ImageView viewVip;

  private MyChatMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull KKUrlTextView labelMessage, @NonNull TextView labelName, @NonNull TextView labelTime,
      @NonNull RelativeLayout rootLayout, @NonNull LinearLayout layoutMessage,
      @NonNull ImageView viewPhoto, @NonNull ImageView viewVip) {
    this.rootView = rootView;
    this.labelMessage = labelMessage;
    this.labelName = labelName;
    this.labelTime = labelTime;
    this.rootLayout = rootLayout;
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
  public static MyChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyChatMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the row root because attachToRoot is false; adding the row to parent is done
    // separately and needs parent to be non-null.
    View root = inflater.inflate(com.tortenia.brivalor.android.AppResources.Layout2.item_my_chat_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyChatMessageBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = com.tortenia.brivalor.android.AppResources.Id.label_message;
      // The return type of findChildViewById is inferred from this variable, so a class mismatch
      // surfaces here as ClassCastException.
      KKUrlTextView labelMessage = ViewBindings.findChildViewById(rootView, id);
      if (labelMessage == null) {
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

      // rootLayout reuses the root by cast, so it is never null and needs no id check.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = com.tortenia.brivalor.android.AppResources.Id.layout_message;
      LinearLayout layoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessage == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.view_photo;
      ImageView viewPhoto = ViewBindings.findChildViewById(rootView, id);
      if (viewPhoto == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.view_vip;
      ImageView viewVip = ViewBindings.findChildViewById(rootView, id);
      if (viewVip == null) {
        break missingId;
      }

      return new MyChatMessageBinding((RelativeLayout) rootView, labelMessage, labelName, labelTime,
          rootLayout, layoutMessage, viewPhoto, viewVip);
    }
    // Because id is reassigned before each search, it names the first view not found. For example,
    // it is view_photo when the photo is absent even though the three labels and the container
    // were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
