/*
 * Binds the layout_podcast_nowplaying_purchase layout to typed final fields. The layout is a
 * ConstraintLayout holding a description and two labels, one for purchase and one for not-now. The
 * class name does not follow the layout name. inflate creates the tree and forwards its root to
 * bind. bind looks up the three labels in order and throws an exception naming the first one that
 * is missing.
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

public final class PodcastNowplayingPurchaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelDescription;

  @NonNull
  public final TextView labelNotNow;

  @NonNull
  public final TextView labelPurchase;

  private PodcastNowplayingPurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelDescription, @NonNull TextView labelNotNow,
      @NonNull TextView labelPurchase) {
    this.rootView = rootView;
    this.labelDescription = labelDescription;
    this.labelNotNow = labelNotNow;
    this.labelPurchase = labelPurchase;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PodcastNowplayingPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied until the caller adds it
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PodcastNowplayingPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. addView below does so only when asked, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.layout_podcast_nowplaying_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PodcastNowplayingPurchaseBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is label_description, label_not_now, label_purchase. id is updated before each
    // one, so a break leaves it naming the missing label.
    missingId: {
      id = R.id.label_description;
      TextView labelDescription = ViewBindings.findChildViewById(rootView, id);
      if (labelDescription == null) {
        break missingId;
      }

      id = R.id.label_not_now;
      TextView labelNotNow = ViewBindings.findChildViewById(rootView, id);
      if (labelNotNow == null) {
        break missingId;
      }

      id = R.id.label_purchase;
      TextView labelPurchase = ViewBindings.findChildViewById(rootView, id);
      if (labelPurchase == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even though all
      // three labels were found.
      return new PodcastNowplayingPurchaseBinding((ConstraintLayout) rootView, labelDescription,
          labelNotNow, labelPurchase);
    }
    // The result is a NullPointerException whose message carries the resource name of the missing
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
