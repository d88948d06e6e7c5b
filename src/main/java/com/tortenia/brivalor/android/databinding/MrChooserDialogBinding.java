/*
 * Gathers typed references to the ten required views of a dialog laid out inside a FrameLayout: a
 * list, a cancel label, an empty-state panel, cast title and control sections, and a volume row
 * with a slider and an icon. Both inflate overloads load the same layout and end in bind. bind
 * looks up each id in a fixed order and either builds the binding from all ten or throws for the
 * first one it cannot find. The fields are final and non-null once construction succeeds, so
 * callers need no null checks.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class MrChooserDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final ImageView imageDivider;

  @NonNull
  public final ImageView imageVolume;

  @NonNull
  public final TextView labelCastDiscoveryTitle;

  @NonNull
  public final RelativeLayout layoutCast;

  @NonNull
  public final LinearLayout layoutCastControl;

  @NonNull
  public final LinearLayout layoutVolume;

  @NonNull
  public final ListView mrChooserList;

  @NonNull
  public final SeekBar mrVolumeSlider;

  private MrChooserDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView buttonCancel,
      @NonNull LinearLayout empty, @NonNull ImageView imageDivider, @NonNull ImageView imageVolume,
      @NonNull TextView labelCastDiscoveryTitle, @NonNull RelativeLayout layoutCast,
      @NonNull LinearLayout layoutCastControl, @NonNull LinearLayout layoutVolume,
      @NonNull ListView mrChooserList, @NonNull SeekBar mrVolumeSlider) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.empty = empty;
    this.imageDivider = imageDivider;
    this.imageVolume = imageVolume;
    this.labelCastDiscoveryTitle = labelCastDiscoveryTitle;
    this.layoutCast = layoutCast;
    this.layoutCastControl = layoutCastControl;
    this.layoutVolume = layoutVolume;
    this.mrChooserList = mrChooserList;
    this.mrVolumeSlider = mrVolumeSlider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MrChooserDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MrChooserDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from the root's attributes, while
    // attaching is done by hand below. With attachToParent true and parent null, addView throws.
    View root = inflater.inflate(R.layout.mr_chooser_dialog_brivalor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MrChooserDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break out to the shared throw below. Because id is
    // updated before every lookup, it holds the first id not found. With both image_divider and
    // mr_volume_slider absent, only image_divider is reported.
    missingId: {
      id = R.id.button_cancel;
      TextView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      // This is the platform's own id, not the app's, so a missing view is reported under the
      // android package, as android:id/empty.
      id = android.R.id.empty;
      LinearLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.image_divider;
      ImageView imageDivider = ViewBindings.findChildViewById(rootView, id);
      if (imageDivider == null) {
        break missingId;
      }

      id = R.id.image_volume;
      ImageView imageVolume = ViewBindings.findChildViewById(rootView, id);
      if (imageVolume == null) {
        break missingId;
      }

      id = R.id.label_cast_discovery_title;
      TextView labelCastDiscoveryTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelCastDiscoveryTitle == null) {
        break missingId;
      }

      id = R.id.layout_cast;
      RelativeLayout layoutCast = ViewBindings.findChildViewById(rootView, id);
      if (layoutCast == null) {
        break missingId;
      }

      id = R.id.layout_cast_control;
      LinearLayout layoutCastControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutCastControl == null) {
        break missingId;
      }

      id = R.id.layout_volume;
      LinearLayout layoutVolume = ViewBindings.findChildViewById(rootView, id);
      if (layoutVolume == null) {
        break missingId;
      }

      id = R.id.mr_chooser_list;
      ListView mrChooserList = ViewBindings.findChildViewById(rootView, id);
      if (mrChooserList == null) {
        break missingId;
      }

      id = R.id.mr_volume_slider;
      SeekBar mrVolumeSlider = ViewBindings.findChildViewById(rootView, id);
      if (mrVolumeSlider == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout. The lookups above never check
      // the root itself, since they search only its descendants.
      return new MrChooserDialogBinding((FrameLayout) rootView, buttonCancel, empty, imageDivider,
          imageVolume, labelCastDiscoveryTitle, layoutCast, layoutCastControl, layoutVolume,
          mrChooserList, mrVolumeSlider);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
