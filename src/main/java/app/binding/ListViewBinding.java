/*
 * Wraps the fragment_listview layout into a binding with a FrameLayout root, a KKListView and two
 * KKMessageView fields, viewEmpty and viewMessage. inflate builds the tree and calls bind. bind
 * looks up listview, view_empty and view_message in that order and constructs the binding only
 * when all three exist. The first id not found is reported by resource name in a
 * NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivalor.library.widget.KKListView;
import com.brivalor.library.widget.KKMessageView;
import com.brivalor.service.ResourceIds;

public final class ListViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final KKListView listView;

    @NonNull
    public final KKMessageView viewEmpty;

    @NonNull
    public final KKMessageView viewMessage;

    private ListViewBinding(@NonNull FrameLayout rootView, @NonNull KKListView listView,
            @NonNull KKMessageView viewEmpty, @NonNull KKMessageView viewMessage) {
        this.rootView = rootView;
        this.listView = listView;
        this.viewEmpty = viewEmpty;
        this.viewMessage = viewMessage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets the parent supply layout params without attaching. Attaching is done
        // below on request and needs a non-null parent.
        View root = inflater.inflate(ResourceIds.LayoutIds.fragment_listview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListViewBinding bind(@NonNull View rootView) {
        // The id of the last lookup is kept so a missing view can be reported by name.
        int id;
        // A break leaves this block with id set to the lookup that failed, skipping the return and
        // reaching the error lines.
        missingId: {
            id = ResourceIds.ViewIds.listview;
            KKListView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.view_empty;
            // viewEmpty and viewMessage share a type, so only their distinct ids keep them apart;
            // swapping these ids would silently swap the fields.
            KKMessageView viewEmpty = ViewBindings.findChildViewById(rootView, id);
            if (viewEmpty == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.view_message;
            KKMessageView viewMessage = ViewBindings.findChildViewById(rootView, id);
            if (viewMessage == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new ListViewBinding((FrameLayout) rootView, listView, viewEmpty, viewMessage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
