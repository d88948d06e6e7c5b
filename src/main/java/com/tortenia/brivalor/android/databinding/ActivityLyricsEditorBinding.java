/*
 * Holds typed references to the views of the activity_lyrics_editor layout, so code can reach each
 * view without looking it up again. The inflate overloads inflate that layout and pass its root to
 * bind, and bind can also be called directly on a root that is already inflated. bind looks up
 * every view by id in a fixed order and stops at the first one that is absent, reporting that id
 * in a NullPointerException. A returned binding therefore has every field non-null. Its fields
 * never change after construction.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivalor.nowplaying.customUI.KKTransferImageLayout;
import com.tortenia.brivalor.android.R;

public final class ActivityLyricsEditorBinding implements ViewBinding {
  /**
   * The root is private and reached only through getRoot, which returns it as a ConstraintLayout
   * so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonEdit;

  @NonNull
  public final ImageView buttonFaq;

  @NonNull
  public final ImageView buttonPlayPause;

  @NonNull
  public final ImageView buttonSetTime;

  @NonNull
  public final ImageView buttonUndo;

  @NonNull
  public final TextView labelCurrentTime;

  @NonNull
  public final TextView labelTotalTime;

  @NonNull
  public final ConstraintLayout layoutEdit;

  @NonNull
  public final ConstraintLayout layoutInputLyrics;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final EditText textLyrics;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final KKTransferImageLayout viewNowPlayingBlurCover;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed
   * its null check by the time it gets here.
   */
  private ActivityLyricsEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonEdit, @NonNull ImageView buttonFaq, @NonNull ImageView buttonPlayPause,
      @NonNull ImageView buttonSetTime, @NonNull ImageView buttonUndo,
      @NonNull TextView labelCurrentTime, @NonNull TextView labelTotalTime,
      @NonNull ConstraintLayout layoutEdit, @NonNull ConstraintLayout layoutInputLyrics,
      @NonNull RecyclerView recyclerview, @NonNull SeekBar seekbar, @NonNull EditText textLyrics,
      @NonNull Toolbar toolbar, @NonNull KKTransferImageLayout viewNowPlayingBlurCover) {
    this.rootView = rootView;
    this.buttonEdit = buttonEdit;
    this.buttonFaq = buttonFaq;
    this.buttonPlayPause = buttonPlayPause;
    this.buttonSetTime = buttonSetTime;
    this.buttonUndo = buttonUndo;
    this.labelCurrentTime = labelCurrentTime;
    this.labelTotalTime = labelTotalTime;
    this.layoutEdit = layoutEdit;
    this.layoutInputLyrics = layoutInputLyrics;
    this.recyclerview = recyclerview;
    this.seekbar = seekbar;
    this.textLyrics = textLyrics;
    this.toolbar = toolbar;
    this.viewNowPlayingBlurCover = viewNowPlayingBlurCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLyricsEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot build layout params for the root, and the view is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLyricsEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching, because LayoutInflater returns the
    // parent rather than the inflated view when it attaches, and bind needs the layout's own root.
    // The parent is still passed so the root gets layout params that suit that container.
    View root = inflater.inflate(R.layout.activity_lyrics_editor, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLyricsEditorBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that after a break it still holds the id of the
    // lookup that failed.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first in this
      // order is reported. If a view under an id has a different class, that assignment throws
      // ClassCastException instead of the missing-view error.
      id = R.id.button_edit;
      Button buttonEdit = ViewBindings.findChildViewById(rootView, id);
      if (buttonEdit == null) {
        break missingId;
      }

      id = R.id.button_faq;
      ImageView buttonFaq = ViewBindings.findChildViewById(rootView, id);
      if (buttonFaq == null) {
        break missingId;
      }

      id = R.id.button_play_pause;
      ImageView buttonPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlayPause == null) {
        break missingId;
      }

      id = R.id.button_set_time;
      ImageView buttonSetTime = ViewBindings.findChildViewById(rootView, id);
      if (buttonSetTime == null) {
        break missingId;
      }

      id = R.id.button_undo;
      ImageView buttonUndo = ViewBindings.findChildViewById(rootView, id);
      if (buttonUndo == null) {
        break missingId;
      }

      id = R.id.label_current_time;
      TextView labelCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (labelCurrentTime == null) {
        break missingId;
      }

      id = R.id.label_total_time;
      TextView labelTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (labelTotalTime == null) {
        break missingId;
      }

      id = R.id.layout_edit;
      ConstraintLayout layoutEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutEdit == null) {
        break missingId;
      }

      id = R.id.layout_input_lyrics;
      ConstraintLayout layoutInputLyrics = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputLyrics == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.text_lyrics;
      EditText textLyrics = ViewBindings.findChildViewById(rootView, id);
      if (textLyrics == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_nowplaying_blur_cover;
      KKTransferImageLayout viewNowPlayingBlurCover = ViewBindings.findChildViewById(rootView, id);
      if (viewNowPlayingBlurCover == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new ActivityLyricsEditorBinding((ConstraintLayout) rootView, buttonEdit, buttonFaq,
          buttonPlayPause, buttonSetTime, buttonUndo, labelCurrentTime, labelTotalTime, layoutEdit,
          layoutInputLyrics, recyclerview, seekbar, textLyrics, toolbar, viewNowPlayingBlurCover);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into a
    // readable name of the form package:id/entry. If button_edit is found but button_faq is not,
    // the message ends with the name of button_faq.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
