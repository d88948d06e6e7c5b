/*
 * Binds a song based card layout whose children include two Groups, several title and subtitle
 * labels and an image inside a MaterialCardView, to a holder that also exposes the root a second
 * time as rootLayout. Both inflate overloads produce the view tree and pass it to bind, which
 * looks up ten children by id in a fixed order and constructs the holder only when all are
 * present. The first id that finds nothing is named in a NullPointerException, and the root must
 * be a ConstraintLayout for both casts.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.tortenia.brivalor.android.AppResources;

public final class PlaynowSongBasedCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * groupAdPlaylist and groupPlaylist are ConstraintLayout Groups, which apply visibility to their
   * referenced views together rather than holding children.
   */
  @NonNull
  public final Group groupAdPlaylist;

  @NonNull
  public final Group groupPlaylist;

  @NonNull
  public final TextView labelAdSubTitle;

  @NonNull
  public final TextView labelAdTitle;

  @NonNull
  public final TextView labelSubTitle;

  @NonNull
  public final TextView labelTitleName;

  @NonNull
  public final TextView labelTitlePrefix;

  @NonNull
  public final TextView labelTitleSuffix;

  @NonNull
  public final MaterialCardView layoutImage;

  @NonNull
  public final ImageView viewImage;

  /**
   * Same object as rootView, public so callers can reach the root as a field as well as through
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private PlaynowSongBasedCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupAdPlaylist, @NonNull Group groupPlaylist,
      @NonNull TextView labelAdSubTitle, @NonNull TextView labelAdTitle,
      @NonNull TextView labelSubTitle, @NonNull TextView labelTitleName,
      @NonNull TextView labelTitlePrefix, @NonNull TextView labelTitleSuffix,
      @NonNull MaterialCardView layoutImage, @NonNull ImageView viewImage,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.groupAdPlaylist = groupAdPlaylist;
    this.groupPlaylist = groupPlaylist;
    this.labelAdSubTitle = labelAdSubTitle;
    this.labelAdTitle = labelAdTitle;
    this.labelSubTitle = labelSubTitle;
    this.labelTitleName = labelTitleName;
    this.labelTitlePrefix = labelTitlePrefix;
    this.labelTitleSuffix = labelTitleSuffix;
    this.layoutImage = layoutImage;
    this.viewImage = viewImage;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaynowSongBasedCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only lends layout params during inflation; the card is added to it here only when
   * attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static PlaynowSongBasedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.Layout2.item_playnow_song_based_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaynowSongBasedCardBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so the error names the one that is missing.
    int id;
    // Every path out of this labelled block except the return is a break, so the code after it
    // runs only on a failed lookup.
    missingId: {
      id = AppResources.Id.group_ad_playlist;
      Group groupAdPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (groupAdPlaylist == null) {
        break missingId;
      }

      id = AppResources.Id.group_playlist;
      Group groupPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (groupPlaylist == null) {
        break missingId;
      }

      id = AppResources.Id.label_ad_sub_title;
      TextView labelAdSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelAdSubTitle == null) {
        break missingId;
      }

      id = AppResources.Id.label_ad_title;
      TextView labelAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelAdTitle == null) {
        break missingId;
      }

      id = AppResources.Id.label_sub_title;
      TextView labelSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelSubTitle == null) {
        break missingId;
      }

      id = AppResources.Id.label_title_name;
      TextView labelTitleName = ViewBindings.findChildViewById(rootView, id);
      if (labelTitleName == null) {
        break missingId;
      }

      id = AppResources.Id.label_title_prefix;
      TextView labelTitlePrefix = ViewBindings.findChildViewById(rootView, id);
      if (labelTitlePrefix == null) {
        break missingId;
      }

      id = AppResources.Id.label_title_suffix;
      TextView labelTitleSuffix = ViewBindings.findChildViewById(rootView, id);
      if (labelTitleSuffix == null) {
        break missingId;
      }

      id = AppResources.Id.layout_image;
      // viewImage is found by its own id below the root, independently of this card view.
      MaterialCardView layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      id = AppResources.Id.view_image;
      ImageView viewImage = ViewBindings.findChildViewById(rootView, id);
      if (viewImage == null) {
        break missingId;
      }

      // Taken from the root instead of a lookup because findChildViewById does not match the root
      // view itself.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new PlaynowSongBasedCardBinding((ConstraintLayout) rootView, groupAdPlaylist,
          groupPlaylist, labelAdSubTitle, labelAdTitle, labelSubTitle, labelTitleName,
          labelTitlePrefix, labelTitleSuffix, layoutImage, viewImage, rootLayout);
    }
    // Example: with label_title_suffix absent, the seven earlier lookups pass, the message names
    // label_title_suffix, and layout_image and view_image are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
