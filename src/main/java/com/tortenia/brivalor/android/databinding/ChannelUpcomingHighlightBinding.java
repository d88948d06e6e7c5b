/*
 * Turns the upcoming-highlight card layout into one object holding typed references to its title
 * label, cover container and cover image. inflate builds the view tree from the layout resource
 * and passes the root to bind. bind looks up each child by id in a fixed order and throws at the
 * first one that is absent. A returned binding therefore always has all three public fields set,
 * and exposes the root as a CardView.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

public final class ChannelUpcomingHighlightBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView labelUpcomingTitle;

  @NonNull
  public final ConstraintLayout layoutProgramCover;

  @NonNull
  public final ImageView viewProgramCover;

  private ChannelUpcomingHighlightBinding(@NonNull CardView rootView,
      @NonNull TextView labelUpcomingTitle, @NonNull ConstraintLayout layoutProgramCover,
      @NonNull ImageView viewProgramCover) {
    this.rootView = rootView;
    this.labelUpcomingTitle = labelUpcomingTitle;
    this.layoutProgramCover = layoutProgramCover;
    this.viewProgramCover = viewProgramCover;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelUpcomingHighlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelUpcomingHighlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the inflated card itself rather than
    // parent. bind needs that view, and parent can still supply layout params. Attaching, when
    // asked for, is done by hand below.
    View root = inflater.inflate(AppResources.Layout.layout_channel_upcoming_highlight, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so a caller asking to attach must also pass a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelUpcomingHighlightBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = AppResources.Id.label_upcoming_title;
      TextView labelUpcomingTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelUpcomingTitle == null) {
        break missingId;
      }

      id = AppResources.Id.layout_program_cover;
      ConstraintLayout layoutProgramCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgramCover == null) {
        break missingId;
      }

      id = AppResources.Id.view_program_cover;
      ImageView viewProgramCover = ViewBindings.findChildViewById(rootView, id);
      if (viewProgramCover == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CardView; any other root type fails here with
      // a ClassCastException.
      return new ChannelUpcomingHighlightBinding((CardView) rootView, labelUpcomingTitle,
          layoutProgramCover, viewProgramCover);
    }
    // Reached only through a break, so id holds the first lookup that failed. For example, if the
    // title is found but the cover layout is not, id is layout_program_cover and its
    // package-qualified resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
