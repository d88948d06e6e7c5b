/*
 * Binds the dialog_chat_room_action layout to typed view references. inflate turns the layout
 * resource into a view tree and hands its root to bind. bind looks up twelve required children by
 * id and passes them, with the root cast to LinearLayout, to the private constructor. The object
 * only holds those references: callers reach the root through getRoot and the children through the
 * public final fields. bind can also wrap a tree inflated elsewhere, as long as every id exists
 * somewhere below the view it is given.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class DialogChatRoomActionBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts the view it receives to LinearLayout only after all twelve
   * lookups succeed, so a root of another class throws ClassCastException at that point.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final RelativeLayout buttonCheckAllMessages;

  @NonNull
  public final RelativeLayout buttonCheckDjMessages;

  @NonNull
  public final RelativeLayout buttonClearAllMessages;

  @NonNull
  public final RelativeLayout buttonDjVoiceSwitch;

  @NonNull
  public final RelativeLayout buttonUpdateTopic;

  @NonNull
  public final TextView labelDjVoice;

  @NonNull
  public final ImageView viewCheckAllMessages;

  @NonNull
  public final ImageView viewCheckDjMessages;

  @NonNull
  public final ImageView viewClearAllMessages;

  @NonNull
  public final ImageView viewDjVoice;

  @NonNull
  public final ImageView viewUpdateTopic;

  /**
   * Private, so bind is the only way to build an instance; every argument has already been checked
   * non-null there, and each field is set once and never reassigned.
   */
  private DialogChatRoomActionBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCancel,
      @NonNull RelativeLayout buttonCheckAllMessages,
      @NonNull RelativeLayout buttonCheckDjMessages,
      @NonNull RelativeLayout buttonClearAllMessages, @NonNull RelativeLayout buttonDjVoiceSwitch,
      @NonNull RelativeLayout buttonUpdateTopic, @NonNull TextView labelDjVoice,
      @NonNull ImageView viewCheckAllMessages, @NonNull ImageView viewCheckDjMessages,
      @NonNull ImageView viewClearAllMessages, @NonNull ImageView viewDjVoice,
      @NonNull ImageView viewUpdateTopic) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonCheckAllMessages = buttonCheckAllMessages;
    this.buttonCheckDjMessages = buttonCheckDjMessages;
    this.buttonClearAllMessages = buttonClearAllMessages;
    this.buttonDjVoiceSwitch = buttonDjVoiceSwitch;
    this.buttonUpdateTopic = buttonUpdateTopic;
    this.labelDjVoice = labelDjVoice;
    this.viewCheckAllMessages = viewCheckAllMessages;
    this.viewCheckDjMessages = viewCheckDjMessages;
    this.viewClearAllMessages = viewClearAllMessages;
    this.viewDjVoice = viewDjVoice;
    this.viewUpdateTopic = viewUpdateTopic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static DialogChatRoomActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatRoomActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: parent is still passed so the root gets layout params
    // generated by it, and attaching is done by hand below so that inflate returns the layout's
    // own root instead of parent.
    View root = inflater.inflate(R.layout.dialog_chat_room_action, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after attaching, so if a child is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogChatRoomActionBinding bind(@NonNull View rootView) {
    // The first required child that is missing is reported by its resource name.
    int id;
    // Labelled block used for early exit: each failed lookup breaks out with id still holding the
    // id just tried. Only the path where all twelve lookups succeed reaches the return inside the
    // block.
    missingId: {
      id = R.id.button_cancel;
      // findChildViewById searches the views below rootView and returns null when none has this
      // id; the result is cast to the declared type, so a view of the wrong class throws
      // ClassCastException here.
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_check_all_messages;
      RelativeLayout buttonCheckAllMessages = ViewBindings.findChildViewById(rootView, id);
      if (buttonCheckAllMessages == null) {
        break missingId;
      }

      id = R.id.button_check_dj_messages;
      RelativeLayout buttonCheckDjMessages = ViewBindings.findChildViewById(rootView, id);
      if (buttonCheckDjMessages == null) {
        break missingId;
      }

      id = R.id.button_clear_all_messages;
      RelativeLayout buttonClearAllMessages = ViewBindings.findChildViewById(rootView, id);
      if (buttonClearAllMessages == null) {
        break missingId;
      }

      id = R.id.button_dj_voice_switch;
      RelativeLayout buttonDjVoiceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (buttonDjVoiceSwitch == null) {
        break missingId;
      }

      id = R.id.button_update_topic;
      RelativeLayout buttonUpdateTopic = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpdateTopic == null) {
        break missingId;
      }

      id = R.id.label_dj_voice;
      TextView labelDjVoice = ViewBindings.findChildViewById(rootView, id);
      if (labelDjVoice == null) {
        break missingId;
      }

      id = R.id.view_check_all_messages;
      ImageView viewCheckAllMessages = ViewBindings.findChildViewById(rootView, id);
      if (viewCheckAllMessages == null) {
        break missingId;
      }

      id = R.id.view_check_dj_messages;
      ImageView viewCheckDjMessages = ViewBindings.findChildViewById(rootView, id);
      if (viewCheckDjMessages == null) {
        break missingId;
      }

      id = R.id.view_clear_all_messages;
      ImageView viewClearAllMessages = ViewBindings.findChildViewById(rootView, id);
      if (viewClearAllMessages == null) {
        break missingId;
      }

      id = R.id.view_dj_voice;
      ImageView viewDjVoice = ViewBindings.findChildViewById(rootView, id);
      if (viewDjVoice == null) {
        break missingId;
      }

      id = R.id.view_update_topic;
      ImageView viewUpdateTopic = ViewBindings.findChildViewById(rootView, id);
      if (viewUpdateTopic == null) {
        break missingId;
      }

      // The root cast happens only here, after every child is known to exist.
      return new DialogChatRoomActionBinding((LinearLayout) rootView, buttonCancel,
          buttonCheckAllMessages, buttonCheckDjMessages, buttonClearAllMessages,
          buttonDjVoiceSwitch, buttonUpdateTopic, labelDjVoice, viewCheckAllMessages,
          viewCheckDjMessages, viewClearAllMessages, viewDjVoice, viewUpdateTopic);
    }
    // Example: if the first three lookups succeed and button_clear_all_messages is absent, id is
    // R.id.button_clear_all_messages, and getResourceName yields a name of the form
    // package:id/button_clear_all_messages.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever created; the method either returns a fully resolved object or
    // throws.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
