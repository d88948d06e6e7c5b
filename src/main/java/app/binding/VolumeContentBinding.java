/*
 * Binds a layout whose LinearLayout root holds an ImageView and a SeekBar, found by volume_img and
 * volume_seekbar. inflate builds the tree and passes it to bind. bind exposes the root both
 * through getRoot and through dialogLayout, next to the two children.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivalor.service.R;

public final class VolumeContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: it is taken from the root by a cast, not looked up by id.
   */
  @NonNull
  public final LinearLayout dialogLayout;

  @NonNull
  public final ImageView volumeImage;

  @NonNull
  public final SeekBar volumeSeekbar;

  private VolumeContentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout dialogLayout,
      @NonNull ImageView volumeImage, @NonNull SeekBar volumeSeekbar) {
    this.rootView = rootView;
    this.dialogLayout = dialogLayout;
    this.volumeImage = volumeImage;
    this.volumeSeekbar = volumeSeekbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VolumeContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VolumeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params unless attachToParent is true, and then it must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.toyota_layout_volume_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VolumeContentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; breaking out reports it as missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type throws ClassCastException
      // even when both children are present and is never reported as a missing id. The root is
      // cast because findChildViewById only searches beneath it.
      LinearLayout dialogLayout = (LinearLayout) rootView;

      id = R.id.volume_img;
      ImageView volumeImage = ViewBindings.findChildViewById(rootView, id);
      if (volumeImage == null) {
        break missingId;
      }

      id = R.id.volume_seekbar;
      SeekBar volumeSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (volumeSeekbar == null) {
        break missingId;
      }

      return new VolumeContentBinding((LinearLayout) rootView, dialogLayout, volumeImage,
          volumeSeekbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
