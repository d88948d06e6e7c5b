/*
 * Wraps the card layout so callers get typed fields for a background image, a title and subtitle
 * label, an image inside a CardView, and up to three guidelines. inflate creates the tree and
 * passes it to bind. bind throws if any of its five checked children is absent, but stores null
 * for any guideline it cannot find. That is why the three guideline fields are @Nullable and
 * callers must test them before use.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class MihJumboCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView background;

  @Nullable
  public final Guideline endGuideline;

  @Nullable
  public final Guideline guideLineStart;

  @Nullable
  public final Guideline guidelineStart;

  @NonNull
  public final CardView imageLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView viewImage;

  private MihJumboCardBinding(@NonNull FrameLayout rootView, @NonNull ImageView background,
      @Nullable Guideline guideLineStart, @Nullable Guideline endGuideline,
      @Nullable Guideline guidelineStart, @NonNull TextView subtitle, @NonNull TextView title,
      @NonNull CardView imageLayout, @NonNull FrameLayout container, @NonNull ImageView viewImage) {
    this.rootView = rootView;
    this.background = background;
    this.guideLineStart = guideLineStart;
    this.endGuideline = endGuideline;
    this.guidelineStart = guidelineStart;
    this.subtitle = subtitle;
    this.title = title;
    this.imageLayout = imageLayout;
    this.container = container;
    this.viewImage = viewImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MihJumboCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MihJumboCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because false is passed, parent only supplies layout params. When attachToParent is true the
    // root is added afterwards, so a null parent then fails at addView.
    View root = inflater.inflate(R.layout.layout_mih_jumbo_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MihJumboCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed required lookup leaves this block with id set to the id that failed. The guideline
    // lookups below also reassign id but have no null check, so a missing guideline never ends the
    // block.
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // Each of these three results may be null and is passed on as-is. The ids guide_line_start
      // and guideline_start feed the separate fields guideLineStart and guidelineStart, which
      // differ only in letter case.
      id = R.id.guide_line_start;
      Guideline guideLineStart = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guideline_end;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);

      id = R.id.label_sub_title;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.layout_image;
      CardView imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      // container is the root itself cast to FrameLayout, so it equals getRoot(). This cast runs
      // before view_image is checked, so a root of another type throws ClassCastException even
      // when view_image is also missing.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.view_image;
      ImageView viewImage = ViewBindings.findChildViewById(rootView, id);
      if (viewImage == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, guideLineStart, then endGuideline, then
      // guidelineStart, not the order in which the fields are declared.
      return new MihJumboCardBinding((FrameLayout) rootView, background, guideLineStart,
          endGuideline, guidelineStart, subtitle, title, imageLayout, container, viewImage);
    }
    // The message reads, for example, "Missing required view with ID:
    // com.tortenia.brivalor.android:id/label_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
