/*
 * Binds the layout_header_edit_tracklist layout to sixteen typed references: fifteen children
 * looked up by id, plus layoutRoot, which is the root itself. bind checks the ids in alphabetical
 * order of their names, which differs from the field and constructor order, and stops at the first
 * one missing. Two fields sit under ids whose names differ from the field names, so an error
 * message names the id, not the field. Only a complete set reaches the private constructor.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class LayoutHeaderEditTracklistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonClear;

  @NonNull
  public final ImageView buttonDelete;

  @NonNull
  public final ImageView buttonDescriptionClear;

  @NonNull
  public final CheckBox checkboxSelectAll;

  @NonNull
  public final TextView labelDescription;

  /**
   * Found under R.id.btn_edit_cover, not under an id named after this field; the view there must
   * be a TextView.
   */
  @NonNull
  public final TextView labelEditCover;

  @NonNull
  public final TextView labelPlaylistName;

  @NonNull
  public final TextView labelSelectAll;

  @NonNull
  public final ConstraintLayout layoutControlBar;

  /**
   * A ConstraintLayout Group found under layout_description; a Group is a helper that applies its
   * visibility to the views it references, not a container holding them.
   */
  @NonNull
  public final Group layoutDescription;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  /**
   * Found under R.id.layout_playlist_name; the field name does not follow the id.
   */
  @NonNull
  public final Group playlistNameGroup;

  @NonNull
  public final EditText textDescription;

  @NonNull
  public final EditText textPlaylistName;

  @NonNull
  public final ImageView viewCover;

  /**
   * Declared ImageView, so the view under view_divider must be an ImageView or a subclass.
   */
  @NonNull
  public final ImageView viewDivider;

  /**
   * Parameters follow field order, not lookup order, and bind passes them by position. Swapping
   * two arguments of the same type, such as two of the four TextViews or the two EditTexts, would
   * still compile but bind the wrong views.
   */
  private LayoutHeaderEditTracklistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonClear, @NonNull ImageView buttonDelete,
      @NonNull ImageView buttonDescriptionClear, @NonNull CheckBox checkboxSelectAll,
      @NonNull TextView labelDescription, @NonNull TextView labelEditCover,
      @NonNull TextView labelPlaylistName, @NonNull TextView labelSelectAll,
      @NonNull ConstraintLayout layoutControlBar, @NonNull Group layoutDescription,
      @NonNull ConstraintLayout layoutRoot, @NonNull Group playlistNameGroup,
      @NonNull EditText textDescription, @NonNull EditText textPlaylistName,
      @NonNull ImageView viewCover, @NonNull ImageView viewDivider) {
    this.rootView = rootView;
    this.buttonClear = buttonClear;
    this.buttonDelete = buttonDelete;
    this.buttonDescriptionClear = buttonDescriptionClear;
    this.checkboxSelectAll = checkboxSelectAll;
    this.labelDescription = labelDescription;
    this.labelEditCover = labelEditCover;
    this.labelPlaylistName = labelPlaylistName;
    this.labelSelectAll = labelSelectAll;
    this.layoutControlBar = layoutControlBar;
    this.layoutDescription = layoutDescription;
    this.layoutRoot = layoutRoot;
    this.playlistNameGroup = playlistNameGroup;
    this.textDescription = textDescription;
    this.textPlaylistName = textPlaylistName;
    this.viewCover = viewCover;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderEditTracklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderEditTracklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only; attaching is done below so the returned binding wraps this
    // layout's root.
    View root = inflater.inflate(R.layout.layout_header_edit_tracklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderEditTracklistBinding bind(@NonNull View rootView) {
    // The first required child that is missing is reported by its resource name.
    int id;
    // Lookups run in alphabetical order of id names, which is why btn_edit_cover comes first
    // although its field is in the middle of the constructor. When several ids are missing, the
    // alphabetically first one is reported.
    missingId: {
      id = R.id.btn_edit_cover;
      TextView labelEditCover = ViewBindings.findChildViewById(rootView, id);
      if (labelEditCover == null) {
        break missingId;
      }

      id = R.id.button_clear;
      ImageView buttonClear = ViewBindings.findChildViewById(rootView, id);
      if (buttonClear == null) {
        break missingId;
      }

      id = R.id.button_delete;
      ImageView buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.button_description_clear;
      ImageView buttonDescriptionClear = ViewBindings.findChildViewById(rootView, id);
      if (buttonDescriptionClear == null) {
        break missingId;
      }

      id = R.id.checkbox_select_all;
      CheckBox checkboxSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSelectAll == null) {
        break missingId;
      }

      id = R.id.label_description;
      TextView labelDescription = ViewBindings.findChildViewById(rootView, id);
      if (labelDescription == null) {
        break missingId;
      }

      id = R.id.label_playlist_name;
      TextView labelPlaylistName = ViewBindings.findChildViewById(rootView, id);
      if (labelPlaylistName == null) {
        break missingId;
      }

      id = R.id.label_select_all;
      TextView labelSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (labelSelectAll == null) {
        break missingId;
      }

      id = R.id.layout_control_bar;
      // A nested ConstraintLayout. Every lookup is made from the outer rootView, and
      // findChildViewById searches the whole subtree, so views inside this bar are found directly.
      ConstraintLayout layoutControlBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutControlBar == null) {
        break missingId;
      }

      id = R.id.layout_description;
      Group layoutDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutDescription == null) {
        break missingId;
      }

      // Not a lookup: the root is cast here. If rootView is not a ConstraintLayout,
      // ClassCastException is thrown before the remaining five ids are checked.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.layout_playlist_name;
      Group playlistNameGroup = ViewBindings.findChildViewById(rootView, id);
      if (playlistNameGroup == null) {
        break missingId;
      }

      id = R.id.text_description;
      EditText textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_playlist_name;
      EditText textPlaylistName = ViewBindings.findChildViewById(rootView, id);
      if (textPlaylistName == null) {
        break missingId;
      }

      id = R.id.view_cover;
      ImageView viewCover = ViewBindings.findChildViewById(rootView, id);
      if (viewCover == null) {
        break missingId;
      }

      id = R.id.view_divider;
      ImageView viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Arguments are passed in constructor order. labelEditCover, looked up first, is the sixth
      // argument after the root.
      return new LayoutHeaderEditTracklistBinding((ConstraintLayout) rootView, buttonClear,
          buttonDelete, buttonDescriptionClear, checkboxSelectAll, labelDescription, labelEditCover,
          labelPlaylistName, labelSelectAll, layoutControlBar, layoutDescription, layoutRoot,
          playlistNameGroup, textDescription, textPlaylistName, viewCover, viewDivider);
    }
    // Example: if btn_edit_cover is absent, no other id is checked and the message names
    // btn_edit_cover, not labelEditCover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
