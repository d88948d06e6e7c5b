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

import com.brivalor.ui.customUI.KKUrlTextView;
import com.tortenia.brivalor.android.R;

/**
 * Typed view references for layout_chat_room_top_info.
 */
public final class LayoutChatRoomTopInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final KKUrlTextView labelDjMessage;

  @NonNull
  public final TextView labelDjMessageTime;

  @NonNull
  public final TextView labelDjName;

  @NonNull
  public final View layoutDjInfo;

  @NonNull
  public final ImageView viewDjIcon;

  private LayoutChatRoomTopInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull KKUrlTextView labelDjMessage, @NonNull TextView labelDjMessageTime,
      @NonNull TextView labelDjName, @NonNull View layoutDjInfo, @NonNull ImageView viewDjIcon) {
    this.rootView = rootView;
    this.labelDjMessage = labelDjMessage;
    this.labelDjMessageTime = labelDjMessageTime;
    this.labelDjName = labelDjName;
    this.layoutDjInfo = layoutDjInfo;
    this.viewDjIcon = viewDjIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatRoomTopInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatRoomTopInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_chat_room_top_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatRoomTopInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.label_dj_message;
      KKUrlTextView labelDjMessage = ViewBindings.findChildViewById(rootView, id);
      if (labelDjMessage == null) {
        break missingId;
      }

      id = R.id.label_dj_message_time;
      TextView labelDjMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (labelDjMessageTime == null) {
        break missingId;
      }

      id = R.id.label_dj_name;
      TextView labelDjName = ViewBindings.findChildViewById(rootView, id);
      if (labelDjName == null) {
        break missingId;
      }

      id = R.id.layout_dj_info;
      View layoutDjInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutDjInfo == null) {
        break missingId;
      }

      id = R.id.view_dj_icon;
      ImageView viewDjIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewDjIcon == null) {
        break missingId;
      }

      return new LayoutChatRoomTopInfoBinding((RelativeLayout) rootView, labelDjMessage,
          labelDjMessageTime, labelDjName, layoutDjInfo, viewDjIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
