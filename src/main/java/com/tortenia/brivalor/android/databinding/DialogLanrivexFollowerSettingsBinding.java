/*
 * Wraps the inflated follower-settings dialog layout and exposes its cancel, chat-room, audio-live
 * and audio-icon views as final fields. Callers either use one of the two inflate overloads or
 * pass an existing root to bind. Both paths end in bind, which looks up each required child by id
 * and builds the instance only when all four are found. The root must be a LinearLayout, because
 * bind casts it to one.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

/**
 * Binding for dialog_lanrivex_follower_settings; the cancel control is a TextView and the
 * chat-room and audio-live controls are LinearLayouts, not Buttons.
 */
public final class DialogLanrivexFollowerSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final LinearLayout chatRoomButton;

  @NonNull
  public final LinearLayout openAudioLiveButton;

  @NonNull
  public final ImageView audioIcon;

  private DialogLanrivexFollowerSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelButton, @NonNull LinearLayout chatRoomButton,
      @NonNull LinearLayout openAudioLiveButton, @NonNull ImageView audioIcon) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.chatRoomButton = chatRoomButton;
    this.openAudioLiveButton = openAudioLiveButton;
    this.audioIcon = audioIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLanrivexFollowerSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLanrivexFollowerSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but attach is false so
    // the inflated view itself comes back rather than the parent. Attaching is done by hand below,
    // so when attachToParent is true the parent must not be null or addView throws.
    View root = inflater.inflate(AppResources.Layout2.dialog_lanrivex_follower_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLanrivexFollowerSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order, and id is reassigned before each one, so a break leaves id
    // naming the absent view. For example, if the chat-room view is missing, the cancel view is
    // found, id becomes button_chat_room and the break happens at that check, so the error names
    // that resource.
    missingId: {
      id = AppResources.Id.button_cancel;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = AppResources.Id.button_chat_room;
      LinearLayout chatRoomButton = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomButton == null) {
        break missingId;
      }

      id = AppResources.Id.button_open_audio_live;
      LinearLayout openAudioLiveButton = ViewBindings.findChildViewById(rootView, id);
      if (openAudioLiveButton == null) {
        break missingId;
      }

      id = AppResources.Id.view_audio_icon;
      ImageView audioIcon = ViewBindings.findChildViewById(rootView, id);
      if (audioIcon == null) {
        break missingId;
      }

      return new DialogLanrivexFollowerSettingsBinding((LinearLayout) rootView, cancelButton,
          chatRoomButton, openAudioLiveButton, audioIcon);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
