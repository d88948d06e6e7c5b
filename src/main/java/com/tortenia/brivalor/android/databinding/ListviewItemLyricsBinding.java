/*
 * Wraps the lyrics list-item layout so callers get its root and its lyrics label as typed fields
 * instead of looking ids up themselves. Either inflate overload builds the view tree and hands it
 * to bind. bind checks that the label exists and then builds the object, and getRoot returns the
 * inflated root.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class ListviewItemLyricsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView labelLyrics;

  private ListviewItemLyricsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView labelLyrics) {
    this.rootView = rootView;
    this.container = container;
    this.labelLyrics = labelLyrics;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewItemLyricsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewItemLyricsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params that suit that parent, while
    // false makes inflate return the item root itself. Attaching is then done by hand, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.listview_item_lyrics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewItemLyricsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block with id still holding the id of the view that was
    // not found, and the code after the block turns that id into the error message.
    missingId: {
      id = R.id.label_lyrics;
      TextView labelLyrics = ViewBindings.findChildViewById(rootView, id);
      if (labelLyrics == null) {
        break missingId;
      }

      // container is not looked up by id: it is the root itself cast to ConstraintLayout, so
      // container and getRoot() are the same object, and a root of any other type throws
      // ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new ListviewItemLyricsBinding((ConstraintLayout) rootView, container, labelLyrics);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
