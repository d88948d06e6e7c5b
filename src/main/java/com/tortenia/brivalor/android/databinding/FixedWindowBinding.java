/*
 * Binds the fixed-window layout: a ConstraintLayout root holding a card with a title, a warning
 * image, a close button and an action button with a label. inflate loads layout_fixed_window and
 * passes the result to bind. bind fetches the six children by id in a fixed order and builds the
 * holder only when all of them are present. Otherwise it throws a NullPointerException naming the
 * first absent id.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class FixedWindowBinding
implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RelativeLayout actionButton;
    /**
     * closeButton and warningImage share the type AppCompatImageView, so their order in the
     * constructor call decides which id each field gets.
     */
    @NonNull
    public final AppCompatImageView closeButton;
    @NonNull
    public final AppCompatImageView warningImage;
    @NonNull
    public final TextView actionLabel;
    @NonNull
    public final TextView titleLabel;
    @NonNull
    public final CardView fixedWindowCard;

    /**
     * Private; bind is the only caller and passes only non-null children.
     */
    private FixedWindowBinding(@NonNull ConstraintLayout constraintLayout, @NonNull RelativeLayout relativeLayout, @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatImageView appCompatImageView2, @NonNull TextView textView, @NonNull TextView textView2, @NonNull CardView cardView) {
        this.rootView = constraintLayout;
        this.actionButton = relativeLayout;
        this.closeButton = appCompatImageView;
        this.warningImage = appCompatImageView2;
        this.actionLabel = textView;
        this.titleLabel = textView2;
        this.fixedWindowCard = cardView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FixedWindowBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return FixedWindowBinding.inflate(layoutInflater, null, false);
    }

    /**
     * The layout is inflated with attachToRoot false so the returned view is the ConstraintLayout
     * itself. When bl is true it is then added to viewGroup, which must be non-null for that. When
     * bl is false, viewGroup only supplies layout params.
     */
    @NonNull
    public static FixedWindowBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean bl) {
        View view = layoutInflater.inflate(R.layout.layout_fixed_window, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }
        return FixedWindowBinding.bind(view);
    }

    /**
     * id always holds the id being looked up, so when a lookup yields null the nested checks fall
     * through with that id. For example, if button_action and button_close exist but img_warning
     * does not, the exception names img_warning and label_action, label_title and the card are
     * never searched.
     */
    @NonNull
    public static FixedWindowBinding bind(@NonNull View view) {
        int id = R.id.button_action;
        RelativeLayout relativeLayout = (RelativeLayout)ViewBindings.findChildViewById(view, id);
        if (relativeLayout != null) {
            id = R.id.button_close;
            AppCompatImageView appCompatImageView = (AppCompatImageView)ViewBindings.findChildViewById(view, id);
            if (appCompatImageView != null) {
                id = R.id.img_warning;
                AppCompatImageView appCompatImageView2 = (AppCompatImageView)ViewBindings.findChildViewById(view, id);
                if (appCompatImageView2 != null) {
                    id = R.id.label_action;
                    TextView textView = (TextView)ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        id = R.id.label_title;
                        TextView textView2 = (TextView)ViewBindings.findChildViewById(view, id);
                        if (textView2 != null) {
                            id = R.id.layout_card_view_fixed_window;
                            CardView cardView = (CardView)ViewBindings.findChildViewById(view, id);
                            if (cardView != null) {
                                // The root cast needs view to be a ConstraintLayout, and it runs
                                // only after all six lookups succeed.
                                return new FixedWindowBinding((ConstraintLayout)view, relativeLayout, appCompatImageView, appCompatImageView2, textView, textView2, cardView);
                            }
                        }
                    }
                }
            }
        }
        String string2 = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(string2));
    }
}
