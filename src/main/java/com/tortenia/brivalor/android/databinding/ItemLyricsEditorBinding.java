/*
 * Holds typed references to the views of one lyrics-editor row: nine children found by id, plus
 * the root itself exposed as rootContainer. A binding comes from inflate, which builds the tree
 * from the item_lyrics_editor layout and passes the row's root to bind, or from bind alone on a
 * tree inflated elsewhere. bind checks each child in a fixed order. It either builds a complete
 * binding or throws an exception naming the first id it did not find, so a returned binding never
 * holds a null view.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

public final class ItemLyricsEditorBinding implements ViewBinding {
  /**
   * Same instance as rootContainer; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonAddLine;

  @NonNull
  public final ImageView buttonAddTime;

  @NonNull
  public final ImageView buttonDecreaseTime;

  @NonNull
  public final ImageView buttonDelete;

  @NonNull
  public final ImageView buttonEdit;

  @NonNull
  public final TextView labelLyrics;

  @NonNull
  public final TextView labelTime;

  @NonNull
  public final ConstraintLayout layoutEditLyrics;

  /**
   * Not a lookup: bind casts the root view itself into this field, so this field and getRoot
   * return one object.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final EditText textLyrics;

  /**
   * Private, so every instance comes from bind after each argument has passed its null check.
   */
  private ItemLyricsEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonAddLine, @NonNull ImageView buttonAddTime,
      @NonNull ImageView buttonDecreaseTime, @NonNull ImageView buttonDelete,
      @NonNull ImageView buttonEdit, @NonNull TextView labelLyrics, @NonNull TextView labelTime,
      @NonNull ConstraintLayout layoutEditLyrics, @NonNull ConstraintLayout rootContainer,
      @NonNull EditText textLyrics) {
    this.rootView = rootView;
    this.buttonAddLine = buttonAddLine;
    this.buttonAddTime = buttonAddTime;
    this.buttonDecreaseTime = buttonDecreaseTime;
    this.buttonDelete = buttonDelete;
    this.buttonEdit = buttonEdit;
    this.labelLyrics = labelLyrics;
    this.labelTime = labelTime;
    this.layoutEditLyrics = layoutEditLyrics;
    this.rootContainer = rootContainer;
    this.textLyrics = textLyrics;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout params declared on the layout's root element are not applied and
   * the row stays detached.
   */
  @NonNull
  public static ItemLyricsEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLyricsEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by addView below because
    // inflating with attach set to true would return the parent instead of the row, and bind needs
    // the row. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(AppResources.Layout2.item_lyrics_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLyricsEditorBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each step stores its id before the lookup, so breaking out of this block leaves id naming
    // the missing view for the message below.
    missingId: {
      id = AppResources.Id.button_add_line;
      ImageView buttonAddLine = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddLine == null) {
        break missingId;
      }

      id = AppResources.Id.button_add_time;
      ImageView buttonAddTime = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddTime == null) {
        break missingId;
      }

      id = AppResources.Id.button_decrease_time;
      ImageView buttonDecreaseTime = ViewBindings.findChildViewById(rootView, id);
      if (buttonDecreaseTime == null) {
        break missingId;
      }

      id = AppResources.Id.button_delete;
      ImageView buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = AppResources.Id.button_edit;
      ImageView buttonEdit = ViewBindings.findChildViewById(rootView, id);
      if (buttonEdit == null) {
        break missingId;
      }

      id = AppResources.Id.label_lyrics;
      TextView labelLyrics = ViewBindings.findChildViewById(rootView, id);
      if (labelLyrics == null) {
        break missingId;
      }

      id = AppResources.Id.label_time;
      TextView labelTime = ViewBindings.findChildViewById(rootView, id);
      if (labelTime == null) {
        break missingId;
      }

      id = AppResources.Id.layout_edit_lyrics;
      ConstraintLayout layoutEditLyrics = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditLyrics == null) {
        break missingId;
      }

      // The cast falls between lookups: a root that is not a ConstraintLayout throws
      // ClassCastException here once the first eight views are found, before text_lyrics is
      // checked.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = AppResources.Id.text_lyrics;
      EditText textLyrics = ViewBindings.findChildViewById(rootView, id);
      if (textLyrics == null) {
        break missingId;
      }

      return new ItemLyricsEditorBinding((ConstraintLayout) rootView, buttonAddLine, buttonAddTime,
          buttonDecreaseTime, buttonDelete, buttonEdit, labelLyrics, labelTime, layoutEditLyrics,
          rootContainer, textLyrics);
    }
    // Reached only by a break; getResourceName gives the id's full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
