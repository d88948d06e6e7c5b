/*
 * Binds the floating lyrics layout: a RelativeLayout root with fifteen required children, among
 * them playback buttons, labels for track info and empty lyrics, several grouping layouts and a
 * RecyclerView for the lyrics. inflate creates the tree from layout_float_lyrics_view and passes
 * its root to bind. bind looks up each child by id in a fixed order, then either returns a
 * complete binding or throws for the first absent one.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

/**
 * The root stays private behind getRoot, and the fifteen public child fields are assigned once in
 * the private constructor.
 */
public final class FloatLyricsViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RelativeLayout controlBar;

  @NonNull
  public final RelativeLayout eventBar;

  @NonNull
  public final TextView emptyLyricsLabel;

  /**
   * Found through a child lookup, so this is a descendant of the root and never the root itself.
   */
  @NonNull
  public final RelativeLayout floatView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RelativeLayout lyricsBar;

  /**
   * Only the RecyclerView instance is bound here; it shows no rows until a caller gives it a
   * layout manager and an adapter.
   */
  @NonNull
  public final RecyclerView lyricsList;

  @NonNull
  public final ImageView moreButton;

  /**
   * Typed as ImageButton, while closeButton and moreButton are ImageView. If a view's class
   * changes in the layout, the field type here must change with it, or bind throws
   * ClassCastException at the lookup.
   */
  @NonNull
  public final ImageButton nextButton;

  @NonNull
  public final ImageButton pauseButton;

  @NonNull
  public final ImageButton prevButton;

  @NonNull
  public final RelativeLayout trackInfoLayout;

  @NonNull
  public final TextView trackInfoLabel;

  /**
   * Parameter order differs from the field declaration order, and bind passes arguments in this
   * order. Several parameters share a type, so a reordering on one side only would compile and
   * silently assign views to the wrong fields.
   */
  private FloatLyricsViewBinding(@NonNull RelativeLayout root, @NonNull ImageView closeButton,
      @NonNull ImageView moreButton, @NonNull ImageButton nextButton,
      @NonNull ImageButton pauseButton, @NonNull ImageButton prevButton,
      @NonNull TextView emptyLyricsLabel, @NonNull TextView trackInfoLabel,
      @NonNull RelativeLayout controlBar, @NonNull RelativeLayout eventBar,
      @NonNull RelativeLayout floatView, @NonNull RelativeLayout lyricsBar,
      @NonNull RelativeLayout trackInfoLayout, @NonNull RecyclerView lyricsList,
      @NonNull ImageView icon, @NonNull ImageView logo) {
    this.root = root;
    this.closeButton = closeButton;
    this.moreButton = moreButton;
    this.nextButton = nextButton;
    this.pauseButton = pauseButton;
    this.prevButton = prevButton;
    this.emptyLyricsLabel = emptyLyricsLabel;
    this.trackInfoLabel = trackInfoLabel;
    this.controlBar = controlBar;
    this.eventBar = eventBar;
    this.floatView = floatView;
    this.lyricsBar = lyricsBar;
    this.trackInfoLayout = trackInfoLayout;
    this.lyricsList = lyricsList;
    this.icon = icon;
    this.logo = logo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FloatLyricsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatLyricsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root rather than the parent; the
    // parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.layout_float_lyrics_view, parent, false);
    if (attachToParent) {
      // This throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatLyricsViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.button_close;
      // When several children are absent, the message names the first one in this sequence, so
      // button_close is reported before any later id.
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.button_more;
      ImageView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.button_next;
      ImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.button_pause;
      ImageButton pauseButton = ViewBindings.findChildViewById(rootView, id);
      if (pauseButton == null) {
        break missingId;
      }

      id = R.id.button_prev;
      ImageButton prevButton = ViewBindings.findChildViewById(rootView, id);
      if (prevButton == null) {
        break missingId;
      }

      id = R.id.label_empty_lyrics;
      TextView emptyLyricsLabel = ViewBindings.findChildViewById(rootView, id);
      if (emptyLyricsLabel == null) {
        break missingId;
      }

      id = R.id.label_track_info;
      TextView trackInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (trackInfoLabel == null) {
        break missingId;
      }

      id = R.id.layout_control_bar;
      // findChildViewById searches each child's subtree, so the grouping layouts may be nested
      // anywhere under the root as long as their ids stay unique there.
      RelativeLayout controlBar = ViewBindings.findChildViewById(rootView, id);
      if (controlBar == null) {
        break missingId;
      }

      id = R.id.layout_event_bar;
      RelativeLayout eventBar = ViewBindings.findChildViewById(rootView, id);
      if (eventBar == null) {
        break missingId;
      }

      id = R.id.layout_float_view;
      RelativeLayout floatView = ViewBindings.findChildViewById(rootView, id);
      if (floatView == null) {
        break missingId;
      }

      id = R.id.layout_lyrics_bar;
      RelativeLayout lyricsBar = ViewBindings.findChildViewById(rootView, id);
      if (lyricsBar == null) {
        break missingId;
      }

      id = R.id.layout_track_info;
      RelativeLayout trackInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (trackInfoLayout == null) {
        break missingId;
      }

      id = R.id.listview_lyrics;
      RecyclerView lyricsList = ViewBindings.findChildViewById(rootView, id);
      if (lyricsList == null) {
        break missingId;
      }

      id = R.id.view_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.view_logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // The root cast assumes a RelativeLayout and throws ClassCastException otherwise.
      return new FloatLyricsViewBinding((RelativeLayout) rootView, closeButton, moreButton,
          nextButton, pauseButton, prevButton, emptyLyricsLabel, trackInfoLabel, controlBar,
          eventBar, floatView, lyricsBar, trackInfoLayout, lyricsList, icon, logo);
    }
    // Each lookup sets id before it searches, so the break leaves the id of the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
