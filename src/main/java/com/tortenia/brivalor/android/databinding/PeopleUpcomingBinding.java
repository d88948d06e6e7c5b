/*
 * Binds the layout_people_upcoming layout, a CardView root with a single title text view. inflate
 * hands the tree to bind, which requires label_people_upcoming_title and throws with its resource
 * name if it is missing. Otherwise bind casts the root to CardView and builds the binding.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

public final class PeopleUpcomingBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView upcomingTitle;

  private PeopleUpcomingBinding(@NonNull CardView rootView, @NonNull TextView upcomingTitle) {
    this.rootView = rootView;
    this.upcomingTitle = upcomingTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PeopleUpcomingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PeopleUpcomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; addView attaches the card separately, so bind always
    // receives the card root rather than the parent.
    View root = inflater.inflate(AppResources.Layout2.layout_people_upcoming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PeopleUpcomingBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = AppResources.Id.label_people_upcoming_title;
      TextView upcomingTitle = ViewBindings.findChildViewById(rootView, id);
      if (upcomingTitle == null) {
        break missingId;
      }

      // A root of any type other than CardView fails here with ClassCastException, after the title
      // lookup has passed.
      return new PeopleUpcomingBinding((CardView) rootView, upcomingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
