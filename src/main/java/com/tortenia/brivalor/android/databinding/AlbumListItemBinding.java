/*
 * Holds typed references to the views of one album list row so callers can use them without
 * repeated id lookups. Either inflate overload loads the row layout and passes the resulting root
 * to bind. bind looks up each required child by id in a fixed order and builds the instance only
 * when all of them are found. The first absent child stops the lookups and is reported by resource
 * name in a NullPointerException. The fields are final and set once, so a binding stays tied to
 * the views it was built from.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

public final class AlbumListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkboxSelect;

  @NonNull
  public final ImageView imageAudioQuality;

  @NonNull
  public final TextView labelArtistName;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final View viewBackground;

  @NonNull
  public final ImageView viewExplicit;

  @NonNull
  public final ShapeableImageView viewIcon;

  private AlbumListItemBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkboxSelect,
      @NonNull ImageView imageAudioQuality, @NonNull TextView labelArtistName,
      @NonNull TextView labelTitle, @NonNull RelativeLayout rootLayout,
      @NonNull View viewBackground, @NonNull ImageView viewExplicit,
      @NonNull ShapeableImageView viewIcon) {
    this.rootView = rootView;
    this.checkboxSelect = checkboxSelect;
    this.imageAudioQuality = imageAudioQuality;
    this.labelArtistName = labelArtistName;
    this.labelTitle = labelTitle;
    this.rootLayout = rootLayout;
    this.viewBackground = viewBackground;
    this.viewExplicit = viewExplicit;
    this.viewIcon = viewIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, and the row is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the row's own root rather than parent, which is
    // what bind needs, while parent still supplies layout params. If attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(com.tortenia.brivalor.android.AppResources.Layout2.item_album_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumListItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = com.tortenia.brivalor.android.AppResources.Id.checkbox_select;
      // The result type is inferred from this variable, so a view of another class under this id
      // fails with ClassCastException here instead of taking the missing-view path.
      CheckBox checkboxSelect = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSelect == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.image_audio_quality;
      ImageView imageAudioQuality = ViewBindings.findChildViewById(rootView, id);
      if (imageAudioQuality == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.label_artist_name;
      TextView labelArtistName = ViewBindings.findChildViewById(rootView, id);
      if (labelArtistName == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      // The root is taken by cast instead of lookup, so it can never trigger the missing-view
      // path; a root that is not a RelativeLayout throws ClassCastException.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = com.tortenia.brivalor.android.AppResources.Id.view_background;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.view_explicit;
      ImageView viewExplicit = ViewBindings.findChildViewById(rootView, id);
      if (viewExplicit == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.view_icon;
      ShapeableImageView viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      return new AlbumListItemBinding((RelativeLayout) rootView, checkboxSelect, imageAudioQuality,
          labelArtistName, labelTitle, rootLayout, viewBackground, viewExplicit, viewIcon);
    }
    // id still holds the value of the lookup that failed, because each check sets it just before
    // searching; getResourceName turns it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
