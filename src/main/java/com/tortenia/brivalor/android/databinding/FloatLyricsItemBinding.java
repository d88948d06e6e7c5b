/*
 * Binds the single lyrics label of listview_item_float_lyrics, which sits inside a
 * HorizontalScrollView root. inflate creates the tree and passes it to bind, which finds the label
 * by ID, casts the root, and builds the binding. A missing label ends in a NullPointerException
 * naming its ID.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class FloatLyricsItemBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView root;

  @NonNull
  public final TextView labelLyrics;

  /**
   * Same object as root, filled from the same cast in bind, giving public access to the scroll
   * view.
   */
  @NonNull
  public final HorizontalScrollView container;

  private FloatLyricsItemBinding(@NonNull HorizontalScrollView root, @NonNull TextView labelLyrics,
      @NonNull HorizontalScrollView container) {
    this.root = root;
    this.labelLyrics = labelLyrics;
    this.container = container;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return root;
  }

  @NonNull
  public static FloatLyricsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatLyricsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below rather than by the inflater, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.listview_item_float_lyrics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatLyricsItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its ID for the error below.
    int id;
    missingId: {
      // Only this one lookup can break out of the block, so any error reported below always names
      // this ID.
      id = R.id.label_lyrics;
      TextView labelLyrics = ViewBindings.findChildViewById(rootView, id);
      if (labelLyrics == null) {
        break missingId;
      }

      // A root that is not a HorizontalScrollView fails here with a ClassCastException after the
      // label was already found.
      HorizontalScrollView container = (HorizontalScrollView) rootView;

      return new FloatLyricsItemBinding((HorizontalScrollView) rootView, labelLyrics, container);
    }
    // getResourceName gives the package:type/entry form of the ID, making the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
