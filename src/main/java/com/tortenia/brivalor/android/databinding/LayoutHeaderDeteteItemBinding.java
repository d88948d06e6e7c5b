/*
 * Binds the layout_header_detete_item layout, a RelativeLayout header with a confirm icon, a
 * select-all CheckBox and its label, to typed fields. inflate produces the tree and hands it to
 * bind. bind checks the three child IDs in order and throws naming the first absent one. The root
 * doubles as selectAllLayout.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class LayoutHeaderDeteteItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from the view with ID button_confirm, even though the field is typed as an ImageView.
   */
  @NonNull
  public final ImageView confirmButtonIcon;

  @NonNull
  public final CheckBox selectAllCheckBox;

  /**
   * Same object as rootView; bind takes it by casting the root, not by searching for a child.
   */
  @NonNull
  public final RelativeLayout selectAllLayout;

  @NonNull
  public final TextView selectAllText;

  private LayoutHeaderDeteteItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView confirmButtonIcon, @NonNull CheckBox selectAllCheckBox,
      @NonNull RelativeLayout selectAllLayout, @NonNull TextView selectAllText) {
    this.rootView = rootView;
    this.confirmButtonIcon = confirmButtonIcon;
    this.selectAllCheckBox = selectAllCheckBox;
    this.selectAllLayout = selectAllLayout;
    this.selectAllText = selectAllText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderDeteteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderDeteteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the header root itself; a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_header_detete_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderDeteteItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is button_confirm, checkbox_select_all, then text_select_all. A break leaves id
    // at the failing ID.
    missingId: {
      id = R.id.button_confirm;
      ImageView confirmButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (confirmButtonIcon == null) {
        break missingId;
      }

      id = R.id.checkbox_select_all;
      CheckBox selectAllCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (selectAllCheckBox == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a RelativeLayout throws
      // ClassCastException before text_select_all is checked.
      RelativeLayout selectAllLayout = (RelativeLayout) rootView;

      id = R.id.text_select_all;
      TextView selectAllText = ViewBindings.findChildViewById(rootView, id);
      if (selectAllText == null) {
        break missingId;
      }

      return new LayoutHeaderDeteteItemBinding((RelativeLayout) rootView, confirmButtonIcon,
          selectAllCheckBox, selectAllLayout, selectAllText);
    }
    // Builds the exception text from the resource name of whichever ID was last assigned before
    // the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
