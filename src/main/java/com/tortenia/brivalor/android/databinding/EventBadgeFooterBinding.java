/*
 * Binds the item_event_badge_footer layout, whose ConstraintLayout root holds three required
 * TextViews. inflate inflates the layout, optionally attaches it, and delegates to bind. bind
 * looks up each label by id and builds the instance only when all three are present; otherwise it
 * throws a NullPointerException naming the first missing id.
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

public final class EventBadgeFooterBinding implements ViewBinding {
  /**
   * Root ConstraintLayout of the layout, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView labelDescription;

  @NonNull
  public final TextView labelDescriptionTitle;

  @NonNull
  public final TextView labelUpdateTime;

  private EventBadgeFooterBinding(@NonNull ConstraintLayout root,
      @NonNull TextView labelDescription, @NonNull TextView labelDescriptionTitle,
      @NonNull TextView labelUpdateTime) {
    this.root = root;
    this.labelDescription = labelDescription;
    this.labelDescriptionTitle = labelDescriptionTitle;
    this.labelUpdateTime = labelUpdateTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EventBadgeFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventBadgeFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root that bind needs; attaching is done
    // separately by addView.
    View root = inflater.inflate(R.layout.item_event_badge_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventBadgeFooterBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in declaration order, and the first null ends the block while id still names
      // that view.
      id = R.id.label_description;
      TextView labelDescription = ViewBindings.findChildViewById(rootView, id);
      if (labelDescription == null) {
        break missingId;
      }

      id = R.id.label_description_title;
      TextView labelDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.label_update_time;
      TextView labelUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (labelUpdateTime == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new EventBadgeFooterBinding((ConstraintLayout) rootView, labelDescription,
          labelDescriptionTitle, labelUpdateTime);
    }
    // Only reached via break: if label_update_time is the absent view, getResourceName turns its
    // id into the full resource name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
