/*
 * Holds typed references to the views of the item_playnow_gpt_entrance layout, whose root is a
 * MaterialCardView. The inflate overloads inflate the layout and pass its root to bind, which can
 * also be used on a root inflated elsewhere. bind finds the background image, action text, icon,
 * two labels and the inner ConstraintLayout by id in that order. It throws a NullPointerException
 * naming the first one missing, so a returned binding has every field non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.tortenia.brivalor.android.R;

public final class ItemPlaynowGptEntranceBinding implements ViewBinding {
  /**
   * Exposed through getRoot with its concrete MaterialCardView type, so card-specific methods need
   * no cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final TextView buttonAction;

  @NonNull
  public final ImageView iconGptPlaylist;

  @NonNull
  public final TextView labelMessage;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final ConstraintLayout viewEdit;

  /**
   * Private, so instances exist only after bind has found every required view.
   */
  private ItemPlaynowGptEntranceBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView background, @NonNull TextView buttonAction,
      @NonNull ImageView iconGptPlaylist, @NonNull TextView labelMessage,
      @NonNull TextView labelTitle, @NonNull ConstraintLayout viewEdit) {
    this.rootView = rootView;
    this.background = background;
    this.buttonAction = buttonAction;
    this.iconGptPlaylist = iconGptPlaylist;
    this.labelMessage = labelMessage;
    this.labelTitle = labelTitle;
    this.viewEdit = viewEdit;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaynowGptEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaynowGptEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here because attaching would make the inflater return the parent, not
    // the card root.
    View root = inflater.inflate(R.layout.item_playnow_gpt_entrance, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaynowGptEntranceBinding bind(@NonNull View rootView) {
    // The id lives outside the labelled block so that it still names the failed lookup after a
    // break.
    int id;
    missingId: {
      // Only the first missing view in this order is reported. A view of another class under one
      // of these ids throws ClassCastException at its assignment instead.
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.button_action;
      TextView buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.icon_gpt_playlist;
      ImageView iconGptPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (iconGptPlaylist == null) {
        break missingId;
      }

      id = R.id.label_message;
      TextView labelMessage = ViewBindings.findChildViewById(rootView, id);
      if (labelMessage == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.view_edit;
      ConstraintLayout viewEdit = ViewBindings.findChildViewById(rootView, id);
      if (viewEdit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a MaterialCardView.
      return new ItemPlaynowGptEntranceBinding((MaterialCardView) rootView, background,
          buttonAction, iconGptPlaylist, labelMessage, labelTitle, viewEdit);
    }
    // Reached only by a break; getResourceName turns the failed numeric id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
