/*
 * Wraps the current-plan card layout, whose root is a MaterialCardView, in an object that holds
 * direct references to its skeleton group, labels, divider image, pressed-area view and skeleton
 * label. inflate loads layout_current_plan, optionally attaches it, and then calls bind, which
 * looks up each child by id once. After construction, callers read the public fields instead of
 * repeating lookups. A missing child stops binding with a NullPointerException that names its id.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.brivalor.ui.customUI.skeleton.SkeletonGroup;
import com.tortenia.brivalor.android.R;

public final class CurrentPlanBinding
implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns the card type so callers need
     * no cast.
     */
    @NonNull
    private final MaterialCardView rootView;
    @NonNull
    public final SkeletonGroup loadingGroup;
    @NonNull
    public final TextView billingCycleLabel;
    @NonNull
    public final TextView membershipLabel;
    @NonNull
    public final TextView currentPlanLabel;
    @NonNull
    public final TextView currentPlanTitleLabel;
    @NonNull
    public final TextView errorMessageLabel;
    @NonNull
    public final TextView manageFamilyPlanLabel;
    @NonNull
    public final TextView serviceListLabel;
    @NonNull
    public final TextView serviceTitleLabel;
    @NonNull
    public final ImageView dividerImage;
    /**
     * Typed as a plain View because bind looks it up without a cast, so any view class works for
     * that id.
     */
    @NonNull
    public final View manageFamilyPressedArea;
    @NonNull
    public final TextView manageFamilySkeletonLabel;

    /**
     * Private so that instances come only from bind, which makes sure every argument is non-null.
     * The argument order must match the call in bind: eight parameters are TextView, so a swap
     * would still compile but would put views in the wrong fields.
     */
    private CurrentPlanBinding(@NonNull MaterialCardView materialCardView, @NonNull SkeletonGroup skeletonGroup, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8, @NonNull ImageView imageView, @NonNull View view, @NonNull TextView textView9) {
        this.rootView = materialCardView;
        this.loadingGroup = skeletonGroup;
        this.billingCycleLabel = textView;
        this.membershipLabel = textView2;
        this.currentPlanLabel = textView3;
        this.currentPlanTitleLabel = textView4;
        this.errorMessageLabel = textView5;
        this.manageFamilyPlanLabel = textView6;
        this.serviceListLabel = textView7;
        this.serviceTitleLabel = textView8;
        this.dividerImage = imageView;
        this.manageFamilyPressedArea = view;
        this.manageFamilySkeletonLabel = textView9;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without a parent, so the card gets no layout params from a container until it is
     * added somewhere.
     */
    @NonNull
    public static CurrentPlanBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return CurrentPlanBinding.inflate(layoutInflater, null, false);
    }

    /**
     * Inflating with attachToRoot false makes LayoutInflater return the card itself rather than
     * the parent, and bind needs the card. When bl is true the card is then added by hand, so
     * viewGroup must be non-null in that case or addView throws a NullPointerException.
     */
    @NonNull
    public static CurrentPlanBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean bl) {
        View view = layoutInflater.inflate(R.layout.layout_current_plan, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }
        return CurrentPlanBinding.bind(view);
    }

    /**
     * Each lookup runs only if the one before it succeeded, and id is overwritten just before each
     * lookup, so on failure it holds the first missing id. For example, if the skeleton group and
     * billing-cycle label are found but label_current_membership is absent, control falls through
     * with id equal to R.id.label_current_membership and the later children are never searched.
     */
    @NonNull
    public static CurrentPlanBinding bind(@NonNull View view) {
        int id = R.id.group_skeleton_loading;
        SkeletonGroup skeletonGroup = (SkeletonGroup)ViewBindings.findChildViewById(view, id);
        if (skeletonGroup != null) {
            id = R.id.label_billing_cycle;
            TextView textView = (TextView)ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.label_current_membership;
                TextView textView2 = (TextView)ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    id = R.id.label_current_plan;
                    TextView textView3 = (TextView)ViewBindings.findChildViewById(view, id);
                    if (textView3 != null) {
                        id = R.id.label_current_plan_title;
                        TextView textView4 = (TextView)ViewBindings.findChildViewById(view, id);
                        if (textView4 != null) {
                            id = R.id.label_error_message;
                            TextView textView5 = (TextView)ViewBindings.findChildViewById(view, id);
                            if (textView5 != null) {
                                id = R.id.label_manage_family_plan;
                                TextView textView6 = (TextView)ViewBindings.findChildViewById(view, id);
                                if (textView6 != null) {
                                    id = R.id.label_service_list;
                                    TextView textView7 = (TextView)ViewBindings.findChildViewById(view, id);
                                    if (textView7 != null) {
                                        id = R.id.label_service_title;
                                        TextView textView8 = (TextView)ViewBindings.findChildViewById(view, id);
                                        if (textView8 != null) {
                                            id = R.id.view_divider;
                                            ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, id);
                                            if (imageView != null) {
                                                id = R.id.view_manage_family_plan_pressed_area;
                                                View view2 = ViewBindings.findChildViewById(view, id);
                                                if (view2 != null) {
                                                    id = R.id.view_manage_family_plan_skeleton_loading;
                                                    TextView textView9 = (TextView)ViewBindings.findChildViewById(view, id);
                                                    if (textView9 != null) {
                                                        // The root is cast to MaterialCardView only here, so
                                                        // a root of another type fails with
                                                        // ClassCastException after all twelve children were
                                                        // found.
                                                        return new CurrentPlanBinding((MaterialCardView)view, skeletonGroup, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, imageView, view2, textView9);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id into its
        // package:type/entry name, so the message shows which child the layout lacks.
        String string2 = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(string2));
    }
}
