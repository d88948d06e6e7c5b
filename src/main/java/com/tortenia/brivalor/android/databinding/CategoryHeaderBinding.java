/*
 * Holds typed references to every view of the category header layout, so callers need no casts or
 * id lookups. Either inflate overload creates the layout and hands its root to bind. bind finds
 * each required child by id in a fixed order and passes them all to the private constructor. bind
 * can also be used alone on a view that is already inflated. The root is cast to ConstraintLayout,
 * and any absent child stops binding with an exception naming its id, so a binding is only ever
 * constructed with every field set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

public final class CategoryHeaderBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout, the same
   * type bind casts the root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelCategoryTitle;

  @NonNull
  public final TextView labelGenreTitle;

  @NonNull
  public final View backgroundColorMask;

  @NonNull
  public final ImageView backgroundImageView;

  /**
   * The two guidelines are bound like any other child, so the layout must contain both of them or
   * bind fails.
   */
  @NonNull
  public final Guideline leftPaddingGuide;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Guideline rightPaddingGuide;

  private CategoryHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelCategoryTitle, @NonNull TextView labelGenreTitle,
      @NonNull View backgroundColorMask, @NonNull ImageView backgroundImageView,
      @NonNull Guideline leftPaddingGuide, @NonNull RecyclerView recyclerView,
      @NonNull Guideline rightPaddingGuide) {
    this.rootView = rootView;
    this.labelCategoryTitle = labelCategoryTitle;
    this.labelGenreTitle = labelGenreTitle;
    this.backgroundColorMask = backgroundColorMask;
    this.backgroundImageView = backgroundImageView;
    this.leftPaddingGuide = leftPaddingGuide;
    this.recyclerView = recyclerView;
    this.rightPaddingGuide = rightPaddingGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the inflated root rather than the parent, while a
    // non-null parent still supplies layout params; attaching is then done by hand below.
    View root = inflater.inflate(AppResources.Layout.layout_category_header, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that failed, and
    // the remaining lookups are skipped. For example, if label_category_title is found but
    // label_genre_title is not, the exception names label_genre_title and the five mihMoodHeader
    // views are never searched.
    missingId: {
      id = AppResources.Id.label_category_title;
      TextView labelCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelCategoryTitle == null) {
        break missingId;
      }

      id = AppResources.Id.label_genre_title;
      TextView labelGenreTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelGenreTitle == null) {
        break missingId;
      }

      id = AppResources.Id.mihMoodHeader_backgroundColorMask;
      View backgroundColorMask = ViewBindings.findChildViewById(rootView, id);
      if (backgroundColorMask == null) {
        break missingId;
      }

      id = AppResources.Id.mihMoodHeader_backgroundImageView;
      ImageView backgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImageView == null) {
        break missingId;
      }

      id = AppResources.Id.mihMoodHeader_leftPaddingGuide;
      Guideline leftPaddingGuide = ViewBindings.findChildViewById(rootView, id);
      if (leftPaddingGuide == null) {
        break missingId;
      }

      id = AppResources.Id.mihMoodHeader_recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = AppResources.Id.mihMoodHeader_rightPaddingGuide;
      Guideline rightPaddingGuide = ViewBindings.findChildViewById(rootView, id);
      if (rightPaddingGuide == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new CategoryHeaderBinding((ConstraintLayout) rootView, labelCategoryTitle,
          labelGenreTitle, backgroundColorMask, backgroundImageView, leftPaddingGuide, recyclerView,
          rightPaddingGuide);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
