/*
 * Gives typed access to the views of the dialog_dj_live_control_bar layout. Both inflate methods
 * build the view tree and pass its root to bind. bind looks up each required child by id in a
 * fixed order and stops at the first one that is absent, throwing with that id's resource name. If
 * every lookup succeeds, it builds an instance holding the root and nineteen children. All fields
 * are final and set only in the private constructor, so an instance can only be made by bind,
 * either directly or through inflate.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivalor.lanrivex.customUI.AudioDjVolumeView;
import com.tortenia.brivalor.android.AppResources;

/**
 * An instance only holds references to views that already exist in the tree. Binding the same root
 * twice gives two objects that point at the same views.
 */
public final class DialogDjLiveControlBarBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is typed as ConstraintLayout because bind casts
   * the given root to that type before calling the constructor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final ImageView buttonStartLive;

  @NonNull
  public final TextView buttonStopLive;

  /**
   * Each ConstraintLayout Group sets the visibility of the views it references in the layout.
   * Toggling one of the four groups shows or hides that whole set in one call; which views each
   * group covers is fixed by the layout, not by this class.
   */
  @NonNull
  public final Group groupFinishLive;

  @NonNull
  public final Group groupPrepareLive;

  @NonNull
  public final Group groupStartLive;

  @NonNull
  public final Group groupStopLive;

  @NonNull
  public final TextView labelFinishLive;

  @NonNull
  public final TextView labelPrepare;

  @NonNull
  public final TextView labelStartLive;

  @NonNull
  public final TextView labelTimer;

  @NonNull
  public final RelativeLayout layoutLive;

  @NonNull
  public final ImageView viewAudioDjShadow;

  /**
   * The lookup result is assigned to AudioDjVolumeView, so a view of another class at
   * view_audio_volume makes that assignment in bind throw ClassCastException rather than return
   * null.
   */
  @NonNull
  public final AudioDjVolumeView viewAudioVolume;

  @NonNull
  public final ImageView viewBubble;

  @NonNull
  public final ImageView viewDisable;

  @NonNull
  public final ImageView viewDisablePrepare;

  @NonNull
  public final ImageView viewLoading;

  @NonNull
  public final ImageView viewLoadingPrepare;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so no field is ever
   * null.
   */
  private DialogDjLiveControlBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonCancel, @NonNull ImageView buttonStartLive,
      @NonNull TextView buttonStopLive, @NonNull Group groupFinishLive,
      @NonNull Group groupPrepareLive, @NonNull Group groupStartLive, @NonNull Group groupStopLive,
      @NonNull TextView labelFinishLive, @NonNull TextView labelPrepare,
      @NonNull TextView labelStartLive, @NonNull TextView labelTimer,
      @NonNull RelativeLayout layoutLive, @NonNull ImageView viewAudioDjShadow,
      @NonNull AudioDjVolumeView viewAudioVolume, @NonNull ImageView viewBubble,
      @NonNull ImageView viewDisable, @NonNull ImageView viewDisablePrepare,
      @NonNull ImageView viewLoading, @NonNull ImageView viewLoadingPrepare) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonStartLive = buttonStartLive;
    this.buttonStopLive = buttonStopLive;
    this.groupFinishLive = groupFinishLive;
    this.groupPrepareLive = groupPrepareLive;
    this.groupStartLive = groupStartLive;
    this.groupStopLive = groupStopLive;
    this.labelFinishLive = labelFinishLive;
    this.labelPrepare = labelPrepare;
    this.labelStartLive = labelStartLive;
    this.labelTimer = labelTimer;
    this.layoutLive = layoutLive;
    this.viewAudioDjShadow = viewAudioDjShadow;
    this.viewAudioVolume = viewAudioVolume;
    this.viewBubble = viewBubble;
    this.viewDisable = viewDisable;
    this.viewDisablePrepare = viewDisablePrepare;
    this.viewLoading = viewLoading;
    this.viewLoadingPrepare = viewLoadingPrepare;
  }

  /**
   * Returns the exact root given to bind. After inflate(inflater) this is the view the caller must
   * add to a parent itself.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes get no parent to build layout params from, and
   * the root is left unattached.
   */
  @NonNull
  public static DialogDjLiveControlBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDjLiveControlBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses parent to create the root's layout params, and
    // it returns the new root. Passing true would make inflate return parent instead, and bind
    // would then search the wrong view.
    View root = inflater.inflate(com.tortenia.brivalor.android.AppResources.Layout2.dialog_dj_live_control_bar, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it with
    // no check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added. If a view is missing, the root stays attached to
    // parent when the exception leaves this method.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout that contains every required id, or this method throws.
   */
  @NonNull
  public static DialogDjLiveControlBarBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the error can name the one that is missing.
    int id;
    // A null lookup breaks out of this labelled block, which skips the constructor and falls
    // through to the throw below; a full pass returns from inside the block. For example, if
    // button_cancel is found but button_start_live is not, id is left at button_start_live and no
    // later id is searched.
    missingId: {
      id = AppResources.Id.button_cancel;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself.
      TextView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = AppResources.Id.button_start_live;
      ImageView buttonStartLive = ViewBindings.findChildViewById(rootView, id);
      if (buttonStartLive == null) {
        break missingId;
      }

      id = AppResources.Id.button_stop_live;
      TextView buttonStopLive = ViewBindings.findChildViewById(rootView, id);
      if (buttonStopLive == null) {
        break missingId;
      }

      id = AppResources.Id.group_finish_live;
      Group groupFinishLive = ViewBindings.findChildViewById(rootView, id);
      if (groupFinishLive == null) {
        break missingId;
      }

      id = AppResources.Id.group_prepare_live;
      Group groupPrepareLive = ViewBindings.findChildViewById(rootView, id);
      if (groupPrepareLive == null) {
        break missingId;
      }

      id = AppResources.Id.group_start_live;
      Group groupStartLive = ViewBindings.findChildViewById(rootView, id);
      if (groupStartLive == null) {
        break missingId;
      }

      id = AppResources.Id.group_stop_live;
      Group groupStopLive = ViewBindings.findChildViewById(rootView, id);
      if (groupStopLive == null) {
        break missingId;
      }

      id = AppResources.Id.label_finish_live;
      TextView labelFinishLive = ViewBindings.findChildViewById(rootView, id);
      if (labelFinishLive == null) {
        break missingId;
      }

      id = AppResources.Id.label_prepare;
      TextView labelPrepare = ViewBindings.findChildViewById(rootView, id);
      if (labelPrepare == null) {
        break missingId;
      }

      id = AppResources.Id.label_start_live;
      TextView labelStartLive = ViewBindings.findChildViewById(rootView, id);
      if (labelStartLive == null) {
        break missingId;
      }

      id = AppResources.Id.label_timer;
      TextView labelTimer = ViewBindings.findChildViewById(rootView, id);
      if (labelTimer == null) {
        break missingId;
      }

      id = AppResources.Id.layout_live;
      RelativeLayout layoutLive = ViewBindings.findChildViewById(rootView, id);
      if (layoutLive == null) {
        break missingId;
      }

      id = AppResources.Id.view_audio_dj_shadow;
      ImageView viewAudioDjShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewAudioDjShadow == null) {
        break missingId;
      }

      id = AppResources.Id.view_audio_volume;
      AudioDjVolumeView viewAudioVolume = ViewBindings.findChildViewById(rootView, id);
      if (viewAudioVolume == null) {
        break missingId;
      }

      id = AppResources.Id.view_bubble;
      ImageView viewBubble = ViewBindings.findChildViewById(rootView, id);
      if (viewBubble == null) {
        break missingId;
      }

      id = AppResources.Id.view_disable;
      ImageView viewDisable = ViewBindings.findChildViewById(rootView, id);
      if (viewDisable == null) {
        break missingId;
      }

      id = AppResources.Id.view_disable_prepare;
      ImageView viewDisablePrepare = ViewBindings.findChildViewById(rootView, id);
      if (viewDisablePrepare == null) {
        break missingId;
      }

      id = AppResources.Id.view_loading;
      ImageView viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      id = AppResources.Id.view_loading_prepare;
      ImageView viewLoadingPrepare = ViewBindings.findChildViewById(rootView, id);
      if (viewLoadingPrepare == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups have succeeded. The cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new DialogDjLiveControlBarBinding((ConstraintLayout) rootView, buttonCancel,
          buttonStartLive, buttonStopLive, groupFinishLive, groupPrepareLive, groupStartLive,
          groupStopLive, labelFinishLive, labelPrepare, labelStartLive, labelTimer, layoutLive,
          viewAudioDjShadow, viewAudioVolume, viewBubble, viewDisable, viewDisablePrepare,
          viewLoading, viewLoadingPrepare);
    }
    // Turns the int id of the first missing view into its full resource name for the message.
    // getResourceName throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a caller never receives a binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
