/*
 * Gives typed access to the leading page content layout: a ConstraintLayout root with image, text
 * and nested ConstraintLayout children. inflate produces the root and delegates to bind; bind
 * resolves every child by ID in a fixed order, which starts with the play button rather than
 * following the field order, and throws a NullPointerException naming the first ID that could not
 * be found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;
import com.tortenia.brivalor.android.R;

/**
 * Binding for layout_leading_page_content. All seven child views are required, the two nested
 * ConstraintLayouts included.
 */
public final class LayoutLeadingPageContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonIcon;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ConstraintLayout playLayout;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout textLayout;

  private LayoutLeadingPageContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonIcon, @NonNull TextView buttonText, @NonNull ImageView playButton,
      @NonNull ConstraintLayout playLayout, @NonNull TextView subtitle, @NonNull TextView title,
      @NonNull ConstraintLayout textLayout) {
    this.rootView = rootView;
    this.buttonIcon = buttonIcon;
    this.buttonText = buttonText;
    this.playButton = playButton;
    this.playLayout = playLayout;
    this.subtitle = subtitle;
    this.title = title;
    this.textLayout = textLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLeadingPageContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLeadingPageContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; when attachToParent is true the root is added
    // afterwards with addView, so a null parent then fails.
    View root = inflater.inflate(AppResources.Layout2.layout_leading_page_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLeadingPageContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which ID is reported: with both button_play and label_title absent,
      // the message names button_play, since the block breaks at the first failure.
      id = AppResources.Id.button_play;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      // Unlike the other lookups in this method, this ID is read from R.id rather than
      // AppResources.Id.
      id = R.id.button_icon;
      ImageView buttonIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonIcon == null) {
        break missingId;
      }

      id = AppResources.Id.button_text;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = AppResources.Id.label_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = AppResources.Id.label_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = AppResources.Id.layout_play;
      ConstraintLayout playLayout = ViewBindings.findChildViewById(rootView, id);
      if (playLayout == null) {
        break missingId;
      }

      id = AppResources.Id.layout_text;
      ConstraintLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      // The root is cast without a lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view exception.
      return new LayoutLeadingPageContentBinding((ConstraintLayout) rootView, buttonIcon,
          buttonText, playButton, playLayout, subtitle, title, textLayout);
    }
    // Runs only after a break; getResourceName turns the failing ID into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
