/*
 * Maps the item_lanrivex_channel_upcoming layout onto typed fields. The inflate overloads create
 * the layout, and bind walks its ids one by one and passes the found views to the private
 * constructor in field order. The root is kept privately and handed out through getRoot as a
 * LinearLayout. Binding is all or nothing: if any lookup returns null, no object is created and
 * the failure is reported by resource name.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

/**
 * View binding for item_lanrivex_channel_upcoming. It holds fourteen required children under a
 * LinearLayout root, and all of them are non-null after bind.
 */
public final class ItemLanrivexChannelUpcomingBinding implements ViewBinding {
  /**
   * Private; reached through getRoot, which returns the narrower LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView playStopButton;

  @NonNull
  public final ImageView subscribeButton;

  @NonNull
  public final TextView channelLabel;

  @NonNull
  public final TextView guestLabel;

  @NonNull
  public final TextView programNameLabel;

  @NonNull
  public final TextView timeLabel;

  @NonNull
  public final FrameLayout buttonLayout;

  @NonNull
  public final RelativeLayout upcomingInfoLayout;

  @NonNull
  public final LinearLayout lanriVexInfoLayout;

  @NonNull
  public final ImageView audioDjTag;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView lanriVexInfoIcon;

  /**
   * Typed only as View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View paddingRight;

  @NonNull
  public final View separator;

  /**
   * Private, so bind is the only way shown to build an instance. Argument order must match the
   * order bind passes views in, because several neighbours share a type and a swap would still
   * compile.
   */
  private ItemLanrivexChannelUpcomingBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageView playStopButton, @NonNull ImageView subscribeButton,
      @NonNull TextView channelLabel, @NonNull TextView guestLabel,
      @NonNull TextView programNameLabel, @NonNull TextView timeLabel,
      @NonNull FrameLayout buttonLayout, @NonNull RelativeLayout upcomingInfoLayout,
      @NonNull LinearLayout lanriVexInfoLayout, @NonNull ImageView audioDjTag,
      @NonNull ImageView icon, @NonNull ImageView lanriVexInfoIcon, @NonNull View paddingRight,
      @NonNull View separator) {
    this.rootLayout = rootLayout;
    this.playStopButton = playStopButton;
    this.subscribeButton = subscribeButton;
    this.channelLabel = channelLabel;
    this.guestLabel = guestLabel;
    this.programNameLabel = programNameLabel;
    this.timeLabel = timeLabel;
    this.buttonLayout = buttonLayout;
    this.upcomingInfoLayout = upcomingInfoLayout;
    this.lanriVexInfoLayout = lanriVexInfoLayout;
    this.audioDjTag = audioDjTag;
    this.icon = icon;
    this.lanriVexInfoIcon = lanriVexInfoIcon;
    this.paddingRight = paddingRight;
    this.separator = separator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemLanrivexChannelUpcomingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanrivexChannelUpcomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. Because attachToRoot is false, inflate
    // returns the layout root, and attaching is done by addView below.
    View root = inflater.inflate(AppResources.Layout2.item_lanrivex_channel_upcoming, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanrivexChannelUpcomingBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Each step stores the id before its lookup, so a break leaves id on the first missing child.
    // For example, if label_guest is absent, playStopButton, subscribeButton and channelLabel are
    // found, the break happens at the fourth lookup, and the remaining ten are never searched.
    missingId: {
      id = AppResources.Id.button_play_stop;
      ImageView playStopButton = ViewBindings.findChildViewById(rootView, id);
      if (playStopButton == null) {
        break missingId;
      }

      id = AppResources.Id.button_subscribe;
      ImageView subscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }

      id = AppResources.Id.label_channel_label;
      TextView channelLabel = ViewBindings.findChildViewById(rootView, id);
      if (channelLabel == null) {
        break missingId;
      }

      id = AppResources.Id.label_guest;
      TextView guestLabel = ViewBindings.findChildViewById(rootView, id);
      if (guestLabel == null) {
        break missingId;
      }

      id = AppResources.Id.label_program_name;
      TextView programNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (programNameLabel == null) {
        break missingId;
      }

      id = AppResources.Id.label_time;
      TextView timeLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeLabel == null) {
        break missingId;
      }

      id = AppResources.Id.layout_button;
      FrameLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = AppResources.Id.layout_channel_upcoming_info;
      RelativeLayout upcomingInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (upcomingInfoLayout == null) {
        break missingId;
      }

      id = AppResources.Id.layout_lanrivex_info;
      LinearLayout lanriVexInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (lanriVexInfoLayout == null) {
        break missingId;
      }

      id = AppResources.Id.view_audio_dj_tag;
      ImageView audioDjTag = ViewBindings.findChildViewById(rootView, id);
      if (audioDjTag == null) {
        break missingId;
      }

      id = AppResources.Id.view_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = AppResources.Id.view_lanrivex_info;
      ImageView lanriVexInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (lanriVexInfoIcon == null) {
        break missingId;
      }

      id = AppResources.Id.view_padding_right;
      // paddingRight and separator are plain Views but still required; a null here fails binding
      // like any other child.
      View paddingRight = ViewBindings.findChildViewById(rootView, id);
      if (paddingRight == null) {
        break missingId;
      }

      id = AppResources.Id.view_separate;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // Reached only after every lookup has passed; the cast requires the layout root to be a
      // LinearLayout, or ClassCastException is thrown.
      return new ItemLanrivexChannelUpcomingBinding((LinearLayout) rootView, playStopButton,
          subscribeButton, channelLabel, guestLabel, programNameLabel, timeLabel, buttonLayout,
          upcomingInfoLayout, lanriVexInfoLayout, audioDjTag, icon, lanriVexInfoIcon,
          paddingRight, separator);
    }
    // Reached only through a break. getResourceName maps the stored id to its package:id/name
    // string, so the exception text shows which child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
