/*
 * Holds typed references to the chat room top info views so callers look them up only once. Both
 * inflate overloads build the layout and pass its root to bind, which can also wrap a view
 * inflated elsewhere. bind finds the four children in a fixed order. The root RelativeLayout is
 * stored twice, as rootLayout behind getRoot and as containerLayout, so both give one object.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivalor.ui.customUI.KKUrlTextView;
import com.tortenia.brivalor.android.R;

public final class ChatRoomTopInfoBinding implements ViewBinding {

    /**
     * Same object as containerLayout, since bind passes the root view for both.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final RelativeLayout containerLayout;

    @NonNull
    public final KKUrlTextView labelDjMessage;

    @NonNull
    public final TextView labelDjMessageTime;

    @NonNull
    public final TextView labelDjName;

    @NonNull
    public final ImageView viewDjIcon;

    private ChatRoomTopInfoBinding(@NonNull RelativeLayout rootLayout,
            @NonNull KKUrlTextView labelDjMessage, @NonNull TextView labelDjMessageTime,
            @NonNull TextView labelDjName, @NonNull RelativeLayout containerLayout,
            @NonNull ImageView viewDjIcon) {
        this.rootLayout = rootLayout;
        this.labelDjMessage = labelDjMessage;
        this.labelDjMessageTime = labelDjMessageTime;
        this.labelDjName = labelDjName;
        this.containerLayout = containerLayout;
        this.viewDjIcon = viewDjIcon;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ChatRoomTopInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatRoomTopInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching the view, while a non-null parent still supplies
        // matching layout params. Attaching happens only through the addView below.
        View root = inflater.inflate(R.layout.layout_chat_room_top_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatRoomTopInfoBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup stores its id before searching. When a break leaves this block, id names the
        // view that was not found, and the first missing view ends the search.
        missingId: {
            id = R.id.label_dj_message;
            KKUrlTextView labelDjMessage = ViewBindings.findChildViewById(rootView, id);
            if (labelDjMessage == null) {
                break missingId;
            }

            id = R.id.label_dj_message_time;
            TextView labelDjMessageTime = ViewBindings.findChildViewById(rootView, id);
            if (labelDjMessageTime == null) {
                break missingId;
            }

            id = R.id.label_dj_name;
            TextView labelDjName = ViewBindings.findChildViewById(rootView, id);
            if (labelDjName == null) {
                break missingId;
            }

            // No null check is needed because this is rootView itself. The cast throws
            // ClassCastException if the layout root is not a RelativeLayout.
            RelativeLayout containerLayout = (RelativeLayout) rootView;

            id = R.id.view_dj_icon;
            ImageView viewDjIcon = ViewBindings.findChildViewById(rootView, id);
            if (viewDjIcon == null) {
                break missingId;
            }

            return new ChatRoomTopInfoBinding((RelativeLayout) rootView, labelDjMessage,
                    labelDjMessageTime, labelDjName, containerLayout, viewDjIcon);
        }
        // Example: if label_dj_message and label_dj_message_time are found but label_dj_name is
        // not, id still holds R.id.label_dj_name, and its full resource name goes into the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
