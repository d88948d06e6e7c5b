/*
 * Builds a holder for a channel card item: inflate creates the item_lanrivex_djs_channel tree, and
 * bind resolves eight child views in a fixed order before calling the private constructor. A
 * missing child stops the lookups at that point and becomes a NullPointerException naming its
 * resource, so bind never returns a partly filled instance. buttonPlayStop, divider and
 * viewAudioDJTag are typed as ImageView, so the layout must declare them as ImageView or a
 * subclass.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

/**
 * Holds the views of the item_lanrivex_djs_channel layout, with a CardView root. All eight view
 * fields are non-null once bind returns.
 */
public final class LanriVexDjsChannelBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView buttonPlayStop;

  @NonNull
  public final ImageView divider;

  @NonNull
  public final ImageView imagePeopleAvatar;

  @NonNull
  public final TextView labelChannelDescription;

  @NonNull
  public final TextView labelChannelTitle;

  @NonNull
  public final TextView labelLanrivexCount;

  @NonNull
  public final TextView labelPeopleName;

  @NonNull
  public final ImageView viewAudioDJTag;

  /**
   * Private, so the only path to an instance is bind, which has already null-checked every
   * argument.
   */
  private LanriVexDjsChannelBinding(@NonNull CardView rootView,
      @NonNull ImageView buttonPlayStop, @NonNull ImageView divider,
      @NonNull ImageView imagePeopleAvatar, @NonNull TextView labelChannelDescription,
      @NonNull TextView labelChannelTitle, @NonNull TextView labelLanrivexCount,
      @NonNull TextView labelPeopleName, @NonNull ImageView viewAudioDJTag) {
    this.rootView = rootView;
    this.buttonPlayStop = buttonPlayStop;
    this.divider = divider;
    this.imagePeopleAvatar = imagePeopleAvatar;
    this.labelChannelDescription = labelChannelDescription;
    this.labelChannelTitle = labelChannelTitle;
    this.labelLanrivexCount = labelLanrivexCount;
    this.labelPeopleName = labelPeopleName;
    this.viewAudioDJTag = viewAudioDJTag;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LanriVexDjsChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the view is neither attached nor given parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanriVexDjsChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // while still returning the CardView root for bind.
    View root = inflater.inflate(AppResources.Layout2.item_lanrivex_djs_channel, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanriVexDjsChannelBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block is the only way to reach the throw below, and id always
    // carries the last id looked up. For example, a layout lacking label_channel_title breaks with
    // id equal to that id after the first four lookups succeed.
    missingId: {
      id = AppResources.Id.button_play_stop;
      // A child with this id that is not an ImageView fails the assignment with ClassCastException
      // rather than yielding null.
      ImageView buttonPlayStop = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlayStop == null) {
        break missingId;
      }

      id = AppResources.Id.divider;
      ImageView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResources.Id.image_people_avatar;
      ImageView imagePeopleAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imagePeopleAvatar == null) {
        break missingId;
      }

      id = AppResources.Id.label_channel_description;
      TextView labelChannelDescription = ViewBindings.findChildViewById(rootView, id);
      if (labelChannelDescription == null) {
        break missingId;
      }

      id = AppResources.Id.label_channel_title;
      TextView labelChannelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelChannelTitle == null) {
        break missingId;
      }

      id = AppResources.Id.label_lanrivex_count;
      TextView labelLanrivexCount = ViewBindings.findChildViewById(rootView, id);
      if (labelLanrivexCount == null) {
        break missingId;
      }

      id = AppResources.Id.label_people_name;
      TextView labelPeopleName = ViewBindings.findChildViewById(rootView, id);
      if (labelPeopleName == null) {
        break missingId;
      }

      id = AppResources.Id.view_audio_dj_tag;
      ImageView viewAudioDJTag = ViewBindings.findChildViewById(rootView, id);
      if (viewAudioDJTag == null) {
        break missingId;
      }

      // rootView must be a CardView for this cast to succeed.
      return new LanriVexDjsChannelBinding((CardView) rootView, buttonPlayStop, divider,
          imagePeopleAvatar, labelChannelDescription, labelChannelTitle, labelLanrivexCount,
          labelPeopleName, viewAudioDJTag);
    }
    // getResourceName gives the full package:type/name form of id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
