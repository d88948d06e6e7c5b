/*
 * Inflates the full-screen photo item and binds its RelativeLayout root and the single
 * PinchZoomingImageView inside it. The inflate overloads create the hierarchy and call bind. bind
 * throws a NullPointerException naming the ID if the image view is absent, so a returned binding
 * always holds a non-null image view.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivalor.service.object.PinchZoomingImageView;

// A view binding for inflating a specified layout resource
public final class PhotoFullScreenItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;
    @NonNull
    public final PinchZoomingImageView pinchZoomImageView;

    private PhotoFullScreenItemBinding(@NonNull RelativeLayout root,
                 @NonNull PinchZoomingImageView pinchZoomImageView) {
        this.root = root;
        this.pinchZoomImageView = pinchZoomImageView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static PhotoFullScreenItemBinding bind(@NonNull View rootView) {
        int id;
// With only one lookup, a break here always reports R.id.photoFullScreenItem_pinchZoomImageView in
// the error message.
missingId: {
            id = com.tortenia.brivalor.android.R.id.photoFullScreenItem_pinchZoomImageView;
            PinchZoomingImageView pinchZoomImageView = ViewBindings.findChildViewById(rootView, id);
            if (pinchZoomImageView == null) {
                break missingId;
            }

            // The root view must be a RelativeLayout or this cast throws ClassCastException.
            return new PhotoFullScreenItemBinding((RelativeLayout) rootView, pinchZoomImageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PhotoFullScreenItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhotoFullScreenItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.tortenia.brivalor.android.R.layout.item_photo_full_screen, parent, false);
        // Requires a non-null parent when attachToParent is true; the inflater itself never
        // attaches the view.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
