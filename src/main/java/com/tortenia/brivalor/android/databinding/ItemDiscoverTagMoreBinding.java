/*
 * Binds the item_discover_tag_more layout, a ConstraintLayout whose children are a content layout,
 * cover and heart images, and like-count, person-name and title texts. The caller inflates through
 * either overload or passes an existing root to bind. bind resolves all six children before
 * constructing the object, and otherwise throws with the first missing id.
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

import com.tortenia.brivalor.android.R;

/**
 * contentLayout is a child found by id, not the root, so it is a different object from rootView;
 * every field is non-null.
 */
public final class ItemDiscoverTagMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView heartImage;

  @NonNull
  public final TextView likeCountText;

  @NonNull
  public final TextView personNameText;

  @NonNull
  public final TextView titleText;

  private ItemDiscoverTagMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView coverImage,
      @NonNull ImageView heartImage, @NonNull TextView likeCountText,
      @NonNull TextView personNameText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.coverImage = coverImage;
    this.heartImage = heartImage;
    this.likeCountText = likeCountText;
    this.personNameText = personNameText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoverTagMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoverTagMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the root is added through addView on parent, so parent must not be
    // null in that case.
    View root = inflater.inflate(R.layout.item_discover_tag_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoverTagMoreBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block leaves id on the first child that was not found, and the message
    // is built from it.
    missingId: {
      id = R.id.discoverTagItem_contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.discoverTagItem_coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.discoverTagItem_heartImage;
      ImageView heartImage = ViewBindings.findChildViewById(rootView, id);
      if (heartImage == null) {
        break missingId;
      }

      id = R.id.discoverTagItem_likeCountText;
      TextView likeCountText = ViewBindings.findChildViewById(rootView, id);
      if (likeCountText == null) {
        break missingId;
      }

      id = R.id.discoverTagItem_personNameText;
      TextView personNameText = ViewBindings.findChildViewById(rootView, id);
      if (personNameText == null) {
        break missingId;
      }

      // The titleText field is looked up under the discoverTagItem_title id, whose entry name has
      // no Text suffix.
      id = R.id.discoverTagItem_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a root of another type that still has
      // all six children fails with ClassCastException at this point.
      return new ItemDiscoverTagMoreBinding((ConstraintLayout) rootView, contentLayout, coverImage,
          heartImage, likeCountText, personNameText, titleText);
    }
    // getResourceName gives the readable package:type/entry form of the missing id for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
