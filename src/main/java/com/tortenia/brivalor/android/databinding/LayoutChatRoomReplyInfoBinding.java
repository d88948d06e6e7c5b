/*
 * Binds the chat room reply info layout, a RelativeLayout holding one image and two text views, to
 * typed fields. inflate creates the view tree and hands it to bind, which looks up the three
 * children in order and either builds the binding or throws naming the first ID it could not find.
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

public final class LayoutChatRoomReplyInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView referMessage;

  @NonNull
  public final TextView replyTo;

  private LayoutChatRoomReplyInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeButton, @NonNull TextView referMessage, @NonNull TextView replyTo) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.referMessage = referMessage;
    this.replyTo = replyTo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatRoomReplyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatRoomReplyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the parent only shapes layout params and the
    // view is attached with addView, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(AppResources.Layout2.layout_chat_room_reply_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatRoomReplyInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The closeButton field is filled from the button_cancel ID; id is set before each lookup so
      // the failure branch knows which one was missing.
      id = AppResources.Id.button_cancel;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = AppResources.Id.label_refer_message;
      TextView referMessage = ViewBindings.findChildViewById(rootView, id);
      if (referMessage == null) {
        break missingId;
      }

      id = AppResources.Id.label_reply_to;
      TextView replyTo = ViewBindings.findChildViewById(rootView, id);
      if (replyTo == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root cast throws ClassCastException if
      // the layout root is not a RelativeLayout.
      return new LayoutChatRoomReplyInfoBinding((RelativeLayout) rootView, closeButton,
          referMessage, replyTo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
