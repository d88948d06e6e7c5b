package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

/**
 * Typed view references for layout_cpl_sync_progress.
 */
public final class LayoutCplSyncProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar cplSyncProgressBar;

  private LayoutCplSyncProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar cplSyncProgressBar) {
    this.rootView = rootView;
    this.cplSyncProgressBar = cplSyncProgressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCplSyncProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCplSyncProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_cpl_sync_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCplSyncProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cplSyncProgressBar;
      ProgressBar cplSyncProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (cplSyncProgressBar == null) {
        break missingId;
      }

      return new LayoutCplSyncProgressBinding((RelativeLayout) rootView, cplSyncProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
