/*
 * Slides a bar with one action button down by a dimension resource to hide it and back up to show
 * it, setting it GONE once the hide slide has ended.
 */
package com.brivalor.ui.tellus;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.TextView;

import com.tortenia.brivalor.android.R;

public class BottomActionBar {
    private View view;
    private float hiddenOffset;

    public BottomActionBar(View view, int textResId, View.OnClickListener listener) {
        this.view = view;
        TextView actionButton = (TextView) view.findViewById(R.id.tellUsChoose_actionButtonText);
        actionButton.setText(textResId);
        actionButton.setOnClickListener(listener);
        hiddenOffset = view.getContext().getResources().getDimension(R.dimen.tell_us_action_layout_height);
        // Starts hidden, which also runs the 200 ms slide, since setShown always animates.
        setShown(false);
    }

    public void setShown(final boolean shown) {
        view.animate()
                .translationY(shown ? 0 : hiddenOffset)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (!shown) {
                            view.setVisibility(View.GONE);
                        }
                    }
                })
                .setDuration(200)
                .start();
        // Made visible at once, before the slide runs, so the bar is seen moving in; hiding waits
        // for the slide to end before setting GONE.
        if (shown) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
