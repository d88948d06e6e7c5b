/*
 * Binds the layout_header_edit_playlist header, a RelativeLayout holding a delete button, a
 * select-all check box and its label. bind looks up the three children by ID, stops at the first
 * missing one with an exception naming it, and exposes the root a second time as layout. Callers
 * get an instance only through inflate or bind, because the constructor is private.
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

import com.tortenia.brivalor.android.AppResources;

public final class HeaderEditPlaylistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView buttonDelete;

  @NonNull
  public final CheckBox checkboxSelectAll;

  @NonNull
  public final TextView labelSelectAll;

  /**
   * The same object as getRoot(); no separate view is looked up for it.
   */
  @NonNull
  public final RelativeLayout layout;

  private HeaderEditPlaylistBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView buttonDelete, @NonNull CheckBox checkboxSelectAll,
      @NonNull TextView labelSelectAll, @NonNull RelativeLayout layout) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.checkboxSelectAll = checkboxSelectAll;
    this.labelSelectAll = labelSelectAll;
    this.layout = layout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderEditPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderEditPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done by the explicit addView because
    // inflating with attachToRoot true would return the parent instead of the new root, and bind
    // needs the root itself.
    View root = inflater.inflate(AppResources.Layout2.layout_header_edit_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderEditPlaylistBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = AppResources.Id.button_delete;
      ImageView buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = AppResources.Id.checkbox_select_all;
      CheckBox checkboxSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSelectAll == null) {
        break missingId;
      }

      id = AppResources.Id.label_select_all;
      TextView labelSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (labelSelectAll == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so layout and rootView always refer to one
      // RelativeLayout; a root of another type throws ClassCastException here.
      RelativeLayout layout = (RelativeLayout) rootView;

      return new HeaderEditPlaylistBinding((RelativeLayout) rootView, buttonDelete, checkboxSelectAll,
          labelSelectAll, layout);
    }
    // Reached only through a break, with id left on the failed lookup's ID, for example
    // checkbox_select_all when the check box is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
