/*
 * Binds layout_download_control_bar: two labels, a switch image, and the root RelativeLayout
 * exposed a second time as layoutDownloadControlBar. inflate creates the views and delegates to
 * bind. bind looks up the three children in order and fails on the first one absent.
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

import com.tortenia.brivalor.android.R;

public final class LayoutDownloadControlBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView downloadLabel;

  @NonNull
  public final TextView downloadingCountLabel;

  @NonNull
  public final RelativeLayout layoutDownloadControlBar;

  @NonNull
  public final ImageView viewSwitchDownload;

  private LayoutDownloadControlBarBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView downloadLabel, @NonNull TextView downloadingCountLabel,
      @NonNull RelativeLayout layoutDownloadControlBar,
      @NonNull ImageView viewSwitchDownload) {
    this.rootView = rootView;
    this.downloadLabel = downloadLabel;
    this.downloadingCountLabel = downloadingCountLabel;
    this.layoutDownloadControlBar = layoutDownloadControlBar;
    this.viewSwitchDownload = viewSwitchDownload;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDownloadControlBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDownloadControlBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, since attach is false here; attaching happens
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_download_control_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDownloadControlBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // On a break, id still holds the ID of the lookup that failed, and the exception message is
      // built from it.
      id = R.id.label_download;
      TextView downloadLabel = ViewBindings.findChildViewById(rootView, id);
      if (downloadLabel == null) {
        break missingId;
      }

      id = R.id.label_downloading_count;
      TextView downloadingCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (downloadingCountLabel == null) {
        break missingId;
      }

      // No lookup is made for this field, because it is the root view itself, so it and getRoot()
      // return the same object. The cast comes before the view_switch_download lookup, so a
      // non-RelativeLayout root throws ClassCastException even when that child is also missing.
      RelativeLayout layoutDownloadControlBar = (RelativeLayout) rootView;

      id = R.id.view_switch_download;
      ImageView viewSwitchDownload = ViewBindings.findChildViewById(rootView, id);
      if (viewSwitchDownload == null) {
        break missingId;
      }

      // The root is cast a second time here to the same type the earlier cast already checked.
      return new LayoutDownloadControlBarBinding((RelativeLayout) rootView, downloadLabel,
          downloadingCountLabel, layoutDownloadControlBar, viewSwitchDownload);
    }
    // Example: with label_downloading_count absent, the block exits at the second check and the
    // message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
