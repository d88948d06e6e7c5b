/*
 * Holds typed references to the views of the item_lanrivex_upcoming layout, rooted at a
 * RelativeLayout. The inflate overloads pass the inflated root to bind, which requires label_name
 * and label_time and throws a NullPointerException naming whichever is missing first, while the
 * avatar is stored whether or not it was found.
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

import com.tortenia.brivalor.android.R;

/**
 * Binding for R.layout.item_lanrivex_upcoming. viewDjAvatar is the only field that may be null.
 */
public final class ItemLanrivexUpcomingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView labelName;

  @NonNull
  public final TextView labelTime;

  /**
   * Callers must check this field for null before using it, because bind stores whatever the
   * lookup returned.
   */
  @Nullable
  public final ImageView viewDjAvatar;

  private ItemLanrivexUpcomingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView labelName, @NonNull TextView labelTime, @Nullable ImageView viewDjAvatar) {
    this.rootView = rootView;
    this.labelName = labelName;
    this.labelTime = labelTime;
    this.viewDjAvatar = viewDjAvatar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanrivexUpcomingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanrivexUpcomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns this layout's root and not the parent.
    // Attaching, when requested, is done separately below.
    View root = inflater.inflate(R.layout.item_lanrivex_upcoming, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanrivexUpcomingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.label_name;
      TextView labelName = ViewBindings.findChildViewById(rootView, id);
      if (labelName == null) {
        break missingId;
      }

      id = R.id.label_time;
      TextView labelTime = ViewBindings.findChildViewById(rootView, id);
      if (labelTime == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      id = R.id.view_dj_avatar;
      // No null check follows, so a missing avatar never leaves the block.
      ImageView viewDjAvatar = ViewBindings.findChildViewById(rootView, id);

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ItemLanrivexUpcomingBinding((RelativeLayout) rootView, labelName, labelTime,
          viewDjAvatar);
    }
    // Only label_name or label_time can be named here, because the avatar lookup never breaks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
