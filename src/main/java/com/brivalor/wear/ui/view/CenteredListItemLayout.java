/*
 * Styles a list row by how close it is to the centre of a WearableListView. In the centred state
 * it shows the label at full opacity, gives the circle the primary colour and grows the image to
 * full scale. Otherwise it gives the circle a grey colour and shrinks the image to 0.75. The
 * boolean passed to each callback decides whether the scale is animated over 150 ms or set at
 * once. The two animators are swapped out on each animated change, so the enlarge and shrink paths
 * each cancel the other's current animator before starting their own. The child views are looked
 * up in onFinishInflate, so the callbacks need a layout with view_image and label_name that has
 * already been inflated.
 */
package com.brivalor.wear.ui.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.support.wearable.view.CircledImageView;
import android.support.wearable.view.WearableListView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortenia.brivalor.android.R;

public class CenteredListItemLayout extends LinearLayout implements WearableListView.OnCenterProximityListener {

    /**
     * Label opacity used off-centre when ambient is set; centred rows and non-ambient rows use 1.
     */
    private final float unfocusedAlpha = 0.4f;
    private int centerColor;
    private int nonCenterColor;

    private View circleImage;
    private TextView labelView;
    private boolean ambient;
    // animator for view image to enlarge
    private ObjectAnimator enlargeAnimator;
    // animator for view image to shrink
    private ObjectAnimator shrinkAnimator;

    public CenteredListItemLayout(Context context) {
        this(context, null);
    }

    public CenteredListItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CenteredListItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        centerColor = context.getResources().getColor(R.color.colorPrimary);
        nonCenterColor = context.getResources().getColor(android.R.color.darker_gray);
        // circleImage is still null here, so these two animators are never started; they only give
        // the callbacks non-null objects for cancel and isRunning until the callbacks replace them
        // with animators bound to the image.
        enlargeAnimator = ObjectAnimator.ofPropertyValuesHolder(circleImage,
                PropertyValuesHolder.ofFloat("scaleX", 0.75f, 1.0f),
                PropertyValuesHolder.ofFloat("scaleY", 0.75f, 1.0f));
        enlargeAnimator.setDuration(150);
        shrinkAnimator = ObjectAnimator.ofPropertyValuesHolder(circleImage,
                PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.75f),
                PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.75f));
        shrinkAnimator.setDuration(150);
    }

    /**
     * Only stores the flag; the label alpha picks it up on the next non-animated
     * onNonCenterPosition call.
     */
    public void setAmbient(boolean ambient) {
        this.ambient = ambient;
        invalidate();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        circleImage = findViewById(R.id.view_image);
        labelView = (TextView) findViewById(R.id.label_name);
    }

    @Override
    public void onCenterPosition(boolean b) {
        labelView.setAlpha(1f);
        // Only a CircledImageView has a circle colour; other image views just get the scale
        // change.
        if (circleImage instanceof CircledImageView) {
            ((CircledImageView) circleImage).setCircleColor(centerColor);
        }
        if (b) {
            shrinkAnimator.cancel();
            if (!enlargeAnimator.isRunning()) {
                // Starts from the current scale rather than 0.75, so a shrink cancelled midway at
                // 0.85 enlarges smoothly from 0.85 to 1.0 with no jump.
                enlargeAnimator = ObjectAnimator.ofPropertyValuesHolder(circleImage,
                        PropertyValuesHolder.ofFloat("scaleX", circleImage.getScaleX(), 1.0f),
                        PropertyValuesHolder.ofFloat("scaleY", circleImage.getScaleY(), 1.0f));
                enlargeAnimator.setDuration(150);
                enlargeAnimator.start();
            }

        } else {
            enlargeAnimator.cancel();
            // Without animation, the scale is set straight to the end value of the enlarge path.
            setViewImageScale(1.0f);
        }


    }

    @Override
    public void onNonCenterPosition(boolean b) {
        if (circleImage instanceof CircledImageView) {
            ((CircledImageView) circleImage).setCircleColor(nonCenterColor);
        }
        // The label alpha is left unchanged while the shrink animates; it is set only on the
        // immediate path below.
        if (b) {
            enlargeAnimator.cancel();
            if (!shrinkAnimator.isRunning()) {
                // Starts from the current scale for the same reason as the enlarge path, e.g. from
                // 0.9 down to 0.75.
                shrinkAnimator = ObjectAnimator.ofPropertyValuesHolder(circleImage,
                        PropertyValuesHolder.ofFloat("scaleX", circleImage.getScaleX(), 0.75f),
                        PropertyValuesHolder.ofFloat("scaleY", circleImage.getScaleY(), 0.75f));
                shrinkAnimator.setDuration(150);
                shrinkAnimator.start();
            }
        } else {
            shrinkAnimator.cancel();
            setViewImageScale(0.75f);
            if (!ambient) {
                labelView.setAlpha(1f);
            } else {
                labelView.setAlpha(unfocusedAlpha);
            }
        }


    }

    /**
     * Scales both axes equally so the circle stays round.
     */
    private void setViewImageScale(float scale) {
        circleImage.setScaleX(scale);
        circleImage.setScaleY(scale);
    }
}
