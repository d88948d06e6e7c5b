/*
 * Turns the inflated official card layout into one object that holds typed references to its root
 * CardView and twenty-seven descendant views. Callers either give a LayoutInflater to one of the
 * inflate overloads, which inflate the layout resource and pass the root on to bind, or call bind
 * directly on a view tree they already have. bind resolves each child by id in a fixed order and
 * builds an instance only once every lookup has succeeded, so every public field of a returned
 * binding is non-null. The fields are final, so the references never change after construction.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivalor.nowplaying.animation.NowPlayingAnimationView;
import com.tortenia.brivalor.android.AppResources;

/**
 * Instances can only come from bind, because the constructor is private.
 */
public final class LanriVexOfficialCardBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the given root to CardView at the very end, so a
   * layout whose root is another class gets through every lookup and then fails with
   * ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout buttonFollow;

  @NonNull
  public final ImageView buttonPlayStop;

  @NonNull
  public final LinearLayout buttonSubscribe;

  @NonNull
  public final ImageView iconSubscribe;

  @NonNull
  public final TextView labelAction;

  @NonNull
  public final TextView labelArtistName;

  @NonNull
  public final TextView labelDjName;

  @NonNull
  public final TextView labelFollowCount;

  @NonNull
  public final TextView labelNextProgram;

  @NonNull
  public final TextView labelNextProgramTime;

  @NonNull
  public final TextView labelNextProgramTitle;

  @NonNull
  public final TextView labelProgramName;

  @NonNull
  public final TextView labelSongName;

  @NonNull
  public final TextView labelSubscribe;

  @NonNull
  public final RelativeLayout layoutNextProgram;

  @NonNull
  public final RelativeLayout layoutNowplayingInfo;

  @NonNull
  public final RelativeLayout layoutOfficialInfo;

  @NonNull
  public final ConstraintLayout layoutProgramCover;

  @NonNull
  public final LinearLayout layoutSongInfo;

  @NonNull
  public final ImageView viewAlbumCover;

  /**
   * Bound from the id view_audio_dj_tag, so a search for an id that mirrors this field's name will
   * not find it.
   */
  @NonNull
  public final ImageView viewDjTag;

  @NonNull
  public final ImageView viewDjAvatar;

  /**
   * Typed as the custom animation view class. bind assigns the lookup result to this type, so a
   * view with this id that is some other class throws ClassCastException rather than the
   * missing-view exception.
   */
  @NonNull
  public final NowPlayingAnimationView viewNowplayingIndicator;

  @NonNull
  public final ImageView viewProgramCover;

  /**
   * The three separators are typed as plain View, so any view class that carries these ids is
   * accepted.
   */
  @NonNull
  public final View viewSeparateDown;

  @NonNull
  public final View viewSeparateNextProgram;

  @NonNull
  public final View viewSeparateProgramInfo;

  /**
   * Stores the references bind found and does no null checks of its own, because bind has already
   * rejected any missing view. Many parameters share a type, so arguments in the wrong order would
   * still compile and bind the wrong widgets; the call in bind must follow this parameter order
   * exactly.
   */
  private LanriVexOfficialCardBinding(@NonNull CardView rootView,
      @NonNull LinearLayout buttonFollow, @NonNull ImageView buttonPlayStop,
      @NonNull LinearLayout buttonSubscribe, @NonNull ImageView iconSubscribe,
      @NonNull TextView labelAction, @NonNull TextView labelArtistName,
      @NonNull TextView labelDjName, @NonNull TextView labelFollowCount,
      @NonNull TextView labelNextProgram, @NonNull TextView labelNextProgramTime,
      @NonNull TextView labelNextProgramTitle, @NonNull TextView labelProgramName,
      @NonNull TextView labelSongName, @NonNull TextView labelSubscribe,
      @NonNull RelativeLayout layoutNextProgram, @NonNull RelativeLayout layoutNowplayingInfo,
      @NonNull RelativeLayout layoutOfficialInfo, @NonNull ConstraintLayout layoutProgramCover,
      @NonNull LinearLayout layoutSongInfo, @NonNull ImageView viewAlbumCover,
      @NonNull ImageView viewDjTag, @NonNull ImageView viewDjAvatar,
      @NonNull NowPlayingAnimationView viewNowplayingIndicator, @NonNull ImageView viewProgramCover,
      @NonNull View viewSeparateDown, @NonNull View viewSeparateNextProgram,
      @NonNull View viewSeparateProgramInfo) {
    this.rootView = rootView;
    this.buttonFollow = buttonFollow;
    this.buttonPlayStop = buttonPlayStop;
    this.buttonSubscribe = buttonSubscribe;
    this.iconSubscribe = iconSubscribe;
    this.labelAction = labelAction;
    this.labelArtistName = labelArtistName;
    this.labelDjName = labelDjName;
    this.labelFollowCount = labelFollowCount;
    this.labelNextProgram = labelNextProgram;
    this.labelNextProgramTime = labelNextProgramTime;
    this.labelNextProgramTitle = labelNextProgramTitle;
    this.labelProgramName = labelProgramName;
    this.labelSongName = labelSongName;
    this.labelSubscribe = labelSubscribe;
    this.layoutNextProgram = layoutNextProgram;
    this.layoutNowplayingInfo = layoutNowplayingInfo;
    this.layoutOfficialInfo = layoutOfficialInfo;
    this.layoutProgramCover = layoutProgramCover;
    this.layoutSongInfo = layoutSongInfo;
    this.viewAlbumCover = viewAlbumCover;
    this.viewDjTag = viewDjTag;
    this.viewDjAvatar = viewDjAvatar;
    this.viewNowplayingIndicator = viewNowplayingIndicator;
    this.viewProgramCover = viewProgramCover;
    this.viewSeparateDown = viewSeparateDown;
    this.viewSeparateNextProgram = viewSeparateNextProgram;
    this.viewSeparateProgramInfo = viewSeparateProgramInfo;
  }

  /**
   * Narrows ViewBinding's View return type to CardView, so callers can use card-specific methods
   * without casting.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root element's layout attributes have nothing to resolve against and
   * LayoutInflater drops them. Use the three-argument form when the target container is known.
   */
  @NonNull
  public static LanriVexOfficialCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets the inflater build layout params that suit that container even when
   * nothing is attached. If attachToParent is true, parent must be non-null or addView throws
   * NullPointerException.
   */
  @NonNull
  public static LanriVexOfficialCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the card root itself rather than the parent;
    // attaching is done separately just below.
    View root = inflater.inflate(AppResources.Layout2.layout_lanrivex_card_official, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a child is missing the card is already inside parent when the
    // exception is thrown.
    return bind(root);
  }

  @NonNull
  public static LanriVexOfficialCardBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    // The labeled block lets every failed lookup jump straight past the return to the throw. id
    // always holds the id of the lookup that just ran, so after a break it names the missing view.
    // For example, if label_song_name is absent, the break happens with id set to
    // AppResources.Id.label_song_name, and the message ends with that id's resource name.
    missingId: {
      // findChildViewById searches only beneath rootView and returns null when rootView is not a
      // ViewGroup, so a childless root fails on this first lookup. Lookups run in a fixed order,
      // so when several views are missing only the first in this sequence is reported.
      id = AppResources.Id.button_follow;
      LinearLayout buttonFollow = ViewBindings.findChildViewById(rootView, id);
      if (buttonFollow == null) {
        break missingId;
      }

      id = AppResources.Id.button_play_stop;
      ImageView buttonPlayStop = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlayStop == null) {
        break missingId;
      }

      id = AppResources.Id.button_subscribe;
      LinearLayout buttonSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubscribe == null) {
        break missingId;
      }

      id = AppResources.Id.icon_subscribe;
      ImageView iconSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (iconSubscribe == null) {
        break missingId;
      }

      id = AppResources.Id.label_action;
      TextView labelAction = ViewBindings.findChildViewById(rootView, id);
      if (labelAction == null) {
        break missingId;
      }

      id = AppResources.Id.label_artist_name;
      TextView labelArtistName = ViewBindings.findChildViewById(rootView, id);
      if (labelArtistName == null) {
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

      id = AppResources.Id.label_next_program;
      TextView labelNextProgram = ViewBindings.findChildViewById(rootView, id);
      if (labelNextProgram == null) {
        break missingId;
      }

      id = AppResources.Id.label_next_program_time;
      TextView labelNextProgramTime = ViewBindings.findChildViewById(rootView, id);
      if (labelNextProgramTime == null) {
        break missingId;
      }

      id = AppResources.Id.label_next_program_title;
      TextView labelNextProgramTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelNextProgramTitle == null) {
        break missingId;
      }

      id = AppResources.Id.label_program_name;
      TextView labelProgramName = ViewBindings.findChildViewById(rootView, id);
      if (labelProgramName == null) {
        break missingId;
      }

      id = AppResources.Id.label_song_name;
      TextView labelSongName = ViewBindings.findChildViewById(rootView, id);
      if (labelSongName == null) {
        break missingId;
      }

      id = AppResources.Id.label_subscribe;
      TextView labelSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (labelSubscribe == null) {
        break missingId;
      }

      id = AppResources.Id.layout_next_program;
      RelativeLayout layoutNextProgram = ViewBindings.findChildViewById(rootView, id);
      if (layoutNextProgram == null) {
        break missingId;
      }

      id = AppResources.Id.layout_nowplaying_info;
      RelativeLayout layoutNowplayingInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutNowplayingInfo == null) {
        break missingId;
      }

      id = AppResources.Id.layout_official_info;
      RelativeLayout layoutOfficialInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutOfficialInfo == null) {
        break missingId;
      }

      id = AppResources.Id.layout_program_cover;
      ConstraintLayout layoutProgramCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgramCover == null) {
        break missingId;
      }

      id = AppResources.Id.layout_song_info;
      LinearLayout layoutSongInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutSongInfo == null) {
        break missingId;
      }

      id = AppResources.Id.view_album_cover;
      ImageView viewAlbumCover = ViewBindings.findChildViewById(rootView, id);
      if (viewAlbumCover == null) {
        break missingId;
      }

      // Uses the id view_audio_dj_tag for the field viewDjTag.
      id = AppResources.Id.view_audio_dj_tag;
      ImageView viewDjTag = ViewBindings.findChildViewById(rootView, id);
      if (viewDjTag == null) {
        break missingId;
      }

      id = AppResources.Id.view_dj_avatar;
      ImageView viewDjAvatar = ViewBindings.findChildViewById(rootView, id);
      if (viewDjAvatar == null) {
        break missingId;
      }

      // Assigning to NowPlayingAnimationView adds a checked cast, so a wrong view class fails here
      // with ClassCastException instead of breaking out.
      id = AppResources.Id.view_nowplaying_indicator;
      NowPlayingAnimationView viewNowplayingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewNowplayingIndicator == null) {
        break missingId;
      }

      id = AppResources.Id.view_program_cover;
      ImageView viewProgramCover = ViewBindings.findChildViewById(rootView, id);
      if (viewProgramCover == null) {
        break missingId;
      }

      id = AppResources.Id.view_separate_down;
      View viewSeparateDown = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparateDown == null) {
        break missingId;
      }

      id = AppResources.Id.view_separate_next_program;
      View viewSeparateNextProgram = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparateNextProgram == null) {
        break missingId;
      }

      id = AppResources.Id.view_separate_program_info;
      View viewSeparateProgramInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparateProgramInfo == null) {
        break missingId;
      }

      // Reached only when all twenty-seven lookups returned a view. The CardView cast is the first
      // check of the root's own type.
      return new LanriVexOfficialCardBinding((CardView) rootView, buttonFollow, buttonPlayStop,
          buttonSubscribe, iconSubscribe, labelAction, labelArtistName, labelDjName,
          labelFollowCount, labelNextProgram, labelNextProgramTime, labelNextProgramTitle,
          labelProgramName, labelSongName, labelSubscribe, layoutNextProgram, layoutNowplayingInfo,
          layoutOfficialInfo, layoutProgramCover, layoutSongInfo, viewAlbumCover, viewDjTag,
          viewDjAvatar, viewNowplayingIndicator, viewProgramCover, viewSeparateDown,
          viewSeparateNextProgram, viewSeparateProgramInfo);
    }
    // Runs only after a break. getResourceName turns the numeric id into package:type/entry text,
    // and it throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException here means a required view is absent from the tree, not that an
    // argument was null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
