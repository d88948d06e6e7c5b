/*
 * Binds the views of layout_podcast_episode_purchase, a description label and a purchase label
 * inside a LinearLayoutCompat root. inflate creates the tree and passes it to bind, which finds
 * both labels by ID in order and only then constructs the binding. The root has no public field
 * and is reached through getRoot. A missing label ends in a NullPointerException carrying its
 * resource name.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class PodcastEpisodePurchaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat root;

  @NonNull
  public final TextView labelDescription;

  @NonNull
  public final TextView labelPurchase;

  private PodcastEpisodePurchaseBinding(@NonNull LinearLayoutCompat root,
      @NonNull TextView labelDescription, @NonNull TextView labelPurchase) {
    this.root = root;
    this.labelDescription = labelDescription;
    this.labelPurchase = labelPurchase;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static PodcastEpisodePurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PodcastEpisodePurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below, not to the inflater, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_podcast_episode_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PodcastEpisodePurchaseBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its ID for the error below.
    int id;
    missingId: {
      // id is written before the lookup so a break can report which label was absent.
      id = R.id.label_description;
      TextView labelDescription = ViewBindings.findChildViewById(rootView, id);
      if (labelDescription == null) {
        break missingId;
      }

      id = R.id.label_purchase;
      TextView labelPurchase = ViewBindings.findChildViewById(rootView, id);
      if (labelPurchase == null) {
        break missingId;
      }

      // The LinearLayoutCompat cast runs only after both labels were found, so a root of another
      // type fails last, with a ClassCastException.
      return new PodcastEpisodePurchaseBinding((LinearLayoutCompat) rootView, labelDescription,
          labelPurchase);
    }
    // Turns the stored ID into its package:type/entry name for the message; only a break reaches
    // this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
