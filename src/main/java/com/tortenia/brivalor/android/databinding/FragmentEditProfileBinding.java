/*
 * Binds the edit-profile layout's views to typed final fields so callers reach each widget without
 * repeated lookups. Either inflate overload inflates the layout resource and passes its root to
 * bind. bind looks up twenty-four child views by resource id in a fixed order and hands them, with
 * the root, to the private constructor. If any lookup returns null, bind stops at that view and
 * throws a NullPointerException naming its resource entry, so no binding is built with a missing
 * field. Instances hold no other state: every field is set once in the constructor.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.brivalor.ui.customUI.BRIVALORMessageView;
import com.tortenia.brivalor.android.AppResources;

/**
 * Implements ViewBinding so generic code can get the layout root through getRoot. The root stays
 * private, and each child reference is a public final field fixed at construction.
 */
public final class FragmentEditProfileBinding implements ViewBinding {
  /**
   * Held as a ConstraintLayout because bind casts the root to that type before constructing.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonClearAboutMe;

  @NonNull
  public final ImageView buttonClearNickname;

  @NonNull
  public final TextView buttonUpdatePhoto;

  @NonNull
  public final TextView labelAboutMe;

  @NonNull
  public final TextView labelAboutMeSize;

  @NonNull
  public final TextView labelBadgeStatus;

  @NonNull
  public final TextView labelFavoriteArtistStatus;

  @NonNull
  public final TextView labelNickname;

  @NonNull
  public final TextView labelNicknameSize;

  @NonNull
  public final TextView labelProfileColor;

  @NonNull
  public final ConstraintLayout layoutBadgeStatus;

  @NonNull
  public final ConstraintLayout layoutColorThemes;

  @NonNull
  public final ConstraintLayout layoutEditProfile;

  @NonNull
  public final ConstraintLayout layoutFavoriteArtistStatus;

  /**
   * Typed as plain View, so callers get only View methods on it, and bind accepts whatever view
   * type carries that id.
   */
  @NonNull
  public final View loadingMask;

  @NonNull
  public final SwitchCompat switchBadgeStatus;

  @NonNull
  public final SwitchCompat switchFavoriteArtistStatus;

  @NonNull
  public final EditText textAboutMe;

  @NonNull
  public final EditText textNickname;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView viewHeader;

  @NonNull
  public final ShapeableImageView viewIcon;

  @NonNull
  public final BRIVALORMessageView viewMessage;

  @NonNull
  public final RecyclerView viewRecycler;

  /**
   * Private, so the only way to build an instance is through bind, which has already checked every
   * argument for null. The parameter order must match the argument order in bind's constructor
   * call.
   */
  private FragmentEditProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonClearAboutMe, @NonNull ImageView buttonClearNickname,
      @NonNull TextView buttonUpdatePhoto, @NonNull TextView labelAboutMe,
      @NonNull TextView labelAboutMeSize, @NonNull TextView labelBadgeStatus,
      @NonNull TextView labelFavoriteArtistStatus, @NonNull TextView labelNickname,
      @NonNull TextView labelNicknameSize, @NonNull TextView labelProfileColor,
      @NonNull ConstraintLayout layoutBadgeStatus, @NonNull ConstraintLayout layoutColorThemes,
      @NonNull ConstraintLayout layoutEditProfile,
      @NonNull ConstraintLayout layoutFavoriteArtistStatus, @NonNull View loadingMask,
      @NonNull SwitchCompat switchBadgeStatus, @NonNull SwitchCompat switchFavoriteArtistStatus,
      @NonNull EditText textAboutMe, @NonNull EditText textNickname, @NonNull Toolbar toolbar,
      @NonNull ImageView viewHeader, @NonNull ShapeableImageView viewIcon,
      @NonNull BRIVALORMessageView viewMessage, @NonNull RecyclerView viewRecycler) {
    this.rootView = rootView;
    this.buttonClearAboutMe = buttonClearAboutMe;
    this.buttonClearNickname = buttonClearNickname;
    this.buttonUpdatePhoto = buttonUpdatePhoto;
    this.labelAboutMe = labelAboutMe;
    this.labelAboutMeSize = labelAboutMeSize;
    this.labelBadgeStatus = labelBadgeStatus;
    this.labelFavoriteArtistStatus = labelFavoriteArtistStatus;
    this.labelNickname = labelNickname;
    this.labelNicknameSize = labelNicknameSize;
    this.labelProfileColor = labelProfileColor;
    this.layoutBadgeStatus = layoutBadgeStatus;
    this.layoutColorThemes = layoutColorThemes;
    this.layoutEditProfile = layoutEditProfile;
    this.layoutFavoriteArtistStatus = layoutFavoriteArtistStatus;
    this.loadingMask = loadingMask;
    this.switchBadgeStatus = switchBadgeStatus;
    this.switchFavoriteArtistStatus = switchFavoriteArtistStatus;
    this.textAboutMe = textAboutMe;
    this.textNickname = textNickname;
    this.toolbar = toolbar;
    this.viewHeader = viewHeader;
    this.viewIcon = viewIcon;
    this.viewMessage = viewMessage;
    this.viewRecycler = viewRecycler;
  }

  /**
   * Returns the stored root itself, so views added or removed through it change the live
   * hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. Without a parent, the root's layout parameters from the XML are not
   * resolved against any container, so this suits callers that attach or set the view themselves.
   */
  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because parent.addView is
   * called on it. Otherwise the parent only supplies layout parameters for the root.
   */
  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is requested: when LayoutInflater
    // attaches, it returns the parent instead of the new root, and bind needs the layout root
    // itself.
    View root = inflater.inflate(AppResources.Layout2.fragment_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child surfaces here as the NullPointerException thrown by bind, possibly after the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Works on a root produced by inflate or on one inflated elsewhere from the same layout. The
   * view must be a ConstraintLayout that contains all twenty-four ids, or this method throws.
   */
  @NonNull
  public static FragmentEditProfileBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the missing view's
    // id, which skips the constructor call. Success returns from inside the block, so the code
    // after it runs only on failure.
    missingId: {
      // Lookups run in field order, so when several views are absent the exception names the first
      // one in this sequence. For example, if both text_nickname and toolbar were missing,
      // text_nickname is reported.
      id = AppResources.Id.button_clear_about_me;
      ImageView buttonClearAboutMe = ViewBindings.findChildViewById(rootView, id);
      if (buttonClearAboutMe == null) {
        break missingId;
      }

      id = AppResources.Id.button_clear_nickname;
      ImageView buttonClearNickname = ViewBindings.findChildViewById(rootView, id);
      if (buttonClearNickname == null) {
        break missingId;
      }

      id = AppResources.Id.button_update_photo;
      TextView buttonUpdatePhoto = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpdatePhoto == null) {
        break missingId;
      }

      id = AppResources.Id.label_about_me;
      TextView labelAboutMe = ViewBindings.findChildViewById(rootView, id);
      if (labelAboutMe == null) {
        break missingId;
      }

      id = AppResources.Id.label_about_me_size;
      TextView labelAboutMeSize = ViewBindings.findChildViewById(rootView, id);
      if (labelAboutMeSize == null) {
        break missingId;
      }

      id = AppResources.Id.label_badge_status;
      TextView labelBadgeStatus = ViewBindings.findChildViewById(rootView, id);
      if (labelBadgeStatus == null) {
        break missingId;
      }

      id = AppResources.Id.label_favorite_artist_status;
      TextView labelFavoriteArtistStatus = ViewBindings.findChildViewById(rootView, id);
      if (labelFavoriteArtistStatus == null) {
        break missingId;
      }

      id = AppResources.Id.label_nickname;
      TextView labelNickname = ViewBindings.findChildViewById(rootView, id);
      if (labelNickname == null) {
        break missingId;
      }

      id = AppResources.Id.label_nickname_size;
      TextView labelNicknameSize = ViewBindings.findChildViewById(rootView, id);
      if (labelNicknameSize == null) {
        break missingId;
      }

      id = AppResources.Id.label_profile_color;
      TextView labelProfileColor = ViewBindings.findChildViewById(rootView, id);
      if (labelProfileColor == null) {
        break missingId;
      }

      id = AppResources.Id.layout_badge_status;
      ConstraintLayout layoutBadgeStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutBadgeStatus == null) {
        break missingId;
      }

      id = AppResources.Id.layout_color_themes;
      ConstraintLayout layoutColorThemes = ViewBindings.findChildViewById(rootView, id);
      if (layoutColorThemes == null) {
        break missingId;
      }

      id = AppResources.Id.layout_edit_profile;
      ConstraintLayout layoutEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditProfile == null) {
        break missingId;
      }

      id = AppResources.Id.layout_favorite_artist_status;
      ConstraintLayout layoutFavoriteArtistStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutFavoriteArtistStatus == null) {
        break missingId;
      }

      id = AppResources.Id.loading_mask;
      View loadingMask = ViewBindings.findChildViewById(rootView, id);
      if (loadingMask == null) {
        break missingId;
      }

      id = AppResources.Id.switch_badge_status;
      SwitchCompat switchBadgeStatus = ViewBindings.findChildViewById(rootView, id);
      if (switchBadgeStatus == null) {
        break missingId;
      }

      id = AppResources.Id.switch_favorite_artist_status;
      SwitchCompat switchFavoriteArtistStatus = ViewBindings.findChildViewById(rootView, id);
      if (switchFavoriteArtistStatus == null) {
        break missingId;
      }

      id = AppResources.Id.text_about_me;
      EditText textAboutMe = ViewBindings.findChildViewById(rootView, id);
      if (textAboutMe == null) {
        break missingId;
      }

      id = AppResources.Id.text_nickname;
      EditText textNickname = ViewBindings.findChildViewById(rootView, id);
      if (textNickname == null) {
        break missingId;
      }

      id = AppResources.Id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = AppResources.Id.view_header;
      ImageView viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      id = AppResources.Id.view_icon;
      ShapeableImageView viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      id = AppResources.Id.view_message;
      BRIVALORMessageView viewMessage = ViewBindings.findChildViewById(rootView, id);
      if (viewMessage == null) {
        break missingId;
      }

      id = AppResources.Id.view_recycler;
      RecyclerView viewRecycler = ViewBindings.findChildViewById(rootView, id);
      if (viewRecycler == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is some other layout type, even though all
      // child views were found.
      return new FragmentEditProfileBinding((ConstraintLayout) rootView, buttonClearAboutMe,
          buttonClearNickname, buttonUpdatePhoto, labelAboutMe, labelAboutMeSize, labelBadgeStatus,
          labelFavoriteArtistStatus, labelNickname, labelNicknameSize, labelProfileColor,
          layoutBadgeStatus, layoutColorThemes, layoutEditProfile, layoutFavoriteArtistStatus,
          loadingMask, switchBadgeStatus, switchFavoriteArtistStatus, textAboutMe, textNickname,
          toolbar, viewHeader, viewIcon, viewMessage, viewRecycler);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message is
    // readable. It throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // Reaching this means the layout and this binding disagree on ids, for example when a view is
    // renamed or removed in the XML.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
