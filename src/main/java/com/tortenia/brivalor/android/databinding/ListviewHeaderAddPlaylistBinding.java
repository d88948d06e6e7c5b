/*
 * Wraps the playlist-add header layout with seven typed child references plus its RelativeLayout
 * root. Either inflate route ends in bind, which searches the root's descendants for each id in
 * declaration order. bind passes all hits to the private constructor, which only bind calls, so
 * instances exist only for complete trees. The first absent id stops the search with a
 * NullPointerException carrying that id's resource name.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class ListviewHeaderAddPlaylistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Held as RelativeLayout, so the view with this id must be a RelativeLayout or the assignment
   * from the lookup fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout buttonAddToNewPlaylist;

  @NonNull
  public final ImageView buttonClearPlaylistName;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final RelativeLayout layoutEditPlaylistName;

  @NonNull
  public final EditText textPlaylistName;

  @NonNull
  public final ImageView viewAdd;

  @NonNull
  public final ImageView viewCover;

  /**
   * Only bind calls this, after every argument has been checked non-null.
   */
  private ListviewHeaderAddPlaylistBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout buttonAddToNewPlaylist, @NonNull ImageView buttonClearPlaylistName,
      @NonNull TextView labelText, @NonNull RelativeLayout layoutEditPlaylistName,
      @NonNull EditText textPlaylistName, @NonNull ImageView viewAdd,
      @NonNull ImageView viewCover) {
    this.root = root;
    this.buttonAddToNewPlaylist = buttonAddToNewPlaylist;
    this.buttonClearPlaylistName = buttonClearPlaylistName;
    this.labelText = labelText;
    this.layoutEditPlaylistName = layoutEditPlaylistName;
    this.textPlaylistName = textPlaylistName;
    this.viewAdd = viewAdd;
    this.viewCover = viewCover;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListviewHeaderAddPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the returned root detached for the caller
    // to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewHeaderAddPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. When attachToParent is true, addView is called on
    // parent next, so a null parent then fails.
    View root = inflater.inflate(R.layout.listview_header_add_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewHeaderAddPlaylistBinding bind(@NonNull View rootView) {
    int id;
    // The block label doubles as the error exit: break leaves it with id naming the lookup that
    // failed. For example, a tree lacking only view_cover passes six checks and reports
    // view_cover.
    missingId: {
      id = R.id.button_add_to_new_playlist;
      RelativeLayout buttonAddToNewPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddToNewPlaylist == null) {
        break missingId;
      }

      id = R.id.button_clear_playlist_name;
      ImageView buttonClearPlaylistName = ViewBindings.findChildViewById(rootView, id);
      if (buttonClearPlaylistName == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.layout_edit_playlist_name;
      RelativeLayout layoutEditPlaylistName = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditPlaylistName == null) {
        break missingId;
      }

      id = R.id.text_playlist_name;
      EditText textPlaylistName = ViewBindings.findChildViewById(rootView, id);
      if (textPlaylistName == null) {
        break missingId;
      }

      id = R.id.view_add;
      ImageView viewAdd = ViewBindings.findChildViewById(rootView, id);
      if (viewAdd == null) {
        break missingId;
      }

      id = R.id.view_cover;
      ImageView viewCover = ViewBindings.findChildViewById(rootView, id);
      if (viewCover == null) {
        break missingId;
      }

      return new ListviewHeaderAddPlaylistBinding((RelativeLayout) rootView,
          buttonAddToNewPlaylist, buttonClearPlaylistName, labelText, layoutEditPlaylistName,
          textPlaylistName, viewAdd, viewCover);
    }
    // Reached only through a break, so id is the missing view's id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
