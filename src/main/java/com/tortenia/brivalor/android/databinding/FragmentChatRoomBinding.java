/*
 * Binds the chat room screen. Its ConstraintLayout root holds a toolbar, a message list with an
 * empty view, a message bar with a text field and send, photo and audio buttons, tip views, a fix
 * banner, a mask, and three included sections. inflate builds the tree from fragment_chat_room.
 * bind then resolves each child by id in one fixed order, turning each included root into its
 * nested binding as soon as it is found. Fields are final and assigned once in the private
 * constructor, so a binding either has every view or is never created; the first absent id is
 * reported in a NullPointerException.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivalor.ui.customUI.ChatSenderButton;
import com.brivalor.ui.customUI.BRIVALORMessageView;
import com.tortenia.brivalor.android.AppResources;

/**
 * Binding for fragment_chat_room. replyInfo, layoutTopInfo and networkStatus are nested bindings of
 * included layouts, not views, and their children must be present as well.
 */
public final class FragmentChatRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView audioDjButton;

  @NonNull
  public final ImageView photoButton;

  @NonNull
  public final ChatSenderButton sendButton;

  /**
   * A ConstraintLayout Group, which sets the visibility of the views it references; it is looked
   * up and bound like any other child.
   */
  @NonNull
  public final Group tipsGroup;

  @NonNull
  public final FrameLayout controlLayout;

  @NonNull
  public final ConstraintLayout listLayout;

  @NonNull
  public final RelativeLayout messageBarLayout;

  @NonNull
  public final LayoutChatRoomReplyInfoBinding replyInfo;

  @NonNull
  public final LayoutChatRoomTopInfoBinding layoutTopInfo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText messageEditText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final BRIVALORMessageView emptyView;

  @NonNull
  public final LinearLayout fixBannerLayout;

  /**
   * Held as plain View, so the layout may use any view type for the mask.
   */
  @NonNull
  public final View maskView;

  @NonNull
  public final LayoutNetworkStatusBarBinding networkStatus;

  @NonNull
  public final ImageView photoView;

  @NonNull
  public final ImageView micTipsView;

  /**
   * The argument order must match the call at the end of bind. Several neighbouring parameters
   * share a type, such as the ImageViews, so swapping two of them would still compile but wire the
   * wrong views to the fields.
   */
  private FragmentChatRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView audioDjButton, @NonNull ImageView photoButton,
      @NonNull ChatSenderButton sendButton, @NonNull Group tipsGroup,
      @NonNull FrameLayout controlLayout, @NonNull ConstraintLayout listLayout,
      @NonNull RelativeLayout messageBarLayout, @NonNull LayoutChatRoomReplyInfoBinding replyInfo,
      @NonNull LayoutChatRoomTopInfoBinding layoutTopInfo, @NonNull RecyclerView recyclerView,
      @NonNull EditText messageEditText, @NonNull Toolbar toolbar,
      @NonNull BRIVALORMessageView emptyView, @NonNull LinearLayout fixBannerLayout,
      @NonNull View maskView, @NonNull LayoutNetworkStatusBarBinding networkStatus,
      @NonNull ImageView photoView, @NonNull ImageView micTipsView) {
    this.root = rootView;
    this.audioDjButton = audioDjButton;
    this.photoButton = photoButton;
    this.sendButton = sendButton;
    this.tipsGroup = tipsGroup;
    this.controlLayout = controlLayout;
    this.listLayout = listLayout;
    this.messageBarLayout = messageBarLayout;
    this.replyInfo = replyInfo;
    this.layoutTopInfo = layoutTopInfo;
    this.recyclerView = recyclerView;
    this.messageEditText = messageEditText;
    this.toolbar = toolbar;
    this.emptyView = emptyView;
    this.fixBannerLayout = fixBannerLayout;
    this.maskView = maskView;
    this.networkStatus = networkStatus;
    this.photoView = photoView;
    this.micTipsView = micTipsView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the ConstraintLayout root that bind casts;
    // when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(AppResources.Layout2.fragment_chat_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatRoomBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id is missing.
    int id;
    // Lookups run in field order, and id is set before each one. On a miss the block is left with
    // id still naming that lookup. For example, when button_send is absent after the audio and
    // photo buttons resolved, the message names button_send.
    missingId: {
      id = AppResources.Id.button_audio_dj;
      ImageView audioDjButton = ViewBindings.findChildViewById(rootView, id);
      if (audioDjButton == null) {
        break missingId;
      }

      id = AppResources.Id.button_photo;
      ImageView photoButton = ViewBindings.findChildViewById(rootView, id);
      if (photoButton == null) {
        break missingId;
      }

      id = AppResources.Id.button_send;
      ChatSenderButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = AppResources.Id.group_tips;
      Group tipsGroup = ViewBindings.findChildViewById(rootView, id);
      if (tipsGroup == null) {
        break missingId;
      }

      id = AppResources.Id.layout_control;
      FrameLayout controlLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlLayout == null) {
        break missingId;
      }

      id = AppResources.Id.layout_list;
      ConstraintLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = AppResources.Id.layout_message_bar;
      RelativeLayout messageBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageBarLayout == null) {
        break missingId;
      }

      id = AppResources.Id.layout_reply_info;
      View replyInfo = ViewBindings.findChildViewById(rootView, id);
      if (replyInfo == null) {
        break missingId;
      }
      // The nested bind runs only after the included root is found. If it throws, that exception
      // leaves this method directly, not through the missingId exit below.
      LayoutChatRoomReplyInfoBinding binding_replyInfo = LayoutChatRoomReplyInfoBinding.bind(replyInfo);

      id = AppResources.Id.layout_top_info;
      View topInfo = ViewBindings.findChildViewById(rootView, id);
      if (topInfo == null) {
        break missingId;
      }
      // Same pattern as replyInfo. The result is stored in the layoutTopInfo field, although the
      // id and locals use the topInfo name.
      LayoutChatRoomTopInfoBinding binding_topInfo = LayoutChatRoomTopInfoBinding.bind(topInfo);

      id = AppResources.Id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = AppResources.Id.text_message;
      EditText messageEditText = ViewBindings.findChildViewById(rootView, id);
      if (messageEditText == null) {
        break missingId;
      }

      id = AppResources.Id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = AppResources.Id.view_empty;
      BRIVALORMessageView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = AppResources.Id.view_fixbanner;
      LinearLayout fixBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (fixBannerLayout == null) {
        break missingId;
      }

      id = AppResources.Id.view_mask;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = AppResources.Id.view_network_status;
      View networkStatus = ViewBindings.findChildViewById(rootView, id);
      if (networkStatus == null) {
        break missingId;
      }
      // The third nested binding. If its bind throws, the view_photo and view_tips_mic lookups
      // after it are never reached.
      LayoutNetworkStatusBarBinding binding_networkStatus = LayoutNetworkStatusBarBinding.bind(networkStatus);

      id = AppResources.Id.view_photo;
      ImageView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = AppResources.Id.view_tips_mic;
      ImageView micTipsView = ViewBindings.findChildViewById(rootView, id);
      if (micTipsView == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after every child and nested binding has resolved, so
      // a wrong root type shows up as ClassCastException rather than as a missing-view message.
      return new FragmentChatRoomBinding((ConstraintLayout) rootView, audioDjButton, photoButton,
          sendButton, tipsGroup, controlLayout, listLayout, messageBarLayout, binding_replyInfo,
          binding_topInfo, recyclerView, messageEditText, toolbar, emptyView, fixBannerLayout,
          maskView, binding_networkStatus, photoView, micTipsView);
    }
    // getResourceName turns the numeric id left from the failed lookup into its readable
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
