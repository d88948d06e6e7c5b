/*
 * Binds item_mih_loadmore, a RelativeLayout root holding a LinearLayout, a TextView, a ProgressBar
 * and an ImageView. The inflate overloads create the tree and delegate to bind. bind looks up the
 * four children in order and throws NullPointerException for the first ID it cannot find. The
 * field names drop the loadmore_ prefix of the IDs, and failText comes from
 * loadmore_fail_text_view.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

public final class MihLoadmoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up under loadmore_fail; the view there must be a LinearLayout or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final LinearLayout failLayout;

  @NonNull
  public final TextView failText;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView retry;

  private MihLoadmoreBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout failLayout,
      @NonNull TextView failText, @NonNull ProgressBar progress, @NonNull ImageView retry) {
    this.rootView = rootView;
    this.failLayout = failLayout;
    this.failText = failText;
    this.progress = progress;
    this.retry = retry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MihLoadmoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MihLoadmoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the item root; attaching happens below only on
    // request and needs a non-null parent.
    View root = inflater.inflate(AppResources.Layout2.item_mih_loadmore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MihLoadmoreBinding bind(@NonNull View rootView) {
    // Records the ID of the current lookup for the error message.
    int id;
    missingId: {
      id = AppResources.Id.loadmore_fail;
      LinearLayout failLayout = ViewBindings.findChildViewById(rootView, id);
      if (failLayout == null) {
        break missingId;
      }

      id = AppResources.Id.loadmore_fail_text_view;
      TextView failText = ViewBindings.findChildViewById(rootView, id);
      if (failText == null) {
        break missingId;
      }

      id = AppResources.Id.loadmore_progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Checked last; if both progress and retry are missing, the message names loadmore_progress.
      id = AppResources.Id.loadmore_retry;
      ImageView retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; anything else throws ClassCastException.
      return new MihLoadmoreBinding((RelativeLayout) rootView, failLayout, failText, progress,
          retry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
