/*
 * View binding whose root view is itself the anchor overlay, so rootView and anchorOverlay always
 * hold the same object. Both inflate overloads build the view from the overlay layout resource and
 * hand it to bind, which casts the root and wraps it.
 */
package app.balloon;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.skydoves.balloon.R;
import com.skydoves.balloon.overlay.BalloonAnchorOverlayView;

public final class BalloonAnchorOverlayBinding implements ViewBinding {
    @NonNull
    public final BalloonAnchorOverlayView anchorOverlay;
    @NonNull
    private final BalloonAnchorOverlayView rootView;

    private BalloonAnchorOverlayBinding(@NonNull BalloonAnchorOverlayView rootView, @NonNull BalloonAnchorOverlayView anchorOverlayParam) {
        this.rootView = rootView;
        this.anchorOverlay = anchorOverlayParam;
    }

    @NonNull
    public static BalloonAnchorOverlayBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the view gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BalloonAnchorOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated unattached so that attaching happens once, below, and only when requested.
        View view = inflater.inflate(R.layout.layout_balloon_overlay_library_skydoves, viewGroup, false);
        if (attachToParent) {
            // viewGroup must be non-null when attachToParent is true, or this throws
            // NullPointerException.
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static BalloonAnchorOverlayBinding bind(@NonNull View rootView) {
        if (rootView != null) {
            BalloonAnchorOverlayView balloonAnchorOverlayView = (BalloonAnchorOverlayView) rootView;
            // The root is passed twice because the layout has no child to look up; a root of
            // another view type throws ClassCastException at the cast.
            return new BalloonAnchorOverlayBinding(balloonAnchorOverlayView, balloonAnchorOverlayView);
        }
        throw new NullPointerException("rootView");
    }

    @Override
    @NonNull
    public BalloonAnchorOverlayView getRoot() {
        return this.rootView;
    }
}
