/*
 * Binds the playlist card layout to typed fields. inflate builds the tree without letting the
 * inflater attach it, and bind then looks up five required children in order. The constructor
 * stores those children together with the CardView root. A missing child stops binding with a
 * NullPointerException naming its id, so no partly filled binding exists.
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

import com.tortenia.brivalor.android.R;

public final class MihPlaylistCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView labelSubTitle;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final LinearLayout layoutSongInfo;

  /**
   * Typed as plain View, so any view class carrying view_guideline passes the lookup; only its
   * presence is checked.
   */
  @NonNull
  public final View viewGuideline;

  @NonNull
  public final ImageView viewImage;

  private MihPlaylistCardBinding(@NonNull CardView rootView, @NonNull TextView labelSubTitle,
      @NonNull TextView labelTitle, @NonNull LinearLayout layoutSongInfo,
      @NonNull View viewGuideline, @NonNull ImageView viewImage) {
    this.rootView = rootView;
    this.labelSubTitle = labelSubTitle;
    this.labelTitle = labelTitle;
    this.layoutSongInfo = layoutSongInfo;
    this.viewGuideline = viewGuideline;
    this.viewImage = viewImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MihPlaylistCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MihPlaylistCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the card root itself. A non-null parent only
    // supplies layout parameters, and the root is attached next only when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_mih_playlist_0_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MihPlaylistCardBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // On the first null lookup, id still holds that child's id, so the message after the block
    // names it. For example, a layout lacking both label_title and view_image is reported only as
    // missing label_title.
    missingId: {
      id = R.id.label_sub_title;
      TextView labelSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelSubTitle == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.layout_song_info;
      LinearLayout layoutSongInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutSongInfo == null) {
        break missingId;
      }

      id = R.id.view_guideline;
      View viewGuideline = ViewBindings.findChildViewById(rootView, id);
      if (viewGuideline == null) {
        break missingId;
      }

      id = R.id.view_image;
      ImageView viewImage = ViewBindings.findChildViewById(rootView, id);
      if (viewImage == null) {
        break missingId;
      }

      // Casting rootView to CardView throws ClassCastException when bind is handed a root of
      // another type.
      return new MihPlaylistCardBinding((CardView) rootView, labelSubTitle, labelTitle, layoutSongInfo, viewGuideline, viewImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
