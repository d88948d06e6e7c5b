/*
 * Turns a horizontal bar into a CoordinatorLayout child whose width and corner radius change as
 * the AppBarLayout it depends on scrolls. The nested Behavior reads the app bar's bottom edge on
 * every dependency change and every layout, sets the bar's top margin, and calls collapse() or
 * expand(false). Each of those methods cancels all four animators and starts a matching pair.
 * collapse widens the bar from collapsedWidth to expandedWidth and squares its corners; expand
 * narrows it back and rounds them. Children flagged with the goneWhenCollapse layout attribute are
 * hidden when the narrowing starts, and animationState blocks a guarded call until the current run
 * ends.
 */
package com.brivalor.tracklist.base;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.google.android.material.appbar.AppBarLayout;
import com.brivalor.ui.util.WindowSizeHelper;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;
import java.util.List;

@CoordinatorLayout.DefaultBehavior(PrimaryActionLayout.Behavior.class)
public class PrimaryActionLayout extends LinearLayout implements AppBarLayout.OnOffsetChangedListener {
    /**
     * Values for animationState. Callers only ever compare against ANIMATION_NONE, so the other
     * two values only mark that a run is in progress.
     */
    private final static int ANIMATION_NONE = 0;
    private final static int ANIMATION_COLLAPSING = 1;
    private final static int ANIMATION_EXPANDING = 2;
    /**
     * Duration in milliseconds, shared by all four animators.
     */
    private final static int ANIMATION_DURATION = 100;

    /**
     * Mutated copy of the background drawable, so animating its corner radius does not change
     * other views that load the same resource.
     */
    private GradientDrawable background;
    /**
     * Grows the width from collapsedWidth to expandedWidth and is started by collapse().
     */
    private ValueAnimator widthCollapseAnimator;
    /**
     * Shrinks the width from expandedWidth to collapsedWidth and is started by expand(). Its
     * uncancelled end is what fires onExpansionChanged.
     */
    private ValueAnimator widthExpandAnimator;
    private ObjectAnimator cornerRadiusCollapseAnimator;
    private ObjectAnimator cornerRadiusExpandAnimator;
    private Interpolator accelerateInterpolator;
    private Interpolator decelerateInterpolator;
    private int animationState;
    /**
     * expandedWidth comes from WindowSizeHelper.maxWidth, and collapsedWidth is that value minus
     * twice the control-bar margin, e.g. 1080 - 2 * 24 = 1032 px. Both are recomputed in
     * setupAnimators and resetAnimators.
     */
    private int expandedWidth;
    private int collapsedWidth;
    private int cornerRadius;
    /**
     * Each child flagged goneWhenCollapse is stored as "@" plus its numeric id, so it can be
     * matched against "@" + child.getId() when the narrowing animation starts. The list is filled
     * while children are inflated.
     */
    private List<String> hiddenOnCollapseIds;
    // Ids of children that are not made visible again when the collapse animation starts
    private List<Integer> keptVisibleIds = new ArrayList<>();
    private ExpansionChangedListener expansionListener;
    /**
     * Shared by both width animators. It writes each animated int into the layout width and sets
     * the params back, so a new layout pass applies the change.
     */
    private final ValueAnimator.AnimatorUpdateListener widthUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            int value = (Integer) animation.getAnimatedValue();

            ViewGroup.LayoutParams params = getLayoutParams();
            params.width = value;

            setLayoutParams(params);
        }
    };

    /**
     * Every constructor calls initView, which must run before any child is inflated because
     * generateLayoutParams adds to hiddenOnCollapseIds.
     */
    public PrimaryActionLayout(Context context) {
        super(context);
        initView();
    }

    public PrimaryActionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PrimaryActionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Called once per child while it is inflated. attrs are the child's attributes, so
     * getIdAttributeResourceValue(0) returns the child's id resource, or 0 when it has none.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PrimaryFloatingActionLayout_Layout);
        int typedArrayCount = a.getIndexCount();
        for (int i = 0; i < typedArrayCount; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.PrimaryFloatingActionLayout_Layout_goneWhenCollapse) {
                if (a.getBoolean(attr, false)) {
                    // The child's id attribute is stored in the form "@<id>"
                    hiddenOnCollapseIds.add("@" + attrs.getIdAttributeResourceValue(0));
                }
            }
        }
        // A TypedArray must be recycled after reading. The index loop only visits attributes that
        // are actually set on the child.
        a.recycle();
    }

    /**
     * Hooks inflation so that each child's custom attributes are read. The params returned are the
     * plain LinearLayout ones.
     */
    @Override
    public LinearLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        LinearLayout.LayoutParams params = super.generateLayoutParams(attrs);
        readAttributes(getContext(), attrs);

        return params;
    }

    /**
     * Order matters: background and cornerRadius must be set before setupAnimators, because the
     * corner animators capture both when they are built.
     */
    private void initView() {
        hiddenOnCollapseIds = new ArrayList<>();

        Drawable originalDrawable = ContextCompat.getDrawable(getContext(), R.drawable.bg_round_control_bar);
        // The cast assumes bg_round_control_bar is a GradientDrawable; any other drawable type
        // throws ClassCastException.
        background = (GradientDrawable) originalDrawable.mutate();
        ViewCompat.setBackground(this, background);

        cornerRadius = getResources().getDimensionPixelSize(R.dimen.listview_control_bar_corner_radius);

        ViewCompat.setElevation(this, getResources().getDimension(R.dimen.elevation_layer1));

        setupAnimators();
    }

    /**
     * Each animator is built only if it is null, so repeat calls keep the existing animators and
     * their old width ranges even though expandedWidth and collapsedWidth are recomputed.
     * resetAnimators is the path that rebuilds the width animators.
     */
    private void setupAnimators() {
        if (decelerateInterpolator == null) {
            decelerateInterpolator = new LinearOutSlowInInterpolator();
        }

        if (accelerateInterpolator == null) {
            accelerateInterpolator = new FastOutLinearInInterpolator();
        }

        if (cornerRadiusCollapseAnimator == null) {
            // ObjectAnimator calls GradientDrawable.setCornerRadius through the "cornerRadius"
            // property name, going from cornerRadius down to 0.
            cornerRadiusCollapseAnimator = ObjectAnimator.ofFloat(background, "cornerRadius", cornerRadius, 0);
            cornerRadiusCollapseAnimator.setDuration(ANIMATION_DURATION);
            cornerRadiusCollapseAnimator.setInterpolator(decelerateInterpolator);
        }

        if (cornerRadiusExpandAnimator == null) {
            cornerRadiusExpandAnimator = ObjectAnimator.ofFloat(background, "cornerRadius", 0, cornerRadius);
            cornerRadiusExpandAnimator.setDuration(ANIMATION_DURATION);
            cornerRadiusExpandAnimator.setInterpolator(accelerateInterpolator);
        }

        expandedWidth = WindowSizeHelper.maxWidth;
        collapsedWidth = expandedWidth - getResources().getDimensionPixelSize(R.dimen.listview_control_bar_margin_width) * 2;

        if (widthCollapseAnimator == null) {
            widthCollapseAnimator = ValueAnimator.ofInt(collapsedWidth, expandedWidth);
            widthCollapseAnimator.setDuration(ANIMATION_DURATION);
            widthCollapseAnimator.setInterpolator(decelerateInterpolator);
            widthCollapseAnimator.addUpdateListener(widthUpdateListener);
            // When the widening run starts, every child whose id is not in keptVisibleIds is made
            // visible again, undoing the hiding done by the narrowing animator.
            widthCollapseAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    int childCount = getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View child = getChildAt(i);
                        if (keptVisibleIds.isEmpty() || !keptVisibleIds.contains(child.getId())) {
                            if (child.getVisibility() != View.VISIBLE) {
                                child.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Animator.cancel() on a started run calls onAnimationCancel and then
                    // onAnimationEnd. The flag swallows that end, so a cancel issued by a new
                    // expand or collapse does not reset the animationState that call just set.
                    if (cancelled) {
                        cancelled = false;
                        return;
                    }
                    animationState = ANIMATION_NONE;
                }

                private boolean cancelled;

                @Override
                public void onAnimationCancel(Animator animation) {
                    cancelled = true;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }

        if (widthExpandAnimator == null) {
            widthExpandAnimator = ValueAnimator.ofInt(expandedWidth, collapsedWidth);
            widthExpandAnimator.setDuration(ANIMATION_DURATION);
            widthExpandAnimator.setInterpolator(accelerateInterpolator);
            // When the narrowing run starts, each stored "@id" string is compared with "@" +
            // child.getId(), and the first matching child is set to GONE.
            widthExpandAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    int childCount = getChildCount();

                    for (String id : hiddenOnCollapseIds) {
                        for (int i = 0; i < childCount; i++) {
                            View child = getChildAt(i);
                            if (id.equals("@" + child.getId())) {
                                child.setVisibility(View.GONE);
                                break;
                            }
                        }
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (cancelled) {
                        cancelled = false;
                        return;
                    }
                    animationState = ANIMATION_NONE;
                    // onExpansionChanged fires only after a narrowing run finishes uncancelled.
                    // For collapse it is sent at once from collapse() instead.
                    if (expansionListener != null) {
                        expansionListener.onExpansionChanged();
                    }
                }

                private boolean cancelled;

                @Override
                public void onAnimationCancel(Animator animation) {
                    cancelled = true;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            widthExpandAnimator.addUpdateListener(widthUpdateListener);
        }
    }

    /**
     * Children with ids added here are skipped when the widening run restores visibility, so they
     * keep whatever visibility they have. Duplicate ids are ignored.
     */
    public void addKeptVisibleId(int id) {
        if (!keptVisibleIds.contains(id)) {
            keptVisibleIds.add(id);
        }
    }

    /**
     * Cancels both width runs, clears animationState and rebuilds both width animators from the
     * current WindowSizeHelper.maxWidth, with the same listeners setupAnimators uses. The
     * corner-radius animators are kept as they are.
     */
    public void resetAnimators() {
        widthCollapseAnimator.cancel();
        widthExpandAnimator.cancel();
        animationState = ANIMATION_NONE;
        expandedWidth = WindowSizeHelper.maxWidth;
        collapsedWidth = expandedWidth - getResources().getDimensionPixelSize(R.dimen.listview_control_bar_margin_width) * 2;

        widthCollapseAnimator = ValueAnimator.ofInt(collapsedWidth, expandedWidth);
        widthCollapseAnimator.setDuration(ANIMATION_DURATION);
        widthCollapseAnimator.setInterpolator(decelerateInterpolator);
        widthCollapseAnimator.addUpdateListener(widthUpdateListener);
        widthCollapseAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                int childCount = getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = getChildAt(i);
                    if (keptVisibleIds.isEmpty() || !keptVisibleIds.contains(child.getId())) {
                        if (child.getVisibility() != View.VISIBLE) {
                            child.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    cancelled = false;
                    return;
                }
                animationState = ANIMATION_NONE;
            }

            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        widthExpandAnimator = ValueAnimator.ofInt(expandedWidth, collapsedWidth);
        widthExpandAnimator.setDuration(ANIMATION_DURATION);
        widthExpandAnimator.setInterpolator(accelerateInterpolator);
        widthExpandAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                int childCount = getChildCount();

                for (String id : hiddenOnCollapseIds) {
                    for (int i = 0; i < childCount; i++) {
                        View child = getChildAt(i);
                        if (id.equals("@" + child.getId())) {
                            child.setVisibility(View.GONE);
                            break;
                        }
                    }
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    cancelled = false;
                    return;
                }
                animationState = ANIMATION_NONE;
                if (expansionListener != null) {
                    expansionListener.onExpansionChanged();
                }
            }

            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        widthExpandAnimator.addUpdateListener(widthUpdateListener);
    }

    /**
     * Narrows the bar and rounds its corners. A GONE bar with a listener only reports onExpand and
     * does not animate. Without clearAnimation the call is ignored while any run is active or when
     * the bar is already narrower than expandedWidth; e.g. width 1032 with expandedWidth 1080
     * returns early. clearAnimation true skips these checks.
     */
    public void expand(boolean clearAnimation) {
        if (getVisibility() == View.GONE) {
            if (expansionListener != null) {
                expansionListener.onExpand();
                return;
            }
        }

        if (!clearAnimation) {
            if (animationState != ANIMATION_NONE ||
                    cornerRadiusExpandAnimator.isRunning() || widthExpandAnimator.isRunning() ||
                    getWidth() < expandedWidth) {
                return;
            }
        }

        animationState = ANIMATION_EXPANDING;

        // Both directions are cancelled before starting, so opposite runs never overlap, and the
        // new runs begin from their start values.
        widthCollapseAnimator.cancel();
        widthExpandAnimator.cancel();
        cornerRadiusCollapseAnimator.cancel();
        cornerRadiusExpandAnimator.cancel();

        cornerRadiusExpandAnimator.start();
        widthExpandAnimator.start();

        if (expansionListener != null) {
            expansionListener.onExpand();
        }
    }

    /**
     * Same as collapse(false), so the idle and width guards apply.
     */
    public void collapse() {
        collapse(false);
    }

    /**
     * Widens the bar and squares its corners, the reverse of expand. Without clearAnimation it
     * runs only when idle and when the width is already at or below collapsedWidth. onCollapse is
     * always sent after starting; onExpansionChanged is sent only when clearAnimation is false.
     */
    public void collapse(boolean clearAnimation) {
        if (!clearAnimation) {
            if (animationState != ANIMATION_NONE ||
                    cornerRadiusCollapseAnimator.isRunning() || widthCollapseAnimator.isRunning() ||
                    getWidth() > collapsedWidth) {
                return;
            }
        }

        animationState = ANIMATION_COLLAPSING;

        widthExpandAnimator.cancel();
        widthCollapseAnimator.cancel();
        cornerRadiusExpandAnimator.cancel();
        cornerRadiusCollapseAnimator.cancel();

        cornerRadiusCollapseAnimator.start();
        widthCollapseAnimator.start();

        if (expansionListener != null) {
            expansionListener.onCollapse();
            if (!clearAnimation) {
                expansionListener.onExpansionChanged();
            }
        }
    }

    /**
     * Only forwards to the listener and does nothing when none is set.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        if (expansionListener != null) {
            expansionListener.onOffsetChanged(appBarLayout, i);
        }
    }

    public void setExpansionChangedListener(ExpansionChangedListener listener) {
        expansionListener = listener;
    }

    /**
     * Attached through the DefaultBehavior annotation. It casts its child to PrimaryActionLayout,
     * so it only works on that class.
     */
    public static class Behavior extends CoordinatorLayout.Behavior<LinearLayout> {

        public Behavior() {
        }

        public Behavior(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public boolean layoutDependsOn(CoordinatorLayout parent, LinearLayout child, View dependency) {
            return dependency instanceof AppBarLayout;
        }

        /**
         * Returning false tells CoordinatorLayout the child's size or position did not change,
         * even though updateForAppBar may have written a new top margin.
         */
        @Override
        public boolean onDependentViewChanged(CoordinatorLayout parent, LinearLayout child, View dependency) {
            if (dependency instanceof AppBarLayout) {
                updateForAppBar((PrimaryActionLayout) child, (AppBarLayout) dependency);
            }

            return false;
        }

        /**
         * Applies the first AppBarLayout dependency before the normal layout, so the margin set by
         * updateForAppBar is used in this pass. Returning true marks the layout as handled.
         */
        @Override
        public boolean onLayoutChild(CoordinatorLayout parent, LinearLayout child, int layoutDirection) {
            final List<View> dependencies = parent.getDependencies(child);
            for (int i = 0, count = dependencies.size(); i < count; i++) {
                final View dependency = dependencies.get(i);
                if (dependency instanceof AppBarLayout) {
                    updateForAppBar((PrimaryActionLayout) child, (AppBarLayout) dependency);
                    break;
                }
            }

            parent.onLayoutChild(child, layoutDirection);
            return true;
        }

        /**
         * The app bar's minimum height sets both the margin and the threshold. With a minimum
         * height of 112, a bar whose y is greater than 112, while the app bar bottom is also above
         * 112, gets topMargin 56; otherwise it gets 112. An app bar bottom under 224 collapses the
         * bar, and 224 or more expands it with the usual guards.
         */
        public void updateForAppBar(PrimaryActionLayout fab, AppBarLayout appBar) {
            // The margin is written into the existing params object; no setLayoutParams call or
            // layout request is made here.
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) fab.getLayoutParams();
            int appBarBottomPadding = ViewCompat.getMinimumHeight(appBar);
            float fabPosY = fab.getY();

            int appBarPosY = appBar.getBottom();
            if (!(fabPosY <= appBarBottomPadding) && appBarPosY > appBarBottomPadding) {
                params.topMargin = appBarBottomPadding / 2;
            } else {
                params.topMargin = appBarBottomPadding;
            }

            if (appBarPosY < appBarBottomPadding * 2) {
                fab.collapse();
            } else {
                fab.expand(false);
            }
        }
    }

    /**
     * Implemented by the owner. onExpand and onCollapse fire when a run starts, and onExpand also
     * fires for a GONE bar. onExpansionChanged fires after a narrowing run ends or right after a
     * guarded collapse. onOffsetChanged relays app bar offsets.
     */
    public interface ExpansionChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int i);

        void onExpansionChanged();

        void onExpand();

        void onCollapse();
    }
}
