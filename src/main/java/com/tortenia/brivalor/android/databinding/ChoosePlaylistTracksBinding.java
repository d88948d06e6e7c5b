/*
 * Binds R.layout.fragment_choose_playlist_tracks, a RelativeLayout holding a cancel image, a
 * select-all row with its checkbox, two labels, an included recycler section, a selection
 * container and two dividers. inflate creates the view and hands it to bind, which resolves each
 * child by id in a fixed order and builds the object only when every one is found. The recycler
 * section comes from another layout, so bind only checks that its root exists and leaves its inner
 * views to RecyclerViewFragmentBinding.bind. Callers then reach the included views through
 * recyclerLayout rather than through fields of this class.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class ChoosePlaylistTracksBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView buttonCancel;

  /**
   * The select-all control is a LinearLayout container; the checkbox inside it is a separate
   * field, so the row and the box can be handled independently.
   */
  @NonNull
  public final LinearLayout buttonSelectAll;

  @NonNull
  public final CheckBox checkboxSelectAll;

  @NonNull
  public final TextView labelSelectTracks;

  @NonNull
  public final TextView labelTrackCount;

  /**
   * A binding object for the included layout, not a View; its root and inner views are reached
   * through it.
   */
  @NonNull
  public final RecyclerViewFragmentBinding recyclerLayout;

  @NonNull
  public final RelativeLayout layoutSelectTracks;

  @NonNull
  public final ImageView viewDivider;

  @NonNull
  public final ImageView viewDivider2;

  private ChoosePlaylistTracksBinding(@NonNull RelativeLayout root,
      @NonNull ImageView buttonCancel, @NonNull LinearLayout buttonSelectAll,
      @NonNull CheckBox checkboxSelectAll, @NonNull TextView labelSelectTracks,
      @NonNull TextView labelTrackCount, @NonNull RecyclerViewFragmentBinding recyclerLayout,
      @NonNull RelativeLayout layoutSelectTracks, @NonNull ImageView viewDivider,
      @NonNull ImageView viewDivider2) {
    this.root = root;
    this.buttonCancel = buttonCancel;
    this.buttonSelectAll = buttonSelectAll;
    this.checkboxSelectAll = checkboxSelectAll;
    this.labelSelectTracks = labelSelectTracks;
    this.labelTrackCount = labelTrackCount;
    this.recyclerLayout = recyclerLayout;
    this.layoutSelectTracks = layoutSelectTracks;
    this.viewDivider = viewDivider;
    this.viewDivider2 = viewDivider2;
  }

  /**
   * Returns the RelativeLayout given to bind, which is the root of the whole inflated fragment
   * layout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChoosePlaylistTracksBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChoosePlaylistTracksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive layout params for the root, while
    // attaching happens only through addView; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_choose_playlist_tracks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChoosePlaylistTracksBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    // The order of lookups decides which id is reported: if both label_track_count and
    // view_divider are missing, the message names label_track_count.
    missingId: {
      id = R.id.button_cancel;
      ImageView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_select_all;
      LinearLayout buttonSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelectAll == null) {
        break missingId;
      }

      id = R.id.checkbox_select_all;
      CheckBox checkboxSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSelectAll == null) {
        break missingId;
      }

      id = R.id.label_select_tracks;
      TextView labelSelectTracks = ViewBindings.findChildViewById(rootView, id);
      if (labelSelectTracks == null) {
        break missingId;
      }

      id = R.id.label_track_count;
      TextView labelTrackCount = ViewBindings.findChildViewById(rootView, id);
      if (labelTrackCount == null) {
        break missingId;
      }

      // The included section's root is found under layout_recyclerview; only its presence is
      // checked at this point.
      id = R.id.layout_recyclerview;
      View layoutBook = ViewBindings.findChildViewById(rootView, id);
      if (layoutBook == null) {
        break missingId;
      }
      // Only the include's root id is covered by the id reporting below; anything about the views
      // inside it is left to RecyclerViewFragmentBinding.bind.
      RecyclerViewFragmentBinding recyclerLayout = RecyclerViewFragmentBinding.bind(layoutBook);

      id = R.id.layout_select_tracks;
      RelativeLayout layoutSelectTracks = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectTracks == null) {
        break missingId;
      }

      id = R.id.view_divider;
      ImageView viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_divider2;
      ImageView viewDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a RelativeLayout.
      return new ChoosePlaylistTracksBinding((RelativeLayout) rootView, buttonCancel,
          buttonSelectAll, checkboxSelectAll, labelSelectTracks, labelTrackCount, recyclerLayout,
          layoutSelectTracks, viewDivider, viewDivider2);
    }
    // id still holds the id whose lookup failed, and getResourceName gives its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
