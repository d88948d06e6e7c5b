/*
 * Inflates item_event_badge, or wraps a view already inflated from it, and holds its CardView root
 * plus eight TextViews, three ConstraintLayouts and one ImageView as final fields. Both inflate
 * overloads pass the new view to bind. bind looks up all twelve children by id in a fixed order
 * and builds the holder only when every one is found. The first id that comes back null stops the
 * search and is named in a NullPointerException, so a layout missing several views reports only
 * the earliest in that order. Callers read the public fields directly.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

public final class EventBadgeItemBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. It is typed CardView because bind casts the root
   * view to that class.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView labelBadgeDescription;

  @NonNull
  public final TextView labelBadgeDueDate;

  @NonNull
  public final TextView labelBadgeName;

  @NonNull
  public final TextView labelDetail;

  @NonNull
  public final TextView labelEnd;

  @NonNull
  public final TextView labelJoin;

  @NonNull
  public final TextView labelMore;

  @NonNull
  public final TextView labelReview;

  @NonNull
  public final ConstraintLayout layoutAction;

  @NonNull
  public final ConstraintLayout layoutBadgeInfo;

  @NonNull
  public final ConstraintLayout layoutEventBadge;

  @NonNull
  public final ImageView viewBadge;

  /**
   * Private, so every instance comes from bind after all twelve lookups have returned non-null
   * views.
   */
  private EventBadgeItemBinding(@NonNull CardView rootView,
      @NonNull TextView labelBadgeDescription, @NonNull TextView labelBadgeDueDate,
      @NonNull TextView labelBadgeName, @NonNull TextView labelDetail, @NonNull TextView labelEnd,
      @NonNull TextView labelJoin, @NonNull TextView labelMore, @NonNull TextView labelReview,
      @NonNull ConstraintLayout layoutAction, @NonNull ConstraintLayout layoutBadgeInfo,
      @NonNull ConstraintLayout layoutEventBadge, @NonNull ImageView viewBadge) {
    this.rootView = rootView;
    this.labelBadgeDescription = labelBadgeDescription;
    this.labelBadgeDueDate = labelBadgeDueDate;
    this.labelBadgeName = labelBadgeName;
    this.labelDetail = labelDetail;
    this.labelEnd = labelEnd;
    this.labelJoin = labelJoin;
    this.labelMore = labelMore;
    this.labelReview = labelReview;
    this.layoutAction = layoutAction;
    this.layoutBadgeInfo = layoutBadgeInfo;
    this.layoutEventBadge = layoutEventBadge;
    this.viewBadge = viewBadge;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static EventBadgeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from one and is not attached. The
    // caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventBadgeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the inflated root rather than parent,
    // which the inflater would return when attaching. If attachment is requested, it happens
    // through addView below.
    View root = inflater.inflate(AppResources.Layout2.item_event_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventBadgeItemBinding bind(@NonNull View rootView) {
    int id;
    // The label names a block that a break leaves early. id is reassigned before each lookup so
    // that it always holds the id of the last view searched.
    missingId: {
      id = AppResources.Id.label_badge_description;
      // findChildViewById returns the view cast to the declared type. A view with this id but
      // another class therefore throws ClassCastException instead of breaking out.
      TextView labelBadgeDescription = ViewBindings.findChildViewById(rootView, id);
      if (labelBadgeDescription == null) {
        break missingId;
      }

      id = AppResources.Id.label_badge_due_date;
      TextView labelBadgeDueDate = ViewBindings.findChildViewById(rootView, id);
      if (labelBadgeDueDate == null) {
        break missingId;
      }

      id = AppResources.Id.label_badge_name;
      TextView labelBadgeName = ViewBindings.findChildViewById(rootView, id);
      if (labelBadgeName == null) {
        break missingId;
      }

      id = AppResources.Id.label_detail;
      TextView labelDetail = ViewBindings.findChildViewById(rootView, id);
      if (labelDetail == null) {
        break missingId;
      }

      id = AppResources.Id.label_end;
      TextView labelEnd = ViewBindings.findChildViewById(rootView, id);
      if (labelEnd == null) {
        break missingId;
      }

      id = AppResources.Id.label_join;
      TextView labelJoin = ViewBindings.findChildViewById(rootView, id);
      if (labelJoin == null) {
        break missingId;
      }

      id = AppResources.Id.label_more;
      TextView labelMore = ViewBindings.findChildViewById(rootView, id);
      if (labelMore == null) {
        break missingId;
      }

      id = AppResources.Id.label_review;
      TextView labelReview = ViewBindings.findChildViewById(rootView, id);
      if (labelReview == null) {
        break missingId;
      }

      id = AppResources.Id.layout_action;
      ConstraintLayout layoutAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }

      id = AppResources.Id.layout_badge_info;
      ConstraintLayout layoutBadgeInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutBadgeInfo == null) {
        break missingId;
      }

      id = AppResources.Id.layout_event_badge;
      ConstraintLayout layoutEventBadge = ViewBindings.findChildViewById(rootView, id);
      if (layoutEventBadge == null) {
        break missingId;
      }

      id = AppResources.Id.view_badge;
      ImageView viewBadge = ViewBindings.findChildViewById(rootView, id);
      if (viewBadge == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a CardView. A different root class fails here with
      // ClassCastException, even after all lookups succeed.
      return new EventBadgeItemBinding((CardView) rootView, labelBadgeDescription, labelBadgeDueDate,
          labelBadgeName, labelDetail, labelEnd, labelJoin, labelMore, labelReview, layoutAction,
          layoutBadgeInfo, layoutEventBadge, viewBadge);
    }
    // Example: if label_join is absent but every earlier id resolves, id equals
    // AppResources.Id.label_join here. The message then ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
