/*
 * Gives typed access to the views of the item_mylib_sub_title layout, whose root is a
 * ConstraintLayout. The inflate overloads inflate that layout unattached, optionally add it to a
 * parent, and pass the root to bind, the only caller of the private constructor. bind resolves
 * seven children in a fixed order, each with an ID prefixed myLibSubTitleItem_, and throws a
 * NullPointerException naming the first one it cannot find.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivalor.nowplaying.animation.NowPlayingAnimationView;
import com.tortenia.brivalor.android.R;

public final class MyLibSubTitleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * contentLayout is a child looked up by ID, a different view from the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView iconImage;

  /**
   * Guidelines are required like every other child: if either one is absent, bind throws, even
   * though a Guideline draws nothing.
   */
  @NonNull
  public final Guideline leftPaddingGuide;

  @NonNull
  public final NowPlayingAnimationView nowPlayingIndicator;

  @NonNull
  public final Guideline rightPaddingGuide;

  @NonNull
  public final TextView titleText;

  private MyLibSubTitleItemBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView countText,
      @NonNull ImageView iconImage, @NonNull Guideline leftPaddingGuide,
      @NonNull NowPlayingAnimationView nowPlayingIndicator, @NonNull Guideline rightPaddingGuide,
      @NonNull TextView titleText) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.countText = countText;
    this.iconImage = iconImage;
    this.leftPaddingGuide = leftPaddingGuide;
    this.nowPlayingIndicator = nowPlayingIndicator;
    this.rightPaddingGuide = rightPaddingGuide;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MyLibSubTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyLibSubTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is this layout's root; when parent is given it
    // still provides the root's layout params.
    View root = inflater.inflate(R.layout.item_mylib_sub_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyLibSubTitleItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be reported by name.
    int id;
    // A break from this labeled block leaves id at the failing lookup; the return inside is
    // reached only when all seven views are found.
    missingId: {
      id = R.id.myLibSubTitleItem_contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.myLibSubTitleItem_countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.myLibSubTitleItem_iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.myLibSubTitleItem_leftPaddingGuide;
      Guideline leftPaddingGuide = ViewBindings.findChildViewById(rootView, id);
      if (leftPaddingGuide == null) {
        break missingId;
      }

      id = R.id.myLibSubTitleItem_nowPlayingIndicator;
      // Generic lookup: a view with this ID of another type fails the cast to
      // NowPlayingAnimationView on assignment rather than returning null.
      NowPlayingAnimationView nowPlayingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (nowPlayingIndicator == null) {
        break missingId;
      }

      id = R.id.myLibSubTitleItem_rightPaddingGuide;
      Guideline rightPaddingGuide = ViewBindings.findChildViewById(rootView, id);
      if (rightPaddingGuide == null) {
        break missingId;
      }

      id = R.id.myLibSubTitleItem_titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new MyLibSubTitleItemBinding((ConstraintLayout) rootView, contentLayout, countText,
          iconImage, leftPaddingGuide, nowPlayingIndicator, rightPaddingGuide, titleText);
    }
    // Example: if only the title text is missing, all six earlier lookups pass, id is
    // R.id.myLibSubTitleItem_titleText, and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
