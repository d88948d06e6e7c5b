/*
 * Typed view holder for the fragment_publish_playlist layout under a RelativeLayout root. inflate
 * creates the tree detached, adds it to the parent only on request, and hands it to bind. bind
 * resolves seven required children: the cover image with its edit button and click mask, the title
 * and description fields, the description label and the send button. Lookups run in a fixed order
 * and the first one that comes back null aborts the whole bind, so no partly filled binding is
 * returned.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

public final class FragmentPublishPlaylistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView editCoverButton;

  @NonNull
  public final TextView sendButton;

  @NonNull
  public final TextView descriptionLabel;

  @NonNull
  public final EditText descriptionText;

  @NonNull
  public final EditText titleText;

  @NonNull
  public final View clickMask;

  @NonNull
  public final ImageView cover;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so each public
   * field is non-null for the life of the binding.
   */
  private FragmentPublishPlaylistBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView editCoverButton, @NonNull TextView sendButton,
      @NonNull TextView descriptionLabel, @NonNull EditText descriptionText,
      @NonNull EditText titleText, @NonNull View clickMask, @NonNull ImageView cover) {
    this.rootView = rootView;
    this.editCoverButton = editCoverButton;
    this.sendButton = sendButton;
    this.descriptionLabel = descriptionLabel;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
    this.clickMask = clickMask;
    this.cover = cover;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPublishPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublishPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching is left to the check below; a null parent
    // is allowed only when attachToParent is false.
    View root = inflater.inflate(AppResources.Layout2.fragment_publish_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPublishPlaylistBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so when a child is missing the break leaves the
    // block with id pointing at that child.
    int id;
    missingId: {
      id = AppResources.Id.btn_edit_cover;
      TextView editCoverButton = ViewBindings.findChildViewById(rootView, id);
      if (editCoverButton == null) {
        break missingId;
      }

      id = AppResources.Id.button_send;
      TextView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = AppResources.Id.label_description;
      TextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = AppResources.Id.text_description;
      EditText descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = AppResources.Id.text_title;
      EditText titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = AppResources.Id.view_click_mask;
      View clickMask = ViewBindings.findChildViewById(rootView, id);
      if (clickMask == null) {
        break missingId;
      }

      id = AppResources.Id.view_cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      return new FragmentPublishPlaylistBinding((RelativeLayout) rootView, editCoverButton,
          sendButton, descriptionLabel, descriptionText, titleText, clickMask, cover);
    }
    // Example: if text_title is absent, the first four lookups succeed, id is text_title's id, and
    // the message ends with that id's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
