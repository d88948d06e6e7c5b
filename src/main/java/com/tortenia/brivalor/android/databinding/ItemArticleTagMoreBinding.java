/*
 * Binds the item_article_tag_more layout to typed fields: a ConstraintLayout root holding two
 * labels and two cover images. inflate funnels into bind, which requires all four children and
 * stops at the first one absent. The root is exposed twice, as root and as contentLayout.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class ItemArticleTagMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView labelSubTitle;

  @NonNull
  public final TextView labelTitle;

  /**
   * This is the same object as root. bind passes the cast root view for both constructor
   * arguments, so either field refers to the whole item.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView viewCover;

  @NonNull
  public final ImageView viewCoverFrame;

  private ItemArticleTagMoreBinding(@NonNull ConstraintLayout root,
      @NonNull TextView labelSubTitle, @NonNull TextView labelTitle,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView viewCover,
      @NonNull ImageView viewCoverFrame) {
    this.root = root;
    this.labelSubTitle = labelSubTitle;
    this.labelTitle = labelTitle;
    this.contentLayout = contentLayout;
    this.viewCover = viewCover;
    this.viewCoverFrame = viewCoverFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemArticleTagMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container until the caller adds
    // it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleTagMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_article_tag_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleTagMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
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

      // The root is cast rather than looked up, because findChildViewById searches only its
      // children. The cast runs before the cover lookups, so a root of another type throws
      // ClassCastException before a missing view_cover could be reported.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.view_cover;
      ImageView viewCover = ViewBindings.findChildViewById(rootView, id);
      if (viewCover == null) {
        break missingId;
      }

      id = R.id.view_cover_frame;
      ImageView viewCoverFrame = ViewBindings.findChildViewById(rootView, id);
      if (viewCoverFrame == null) {
        break missingId;
      }

      return new ItemArticleTagMoreBinding(contentLayout, labelSubTitle, labelTitle,
          contentLayout, viewCover, viewCoverFrame);
    }
    // For example, if label_title is absent, id still holds R.id.label_title and the message ends
    // with its name, of the form package:id/label_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
