/*
 * Wraps the item_basic_album layout: inflate builds the view tree and hands it to bind, which
 * looks up seven child views by id and passes them with the root to the private constructor. The
 * root must be a ConstraintLayout and all seven children must exist, or bind throws before any
 * instance is made. Callers then read the public final fields or call getRoot, and nothing is
 * reassigned after construction.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

public final class BasicAlbumItemBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout basicAlbumItemContentLayout;

  @NonNull
  public final ImageView basicAlbumItemCoverImage;

  @NonNull
  public final TextView basicAlbumItemDateText;

  @NonNull
  public final TextView basicAlbumItemPersonNameText;

  @NonNull
  public final View basicAlbumItemPersonRowSpacingView;

  @NonNull
  public final TextView basicAlbumItemTitle;

  @NonNull
  public final ImageView imageAudioQuality;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private BasicAlbumItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout basicAlbumItemContentLayout,
      @NonNull ImageView basicAlbumItemCoverImage, @NonNull TextView basicAlbumItemDateText,
      @NonNull TextView basicAlbumItemPersonNameText,
      @NonNull View basicAlbumItemPersonRowSpacingView, @NonNull TextView basicAlbumItemTitle,
      @NonNull ImageView imageAudioQuality) {
    this.rootView = rootView;
    this.basicAlbumItemContentLayout = basicAlbumItemContentLayout;
    this.basicAlbumItemCoverImage = basicAlbumItemCoverImage;
    this.basicAlbumItemDateText = basicAlbumItemDateText;
    this.basicAlbumItemPersonNameText = basicAlbumItemPersonNameText;
    this.basicAlbumItemPersonRowSpacingView = basicAlbumItemPersonRowSpacingView;
    this.basicAlbumItemTitle = basicAlbumItemTitle;
    this.imageAudioQuality = imageAudioQuality;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasicAlbumItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is neither attached nor given layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasicAlbumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because a true value would make inflate return
    // the parent rather than the item root; the parent is still passed so its layout params are
    // applied.
    View root = inflater.inflate(AppResources.Layout2.item_basic_album, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasicAlbumItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before its null check, so a break leaves id set to the first view not
    // found. For example, if the content layout is found but the cover image is not, id holds
    // basicAlbumItem_coverImage when control reaches the throw.
    missingId: {
      id = AppResources.Id.basicAlbumItem_contentLayout;
      // findChildViewById searches below rootView and skips rootView itself, so an id on the root
      // does not satisfy these lookups.
      ConstraintLayout basicAlbumItemContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (basicAlbumItemContentLayout == null) {
        break missingId;
      }

      id = AppResources.Id.basicAlbumItem_coverImage;
      ImageView basicAlbumItemCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (basicAlbumItemCoverImage == null) {
        break missingId;
      }

      id = AppResources.Id.basicAlbumItem_dateText;
      TextView basicAlbumItemDateText = ViewBindings.findChildViewById(rootView, id);
      if (basicAlbumItemDateText == null) {
        break missingId;
      }

      id = AppResources.Id.basicAlbumItem_personNameText;
      TextView basicAlbumItemPersonNameText = ViewBindings.findChildViewById(rootView, id);
      if (basicAlbumItemPersonNameText == null) {
        break missingId;
      }

      id = AppResources.Id.basicAlbumItem_personRowSpacingView;
      View basicAlbumItemPersonRowSpacingView = ViewBindings.findChildViewById(rootView, id);
      if (basicAlbumItemPersonRowSpacingView == null) {
        break missingId;
      }

      id = AppResources.Id.basicAlbumItem_title;
      TextView basicAlbumItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (basicAlbumItemTitle == null) {
        break missingId;
      }

      id = AppResources.Id.image_audio_quality;
      ImageView imageAudioQuality = ViewBindings.findChildViewById(rootView, id);
      if (imageAudioQuality == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with ClassCastException instead of the missing-view error.
      return new BasicAlbumItemBinding((ConstraintLayout) rootView, basicAlbumItemContentLayout,
          basicAlbumItemCoverImage, basicAlbumItemDateText, basicAlbumItemPersonNameText,
          basicAlbumItemPersonRowSpacingView, basicAlbumItemTitle, imageAudioQuality);
    }
    // Reached only through a break; getResourceName turns the int id into its full name so the
    // message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
