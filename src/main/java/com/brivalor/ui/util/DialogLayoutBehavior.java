/*
 * Moves a RelativeLayout inside a CoordinatorLayout while a Snackbar overlaps it, and resets it
 * when the Snackbar goes away. The coordinator calls layoutDependsOn to link the child to any
 * SnackbarLayout, then calls onDependentViewChanged on each Snackbar move and
 * onDependentViewRemoved when it leaves.
 */
package com.brivalor.ui.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

public class DialogLayoutBehavior extends CoordinatorLayout.Behavior<RelativeLayout> {

    public DialogLayoutBehavior() {
    }

    public DialogLayoutBehavior(Context paramContext, AttributeSet paramAttrs) {
        super(paramContext, paramAttrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, RelativeLayout child, View dependency) {
        return (dependency instanceof Snackbar.SnackbarLayout);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, RelativeLayout child, View dependency) {
        if (parent.doViewsOverlap(child, dependency)) {
            int bottomMargin = ((CoordinatorLayout.LayoutParams) child.getLayoutParams()).bottomMargin;
            // The offset is capped at zero, so it is never positive; a Snackbar 120px tall with no
            // translation gives -120.
            float translationY = Math.min(0, dependency.getTranslationY() - dependency.getHeight());
            if (translationY > 0 && (translationY -= bottomMargin) > 0) {
                child.setTranslationY(translationY);
                return false;
            }

            // The child's bottom margin is added back: an offset of -120 with a 16px margin moves
            // the child by -104, and if the margin cancels the offset, as with -10 and 16, nothing
            // moves.
            if (translationY < 0 && (translationY += bottomMargin) < 0) {
                child.setTranslationY(translationY);
                return false;
            }
        }
        return false;
    }

    @Override
    public void onDependentViewRemoved(CoordinatorLayout parent, RelativeLayout child, View dependency) {
        // Putting the translation back to 0 returns the child to its laid-out position.
        child.setTranslationY(0);
    }
}
