/*
 * Holds typed references to the eleven views of the dialog_user_badge layout, whose root is a
 * CardView. Either inflate overload builds that layout and hands the root to bind. bind looks up
 * every child by id in a fixed order and only then calls the private constructor, so a returned
 * binding holds no null view. The first id that cannot be found stops the lookup and is reported
 * by its resource name in a NullPointerException.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

public final class DialogUserBadgeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to CardView so callers
   * need no cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView buttonShare;

  @NonNull
  public final TextView labelArtist;

  @NonNull
  public final TextView labelDate;

  @NonNull
  public final TextView labelDescription;

  @NonNull
  public final TextView labelUser;

  @NonNull
  public final ConstraintLayout viewBackground;

  @NonNull
  public final ImageView viewBadgeAvatar;

  @NonNull
  public final ImageView viewBadgeBackground;

  @NonNull
  public final ImageView viewBadgeFrame;

  @NonNull
  public final ImageView viewBrivalorLogo;

  @NonNull
  public final View viewLine;

  private DialogUserBadgeBinding(@NonNull CardView rootView, @NonNull ImageView buttonShare,
      @NonNull TextView labelArtist, @NonNull TextView labelDate, @NonNull TextView labelDescription,
      @NonNull TextView labelUser, @NonNull ConstraintLayout viewBackground,
      @NonNull ImageView viewBadgeAvatar, @NonNull ImageView viewBadgeBackground,
      @NonNull ImageView viewBadgeFrame, @NonNull ImageView viewBrivalorLogo, @NonNull View viewLine) {
    this.rootView = rootView;
    this.buttonShare = buttonShare;
    this.labelArtist = labelArtist;
    this.labelDate = labelDate;
    this.labelDescription = labelDescription;
    this.labelUser = labelUser;
    this.viewBackground = viewBackground;
    this.viewBadgeAvatar = viewBadgeAvatar;
    this.viewBadgeBackground = viewBadgeBackground;
    this.viewBadgeFrame = viewBadgeFrame;
    this.viewBrivalorLogo = viewBrivalorLogo;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is not attached and gets no layout params from a parent; the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent is passed only so the root's layout attributes
    // can be resolved against it.
    View root = inflater.inflate(AppResources.Layout.dialog_user_badge, parent, false);
    // Attaching is done here instead, so attachToParent true needs a non-null parent, since
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserBadgeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break out of this block it still names the view
    // that was missing; reaching the end of the block means every lookup succeeded.
    missingId: {
      id = AppResources.Id.btn_share;
      // Each step also fixes the expected view type: a view found under this id but of another
      // type fails with ClassCastException at this assignment, not with the missing-id error.
      ImageView buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      id = AppResources.Id.label_artist;
      TextView labelArtist = ViewBindings.findChildViewById(rootView, id);
      if (labelArtist == null) {
        break missingId;
      }

      id = AppResources.Id.label_date;
      TextView labelDate = ViewBindings.findChildViewById(rootView, id);
      if (labelDate == null) {
        break missingId;
      }

      id = AppResources.Id.label_description;
      TextView labelDescription = ViewBindings.findChildViewById(rootView, id);
      if (labelDescription == null) {
        break missingId;
      }

      id = AppResources.Id.label_user;
      TextView labelUser = ViewBindings.findChildViewById(rootView, id);
      if (labelUser == null) {
        break missingId;
      }

      id = AppResources.Id.view_background;
      ConstraintLayout viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      id = AppResources.Id.view_badge_avatar;
      ImageView viewBadgeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (viewBadgeAvatar == null) {
        break missingId;
      }

      id = AppResources.Id.view_badge_background;
      ImageView viewBadgeBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBadgeBackground == null) {
        break missingId;
      }

      id = AppResources.Id.view_badge_frame;
      ImageView viewBadgeFrame = ViewBindings.findChildViewById(rootView, id);
      if (viewBadgeFrame == null) {
        break missingId;
      }

      id = AppResources.Id.view_brivalor_logo;
      ImageView viewBrivalorLogo = ViewBindings.findChildViewById(rootView, id);
      if (viewBrivalorLogo == null) {
        break missingId;
      }

      id = AppResources.Id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast to CardView runs only after all eleven lookups pass; a root of any other type
      // fails here with ClassCastException instead of the missing-id error.
      return new DialogUserBadgeBinding((CardView) rootView, buttonShare, labelArtist, labelDate,
          labelDescription, labelUser, viewBackground, viewBadgeAvatar, viewBadgeBackground,
          viewBadgeFrame, viewBrivalorLogo, viewLine);
    }
    // The message uses the full resource name; for example, if label_date is absent, btn_share and
    // label_artist are found, id still holds label_date, and the message ends in that id's
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
