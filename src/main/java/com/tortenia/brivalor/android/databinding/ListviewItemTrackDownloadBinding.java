/*
 * Holds typed references to the views of one listview_item_track_download row: the track name and
 * info labels, an overflow image and images for download status, explicit content, icon and
 * now-playing. The inflate methods create a new row and pass its root to bind. bind resolves the
 * children in a fixed order and throws on the first one that is absent. The root RelativeLayout is
 * exposed both through getRoot and as itemLayout.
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

public final class ListviewItemTrackDownloadBinding implements ViewBinding {
  /**
   * This is the same object as itemLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView buttonOverflow;

  @NonNull
  public final TextView labelInfo;

  @NonNull
  public final TextView labelTrackName;

  /**
   * This field always holds the root itself, not a child, so changing its properties changes the
   * whole row.
   */
  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final ImageView viewDownloadStatus;

  @NonNull
  public final ImageView viewExplicit;

  @NonNull
  public final ImageView viewIcon;

  @NonNull
  public final ImageView viewNowplaying;

  private ListviewItemTrackDownloadBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView buttonOverflow, @NonNull TextView labelInfo,
      @NonNull TextView labelTrackName, @NonNull RelativeLayout itemLayout,
      @NonNull ImageView viewDownloadStatus, @NonNull ImageView viewExplicit,
      @NonNull ImageView viewIcon, @NonNull ImageView viewNowplaying) {
    this.rootView = rootView;
    this.buttonOverflow = buttonOverflow;
    this.labelInfo = labelInfo;
    this.labelTrackName = labelTrackName;
    this.itemLayout = itemLayout;
    this.viewDownloadStatus = viewDownloadStatus;
    this.viewExplicit = viewExplicit;
    this.viewIcon = viewIcon;
    this.viewNowplaying = viewNowplaying;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewItemTrackDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root's layout_ attributes unapplied until a list or
    // container adds the row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewItemTrackDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done by addView below, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.listview_item_track_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewItemTrackDownloadBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. For example, if button_overflow, label_info and
    // label_track_name are present but view_download_status is absent, the block exits with id set
    // to R.id.view_download_status, and view_explicit, view_icon and view_nowplaying are never
    // searched.
    missingId: {
      id = R.id.button_overflow;
      ImageView buttonOverflow = ViewBindings.findChildViewById(rootView, id);
      if (buttonOverflow == null) {
        break missingId;
      }

      id = R.id.label_info;
      TextView labelInfo = ViewBindings.findChildViewById(rootView, id);
      if (labelInfo == null) {
        break missingId;
      }

      id = R.id.label_track_name;
      TextView labelTrackName = ViewBindings.findChildViewById(rootView, id);
      if (labelTrackName == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches only below
      // rootView. If the root is not a RelativeLayout, this throws ClassCastException instead of
      // the missing-view error.
      RelativeLayout itemLayout = (RelativeLayout) rootView;

      id = R.id.view_download_status;
      ImageView viewDownloadStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewDownloadStatus == null) {
        break missingId;
      }

      id = R.id.view_explicit;
      ImageView viewExplicit = ViewBindings.findChildViewById(rootView, id);
      if (viewExplicit == null) {
        break missingId;
      }

      id = R.id.view_icon;
      ImageView viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      id = R.id.view_nowplaying;
      ImageView viewNowplaying = ViewBindings.findChildViewById(rootView, id);
      if (viewNowplaying == null) {
        break missingId;
      }

      // This is reached only after all seven child lookups succeed. itemLayout and the first
      // argument are the same root.
      return new ListviewItemTrackDownloadBinding((RelativeLayout) rootView, buttonOverflow,
          labelInfo, labelTrackName, itemLayout, viewDownloadStatus, viewExplicit, viewIcon,
          viewNowplaying);
    }
    // The message names the failed ID in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
