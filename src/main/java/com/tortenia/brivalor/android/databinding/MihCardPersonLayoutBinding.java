/*
 * Binds the include_mih_card_person_layout layout, a RelativeLayout root whose three child IDs
 * carry the prefix mihPersonLayout_. It exposes two ImageViews, personIcon and personIconBg, and a
 * TextView, personNameText. The inflate overloads only create the tree and pass it to bind, which
 * looks the children up in that order. A missing child ends bind with a NullPointerException
 * naming the resource, and a root of another class ends it with a ClassCastException.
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

public final class MihCardPersonLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView personIcon;

  @NonNull
  public final ImageView personIconBg;

  @NonNull
  public final TextView personNameText;

  /**
   * Private; bind supplies each argument only after checking it is not null.
   */
  private MihCardPersonLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView personIcon, @NonNull ImageView personIconBg,
      @NonNull TextView personNameText) {
    this.rootView = rootView;
    this.personIcon = personIcon;
    this.personIconBg = personIconBg;
    this.personNameText = personNameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MihCardPersonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MihCardPersonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the layout root whether or not it is attached
    // afterwards; attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(AppResources.Layout2.include_mih_card_person_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MihCardPersonLayoutBinding bind(@NonNull View rootView) {
    // Set before every lookup so the throw after the block can name the ID that was not found.
    int id;
    missingId: {
      id = AppResources.Id.mihPersonLayout_personIcon;
      ImageView personIcon = ViewBindings.findChildViewById(rootView, id);
      if (personIcon == null) {
        break missingId;
      }

      // The background image is a separate required view, so a layout that drops it fails binding
      // even if personIcon exists.
      id = AppResources.Id.mihPersonLayout_personIconBg;
      ImageView personIconBg = ViewBindings.findChildViewById(rootView, id);
      if (personIconBg == null) {
        break missingId;
      }

      id = AppResources.Id.mihPersonLayout_personNameText;
      TextView personNameText = ViewBindings.findChildViewById(rootView, id);
      if (personNameText == null) {
        break missingId;
      }

      return new MihCardPersonLayoutBinding((RelativeLayout) rootView, personIcon, personIconBg,
          personNameText);
    }
    // Example: if only mihPersonLayout_personNameText is absent, the first two lookups pass, id
    // ends as that ID, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
