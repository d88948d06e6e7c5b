/*
 * Binds layout_nowplaying_lyrics: a ConstraintLayout root with fullscreen and recenter buttons, a
 * control bar, a PinchRecyclerView for the lyrics, a message view for the empty state and a top
 * padding view. inflate builds the tree and defers to bind. bind finds six children by ID and
 * takes one field, layoutLyricsRoot, straight from the root. A missing child ends the lookups with
 * a NullPointerException naming its ID.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivalor.ui.customUI.BRIVALORMessageView;
import com.brivalor.ui.customUI.PinchRecyclerView;
import com.tortenia.brivalor.android.R;

public final class LayoutNowplayingLyricsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonFullscreen;

  @NonNull
  public final ImageView buttonRecenter;

  /**
   * Holds the same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout layoutLyricsRoot;

  @NonNull
  public final LinearLayout layoutLyricsControl;

  /**
   * Filled from the ID recyclerview_nowplaying_lyrics, whose name differs from this field's, so
   * that ID is the name a missing-view error reports.
   */
  @NonNull
  public final PinchRecyclerView recyclerNowplayingLyrics;

  @NonNull
  public final BRIVALORMessageView viewNowplayingLyricsEmpty;

  @NonNull
  public final View viewTopPadding;

  private LayoutNowplayingLyricsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonFullscreen, @NonNull ImageView buttonRecenter,
      @NonNull ConstraintLayout layoutLyricsRoot, @NonNull LinearLayout layoutLyricsControl,
      @NonNull PinchRecyclerView recyclerNowplayingLyrics,
      @NonNull BRIVALORMessageView viewNowplayingLyricsEmpty, @NonNull View viewTopPadding) {
    this.rootView = rootView;
    this.buttonFullscreen = buttonFullscreen;
    this.buttonRecenter = buttonRecenter;
    this.layoutLyricsRoot = layoutLyricsRoot;
    this.layoutLyricsControl = layoutLyricsControl;
    this.recyclerNowplayingLyrics = recyclerNowplayingLyrics;
    this.viewNowplayingLyricsEmpty = viewNowplayingLyricsEmpty;
    this.viewTopPadding = viewTopPadding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNowplayingLyricsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent returns the root detached, with its own layout attributes ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNowplayingLyricsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Attaching is left to addView, so bind always gets the
    // inflated root, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_nowplaying_lyrics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNowplayingLyricsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view, with id set to its resource ID.
    int id;
    missingId: {
      id = R.id.button_fullscreen;
      ImageView buttonFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (buttonFullscreen == null) {
        break missingId;
      }

      id = R.id.button_recenter;
      ImageView buttonRecenter = ViewBindings.findChildViewById(rootView, id);
      if (buttonRecenter == null) {
        break missingId;
      }

      // No lookup is made for this field; the root itself is used. The cast runs before the
      // remaining lookups, so a root that is not a ConstraintLayout throws ClassCastException even
      // if later children are missing.
      ConstraintLayout layoutLyricsRoot = (ConstraintLayout) rootView;

      id = R.id.layout_lyrics_control;
      LinearLayout layoutLyricsControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutLyricsControl == null) {
        break missingId;
      }

      // If the list is missing, id equals R.id.recyclerview_nowplaying_lyrics at the break, and
      // the last two IDs are not checked.
      id = R.id.recyclerview_nowplaying_lyrics;
      PinchRecyclerView recyclerNowplayingLyrics = ViewBindings.findChildViewById(rootView, id);
      if (recyclerNowplayingLyrics == null) {
        break missingId;
      }

      id = R.id.view_nowplaying_lyrics_empty;
      BRIVALORMessageView viewNowplayingLyricsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewNowplayingLyricsEmpty == null) {
        break missingId;
      }

      id = R.id.view_top_padding;
      View viewTopPadding = ViewBindings.findChildViewById(rootView, id);
      if (viewTopPadding == null) {
        break missingId;
      }

      return new LayoutNowplayingLyricsBinding(layoutLyricsRoot, buttonFullscreen,
          buttonRecenter, layoutLyricsRoot, layoutLyricsControl, recyclerNowplayingLyrics,
          viewNowplayingLyricsEmpty, viewTopPadding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
