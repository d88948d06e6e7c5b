/*
 * Binds the layout_empty_lyrics layout to its ConstraintLayout root, a RelativeLayout under
 * button_lyrics_editor and a TextView under label_empty_message. inflate builds the tree and bind
 * checks the two ids in that order. layoutRoot is not a separate child: bind assigns it the cast
 * root, so it is the same object getRoot() returns.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class LayoutEmptyLyricsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout buttonLyricsEditor;

  @NonNull
  public final TextView labelEmptyMessage;

  /**
   * Alias of rootView exposed as a public field; it is never looked up by id.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  private LayoutEmptyLyricsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout buttonLyricsEditor, @NonNull TextView labelEmptyMessage,
      @NonNull ConstraintLayout layoutRoot) {
    this.rootView = rootView;
    this.buttonLyricsEditor = buttonLyricsEditor;
    this.labelEmptyMessage = labelEmptyMessage;
    this.layoutRoot = layoutRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyLyricsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root keeps only the layout params it declares itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyLyricsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand so that inflate returns this layout's root rather than parent.
    View root = inflater.inflate(R.layout.layout_empty_lyrics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyLyricsBinding bind(@NonNull View rootView) {
    // The first required child that is missing is reported by its resource name.
    int id;
    // Only two lookups. When one is missing, id is left at button_lyrics_editor or
    // label_empty_message, whichever failed first.
    missingId: {
      id = R.id.button_lyrics_editor;
      RelativeLayout buttonLyricsEditor = ViewBindings.findChildViewById(rootView, id);
      if (buttonLyricsEditor == null) {
        break missingId;
      }

      id = R.id.label_empty_message;
      TextView labelEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (labelEmptyMessage == null) {
        break missingId;
      }

      // The root cast comes after both children are found; a root that is not a ConstraintLayout
      // throws ClassCastException here, not the NullPointerException below.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      return new LayoutEmptyLyricsBinding((ConstraintLayout) rootView, buttonLyricsEditor,
          labelEmptyMessage, layoutRoot);
    }
    // Example: if button_lyrics_editor is present but label_empty_message is not, the message
    // names label_empty_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
