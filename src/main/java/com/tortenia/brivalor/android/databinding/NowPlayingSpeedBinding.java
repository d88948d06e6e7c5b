/*
 * Wraps the now-playing speed panel, whose root is a NestedScrollView holding a LinearLayout for
 * the speed entries. inflate inflates without attaching, optionally adds the root to the parent,
 * and passes it to bind. bind needs only the container, looked up by id, and exposes the root a
 * second time as scrollView. If the container is missing, bind throws a NullPointerException with
 * its resource name.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

public final class NowPlayingSpeedBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final LinearLayout layoutSpeedContainer;

    /**
     * The same object as the root, not a separately found child.
     */
    @NonNull
    public final NestedScrollView scrollView;

    private NowPlayingSpeedBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout layoutSpeedContainer, @NonNull NestedScrollView scrollView) {
        this.rootView = rootView;
        this.layoutSpeedContainer = layoutSpeedContainer;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static NowPlayingSpeedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NowPlayingSpeedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // bind receives the layout root because attaching is false; when attachToParent is true,
        // parent must be non-null.
        View root = inflater.inflate(AppResources.Layout2.layout_nowplaying_speed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NowPlayingSpeedBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = AppResources.Id.layout_speed_container;
            LinearLayout layoutSpeedContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutSpeedContainer == null) {
                break missingId;
            }

            // The cast comes after the lookup, so a missing container is reported before a root
            // that is not a NestedScrollView.
            NestedScrollView scrollView = (NestedScrollView) rootView;

            return new NowPlayingSpeedBinding((NestedScrollView) rootView, layoutSpeedContainer,
                    scrollView);
        }
        // layout_speed_container is the only id that can be reported here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
