/*
 * Binds an artist item laid out in a RelativeLayout: the artist name TextView, the avatar image,
 * its avatar layout, a selection mask view and a selection icon. bind resolves all five by id and
 * builds the binding only when every one is found. The inflate overloads create the tree and feed
 * its root into bind. The fields are final and set once, so a binding keeps referring to the same
 * view objects.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTellusArtistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView artistNameText;

  @NonNull
  public final ImageView tellUsArtistItemAvatarImage;

  @NonNull
  public final RelativeLayout avatarLayout;

  /**
   * Declared as plain View, so the layout may use any View subclass under this id without breaking
   * bind, but callers get no type-specific methods on it.
   */
  @NonNull
  public final View tellUsArtistItemAvatarSelectMask;

  @NonNull
  public final ImageView tellUsArtistItemSelectIcon;

  private ItemTellusArtistBinding(@NonNull RelativeLayout rootView, @NonNull TextView artistNameText,
      @NonNull ImageView tellUsArtistItemAvatarImage, @NonNull RelativeLayout avatarLayout,
      @NonNull View tellUsArtistItemAvatarSelectMask, @NonNull ImageView tellUsArtistItemSelectIcon) {
    this.rootView = rootView;
    this.artistNameText = artistNameText;
    this.tellUsArtistItemAvatarImage = tellUsArtistItemAvatarImage;
    this.avatarLayout = avatarLayout;
    this.tellUsArtistItemAvatarSelectMask = tellUsArtistItemAvatarSelectMask;
    this.tellUsArtistItemSelectIcon = tellUsArtistItemSelectIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTellusArtistBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in constructor order. If several views are missing, only the first one checked
    // is named: a layout lacking both tellUsArtistItemAvatarImage and tellUsArtistItemSelectIcon
    // reports tellUsArtistItemAvatarImage.
    missingId: {
      id = com.tortenia.brivalor.android.AppResources.Id.tellUsArtistItem_artistNameText;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // the id, which is what each check below tests.
      TextView artistNameText = ViewBindings.findChildViewById(rootView, id);
      if (artistNameText == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.tellUsArtistItem_avatarImage;
      ImageView tellUsArtistItemAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (tellUsArtistItemAvatarImage == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.tellUsArtistItem_avatarLayout;
      RelativeLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.tellUsArtistItem_avatarSelectMask;
      View tellUsArtistItemAvatarSelectMask = ViewBindings.findChildViewById(rootView, id);
      if (tellUsArtistItemAvatarSelectMask == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.tellUsArtistItem_selectIcon;
      ImageView tellUsArtistItemSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (tellUsArtistItemSelectIcon == null) {
        break missingId;
      }

      // The root cast to RelativeLayout throws ClassCastException if the layout root is another
      // type. It runs only after all five lookups succeed, so a missing child is reported first.
      return new ItemTellusArtistBinding((RelativeLayout) rootView, artistNameText, tellUsArtistItemAvatarImage,
          avatarLayout, tellUsArtistItemAvatarSelectMask, tellUsArtistItemSelectIcon);
    }
    // For example, if tellUsArtistItem_avatarLayout is absent, id still holds that value here and
    // the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemTellusArtistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTellusArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the item's own root instead of parent, which is
    // what bind requires. A parent, if given, still shapes the layout params. The explicit addView
    // attaches the root only when asked and needs a non-null parent.
    View root = inflater.inflate(com.tortenia.brivalor.android.AppResources.Layout2.item_tellus_artist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
