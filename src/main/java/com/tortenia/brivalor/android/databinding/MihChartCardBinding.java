/*
 * Binds the layout_mih_chart_card view tree, whose root is a CardView, to final fields for two
 * TextViews and two LinearLayouts. Both inflate overloads funnel into bind. bind resolves the
 * children in a fixed order and throws on the first one missing, so a returned instance always has
 * all four references set. Callers reach the card itself through getRoot.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class MihChartCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView labelSubTitle;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final LinearLayout layoutSongInfo;

  private MihChartCardBinding(@NonNull CardView rootView, @NonNull TextView labelSubTitle,
      @NonNull TextView labelTitle, @NonNull LinearLayout layoutInfo,
      @NonNull LinearLayout layoutSongInfo) {
    this.rootView = rootView;
    this.labelSubTitle = labelSubTitle;
    this.labelTitle = labelTitle;
    this.layoutInfo = layoutInfo;
    this.layoutSongInfo = layoutSongInfo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MihChartCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the three-argument form is needed to get layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MihChartCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so attachment happens only in the addView below and only
    // when requested. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_mih_chart_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MihChartCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Checks run label_sub_title, label_title, layout_info, layout_song_info. If, for example,
    // only layout_info is absent, the first two succeed and the message names layout_info.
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

      id = R.id.layout_info;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layout_song_info;
      LinearLayout layoutSongInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutSongInfo == null) {
        break missingId;
      }

      // The root must be a CardView for this cast to succeed; otherwise it throws
      // ClassCastException.
      return new MihChartCardBinding((CardView) rootView, labelSubTitle, labelTitle, layoutInfo,
          layoutSongInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
