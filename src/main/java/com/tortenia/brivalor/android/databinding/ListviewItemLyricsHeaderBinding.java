/*
 * Binds the lyrics header list item, whose only looked-up child is its header label. bind checks
 * that single id directly, without the labeled-block pattern, and reuses the root view for
 * rootContainer.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class ListviewItemLyricsHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView labelHeaderLyrics;

  @NonNull
  public final RelativeLayout rootContainer;

  private ListviewItemLyricsHeaderBinding(@NonNull RelativeLayout root,
      @NonNull TextView labelHeaderLyrics, @NonNull RelativeLayout rootContainer) {
    this.root = root;
    this.labelHeaderLyrics = labelHeaderLyrics;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListviewItemLyricsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewItemLyricsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. A true attachToParent then adds the root to parent,
    // which must be non-null.
    View root = inflater.inflate(R.layout.listview_item_lyrics_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewItemLyricsHeaderBinding bind(@NonNull View rootView) {
    // Only one lookup is needed, so the missing-view exception is thrown inline instead of through
    // a break.
    int id = R.id.label_header_lyrics;
    TextView labelHeaderLyrics = ViewBindings.findChildViewById(rootView, id);
    if (labelHeaderLyrics == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // rootContainer is the root itself cast, not a lookup, so it and getRoot() return the same
    // object and it can never be reported missing.
    RelativeLayout rootContainer = (RelativeLayout) rootView;

    return new ListviewItemLyricsHeaderBinding((RelativeLayout) rootView, labelHeaderLyrics,
        rootContainer);
  }
}
