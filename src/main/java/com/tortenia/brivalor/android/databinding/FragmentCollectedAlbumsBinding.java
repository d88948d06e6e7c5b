/*
 * Binds the fragment_collected_albums layout, a ConstraintLayout root holding a message view and a
 * RecyclerView. inflate produces the view tree and bind finds both children by id, throwing a
 * NullPointerException that names the first missing id; otherwise the private constructor stores
 * them together with the root.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivalor.ui.customUI.BRIVALORMessageView;
import com.tortenia.brivalor.android.AppResources;

public final class FragmentCollectedAlbumsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BRIVALORMessageView viewMessage;

  @NonNull
  public final RecyclerView viewRecycler;

  private FragmentCollectedAlbumsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BRIVALORMessageView viewMessage, @NonNull RecyclerView viewRecycler) {
    this.rootView = rootView;
    this.viewMessage = viewMessage;
    this.viewRecycler = viewRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectedAlbumsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectedAlbumsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the check below, so attachToParent true needs a non-null parent; with
    // it false the caller must add getRoot() to a hierarchy.
    View root = inflater.inflate(AppResources.Layout.fragment_collected_albums, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectedAlbumsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On success the block returns; a break lands after it with id still naming the failed lookup,
    // so if only view_recycler is missing the message names view_recycler, not view_message.
    missingId: {
      id = AppResources.Id.view_message;
      BRIVALORMessageView viewMessage = ViewBindings.findChildViewById(rootView, id);
      if (viewMessage == null) {
        break missingId;
      }

      id = AppResources.Id.view_recycler;
      RecyclerView viewRecycler = ViewBindings.findChildViewById(rootView, id);
      if (viewRecycler == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root that is not a ConstraintLayout
      // throws ClassCastException rather than the missing-id error.
      return new FragmentCollectedAlbumsBinding((ConstraintLayout) rootView, viewMessage,
          viewRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
