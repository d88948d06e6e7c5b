/*
 * Inflates the item_badge_counter layout, or takes a view that is already inflated, and resolves
 * twelve of its child views into typed public fields. Both inflate overloads end in bind. bind is
 * the only caller of the private constructor, so every instance has all its fields non-null. bind
 * checks the children in a fixed order and throws at the first one that is absent, naming that ID.
 * If all are found, it casts the root to CardView and wraps everything in one binding.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

public final class BadgeCounterBinding implements ViewBinding {
  /**
   * The layout root itself, not one of the looked-up children. It is typed CardView because bind
   * casts it to that class.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView labelAchieved;

  @NonNull
  public final TextView labelCounterName;

  @NonNull
  public final TextView labelCurrent;

  @NonNull
  public final TextView labelDetail;

  @NonNull
  public final ConstraintLayout layoutCounterProgress;

  @NonNull
  public final ConstraintLayout layoutMeta;

  @NonNull
  public final ConstraintLayout layoutMoreDetail;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final ImageView separatorLine;

  @NonNull
  public final ImageView viewArrow;

  @NonNull
  public final ImageView viewCounter;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private BadgeCounterBinding(@NonNull CardView rootView, @NonNull TextView labelAchieved,
      @NonNull TextView labelCounterName, @NonNull TextView labelCurrent,
      @NonNull TextView labelDetail, @NonNull ConstraintLayout layoutCounterProgress,
      @NonNull ConstraintLayout layoutMeta, @NonNull ConstraintLayout layoutMoreDetail,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerview,
      @NonNull ImageView separatorLine, @NonNull ImageView viewArrow, @NonNull ImageView viewCounter) {
    this.rootView = rootView;
    this.labelAchieved = labelAchieved;
    this.labelCounterName = labelCounterName;
    this.labelCurrent = labelCurrent;
    this.labelDetail = labelDetail;
    this.layoutCounterProgress = layoutCounterProgress;
    this.layoutMeta = layoutMeta;
    this.layoutMoreDetail = layoutMoreDetail;
    this.progressBar = progressBar;
    this.recyclerview = recyclerview;
    this.separatorLine = separatorLine;
    this.viewArrow = viewArrow;
    this.viewCounter = viewCounter;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BadgeCounterBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no parent layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BadgeCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params of the parent's type. Passing false
    // keeps the inflater from attaching, so the layout root is returned and bound instead of
    // parent.
    View root = inflater.inflate(AppResources.Layout2.item_badge_counter, parent, false);
    // The view is attached here rather than by the inflater. On this path parent is dereferenced,
    // so it must be supplied.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView. If bind throws, the view has already been added to parent.
    return bind(root);
  }

  /**
   * The lookups search beneath rootView, so rootView must be the layout root and not one of its
   * children. A root that is not a CardView fails at the final cast with ClassCastException. A
   * view of the wrong class at one of the IDs fails with ClassCastException at its assignment, not
   * with the missing-view message.
   */
  @NonNull
  public static BadgeCounterBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Each failed check breaks out of this labeled block and skips the return. id still holds the
    // ID that failed, and the code after the block uses it.
    missingId: {
      id = AppResources.Id.label_achieved;
      TextView labelAchieved = ViewBindings.findChildViewById(rootView, id);
      if (labelAchieved == null) {
        break missingId;
      }

      id = AppResources.Id.label_counter_name;
      TextView labelCounterName = ViewBindings.findChildViewById(rootView, id);
      if (labelCounterName == null) {
        break missingId;
      }

      id = AppResources.Id.label_current;
      TextView labelCurrent = ViewBindings.findChildViewById(rootView, id);
      if (labelCurrent == null) {
        break missingId;
      }

      id = AppResources.Id.label_detail;
      TextView labelDetail = ViewBindings.findChildViewById(rootView, id);
      if (labelDetail == null) {
        break missingId;
      }

      id = AppResources.Id.layout_counter_progress;
      ConstraintLayout layoutCounterProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutCounterProgress == null) {
        break missingId;
      }

      id = AppResources.Id.layout_meta;
      ConstraintLayout layoutMeta = ViewBindings.findChildViewById(rootView, id);
      if (layoutMeta == null) {
        break missingId;
      }

      id = AppResources.Id.layout_more_detail;
      ConstraintLayout layoutMoreDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutMoreDetail == null) {
        break missingId;
      }

      id = AppResources.Id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = AppResources.Id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = AppResources.Id.separator_line;
      ImageView separatorLine = ViewBindings.findChildViewById(rootView, id);
      if (separatorLine == null) {
        break missingId;
      }

      id = AppResources.Id.view_arrow;
      ImageView viewArrow = ViewBindings.findChildViewById(rootView, id);
      if (viewArrow == null) {
        break missingId;
      }

      id = AppResources.Id.view_counter;
      ImageView viewCounter = ViewBindings.findChildViewById(rootView, id);
      if (viewCounter == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view.
      return new BadgeCounterBinding((CardView) rootView, labelAchieved, labelCounterName,
          labelCurrent, labelDetail, layoutCounterProgress, layoutMeta, layoutMoreDetail,
          progressBar, recyclerview, separatorLine, viewArrow, viewCounter);
    }
    // getResourceName yields the package:type/entry form of the ID. It throws
    // Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID in lookup order is named, even if later ones are also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
