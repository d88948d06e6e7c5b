/*
 * Binds a card holding two album slots, each wrapped in its own MihAlbumCardBinding so callers
 * reach the slots' inner views through firstAlbum and secondAlbum. inflate creates the layout and
 * passes it to bind, which finds each slot by id, binds it in turn, then stores the nested holders
 * with the root cast to ConstraintLayout. A missing slot ends the process with a
 * NullPointerException naming that slot's id.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

public final class MihAlbumCollectionCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MihAlbumCardBinding firstAlbum;

  @NonNull
  public final MihAlbumCardBinding secondAlbum;

  private MihAlbumCollectionCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull MihAlbumCardBinding firstAlbum, @NonNull MihAlbumCardBinding secondAlbum) {
    this.rootView = rootView;
    this.firstAlbum = firstAlbum;
    this.secondAlbum = secondAlbum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MihAlbumCollectionCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only provides layout params during inflation; the card is added to it here only
   * when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static MihAlbumCollectionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.Layout2.item_mih_album_collection_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MihAlbumCollectionCardBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so the error names the one that is missing.
    int id;
    missingId: {
      id = AppResources.Id.albumCollectionCard_firstAlbum;
      View firstAlbum = ViewBindings.findChildViewById(rootView, id);
      if (firstAlbum == null) {
        break missingId;
      }
      // The found slot view is handed to MihAlbumCardBinding.bind, and the first slot is bound
      // before the second is even looked up, so the slots are handled strictly in order.
      MihAlbumCardBinding binding_firstAlbum = MihAlbumCardBinding.bind(firstAlbum);

      id = AppResources.Id.albumCollectionCard_secondAlbum;
      View secondAlbum = ViewBindings.findChildViewById(rootView, id);
      if (secondAlbum == null) {
        break missingId;
      }
      MihAlbumCardBinding binding_secondAlbum = MihAlbumCardBinding.bind(secondAlbum);

      return new MihAlbumCollectionCardBinding((ConstraintLayout) rootView, binding_firstAlbum,
          binding_secondAlbum);
    }
    // Reached only through a break: if secondAlbum is absent, the message names
    // albumCollectionCard_secondAlbum even though the first slot was already bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
