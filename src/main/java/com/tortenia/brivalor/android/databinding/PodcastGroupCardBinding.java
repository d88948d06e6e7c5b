/*
 * Binds the podcast group card, a ConstraintLayout root with a RecyclerView and a header row that
 * holds a label and a more icon. The inflate overloads create the layout and feed its root to
 * bind. bind resolves the header label, header container, recycler and more icon by id in that
 * order before calling the private constructor. If any lookup returns null, the binding is
 * abandoned and an exception names that view's resource.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

public final class PodcastGroupCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelHeader;

  @NonNull
  public final LinearLayout layoutHeader;

  /**
   * Bound from the recycler_view id; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView viewMore;

  private PodcastGroupCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelHeader, @NonNull LinearLayout layoutHeader,
      @NonNull RecyclerView recyclerView, @NonNull ImageView viewMore) {
    this.rootView = rootView;
    this.labelHeader = labelHeader;
    this.layoutHeader = layoutHeader;
    this.recyclerView = recyclerView;
    this.viewMore = viewMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PodcastGroupCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PodcastGroupCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the card root is returned; a non-null parent still provides
    // its layout params.
    View root = inflater.inflate(AppResources.Layout.layout_podcast_group_card, parent, false);
    // parent must be non-null here, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PodcastGroupCardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // id tracks the lookup in progress. For example, if layout_header is present but recycler_view
    // is not, the exception names recycler_view and view_more is never searched.
    missingId: {
      id = AppResources.Id.label_header;
      TextView labelHeader = ViewBindings.findChildViewById(rootView, id);
      if (labelHeader == null) {
        break missingId;
      }

      id = AppResources.Id.layout_header;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = AppResources.Id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = AppResources.Id.view_more;
      ImageView viewMore = ViewBindings.findChildViewById(rootView, id);
      if (viewMore == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, or it throws ClassCastException.
      return new PodcastGroupCardBinding((ConstraintLayout) rootView, labelHeader, layoutHeader,
          recyclerView, viewMore);
    }
    // Builds the full resource name from id, which every break path has already set.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
