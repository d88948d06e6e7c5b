/*
 * Runs ChangeBounds and ChangeTransform at the same time, so a view's layout bounds and its
 * transform animate in one pass.
 */
package com.brivalor.ui.animation;

import android.transition.ChangeBounds;
import android.transition.ChangeTransform;
import android.transition.TransitionSet;

public class BoundsTransitionSet extends TransitionSet {
    public BoundsTransitionSet() {
        setOrdering(ORDERING_TOGETHER);
        addTransition(new ChangeBounds())
                .addTransition(new ChangeTransform());
    }
}
