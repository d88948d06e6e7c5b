/*
 * Collects the views of the podcast channel screen layout behind eighteen public final fields so a
 * fragment or activity can reach them without repeated id lookups. inflate loads the layout
 * without attaching it, optionally adds it to a parent, and passes the root to bind. bind searches
 * for seventeen children by id in declaration order and fills layoutCoordinator from the root
 * itself. The first child not found stops the search and is reported by resource name in a
 * NullPointerException. Nothing changes after construction, so the binding stays tied to the views
 * it was built from.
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
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.brivalor.ui.customUI.TagView;

public final class PodcastChannelBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * A ConstraintLayout, not a button class; bind only requires that the view under this id be a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout buttonDescriptionMore;

  /**
   * Typed as TextView, so the view under button_subscribe only needs to be a TextView or a
   * subclass of it.
   */
  @NonNull
  public final TextView buttonSubscribe;

  @NonNull
  public final ImageView imageLoadingIcon;

  @NonNull
  public final TextView labelAuthor;

  @NonNull
  public final TextView labelChannel;

  @NonNull
  public final TextView labelDescription;

  @NonNull
  public final TextView labelFollowers;

  @NonNull
  public final ConstraintLayout layoutChannelHeader;

  @NonNull
  public final CollapsingToolbarLayout layoutCollapsingToolbar;

  @NonNull
  public final CoordinatorLayout layoutCoordinator;

  @NonNull
  public final FrameLayout layoutMessageControl;

  /**
   * TagView comes from com.brivalor.ui.customUI; bind requires the view under tagview to be of
   * that class.
   */
  @NonNull
  public final TagView tagview;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CardView viewCard;

  @NonNull
  public final ImageView viewChannelImage;

  @NonNull
  public final ImageView viewDescriptionMoreArrow;

  @NonNull
  public final RecyclerView viewRecycler;

  /**
   * Private, so instances come only from bind, after every required view has been found.
   */
  private PodcastChannelBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ConstraintLayout buttonDescriptionMore, @NonNull TextView buttonSubscribe,
      @NonNull ImageView imageLoadingIcon, @NonNull TextView labelAuthor,
      @NonNull TextView labelChannel, @NonNull TextView labelDescription,
      @NonNull TextView labelFollowers, @NonNull ConstraintLayout layoutChannelHeader,
      @NonNull CollapsingToolbarLayout layoutCollapsingToolbar,
      @NonNull CoordinatorLayout layoutCoordinator, @NonNull FrameLayout layoutMessageControl,
      @NonNull TagView tagview, @NonNull Toolbar toolbar, @NonNull CardView viewCard,
      @NonNull ImageView viewChannelImage, @NonNull ImageView viewDescriptionMoreArrow,
      @NonNull RecyclerView viewRecycler) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.buttonDescriptionMore = buttonDescriptionMore;
    this.buttonSubscribe = buttonSubscribe;
    this.imageLoadingIcon = imageLoadingIcon;
    this.labelAuthor = labelAuthor;
    this.labelChannel = labelChannel;
    this.labelDescription = labelDescription;
    this.labelFollowers = labelFollowers;
    this.layoutChannelHeader = layoutChannelHeader;
    this.layoutCollapsingToolbar = layoutCollapsingToolbar;
    this.layoutCoordinator = layoutCoordinator;
    this.layoutMessageControl = layoutMessageControl;
    this.tagview = tagview;
    this.toolbar = toolbar;
    this.viewCard = viewCard;
    this.viewChannelImage = viewChannelImage;
    this.viewDescriptionMoreArrow = viewDescriptionMoreArrow;
    this.viewRecycler = viewRecycler;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PodcastChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the screen root gets no layout params from a container and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PodcastChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the layout and makes it return the inflated
    // root instead of parent; parent is still used for layout params. If attachToParent is true
    // and parent is null, addView throws.
    View root = inflater.inflate(com.tortenia.brivalor.android.AppResources.Layout2.fragment_podcast_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PodcastChannelBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = com.tortenia.brivalor.android.AppResources.Id.appbar;
      // Lookups run in field order, so when several views are absent the error names the earliest
      // one, here appbar before button_description_more.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.button_description_more;
      // Each lookup assigns into a typed local; a view of a different class under the id throws
      // ClassCastException instead of reaching the missing-view path.
      ConstraintLayout buttonDescriptionMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonDescriptionMore == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.button_subscribe;
      TextView buttonSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubscribe == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.image_loading_icon;
      ImageView imageLoadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageLoadingIcon == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.label_author;
      TextView labelAuthor = ViewBindings.findChildViewById(rootView, id);
      if (labelAuthor == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.label_channel;
      TextView labelChannel = ViewBindings.findChildViewById(rootView, id);
      if (labelChannel == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.label_description;
      TextView labelDescription = ViewBindings.findChildViewById(rootView, id);
      if (labelDescription == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.label_followers;
      TextView labelFollowers = ViewBindings.findChildViewById(rootView, id);
      if (labelFollowers == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.layout_channel_header;
      ConstraintLayout layoutChannelHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutChannelHeader == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.layout_collapsing_toolbar;
      CollapsingToolbarLayout layoutCollapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutCollapsingToolbar == null) {
        break missingId;
      }

      // The coordinator is the root itself, taken by cast without an id check, so this step cannot
      // fail the missing-view test; a root of another class throws ClassCastException.
      CoordinatorLayout layoutCoordinator = (CoordinatorLayout) rootView;

      id = com.tortenia.brivalor.android.AppResources.Id.layout_message_control;
      FrameLayout layoutMessageControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessageControl == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.tagview;
      TagView tagview = ViewBindings.findChildViewById(rootView, id);
      if (tagview == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.view_card;
      CardView viewCard = ViewBindings.findChildViewById(rootView, id);
      if (viewCard == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.view_channel_image;
      ImageView viewChannelImage = ViewBindings.findChildViewById(rootView, id);
      if (viewChannelImage == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.view_description_more_arrow;
      ImageView viewDescriptionMoreArrow = ViewBindings.findChildViewById(rootView, id);
      if (viewDescriptionMoreArrow == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.view_recycler;
      // The last required lookup; passing it means all seventeen children exist.
      RecyclerView viewRecycler = ViewBindings.findChildViewById(rootView, id);
      if (viewRecycler == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters exactly. Several parameters
      // share a type, so swapping two of them would still compile while binding the wrong views.
      return new PodcastChannelBinding((CoordinatorLayout) rootView, appbar, buttonDescriptionMore,
          buttonSubscribe, imageLoadingIcon, labelAuthor, labelChannel, labelDescription,
          labelFollowers, layoutChannelHeader, layoutCollapsingToolbar, layoutCoordinator,
          layoutMessageControl, tagview, toolbar, viewCard, viewChannelImage, viewDescriptionMoreArrow,
          viewRecycler);
    }
    // id holds the value set by the lookup that failed; getResourceName converts it to a
    // package:type/name string so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // It is thrown as NullPointerException, so a caller that handles a missing view must catch
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
