/*
 * Binds the item_lanrivex_multiple_people layout, a RelativeLayout root holding an avatar
 * ImageView and a name TextView. Inflation hands the new tree to bind, which resolves both
 * children. At the first missing one it throws NullPointerException naming its resource. Otherwise
 * it stores the root and both children in final fields through the private constructor.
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

/**
 * Binding for item_lanrivex_multiple_people. The field names differ from the layout IDs:
 * peopleAvatar maps to image_people_avatar and peopleName to label_people_name.
 */
public final class LanrivexMultiplePeopleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView peopleAvatar;

  @NonNull
  public final TextView peopleName;

  /**
   * Private, so bind is the only way to build an instance, and every instance has passed both
   * lookups.
   */
  private LanrivexMultiplePeopleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView peopleAvatar, @NonNull TextView peopleName) {
    this.rootView = rootView;
    this.peopleAvatar = peopleAvatar;
    this.peopleName = peopleName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanrivexMultiplePeopleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no parent layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanrivexMultiplePeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attachToParent is true, so the returned view is the
    // item root rather than parent.
    View root = inflater.inflate(AppResources.Layout2.item_lanrivex_multiple_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanrivexMultiplePeopleBinding bind(@NonNull View rootView) {
    // Updated before each lookup; after a break it holds the missing ID.
    int id;
    missingId: {
      id = AppResources.Id.image_people_avatar;
      ImageView peopleAvatar = ViewBindings.findChildViewById(rootView, id);
      if (peopleAvatar == null) {
        break missingId;
      }

      id = AppResources.Id.label_people_name;
      TextView peopleName = ViewBindings.findChildViewById(rootView, id);
      if (peopleName == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new LanrivexMultiplePeopleBinding((RelativeLayout) rootView, peopleAvatar, peopleName);
    }
    // getResourceName turns the numeric ID back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
