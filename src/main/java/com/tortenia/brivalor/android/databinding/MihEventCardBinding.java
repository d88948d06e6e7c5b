/*
 * Binds the event card layout: a CardView root with a title label, a subtitle label, an info
 * container and an image. The inflate overloads inflate the layout and pass its root to bind. bind
 * looks up the subtitle, title, info container and image by id in that order, and builds the
 * binding only when all four exist. The first id not found is turned into its resource name for
 * the exception, so a partly filled binding is never returned.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

public final class MihEventCardBinding implements ViewBinding {
  /**
   * getRoot returns this typed as CardView, so callers can use card methods without a cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView labelSubTitle;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final ImageView viewImage;

  private MihEventCardBinding(@NonNull CardView rootView, @NonNull TextView labelSubTitle,
      @NonNull TextView labelTitle, @NonNull LinearLayout layoutInfo,
      @NonNull ImageView viewImage) {
    this.rootView = rootView;
    this.labelSubTitle = labelSubTitle;
    this.labelTitle = labelTitle;
    this.layoutInfo = layoutInfo;
    this.viewImage = viewImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MihEventCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MihEventCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the card itself, while a given parent still supplies
    // layout params.
    View root = inflater.inflate(AppResources.Layout.layout_mih_event_card, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MihEventCardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each null check breaks here with id set to the view just searched, so the message names the
    // first missing view and the remaining views are not searched.
    missingId: {
      id = AppResources.Id.label_sub_title;
      TextView labelSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelSubTitle == null) {
        break missingId;
      }

      id = AppResources.Id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = AppResources.Id.layout_info;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = AppResources.Id.view_image;
      ImageView viewImage = ViewBindings.findChildViewById(rootView, id);
      if (viewImage == null) {
        break missingId;
      }

      // The root must be a CardView, or the cast throws ClassCastException.
      return new MihEventCardBinding((CardView) rootView, labelSubTitle, labelTitle, layoutInfo,
          viewImage);
    }
    // getResourceName throws Resources.NotFoundException if the root view's resources do not know
    // the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
