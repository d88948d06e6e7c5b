package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

/**
 * Typed view references for layout_fan_club_comment_bar.
 */
public final class LayoutFanClubCommentBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText commentInput;

  @NonNull
  public final View layoutCommentContainer;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final View viewSendComment;

  private LayoutFanClubCommentBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText commentInput, @NonNull View layoutCommentContainer,
      @NonNull ProgressBar progressLoading, @NonNull View viewSendComment) {
    this.rootView = rootView;
    this.commentInput = commentInput;
    this.layoutCommentContainer = layoutCommentContainer;
    this.progressLoading = progressLoading;
    this.viewSendComment = viewSendComment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFanClubCommentBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFanClubCommentBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_fan_club_comment_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFanClubCommentBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.comment_input;
      EditText commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.layout_comment_container;
      View layoutCommentContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommentContainer == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.view_send_comment;
      View viewSendComment = ViewBindings.findChildViewById(rootView, id);
      if (viewSendComment == null) {
        break missingId;
      }

      return new LayoutFanClubCommentBarBinding((ConstraintLayout) rootView, commentInput,
          layoutCommentContainer, progressLoading, viewSendComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
