/*
 * Binds the program card layout, whose root is a CardView, exposing subscribe controls, labels for
 * the DJ name, topic and program info, cover and avatar images, two container layouts and a
 * divider. inflate builds the tree from layout_lanrivex_card_program and hands it to bind. bind
 * also works on views inflated elsewhere: it resolves each child by id and either returns a
 * complete binding or throws for the first absent one.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

/**
 * Binding for R.layout.layout_lanrivex_card_program. The root CardView must hold twelve child
 * views.
 */
public final class LanriVexProgramCardBinding implements ViewBinding {
  @NonNull
  private final CardView root;

  /**
   * The subscribe control is a LinearLayout container rather than a Button; subscribeIcon and
   * subscribeLabel are reached as separate fields.
   */
  @NonNull
  public final LinearLayout subscribeButton;

  @NonNull
  public final ImageView subscribeIcon;

  @NonNull
  public final TextView djNameLabel;

  @NonNull
  public final TextView nextProgramInfoLabel;

  @NonNull
  public final TextView programInfoLabel;

  @NonNull
  public final TextView subscribeLabel;

  @NonNull
  public final TextView topicLabel;

  @NonNull
  public final RelativeLayout officialInfoLayout;

  /**
   * The layout must use androidx ConstraintLayout for this id; any other container type makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final ConstraintLayout programCoverLayout;

  @NonNull
  public final ImageView djAvatar;

  @NonNull
  public final ImageView programCover;

  /**
   * Typed as plain View, so any view class carrying view_separate_down binds without a cast
   * failure.
   */
  @NonNull
  public final View separateDivider;

  /**
   * Arguments arrive in bind's lookup order, which matches the field order here. Many share a
   * type, so a swap would compile and silently misassign views.
   */
  private LanriVexProgramCardBinding(@NonNull CardView root, @NonNull LinearLayout subscribeButton,
      @NonNull ImageView subscribeIcon, @NonNull TextView djNameLabel,
      @NonNull TextView nextProgramInfoLabel, @NonNull TextView programInfoLabel,
      @NonNull TextView subscribeLabel, @NonNull TextView topicLabel,
      @NonNull RelativeLayout officialInfoLayout, @NonNull ConstraintLayout programCoverLayout,
      @NonNull ImageView djAvatar, @NonNull ImageView programCover, @NonNull View separateDivider) {
    this.root = root;
    this.subscribeButton = subscribeButton;
    this.subscribeIcon = subscribeIcon;
    this.djNameLabel = djNameLabel;
    this.nextProgramInfoLabel = nextProgramInfoLabel;
    this.programInfoLabel = programInfoLabel;
    this.subscribeLabel = subscribeLabel;
    this.topicLabel = topicLabel;
    this.officialInfoLayout = officialInfoLayout;
    this.programCoverLayout = programCoverLayout;
    this.djAvatar = djAvatar;
    this.programCover = programCover;
    this.separateDivider = separateDivider;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static LanriVexProgramCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the card's XML layout attributes are not turned into layout params at this
    // point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanriVexProgramCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the CardView itself, which bind casts; the
    // parent still lets the inflater build fitting layout params.
    View root = inflater.inflate(R.layout.layout_lanrivex_card_program, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanriVexProgramCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves the failing id for the message
      // built after the block. With two children absent, the earlier one in this order is
      // reported.
      id = R.id.button_subscribe;
      LinearLayout subscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }

      id = R.id.icon_subscribe;
      ImageView subscribeIcon = ViewBindings.findChildViewById(rootView, id);
      if (subscribeIcon == null) {
        break missingId;
      }

      id = R.id.label_dj_name;
      TextView djNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (djNameLabel == null) {
        break missingId;
      }

      id = R.id.label_next_program_info;
      TextView nextProgramInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (nextProgramInfoLabel == null) {
        break missingId;
      }

      id = R.id.label_program_info;
      TextView programInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (programInfoLabel == null) {
        break missingId;
      }

      id = R.id.label_subscribe;
      TextView subscribeLabel = ViewBindings.findChildViewById(rootView, id);
      if (subscribeLabel == null) {
        break missingId;
      }

      id = R.id.label_topic;
      TextView topicLabel = ViewBindings.findChildViewById(rootView, id);
      if (topicLabel == null) {
        break missingId;
      }

      id = R.id.layout_official_info;
      RelativeLayout officialInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (officialInfoLayout == null) {
        break missingId;
      }

      id = R.id.layout_program_cover;
      ConstraintLayout programCoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (programCoverLayout == null) {
        break missingId;
      }

      id = R.id.view_dj_avatar;
      ImageView djAvatar = ViewBindings.findChildViewById(rootView, id);
      if (djAvatar == null) {
        break missingId;
      }

      id = R.id.view_program_cover;
      ImageView programCover = ViewBindings.findChildViewById(rootView, id);
      if (programCover == null) {
        break missingId;
      }

      // The field name differs from the layout id; renaming the id in the layout requires changing
      // only this lookup.
      id = R.id.view_separate_down;
      View separateDivider = ViewBindings.findChildViewById(rootView, id);
      if (separateDivider == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's root is a CardView.
      return new LanriVexProgramCardBinding((CardView) rootView, subscribeButton, subscribeIcon,
          djNameLabel, nextProgramInfoLabel, programInfoLabel, subscribeLabel, topicLabel,
          officialInfoLayout, programCoverLayout, djAvatar, programCover, separateDivider);
    }
    // getResourceName yields the package:type/entry form, so the message shows the package, the id
    // type and the entry name of the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
