/*
 * Binds the sync progress layout: a description text and a progress bar under a RelativeLayout
 * root. Either inflate overload loads the layout and passes the root to bind. bind looks up both
 * children in order and builds the binding through the private constructor. If a lookup returns
 * null, bind stops at that view and throws a NullPointerException carrying its resource name.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

public final class CplSyncProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cplSyncDescription;

  @NonNull
  public final ProgressBar cplSyncProgressBar;

  private CplSyncProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cplSyncDescription, @NonNull ProgressBar cplSyncProgressBar) {
    this.rootView = rootView;
    this.cplSyncDescription = cplSyncDescription;
    this.cplSyncProgressBar = cplSyncProgressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CplSyncProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CplSyncProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, while parent still supplies its
    // layout parameters.
    View root = inflater.inflate(AppResources.Layout2.layout_cpl_sync_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CplSyncProgressBinding bind(@NonNull View rootView) {
    // Every required child view must be found; otherwise the missing ID is reported.
    int id;
    // Each break leaves the labeled block with id still holding the ID just looked up. For
    // example, if cplSyncDescription is found but cplSyncProgressBar is not, the message names the
    // progress bar's resource.
    missingId: {
      id = AppResources.Id.cplSyncDescription;
      TextView cplSyncDescription = ViewBindings.findChildViewById(rootView, id);
      if (cplSyncDescription == null) {
        break missingId;
      }

      id = AppResources.Id.cplSyncProgressBar;
      ProgressBar cplSyncProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (cplSyncProgressBar == null) {
        break missingId;
      }

      return new CplSyncProgressBinding((RelativeLayout) rootView, cplSyncDescription,
          cplSyncProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
