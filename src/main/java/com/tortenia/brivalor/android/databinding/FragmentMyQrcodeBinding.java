/*
 * Binds the fragment_my_qrcode layout: a ConstraintLayout root holding a toolbar, three text views
 * and an image view. Both inflate overloads build the tree and hand it to bind. bind resolves the
 * five children by id in declaration order and builds the binding only if all of them exist.
 * Otherwise it throws a NullPointerException carrying the resource name of the first missing one.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

public final class FragmentMyQrcodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonCopyShareUrl;

  @NonNull
  public final TextView labelDescription;

  @NonNull
  public final TextView labelUserId;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView viewQrcode;

  private FragmentMyQrcodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonCopyShareUrl, @NonNull TextView labelDescription,
      @NonNull TextView labelUserId, @NonNull Toolbar toolbar, @NonNull ImageView viewQrcode) {
    this.rootView = rootView;
    this.buttonCopyShareUrl = buttonCopyShareUrl;
    this.labelDescription = labelDescription;
    this.labelUserId = labelUserId;
    this.toolbar = toolbar;
    this.viewQrcode = viewQrcode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment is done by the explicit addView, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(AppResources.Layout2.fragment_my_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyQrcodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out to report its resource name.
    int id;
    // Lookups run in a fixed order and the first null ends the block with id still set to that
    // view. For example, if labelUserId is missing, the two earlier lookups succeed, toolbar and
    // viewQrcode are never searched, and the message names label_user_id.
    missingId: {
      id = AppResources.Id.button_copy_share_url;
      TextView buttonCopyShareUrl = ViewBindings.findChildViewById(rootView, id);
      if (buttonCopyShareUrl == null) {
        break missingId;
      }

      id = AppResources.Id.label_description;
      TextView labelDescription = ViewBindings.findChildViewById(rootView, id);
      if (labelDescription == null) {
        break missingId;
      }

      id = AppResources.Id.label_user_id;
      TextView labelUserId = ViewBindings.findChildViewById(rootView, id);
      if (labelUserId == null) {
        break missingId;
      }

      id = AppResources.Id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = AppResources.Id.view_qrcode;
      ImageView viewQrcode = ViewBindings.findChildViewById(rootView, id);
      if (viewQrcode == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException. It runs only
      // after all five lookups have succeeded.
      return new FragmentMyQrcodeBinding((ConstraintLayout) rootView, buttonCopyShareUrl,
          labelDescription, labelUserId, toolbar, viewQrcode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
