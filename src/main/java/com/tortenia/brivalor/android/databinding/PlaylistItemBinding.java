/*
 * Wraps the listview_item_playlist layout and exposes its overflow and reorder buttons, selection
 * checkbox, title, icon and now-playing indicator as typed fields. The RelativeLayout root is also
 * exposed as layoutRoot. inflate builds the row detached, attaches it if asked, and calls bind.
 * bind looks up six children in a fixed order and throws NullPointerException naming the first one
 * missing. The root is cast rather than looked up, so the root must be a RelativeLayout.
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

import com.brivalor.nowplaying.animation.NowPlayingAnimationView;
import com.tortenia.brivalor.android.R;

/**
 * Only bind constructs instances, so every field holds a found view and layoutRoot is the root
 * itself.
 */
public final class PlaylistItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView buttonOverflow;

  @NonNull
  public final ImageView buttonReorder;

  @NonNull
  public final CheckBox checkboxSelect;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final ImageView viewIcon;

  /**
   * A custom view type from com.brivalor.nowplaying.animation; the view with id
   * view_nowplaying_indicator must be of this class.
   */
  @NonNull
  public final NowPlayingAnimationView viewNowplayingIndicator;

  /**
   * buttonOverflow, buttonReorder and viewIcon are all ImageViews, so this parameter order must
   * stay in step with bind's arguments or the buttons would be swapped without a compile error.
   */
  private PlaylistItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView buttonOverflow,
      @NonNull ImageView buttonReorder, @NonNull CheckBox checkboxSelect,
      @NonNull TextView labelTitle, @NonNull RelativeLayout layoutRoot, @NonNull ImageView viewIcon,
      @NonNull NowPlayingAnimationView viewNowplayingIndicator) {
    this.rootView = rootView;
    this.buttonOverflow = buttonOverflow;
    this.buttonReorder = buttonReorder;
    this.checkboxSelect = checkboxSelect;
    this.labelTitle = labelTitle;
    this.layoutRoot = layoutRoot;
    this.viewIcon = viewIcon;
    this.viewNowplayingIndicator = viewNowplayingIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaylistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the row itself; parent still supplies layout
    // params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.listview_item_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistItemBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id in "id".
    int id;
    missingId: {
      id = R.id.button_overflow;
      ImageView buttonOverflow = ViewBindings.findChildViewById(rootView, id);
      if (buttonOverflow == null) {
        break missingId;
      }

      id = R.id.button_reorder;
      ImageView buttonReorder = ViewBindings.findChildViewById(rootView, id);
      if (buttonReorder == null) {
        break missingId;
      }

      id = R.id.checkbox_select;
      CheckBox checkboxSelect = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSelect == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      // Cast instead of looked up, so a root of another type throws ClassCastException here, after
      // the first four lookups have already succeeded.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

      id = R.id.view_icon;
      ImageView viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      id = R.id.view_nowplaying_indicator;
      // findChildViewById is generic, so if a view with this id exists but is not a
      // NowPlayingAnimationView, the assignment throws ClassCastException instead of breaking to
      // the missing-view error.
      NowPlayingAnimationView viewNowplayingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewNowplayingIndicator == null) {
        break missingId;
      }

      return new PlaylistItemBinding((RelativeLayout) rootView, buttonOverflow, buttonReorder,
          checkboxSelect, labelTitle, layoutRoot, viewIcon, viewNowplayingIndicator);
    }
    // "id" holds the last id tried, which is the one that failed. A missing checkbox gives a name
    // ending ":id/checkbox_select".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
