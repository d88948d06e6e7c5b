/*
 * Wraps the views of the shared-playlist fragment layout in typed fields, so callers reach them
 * without repeated ID lookups. Either inflate overload builds the view tree and hands it to bind,
 * which resolves the eight required children once and fails fast if any is absent. bind can also
 * be called directly on a view inflated elsewhere. The object only holds references and never
 * reassigns them after construction.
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

import com.brivalor.ui.customUI.BRIVALORMessageView;
import com.tortenia.brivalor.android.AppResources;

public final class AddSharedPlaylistFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView trackCountText;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final View loadingMask;

  @NonNull
  public final ImageView dividerImage;

  @NonNull
  public final ImageView dividerTitleImage;

  @NonNull
  public final BRIVALORMessageView messageView;

  /**
   * Private, so instances come only from bind, after every reference has been checked for null.
   */
  private AddSharedPlaylistFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cancelButton, @NonNull TextView titleText,
      @NonNull TextView trackCountText, @NonNull RelativeLayout titleLayout,
      @NonNull View loadingMask, @NonNull ImageView dividerImage,
      @NonNull ImageView dividerTitleImage, @NonNull BRIVALORMessageView messageView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.titleText = titleText;
    this.trackCountText = trackCountText;
    this.titleLayout = titleLayout;
    this.loadingMask = loadingMask;
    this.dividerImage = dividerImage;
    this.dividerTitleImage = dividerTitleImage;
    this.messageView = messageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddSharedPlaylistFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout params for the root, so the XML's width
    // and height for the root are not applied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddSharedPlaylistFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view by hand, so root is the inflated layout
    // itself and not the parent that LayoutInflater returns when attaching; a given parent still
    // supplies the layout params.
    View root = inflater.inflate(AppResources.Layout2.fragment_add_shared_playlist, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddSharedPlaylistFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before the lookup, so a break leaves id holding the first view not
    // found. For example, if button_cancel exists but label_title does not, the block exits after
    // the second lookup and the error names label_title.
    missingId: {
      id = AppResources.Id.button_cancel;
      ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = AppResources.Id.label_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = AppResources.Id.label_track_count;
      TextView trackCountText = ViewBindings.findChildViewById(rootView, id);
      if (trackCountText == null) {
        break missingId;
      }

      id = AppResources.Id.layout_title;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = AppResources.Id.loading_mask;
      View loadingMask = ViewBindings.findChildViewById(rootView, id);
      if (loadingMask == null) {
        break missingId;
      }

      id = AppResources.Id.view_divider;
      ImageView dividerImage = ViewBindings.findChildViewById(rootView, id);
      if (dividerImage == null) {
        break missingId;
      }

      id = AppResources.Id.view_divider_title;
      ImageView dividerTitleImage = ViewBindings.findChildViewById(rootView, id);
      if (dividerTitleImage == null) {
        break missingId;
      }

      id = AppResources.Id.view_message;
      BRIVALORMessageView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here, after all eight lookups succeed.
      return new AddSharedPlaylistFragmentBinding((RelativeLayout) rootView, cancelButton, titleText,
          trackCountText, titleLayout, loadingMask, dividerImage, dividerTitleImage, messageView);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
