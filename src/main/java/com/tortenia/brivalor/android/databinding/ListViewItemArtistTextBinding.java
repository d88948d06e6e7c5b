/*
 * Holds the title TextView of the artist text list item together with its RelativeLayout root. The
 * inflate overloads build the view tree and pass it to bind, which finds the title by id or throws
 * a NullPointerException carrying that id's resource name.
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

public final class ListViewItemArtistTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView labelTitle;

  private ListViewItemArtistTextBinding(@NonNull RelativeLayout root,
      @NonNull TextView labelTitle) {
    this.root = root;
    this.labelTitle = labelTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListViewItemArtistTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListViewItemArtistTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to parent;
    // the view is added by hand only when asked.
    View root = inflater.inflate(R.layout.listview_item_artist_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListViewItemArtistTextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      // The title is the only lookup, so a failure here always reports label_title.
      if (labelTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so the layout's top-level view must be one.
      return new ListViewItemArtistTextBinding((RelativeLayout) rootView, labelTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
