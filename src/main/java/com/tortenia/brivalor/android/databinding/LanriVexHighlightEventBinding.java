/*
 * Looks up the views of the highlight-event layout once and keeps them in final fields for
 * callers. Both inflate overloads end in bind, which walks the ids in a fixed order, stores each
 * id before its lookup and stops at the first required view that is absent. That id is turned into
 * its resource name for the exception message, so a failure names the exact view. Results of
 * optional lookups go to the constructor as found, null or not.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivalor.ui.customUI.ViewPagerLockScroll;
import com.brivalor.ui.viewPagerIndicator.IconPageIndicator;
import com.tortenia.brivalor.android.R;

/**
 * Binds layout_lanrivex_highlight_event. Only highlightCard, indicator and viewPagerRunway are
 * required. Every other view may be absent from the inflated layout and is then left null, so
 * callers must null-check those fields.
 */
public final class LanriVexHighlightEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @Nullable
  public final ConstraintLayout background;

  @NonNull
  public final CardView highlightCard;

  @Nullable
  public final Space spacer;

  @Nullable
  public final ImageView audioDjTag;

  @Nullable
  public final ImageView viewBackground;

  @Nullable
  public final ImageView coverLandscape;

  @Nullable
  public final ImageView djAvatar;

  @NonNull
  public final IconPageIndicator indicator;

  @Nullable
  public final ImageView lanriVexInfo;

  @Nullable
  public final View paddingRight;

  @NonNull
  public final ViewPagerLockScroll viewPagerRunway;

  private LanriVexHighlightEventBinding(@NonNull ConstraintLayout root,
      @Nullable ConstraintLayout background, @NonNull CardView highlightCard, @Nullable Space spacer,
      @Nullable ImageView audioDjTag, @Nullable ImageView viewBackground,
      @Nullable ImageView coverLandscape, @Nullable ImageView djAvatar,
      @NonNull IconPageIndicator indicator, @Nullable ImageView lanriVexInfo,
      @Nullable View paddingRight, @NonNull ViewPagerLockScroll viewPagerRunway) {
    this.root = root;
    this.background = background;
    this.highlightCard = highlightCard;
    this.spacer = spacer;
    this.audioDjTag = audioDjTag;
    this.viewBackground = viewBackground;
    this.coverLandscape = coverLandscape;
    this.djAvatar = djAvatar;
    this.indicator = indicator;
    this.lanriVexInfo = lanriVexInfo;
    this.paddingRight = paddingRight;
    this.viewPagerRunway = viewPagerRunway;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LanriVexHighlightEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanriVexHighlightEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so the inflater returns the layout
    // root rather than the parent, which bind then needs; parent still lets the inflater build
    // matching layout params.
    View root = inflater.inflate(R.layout.layout_lanrivex_highlight_event, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; the one-argument overload passes null
      // with false and never gets here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanriVexHighlightEventBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      // id is set before every lookup, optional ones too, so after a break it holds the id of the
      // required view that was missing.
      id = R.id.layout_background;
      // findChildViewById searches below rootView and never matches rootView itself.
      ConstraintLayout background = ViewBindings.findChildViewById(rootView, id);

      id = R.id.layout_highlight_card;
      CardView highlightCard = ViewBindings.findChildViewById(rootView, id);
      // A missing card ends the walk at once, so the later lookups and the checks on indicator and
      // viewpager_runway never run.
      if (highlightCard == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.view_audio_dj_tag;
      ImageView audioDjTag = ViewBindings.findChildViewById(rootView, id);

      id = R.id.view_background;
      ImageView viewBackground = ViewBindings.findChildViewById(rootView, id);

      id = R.id.view_cover_landscape;
      ImageView coverLandscape = ViewBindings.findChildViewById(rootView, id);

      id = R.id.view_dj_avatar;
      ImageView djAvatar = ViewBindings.findChildViewById(rootView, id);

      id = R.id.view_indicator;
      IconPageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.view_lanrivex_info;
      ImageView lanriVexInfo = ViewBindings.findChildViewById(rootView, id);

      id = R.id.view_padding_right;
      View paddingRight = ViewBindings.findChildViewById(rootView, id);

      id = R.id.viewpager_runway;
      ViewPagerLockScroll viewPagerRunway = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerRunway == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a layout with another root type fails here with
      // ClassCastException rather than the missing-view error.
      return new LanriVexHighlightEventBinding((ConstraintLayout) rootView, background,
          highlightCard, spacer, audioDjTag, viewBackground, coverLandscape, djAvatar, indicator,
          lanriVexInfo, paddingRight, viewPagerRunway);
    }
    // Reached only by a break; getResourceName gives a package:type/name string, so the message
    // names the view, for example the highlight card id when that card is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
