/*
 * Binds layout_channel_upcoming, a CardView root holding a title row with two labels and a
 * RecyclerView. inflate builds the tree, and bind fetches the four children by id before casting
 * the root. The returned instance gives direct access to the recycler and its header views.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

public final class LayoutChannelUpcomingBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView labelUpcomingMore;

  @NonNull
  public final TextView labelUpcomingTitle;

  @NonNull
  public final RecyclerView viewChannelUpcomingRecycler;

  @NonNull
  public final RelativeLayout viewTitleUpcomingLayout;

  /**
   * The constructor takes the title layout before the recycler, the reverse of the field order,
   * and bind passes them in that order. Swapping the arguments would not compile, since their
   * types differ.
   */
  private LayoutChannelUpcomingBinding(@NonNull CardView rootView,
      @NonNull TextView labelUpcomingMore, @NonNull TextView labelUpcomingTitle,
      @NonNull RelativeLayout viewTitleUpcomingLayout,
      @NonNull RecyclerView viewChannelUpcomingRecycler) {
    this.rootView = rootView;
    this.labelUpcomingMore = labelUpcomingMore;
    this.labelUpcomingTitle = labelUpcomingTitle;
    this.viewChannelUpcomingRecycler = viewChannelUpcomingRecycler;
    this.viewTitleUpcomingLayout = viewTitleUpcomingLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChannelUpcomingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChannelUpcomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params; with attachToParent true it must be non-null, or addView
    // throws.
    View root = inflater.inflate(AppResources.Layout.layout_channel_upcoming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChannelUpcomingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the last id tried names the missing view.
    int id;
    missingId: {
      id = AppResources.Id.label_upcoming_more;
      TextView labelUpcomingMore = ViewBindings.findChildViewById(rootView, id);
      if (labelUpcomingMore == null) {
        break missingId;
      }

      id = AppResources.Id.label_upcoming_title;
      TextView labelUpcomingTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelUpcomingTitle == null) {
        break missingId;
      }

      // This id is title_upcoming_layout while the field is viewTitleUpcomingLayout, so trace it
      // by the id name when matching it to the layout file.
      id = AppResources.Id.title_upcoming_layout;
      RelativeLayout viewTitleUpcomingLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleUpcomingLayout == null) {
        break missingId;
      }

      // The recycler is checked last, so a layout lacking both it and a header label reports the
      // label.
      id = AppResources.Id.view_channel_upcoming_recycler;
      RecyclerView viewChannelUpcomingRecycler = ViewBindings.findChildViewById(rootView, id);
      if (viewChannelUpcomingRecycler == null) {
        break missingId;
      }

      // The CardView cast runs only after all four children are found. A root of another type then
      // throws ClassCastException rather than the missing-view error.
      return new LayoutChannelUpcomingBinding((CardView) rootView, labelUpcomingMore,
          labelUpcomingTitle, viewTitleUpcomingLayout, viewChannelUpcomingRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
