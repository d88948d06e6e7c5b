package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivalor.ui.customUI.SpecialStatusMessageView;
import com.tortenia.brivalor.android.R;

/**
 * Typed view references for activity_fan_club_post_detail.
 */
public final class ActivityFanClubPostDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonRestriction;

  @NonNull
  public final TextView labelRestrictionSubtitle;

  @NonNull
  public final LayoutAppbarBinding layoutAppbar;

  @NonNull
  public final LayoutFanClubCommentBarBinding layoutCommentBar;

  @NonNull
  public final View layoutRestriction;

  @NonNull
  public final SwipeRefreshLayout layoutSwipeRefresh;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final RecyclerView viewRecycler;

  @NonNull
  public final SpecialStatusMessageView viewSpecialStatusMessage;

  private ActivityFanClubPostDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonRestriction, @NonNull TextView labelRestrictionSubtitle,
      @NonNull LayoutAppbarBinding layoutAppbar,
      @NonNull LayoutFanClubCommentBarBinding layoutCommentBar, @NonNull View layoutRestriction,
      @NonNull SwipeRefreshLayout layoutSwipeRefresh, @NonNull ProgressBar progressLoading,
      @NonNull RecyclerView viewRecycler, @NonNull SpecialStatusMessageView viewSpecialStatusMessage) {
    this.rootView = rootView;
    this.buttonRestriction = buttonRestriction;
    this.labelRestrictionSubtitle = labelRestrictionSubtitle;
    this.layoutAppbar = layoutAppbar;
    this.layoutCommentBar = layoutCommentBar;
    this.layoutRestriction = layoutRestriction;
    this.layoutSwipeRefresh = layoutSwipeRefresh;
    this.progressLoading = progressLoading;
    this.viewRecycler = viewRecycler;
    this.viewSpecialStatusMessage = viewSpecialStatusMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFanClubPostDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFanClubPostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fan_club_post_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFanClubPostDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_restriction;
      TextView buttonRestriction = ViewBindings.findChildViewById(rootView, id);
      if (buttonRestriction == null) {
        break missingId;
      }

      id = R.id.label_restriction_subtitle;
      TextView labelRestrictionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (labelRestrictionSubtitle == null) {
        break missingId;
      }

      id = R.id.layout_appbar;
      View layoutAppbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppbar == null) {
        break missingId;
      }
      LayoutAppbarBinding binding_layoutAppbar = LayoutAppbarBinding.bind(layoutAppbar);

      id = R.id.layout_comment_bar;
      View layoutCommentBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommentBar == null) {
        break missingId;
      }
      LayoutFanClubCommentBarBinding binding_layoutCommentBar = LayoutFanClubCommentBarBinding.bind(layoutCommentBar);

      id = R.id.layout_restriction;
      View layoutRestriction = ViewBindings.findChildViewById(rootView, id);
      if (layoutRestriction == null) {
        break missingId;
      }

      id = R.id.layout_swipe_refresh;
      SwipeRefreshLayout layoutSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.view_recycler;
      RecyclerView viewRecycler = ViewBindings.findChildViewById(rootView, id);
      if (viewRecycler == null) {
        break missingId;
      }

      id = R.id.view_special_status_message;
      SpecialStatusMessageView viewSpecialStatusMessage = ViewBindings.findChildViewById(rootView, id);
      if (viewSpecialStatusMessage == null) {
        break missingId;
      }

      return new ActivityFanClubPostDetailBinding((ConstraintLayout) rootView, buttonRestriction,
          labelRestrictionSubtitle, binding_layoutAppbar, binding_layoutCommentBar,
          layoutRestriction, layoutSwipeRefresh, progressLoading, viewRecycler,
          viewSpecialStatusMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
