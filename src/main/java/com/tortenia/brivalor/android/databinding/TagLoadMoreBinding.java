/*
 * Binds the item_mih_tag_loadmore layout, a FrameLayout root holding an error TextView and a
 * ProgressBar. inflate inflates it, optionally attaches it, and delegates to bind. bind builds the
 * instance only after finding both views, and otherwise throws a NullPointerException naming the
 * missing id.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class TagLoadMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ProgressBar progress;

  private TagLoadMoreBinding(@NonNull FrameLayout root, @NonNull TextView errorText,
      @NonNull ProgressBar progress) {
    this.root = root;
    this.errorText = errorText;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static TagLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root that bind needs; addView does the
    // attaching separately.
    View root = inflater.inflate(R.layout.item_mih_tag_loadmore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagLoadMoreBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first required view that is missing.
    int id;
    missingId: {
      // The error text is checked first, so when both views are absent the message names
      // discoverTagLoadMore_errorText.
      id = R.id.discoverTagLoadMore_errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.discoverTagLoadMore_progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException.
      return new TagLoadMoreBinding((FrameLayout) rootView, errorText, progress);
    }
    // Reached only via break: a missing progress bar leaves id at
    // R.id.discoverTagLoadMore_progress, whose full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
