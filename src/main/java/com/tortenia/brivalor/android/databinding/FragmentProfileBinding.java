/*
 * Holds the five views of a profile screen layout: a loading mask, a toolbar, a message view, a
 * recycler and a special status message view. inflate builds R.layout.fragment_profile2 and hands
 * the root to bind, and bind can also wrap a tree inflated elsewhere. Views are checked in a fixed
 * order and the first absent one ends bind with a NullPointerException naming its id, so every
 * field is set on any returned instance.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivalor.ui.customUI.BRIVALORMessageView;
import com.brivalor.ui.customUI.SpecialStatusMessageView;
import com.tortenia.brivalor.android.R;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View loadingMask;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final BRIVALORMessageView messageView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SpecialStatusMessageView specialStatusMessage;

  /**
   * Private, so bind, after its checks, is the only way to obtain an instance.
   */
  private FragmentProfileBinding(@NonNull ConstraintLayout rootView, @NonNull View loadingMask,
      @NonNull Toolbar toolbar, @NonNull BRIVALORMessageView messageView,
      @NonNull RecyclerView recycler,
      @NonNull SpecialStatusMessageView specialStatusMessage) {
    this.rootView = rootView;
    this.loadingMask = loadingMask;
    this.toolbar = toolbar;
    this.messageView = messageView;
    this.recycler = recycler;
    this.specialStatusMessage = specialStatusMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource is fragment_profile2, whose name differs from this class name.
    View root = inflater.inflate(R.layout.fragment_profile2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // The id of the last lookup names the missing view in the exception.
    int id;
    missingId: {
      id = R.id.loading_mask;
      View loadingMask = ViewBindings.findChildViewById(rootView, id);
      if (loadingMask == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_message;
      // Lookups go by id, not by field name: messageView comes from view_message, and recycler
      // from view_recycler.
      BRIVALORMessageView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.view_recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.view_special_status_message;
      SpecialStatusMessageView specialStatusMessage = ViewBindings.findChildViewById(rootView, id);
      if (specialStatusMessage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentProfileBinding((ConstraintLayout) rootView, loadingMask, toolbar,
          messageView, recycler, specialStatusMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, with every view present but view_special_status_message, the four earlier
    // lookups pass and the message names that last id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
