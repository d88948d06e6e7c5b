/*
 * Binds the item_share_lyrics layout, whose ConstraintLayout root must contain a CheckBox with ID
 * button_lyrics; inflate builds the layout and passes its root to bind.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

public final class ItemShareLyricsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox buttonLyrics;

    private ItemShareLyricsBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox buttonLyrics) {
        this.rootView = rootView;
        this.buttonLyrics = buttonLyrics;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemShareLyricsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemShareLyricsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent gives layout params only; attachToParent true requires a non-null parent for
        // addView.
        View root = inflater.inflate(AppResources.Layout.item_share_lyrics, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemShareLyricsBinding bind(@NonNull View rootView) {
        // With a single view there is no labeled block: the lookup and its check sit inline, and
        // id is set once before the lookup so the error can name it.
        int id = AppResources.Id.button_lyrics;
        CheckBox buttonLyrics = ViewBindings.findChildViewById(rootView, id);
        if (buttonLyrics == null) {
            // The resolved name is appended to the fixed prefix of the NullPointerException
            // message.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast throws ClassCastException if the root is not a ConstraintLayout.
        return new ItemShareLyricsBinding((ConstraintLayout) rootView, buttonLyrics);
    }
}
