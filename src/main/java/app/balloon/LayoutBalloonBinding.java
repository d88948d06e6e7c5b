/*
 * Binds the layout's views to typed fields. inflate builds the layout resource, attaches it if
 * asked, then calls bind, which casts the root to FrameLayout and looks up the arrow, card,
 * content, text and wrapper views by id. The lookups are nested in a fixed order and stop at the
 * first missing view, whose id is kept for the exception message. The root fills both rootLayout
 * and balloonFrame.
 */
package app.balloon;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.skydoves.balloon.R;
import com.skydoves.balloon.radius.RadiusLayout;
import com.skydoves.balloon.vectortext.VectorTextView;

public final class LayoutBalloonBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView balloonArrow;
    @NonNull
    public final RadiusLayout balloonCard;
    @NonNull
    public final FrameLayout balloonContent;
    @NonNull
    public final FrameLayout balloonFrame;
    @NonNull
    public final VectorTextView balloonText;
    @NonNull
    public final FrameLayout balloonWrapper;
    @NonNull
    private final FrameLayout rootLayout;

    private LayoutBalloonBinding(@NonNull FrameLayout rootLayout, @NonNull FrameLayout balloonFrame, @NonNull AppCompatImageView balloonArrowParam, @NonNull RadiusLayout balloonCard, @NonNull FrameLayout balloonContent, @NonNull VectorTextView balloonText, @NonNull FrameLayout balloonWrapper) {
        this.rootLayout = rootLayout;
        this.balloonFrame = balloonFrame;
        this.balloonArrow = balloonArrowParam;
        this.balloonCard = balloonCard;
        this.balloonContent = balloonContent;
        this.balloonText = balloonText;
        this.balloonWrapper = balloonWrapper;
    }

    @NonNull
    public static LayoutBalloonBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching, so the inflated root gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBalloonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated unattached so that attaching happens once, below; viewGroup must be non-null
        // when attachToParent is true.
        View view = inflater.inflate(R.layout.layout_balloon_library_skydoves, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LayoutBalloonBinding bind(@NonNull View rootView) {
        // A root that is not a FrameLayout throws ClassCastException here, before any lookup runs.
        FrameLayout frameLayout = (FrameLayout) rootView;
        // id tracks the first view that could not be found, for the error message
        int id = R.id.balloon_arrow;
        // Each lookup runs only when the one before it succeeded, so only the first absent view is
        // ever reported.
        AppCompatImageView appCompatImageView = (AppCompatImageView) rootView.findViewById(id);
        if (appCompatImageView != null) {
            int cardId = R.id.balloon_card;
            RadiusLayout radiusLayout = (RadiusLayout) rootView.findViewById(cardId);
            if (radiusLayout != null) {
                int contentId = R.id.balloon_content;
                FrameLayout frameLayout2 = (FrameLayout) rootView.findViewById(contentId);
                if (frameLayout2 != null) {
                    int textId = R.id.balloon_text;
                    VectorTextView vectorTextView = (VectorTextView) rootView.findViewById(textId);
                    if (vectorTextView != null) {
                        int wrapperId = R.id.balloon_wrapper;
                        FrameLayout frameLayout3 = (FrameLayout) rootView.findViewById(wrapperId);
                        if (frameLayout3 != null) {
                            // rootView is cast again here, giving the same object as frameLayout,
                            // so rootLayout and balloonFrame are one instance.
                            return new LayoutBalloonBinding((FrameLayout) rootView, frameLayout, appCompatImageView, radiusLayout, frameLayout2, vectorTextView, frameLayout3);
                        }
                        // Each else branch stores the id that failed; when the arrow is the
                        // missing view, id still holds balloon_arrow from its initialization.
                        id = wrapperId;
                    } else {
                        id = textId;
                    }
                } else {
                    id = contentId;
                }
            } else {
                id = cardId;
            }
        }
        // Reached only after a lookup returned null; getResourceName turns the stored int id into
        // its resource name, so a missing text view reports the balloon_text entry.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootLayout;
    }
}
