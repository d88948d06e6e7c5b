/*
 * Holds typed references to one row of listview_item_track_downloading: an overflow button, two
 * labels, a download progress bar and three icons, with a RelativeLayout root. inflate builds the
 * row and passes its root to bind. bind finds each child by id and stops with a
 * NullPointerException at the first one absent, so a returned instance has every field set.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

/**
 * Every field is final and set once in the private constructor, so an instance keeps pointing at
 * the view tree it was bound to.
 */
public final class DownloadingTrackItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView buttonOverflow;

  @NonNull
  public final TextView labelInfo;

  @NonNull
  public final TextView labelTrackName;

  /**
   * layout is the same object as rootView: bind takes it by casting the root, not by searching
   * children.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final ProgressBar progressDownload;

  @NonNull
  public final ImageView viewExplicit;

  @NonNull
  public final ImageView viewIcon;

  @NonNull
  public final ImageView viewNowplaying;

  private DownloadingTrackItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView buttonOverflow, @NonNull TextView labelInfo,
      @NonNull TextView labelTrackName, @NonNull RelativeLayout layout,
      @NonNull ProgressBar progressDownload, @NonNull ImageView viewExplicit,
      @NonNull ImageView viewIcon, @NonNull ImageView viewNowplaying) {
    this.rootView = rootView;
    this.buttonOverflow = buttonOverflow;
    this.labelInfo = labelInfo;
    this.labelTrackName = labelTrackName;
    this.layout = layout;
    this.progressDownload = progressDownload;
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
  public static DownloadingTrackItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadingTrackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater never attaches the row; a non-null parent only
    // supplies layout params, and attaching happens solely through the addView below.
    View root = inflater.inflate(AppResources.Layout2.listview_item_track_downloading, parent,
            false);
    // attachToParent true needs a non-null parent, otherwise addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadingTrackItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The labeled block lets every failed lookup jump to the shared error path; the return inside
    // it runs only when all seven lookups succeed.
    missingId: {
      id = AppResources.Id.button_overflow;
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root itself, and returns null when nothing matches.
      ImageView buttonOverflow = ViewBindings.findChildViewById(rootView, id);
      if (buttonOverflow == null) {
        break missingId;
      }

      id = AppResources.Id.label_info;
      TextView labelInfo = ViewBindings.findChildViewById(rootView, id);
      if (labelInfo == null) {
        break missingId;
      }

      id = AppResources.Id.label_track_name;
      TextView labelTrackName = ViewBindings.findChildViewById(rootView, id);
      if (labelTrackName == null) {
        break missingId;
      }

      // The root is not checked by id; a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = AppResources.Id.progress_download;
      ProgressBar progressDownload = ViewBindings.findChildViewById(rootView, id);
      if (progressDownload == null) {
        break missingId;
      }

      id = AppResources.Id.view_explicit;
      ImageView viewExplicit = ViewBindings.findChildViewById(rootView, id);
      if (viewExplicit == null) {
        break missingId;
      }

      id = AppResources.Id.view_icon;
      ImageView viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      id = AppResources.Id.view_nowplaying;
      ImageView viewNowplaying = ViewBindings.findChildViewById(rootView, id);
      if (viewNowplaying == null) {
        break missingId;
      }

      return new DownloadingTrackItemBinding((RelativeLayout) rootView, buttonOverflow, labelInfo,
          labelTrackName, layout, progressDownload, viewExplicit, viewIcon, viewNowplaying);
    }
    // Lookups run in a fixed order, so the first absent id is reported: with label_info missing,
    // id still holds AppResources.Id.label_info and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
