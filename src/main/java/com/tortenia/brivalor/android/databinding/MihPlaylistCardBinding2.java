/*
 * Binds the second playlist card layout, whose CardView root holds a title, a subtitle and an
 * image inside a nested MaterialCardView. Callers get an instance through inflate or bind. bind
 * resolves the four children in declaration order and throws on the first missing one, so a
 * returned instance has every field set.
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

import com.google.android.material.card.MaterialCardView;
import com.tortenia.brivalor.android.R;

public final class MihPlaylistCardBinding2 implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView labelSubTitle;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final MaterialCardView layoutImage;

  @NonNull
  public final ImageView viewImage;

  private MihPlaylistCardBinding2(@NonNull CardView rootView, @NonNull TextView labelSubTitle,
      @NonNull TextView labelTitle, @NonNull MaterialCardView layoutImage,
      @NonNull ImageView viewImage) {
    this.rootView = rootView;
    this.labelSubTitle = labelSubTitle;
    this.labelTitle = labelTitle;
    this.layoutImage = layoutImage;
    this.viewImage = viewImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MihPlaylistCardBinding2 inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the card root carries no container layout parameters until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MihPlaylistCardBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_mih_playlist_2_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MihPlaylistCardBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labelled block is the single exit for every failed lookup. Leaving it by break means
    // some id in this sequence resolved to nothing.
    missingId: {
      id = R.id.label_sub_title;
      TextView labelSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelSubTitle == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.layout_image;
      // findChildViewById is generic, so its result takes the declared type. A view with this id
      // but another class fails with ClassCastException here instead of being reported as missing.
      MaterialCardView layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.view_image;
      ImageView viewImage = ViewBindings.findChildViewById(rootView, id);
      if (viewImage == null) {
        break missingId;
      }

      return new MihPlaylistCardBinding2((CardView) rootView, labelSubTitle, labelTitle,
          layoutImage, viewImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
