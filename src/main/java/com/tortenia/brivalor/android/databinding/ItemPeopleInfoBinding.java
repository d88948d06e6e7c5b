/*
 * Binds the item_people_info layout. inflate creates the tree, and bind fetches the card layout,
 * the two labels and the title layout by id, stopping at the first one it cannot find. The root
 * must be a LinearLayout, because bind casts it to one only after all four children are found.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

public final class ItemPeopleInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemPeopleInfoCardLayout;

  @NonNull
  public final TextView labelMore;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final ConstraintLayout titleLayout;

  private ItemPeopleInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemPeopleInfoCardLayout, @NonNull TextView labelMore,
      @NonNull TextView labelTitle, @NonNull ConstraintLayout titleLayout) {
    this.rootView = rootView;
    this.itemPeopleInfoCardLayout = itemPeopleInfoCardLayout;
    this.labelMore = labelMore;
    this.labelTitle = labelTitle;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPeopleInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates detached, with a null parent and no attachment, so the caller
    // must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPeopleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, and attachment happens on the next line. A true
    // attachToParent therefore needs a non-null parent or addView throws.
    View root = inflater.inflate(AppResources.Layout.item_people_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPeopleInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the last id tried names the missing view.
    int id;
    missingId: {
      // Lookups run in the fixed order card layout, more label, title label, title layout. If both
      // labels are missing, only label_more is reported, because the block exits at the first
      // null.
      id = AppResources.Id.item_people_info_card_layout;
      // findChildViewById searches only below rootView, so a root that is not a ViewGroup yields
      // null here and bind reports item_people_info_card_layout as missing.
      LinearLayout itemPeopleInfoCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemPeopleInfoCardLayout == null) {
        break missingId;
      }

      id = AppResources.Id.label_more;
      TextView labelMore = ViewBindings.findChildViewById(rootView, id);
      if (labelMore == null) {
        break missingId;
      }

      id = AppResources.Id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = AppResources.Id.title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The cast comes after every lookup has succeeded. A wrong root type shows up as
      // ClassCastException only when all four children exist, and as the missing-view error
      // otherwise.
      return new ItemPeopleInfoBinding((LinearLayout) rootView, itemPeopleInfoCardLayout, labelMore,
          labelTitle, titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
