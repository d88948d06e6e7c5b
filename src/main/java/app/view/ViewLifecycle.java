package app.view;

import android.view.View;

import app.ad.AdAction;

import java.util.Set;

import kotlin.collections.SetsKt;

import app.annotation3.NonNull2;

public interface ViewLifecycle {

    void onAttach(@NonNull2 View view);

    void onShow(@NonNull2 final View view, @NonNull2 final Set<? extends View> hidden);

    void onBind(@NonNull2 final AdAction adAction);

    void onPause();

    void onResume();

    void onHide();

    public final static class ViewLifecycleDefaults {

        /**
         * The default onBind and onHide do nothing. Implementers needing behaviour must supply
         * their own.
         */
        public static void onBind(@NonNull2 final ViewLifecycle receiver) {
        }

        // Uses an empty hidden set when bit 2 of the mask is set
        public static void onShow(ViewLifecycle receiver, View view, Set hidden, int mask, Object handler) {
            // A non-null handler marks a super call, which this helper cannot dispatch, so it
            // throws.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onShow");
            }
            // The mask value 2 stands for an omitted hidden argument. view is always passed
            // through.
            receiver.onShow(view, (mask & 2) != 0 ? SetsKt.emptySet() : hidden);
        }

        public static void onHide(@NonNull2 final ViewLifecycle receiver) {
        }
    }
}
