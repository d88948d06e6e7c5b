/*
 * Binds the views of dialog_event_badge_share, a CardView holding a title and description label
 * and two images, one for a background and one for a badge. inflate builds the tree and passes it
 * to bind, which finds the four children by ID in order and only then constructs the binding. The
 * root has no public field here and is reached only through getRoot. A child that cannot be found
 * stops the lookup and ends in a NullPointerException carrying its resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class EventBadgeShareDialogBinding implements ViewBinding {
  @NonNull
  private final CardView root;

  @NonNull
  public final TextView labelDescription;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final ImageView viewBackground;

  @NonNull
  public final ImageView viewBadge;

  private EventBadgeShareDialogBinding(@NonNull CardView root, @NonNull TextView labelDescription,
      @NonNull TextView labelTitle, @NonNull ImageView viewBackground,
      @NonNull ImageView viewBadge) {
    this.root = root;
    this.labelDescription = labelDescription;
    this.labelTitle = labelTitle;
    this.viewBackground = viewBackground;
    this.viewBadge = viewBadge;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static EventBadgeShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventBadgeShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; the view joins it solely through
    // the addView below, so a null parent with attachToParent true throws a NullPointerException
    // there.
    View root = inflater.inflate(R.layout.dialog_event_badge_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventBadgeShareDialogBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its ID for the error below.
    int id;
    missingId: {
      // Setting id first means a break after this lookup reports this child.
      id = R.id.label_description;
      TextView labelDescription = ViewBindings.findChildViewById(rootView, id);
      if (labelDescription == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.view_background;
      // A child with this ID that is not an ImageView fails with a ClassCastException on
      // assignment, not with the missing-view error.
      ImageView viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      id = R.id.view_badge;
      ImageView viewBadge = ViewBindings.findChildViewById(rootView, id);
      if (viewBadge == null) {
        break missingId;
      }

      // The CardView cast happens only after every child was found, so a root of another type
      // fails here, last.
      return new EventBadgeShareDialogBinding((CardView) rootView, labelDescription, labelTitle,
          viewBackground, viewBadge);
    }
    // Converts the stored numeric ID into its resource name for the message; the block's return
    // means this is reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
