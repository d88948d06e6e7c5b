/*
 * Binds layout_mih_group_card: a ConstraintLayout root holding an end guideline, a header label, a
 * RecyclerView grid and a "more" icon. inflate inflates the layout and hands the root to bind.
 * bind resolves the four children by id and throws a NullPointerException naming the first one
 * absent.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

public final class MihGroupCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from guide_line_end.
   */
  @NonNull
  public final Guideline guideEnd;

  /**
   * Field names differ from the ids they bind: tvTitle comes from label_header, rvMihDjsGrid from
   * recycler_view and ivMore from view_more, so search the layout by id, not by field name.
   */
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RecyclerView rvMihDjsGrid;

  @NonNull
  public final ImageView ivMore;

  private MihGroupCardBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideEnd,
      @NonNull TextView tvTitle, @NonNull RecyclerView rvMihDjsGrid, @NonNull ImageView ivMore) {
    this.rootView = rootView;
    this.guideEnd = guideEnd;
    this.tvTitle = tvTitle;
    this.rvMihDjsGrid = rvMihDjsGrid;
    this.ivMore = ivMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MihGroupCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MihGroupCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here; the card joins it solely through addView
    // when attachToParent is true.
    View root = inflater.inflate(AppResources.Layout2.layout_mih_group_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MihGroupCardBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Checks run guideline, header, grid, icon; a layout missing both label_header and view_more
    // reports label_header, the earlier of the two.
    missingId: {
      id = AppResources.Id.guide_line_end;
      Guideline guideEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideEnd == null) {
        break missingId;
      }

      id = AppResources.Id.label_header;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = AppResources.Id.recycler_view;
      RecyclerView rvMihDjsGrid = ViewBindings.findChildViewById(rootView, id);
      if (rvMihDjsGrid == null) {
        break missingId;
      }

      id = AppResources.Id.view_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-view error.
      return new MihGroupCardBinding((ConstraintLayout) rootView, guideEnd, tvTitle, rvMihDjsGrid,
          ivMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
