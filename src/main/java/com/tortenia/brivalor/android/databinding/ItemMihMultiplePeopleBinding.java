/*
 * Binds the item_mih_multiple_people_v3 layout, whose ConstraintLayout root holds a check box, an
 * avatar image and three text views. inflate creates the tree and calls bind. bind returns a
 * binding only when all five children are found by id; otherwise it throws with the resource name
 * of the first missing id. Fields are final and filled once, so a binding stays tied to the single
 * tree it was built from.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class ItemMihMultiplePeopleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox buttonFollow;

  @NonNull
  public final ImageView imagePeopleAvatar;

  @NonNull
  public final TextView labelFollowText;

  @NonNull
  public final TextView labelFollowerCount;

  @NonNull
  public final TextView labelPeopleName;

  private ItemMihMultiplePeopleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox buttonFollow, @NonNull ImageView imagePeopleAvatar,
      @NonNull TextView labelFollowText, @NonNull TextView labelFollowerCount,
      @NonNull TextView labelPeopleName) {
    this.rootView = rootView;
    this.buttonFollow = buttonFollow;
    this.imagePeopleAvatar = imagePeopleAvatar;
    this.labelFollowText = labelFollowText;
    this.labelFollowerCount = labelFollowerCount;
    this.labelPeopleName = labelPeopleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMihMultiplePeopleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMihMultiplePeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource inflated is the _v3 layout, so every id looked up in bind must exist in that
    // file for inflate to succeed.
    View root = inflater.inflate(R.layout.item_mih_multiple_people_v3, parent, false);
    // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMihMultiplePeopleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed check breaks out with id naming the view that was not found; only the path where
    // all five are found reaches the return.
    missingId: {
      id = R.id.button_follow;
      AppCompatCheckBox buttonFollow = ViewBindings.findChildViewById(rootView, id);
      if (buttonFollow == null) {
        break missingId;
      }

      id = R.id.image_people_avatar;
      ImageView imagePeopleAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imagePeopleAvatar == null) {
        break missingId;
      }

      id = R.id.label_follow_text;
      TextView labelFollowText = ViewBindings.findChildViewById(rootView, id);
      if (labelFollowText == null) {
        break missingId;
      }

      id = R.id.label_follower_count;
      TextView labelFollowerCount = ViewBindings.findChildViewById(rootView, id);
      if (labelFollowerCount == null) {
        break missingId;
      }

      id = R.id.label_people_name;
      TextView labelPeopleName = ViewBindings.findChildViewById(rootView, id);
      if (labelPeopleName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind was handed a view that is not a
      // ConstraintLayout.
      return new ItemMihMultiplePeopleBinding((ConstraintLayout) rootView, buttonFollow,
          imagePeopleAvatar, labelFollowText, labelFollowerCount, labelPeopleName);
    }
    // Only the first missing id is named, even if several are absent. For example, with both
    // image_people_avatar and label_people_name missing, the message names image_people_avatar
    // because it is looked up second.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
