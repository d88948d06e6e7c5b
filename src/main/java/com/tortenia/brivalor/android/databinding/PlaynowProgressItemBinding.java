/*
 * Binds item_playnow_progress: a ConstraintLayout holding two Guidelines, title, content and
 * tooltip TextViews, a RecommendProgressBar and an icon ImageView. Every inflate call funnels into
 * bind, which resolves the seven children one at a time in a fixed order and throws on the first
 * one absent, naming its resource. The guidelines are bound like any other child, so a layout that
 * drops either one fails bind even though guidelines draw nothing.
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

import com.brivalor.playnow.view.RecommendProgressBar;
import com.tortenia.brivalor.android.AppResources;

public final class PlaynowProgressItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Guidelines are kept because they are required ids in bind; changing their position here
     * moves whatever is constrained to them.
     */
    @NonNull
    public final Guideline leftGuideline;

    @NonNull
    public final Guideline rightGuideline;

    @NonNull
    public final TextView contentLabel;

    @NonNull
    public final TextView titleLabel;

    @NonNull
    public final TextView tooltipLabel;

    /**
     * findChildViewById is generic, and the type of the assigned variable drives the cast. The
     * view with id progress_unlock must therefore be this class, or a ClassCastException is thrown
     * instead of the missing-view error.
     */
    @NonNull
    public final RecommendProgressBar unlockProgress;

    @NonNull
    public final ImageView iconView;

    private PlaynowProgressItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Guideline leftGuideline,
            @NonNull Guideline rightGuideline,
            @NonNull TextView contentLabel,
            @NonNull TextView titleLabel,
            @NonNull TextView tooltipLabel,
            @NonNull RecommendProgressBar unlockProgress,
            @NonNull ImageView iconView) {
        this.rootView = rootView;
        this.leftGuideline = leftGuideline;
        this.rightGuideline = rightGuideline;
        this.contentLabel = contentLabel;
        this.titleLabel = titleLabel;
        this.tooltipLabel = tooltipLabel;
        this.unlockProgress = unlockProgress;
        this.iconView = iconView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlaynowProgressItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so no container layout params are applied and the root stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlaynowProgressItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is always false here; the manual addView below keeps the returned root as the
        // item itself rather than its parent.
        View root = inflater.inflate(AppResources.Layout.item_playnow_progress, parent, false);
        // A true attachToParent with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlaynowProgressItemBinding bind(@NonNull View rootView) {
        // Each lookup sets id first so the error below can name the missing view.
        int id;
        missingId: {
            // Order matters only for the error: if both guidelines are absent, guideline_left is
            // the one named.
            id = AppResources.Id.guideline_left;
            Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
            if (leftGuideline == null) {
                break missingId;
            }

            id = AppResources.Id.guideline_right;
            Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
            if (rightGuideline == null) {
                break missingId;
            }

            id = AppResources.Id.label_content;
            TextView contentLabel = ViewBindings.findChildViewById(rootView, id);
            if (contentLabel == null) {
                break missingId;
            }

            // label_title and view_icon match ids used by the toast binding. The lookup is scoped
            // to this root, so the two layouts never share views.
            id = AppResources.Id.label_title;
            TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
            if (titleLabel == null) {
                break missingId;
            }

            id = AppResources.Id.label_tooltip;
            TextView tooltipLabel = ViewBindings.findChildViewById(rootView, id);
            if (tooltipLabel == null) {
                break missingId;
            }

            id = AppResources.Id.progress_unlock;
            RecommendProgressBar unlockProgress = ViewBindings.findChildViewById(rootView, id);
            if (unlockProgress == null) {
                break missingId;
            }

            // Lookups reach descendants at any depth, so the icon may sit inside a nested group.
            id = AppResources.Id.view_icon;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            // Cast last, so a wrong root type surfaces only after all seven children were found.
            return new PlaynowProgressItemBinding((ConstraintLayout) rootView, leftGuideline,
                    rightGuideline, contentLabel, titleLabel, tooltipLabel, unlockProgress,
                    iconView);
        }
        // For example, if both guidelines and all three labels are found but progress_unlock is
        // not, id holds progress_unlock and view_icon is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
