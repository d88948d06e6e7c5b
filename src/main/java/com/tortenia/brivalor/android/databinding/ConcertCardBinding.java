/*
 * Holds typed references to a horizontally scrolling row of cards. inflate loads the concert card
 * layout and ends in bind, as does any direct call. bind looks up the one required child, the card
 * container, and wraps it together with the scroll root. Callers add cards to layoutCardsContainer
 * and place getRoot in their hierarchy.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class ConcertCardBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final LinearLayout layoutCardsContainer;

  private ConcertCardBinding(@NonNull HorizontalScrollView rootView,
      @NonNull LinearLayout layoutCardsContainer) {
    this.rootView = rootView;
    this.layoutCardsContainer = layoutCardsContainer;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConcertCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConcertCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from the root's attributes, while
    // attaching is done by hand below. With attachToParent true and parent null, addView throws.
    View root = inflater.inflate(R.layout.listview_item_concert_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConcertCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_cards_container;
      // Searches only the root's descendants, so the root itself never matches. If the view is
      // absent, id still holds this value for the error message.
      LinearLayout layoutCardsContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardsContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a HorizontalScrollView.
      return new ConcertCardBinding((HorizontalScrollView) rootView, layoutCardsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
