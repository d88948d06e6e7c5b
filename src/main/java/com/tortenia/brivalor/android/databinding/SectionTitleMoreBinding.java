/*
 * Binds a section-title row with a title label and a "more" label inside a RelativeLayout root,
 * plus a title content layout, a background view and a shadow view. inflate loads
 * item_section_title_more_v3 and hands the root to bind. bind looks up the children by id and
 * returns a holder whose sectionLayout field is the root itself. A missing child ends binding with
 * a NullPointerException naming its id.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class SectionTitleMoreBinding
implements ViewBinding {
    /**
     * Same object as sectionLayout; getRoot returns it typed as RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView moreLabel;
    @NonNull
    public final TextView titleLabel;
    @NonNull
    public final RelativeLayout sectionLayout;
    @NonNull
    public final RelativeLayout titleContentLayout;
    @NonNull
    public final View titleBackground;
    @NonNull
    public final View titleShadow;

    /**
     * Private; bind passes the root as both the first and the fourth argument.
     */
    private SectionTitleMoreBinding(@NonNull RelativeLayout relativeLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull RelativeLayout relativeLayout2, @NonNull RelativeLayout relativeLayout3, @NonNull View view, @NonNull View view2) {
        this.rootLayout = relativeLayout;
        this.moreLabel = textView;
        this.titleLabel = textView2;
        this.sectionLayout = relativeLayout2;
        this.titleContentLayout = relativeLayout3;
        this.titleBackground = view;
        this.titleShadow = view2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static SectionTitleMoreBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return SectionTitleMoreBinding.inflate(layoutInflater, null, false);
    }

    /**
     * The layout is inflated with attachToRoot false so that bind receives the row root rather
     * than the parent. A true bl then calls addView, which needs a non-null viewGroup.
     */
    @NonNull
    public static SectionTitleMoreBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean bl) {
        View view = layoutInflater.inflate(R.layout.item_section_title_more_v3, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }
        return SectionTitleMoreBinding.bind(view);
    }

    /**
     * Lookups stop at the first null, and id then names that view. The root cast sits between the
     * title label lookup and the layout_title_content lookup, so a root that is not a
     * RelativeLayout throws ClassCastException only if both labels were found first.
     */
    @NonNull
    public static SectionTitleMoreBinding bind(@NonNull View view) {
        int id = R.id.label_more;
        TextView textView = (TextView)ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.label_title;
            TextView textView2 = (TextView)ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                RelativeLayout relativeLayout = (RelativeLayout)view;
                id = R.id.layout_title_content;
                RelativeLayout relativeLayout2 = (RelativeLayout)ViewBindings.findChildViewById(view, id);
                if (relativeLayout2 != null) {
                    id = R.id.sectionTitle_titleContentBackground;
                    View view2 = ViewBindings.findChildViewById(view, id);
                    if (view2 != null) {
                        id = R.id.view_section_title_shadow;
                        View view3 = ViewBindings.findChildViewById(view, id);
                        if (view3 != null) {
                            return new SectionTitleMoreBinding(relativeLayout, textView, textView2, relativeLayout, relativeLayout2, view2, view3);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The resource name lets the message identify
        // the absent view, for example the one under view_section_title_shadow when only that
        // child is missing.
        String string2 = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(string2));
    }
}
