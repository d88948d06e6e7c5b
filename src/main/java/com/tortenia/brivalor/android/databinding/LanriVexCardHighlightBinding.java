/*
 * Binds the highlighted card layout to sixteen typed child references. inflate loads the layout
 * and passes its root to bind, which looks the children up in declaration order. Nine of them must
 * exist, and a missing one stops binding with a NullPointerException. The other seven are stored
 * as null when the inflated variant lacks them. Callers must null-check the @Nullable fields
 * before use, while the @NonNull ones are present in every binding returned.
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

public final class LanriVexCardHighlightBinding implements ViewBinding {
  /**
   * Kept as a plain View rather than a specific layout class, so bind accepts any root type and
   * performs no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView buttonAction;

  @NonNull
  public final TextView labelDjName;

  @NonNull
  public final TextView labelFollowCount;

  @NonNull
  public final TextView labelSongInfo;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final RelativeLayout layoutAvatar;

  @Nullable
  public final RelativeLayout layoutImageInfo;

  @Nullable
  public final RelativeLayout layoutInfo;

  /**
   * viewAnchorBottom is typed as plain View, so a view of any class with that ID satisfies the
   * lookup.
   */
  @NonNull
  public final View viewAnchorBottom;

  @Nullable
  public final ImageView viewAudioDjTag;

  @Nullable
  public final ImageView viewBackground;

  @Nullable
  public final ImageView viewBigDjAvatar;

  @NonNull
  public final ImageView viewDjAvatar;

  @Nullable
  public final ImageView viewLanrivexInfo;

  @Nullable
  public final View viewPaddingRight;

  @NonNull
  public final View viewSeparate;

  private LanriVexCardHighlightBinding(@NonNull View rootView, @NonNull TextView buttonAction,
      @NonNull TextView labelDjName, @NonNull TextView labelFollowCount,
      @NonNull TextView labelSongInfo, @NonNull TextView labelTitle,
      @NonNull RelativeLayout layoutAvatar, @Nullable RelativeLayout layoutImageInfo,
      @Nullable RelativeLayout layoutInfo, @NonNull View viewAnchorBottom,
      @Nullable ImageView viewAudioDjTag, @Nullable ImageView viewBackground,
      @Nullable ImageView viewBigDjAvatar, @NonNull ImageView viewDjAvatar,
      @Nullable ImageView viewLanrivexInfo, @Nullable View viewPaddingRight,
      @NonNull View viewSeparate) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.labelDjName = labelDjName;
    this.labelFollowCount = labelFollowCount;
    this.labelSongInfo = labelSongInfo;
    this.labelTitle = labelTitle;
    this.layoutAvatar = layoutAvatar;
    this.layoutImageInfo = layoutImageInfo;
    this.layoutInfo = layoutInfo;
    this.viewAnchorBottom = viewAnchorBottom;
    this.viewAudioDjTag = viewAudioDjTag;
    this.viewBackground = viewBackground;
    this.viewBigDjAvatar = viewBigDjAvatar;
    this.viewDjAvatar = viewDjAvatar;
    this.viewLanrivexInfo = viewLanrivexInfo;
    this.viewPaddingRight = viewPaddingRight;
    this.viewSeparate = viewSeparate;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LanriVexCardHighlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanriVexCardHighlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only contributes layout parameters. addView then
    // attaches the root, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(AppResources.Layout2.layout_lanrivex_card_highlight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanriVexCardHighlightBinding bind(@NonNull View rootView) {
    // Required child views must be found; optional ones may be absent in some layout variants.
    int id;
    // A break jumps past the return to the error path, with id holding the last ID assigned.
    // Optional lookups also overwrite id but never break, so the reported ID is always that of a
    // required view.
    missingId: {
      id = AppResources.Id.button_action;
      TextView buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = AppResources.Id.label_dj_name;
      TextView labelDjName = ViewBindings.findChildViewById(rootView, id);
      if (labelDjName == null) {
        break missingId;
      }

      id = AppResources.Id.label_follow_count;
      TextView labelFollowCount = ViewBindings.findChildViewById(rootView, id);
      if (labelFollowCount == null) {
        break missingId;
      }

      id = AppResources.Id.label_song_info;
      TextView labelSongInfo = ViewBindings.findChildViewById(rootView, id);
      if (labelSongInfo == null) {
        break missingId;
      }

      id = AppResources.Id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = AppResources.Id.layout_avatar;
      RelativeLayout layoutAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvatar == null) {
        break missingId;
      }

      // No null check follows: layoutImageInfo may be null and binding continues to the next
      // lookup.
      id = AppResources.Id.layout_image_info;
      RelativeLayout layoutImageInfo = ViewBindings.findChildViewById(rootView, id);

      id = AppResources.Id.layout_info;
      RelativeLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);

      id = AppResources.Id.view_anchor_bottom;
      View viewAnchorBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewAnchorBottom == null) {
        break missingId;
      }

      id = AppResources.Id.view_audio_dj_tag;
      ImageView viewAudioDjTag = ViewBindings.findChildViewById(rootView, id);

      id = AppResources.Id.view_background;
      ImageView viewBackground = ViewBindings.findChildViewById(rootView, id);

      id = AppResources.Id.view_big_dj_avatar;
      ImageView viewBigDjAvatar = ViewBindings.findChildViewById(rootView, id);

      // Example: if all earlier required views exist but view_dj_avatar does not, the optional
      // results found so far are discarded. The exception names view_dj_avatar's resource, not
      // view_big_dj_avatar, which was assigned to id just before.
      id = AppResources.Id.view_dj_avatar;
      ImageView viewDjAvatar = ViewBindings.findChildViewById(rootView, id);
      if (viewDjAvatar == null) {
        break missingId;
      }

      id = AppResources.Id.view_lanrivex_info;
      ImageView viewLanrivexInfo = ViewBindings.findChildViewById(rootView, id);

      id = AppResources.Id.view_padding_right;
      // viewPaddingRight likewise accepts any View subclass and may be null.
      View viewPaddingRight = ViewBindings.findChildViewById(rootView, id);

      id = AppResources.Id.view_separate;
      View viewSeparate = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparate == null) {
        break missingId;
      }

      // Optional references are passed through as found, null or not, and rootView is handed over
      // without a cast.
      return new LanriVexCardHighlightBinding(rootView, buttonAction, labelDjName, labelFollowCount,
          labelSongInfo, labelTitle, layoutAvatar, layoutImageInfo, layoutInfo, viewAnchorBottom,
          viewAudioDjTag, viewBackground, viewBigDjAvatar, viewDjAvatar, viewLanrivexInfo,
          viewPaddingRight, viewSeparate);
    }
    // Reached only through a break, so id identifies the first required view, in lookup order,
    // that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
