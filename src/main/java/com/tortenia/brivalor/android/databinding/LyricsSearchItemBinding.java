/*
 * Binds one row of the lyrics search results. inflate creates the row from its layout resource,
 * and bind looks up seven children by id: an add button, three text labels, and the divider,
 * explicit and icon images. The root must be a LinearLayout. bind either returns a holder whose
 * fields all reference found views or throws a NullPointerException naming the first id that could
 * not be found, so a partially filled holder is never created.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LyricsSearchItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView buttonAdd;

  @NonNull
  public final TextView labelInfo;

  @NonNull
  public final TextView labelLyrics;

  @NonNull
  public final TextView labelTrackName;

  @NonNull
  public final ImageView viewDivider;

  @NonNull
  public final ImageView viewExplicit;

  @NonNull
  public final ImageView viewIcon;

  /**
   * Private, so instances come only from bind, which ensures every argument was found.
   */
  private LyricsSearchItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView buttonAdd,
      @NonNull TextView labelInfo, @NonNull TextView labelLyrics, @NonNull TextView labelTrackName,
      @NonNull ImageView viewDivider, @NonNull ImageView viewExplicit,
      @NonNull ImageView viewIcon) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.labelInfo = labelInfo;
    this.labelLyrics = labelLyrics;
    this.labelTrackName = labelTrackName;
    this.viewDivider = viewDivider;
    this.viewExplicit = viewExplicit;
    this.viewIcon = viewIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LyricsSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row root has no parent layout params until a caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LyricsSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root params suited to parent without adding it; the add
    // happens below and requires a non-null parent.
    View root = inflater.inflate(com.tortenia.brivalor.android.AppResources.Layout2.listview_item_lyrics_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LyricsSearchItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Search order matters only for the error: with both label_info and view_icon absent,
    // label_info is reported because its lookup runs first.
    missingId: {
      id = com.tortenia.brivalor.android.AppResources.Id.button_add;
      ImageView buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.label_info;
      TextView labelInfo = ViewBindings.findChildViewById(rootView, id);
      if (labelInfo == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.label_lyrics;
      TextView labelLyrics = ViewBindings.findChildViewById(rootView, id);
      if (labelLyrics == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.label_track_name;
      TextView labelTrackName = ViewBindings.findChildViewById(rootView, id);
      if (labelTrackName == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.view_divider;
      ImageView viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.view_explicit;
      ImageView viewExplicit = ViewBindings.findChildViewById(rootView, id);
      if (viewExplicit == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.view_icon;
      ImageView viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the row's top view is not a LinearLayout.
      return new LyricsSearchItemBinding((LinearLayout) rootView, buttonAdd, labelInfo, labelLyrics,
          labelTrackName, viewDivider, viewExplicit, viewIcon);
    }
    // Reached only by a break; getResourceName turns the int id into a full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
