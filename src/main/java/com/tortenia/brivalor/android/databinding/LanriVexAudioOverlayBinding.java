/*
 * Binds the floating audio overlay layout: a RelativeLayout root holding three ImageViews for
 * bubble, shadow and wave. inflate builds the tree and passes its root to bind. bind finds each
 * image by id in that order and stops at the first one that is absent. The root is kept as both
 * rootLayout and containerLayout.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class LanriVexAudioOverlayBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final RelativeLayout containerLayout;

    @NonNull
    public final ImageView viewBubble;

    @NonNull
    public final ImageView viewShadow;

    @NonNull
    public final ImageView viewWave;

    private LanriVexAudioOverlayBinding(@NonNull RelativeLayout rootLayout,
            @NonNull RelativeLayout containerLayout, @NonNull ImageView viewBubble,
            @NonNull ImageView viewShadow, @NonNull ImageView viewWave) {
        this.rootLayout = rootLayout;
        this.containerLayout = containerLayout;
        this.viewBubble = viewBubble;
        this.viewShadow = viewShadow;
        this.viewWave = viewWave;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LanriVexAudioOverlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LanriVexAudioOverlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When a parent is given, it only sets the root's layout params here. Attaching happens
        // through addView, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_lanrivex_audio_overlay_floating_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LanriVexAudioOverlayBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // The root is cast before any id is assigned. A wrong root type therefore surfaces as
            // ClassCastException, not as a missing-id message.
            RelativeLayout containerLayout = (RelativeLayout) rootView;

            id = R.id.view_bubble;
            ImageView viewBubble = ViewBindings.findChildViewById(rootView, id);
            if (viewBubble == null) {
                break missingId;
            }

            id = R.id.view_shadow;
            ImageView viewShadow = ViewBindings.findChildViewById(rootView, id);
            if (viewShadow == null) {
                break missingId;
            }

            id = R.id.view_wave;
            ImageView viewWave = ViewBindings.findChildViewById(rootView, id);
            if (viewWave == null) {
                break missingId;
            }

            return new LanriVexAudioOverlayBinding((RelativeLayout) rootView, containerLayout,
                    viewBubble, viewShadow, viewWave);
        }
        // id holds whichever of view_bubble, view_shadow or view_wave was looked up last. For
        // example, if the bubble was found and the shadow was not, it holds view_shadow.
        // getResourceName turns it into the full name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
