/*
 * Lifecycle callbacks for a View: attach, show with a set of hidden views, bind to an AdAction,
 * pause, resume and hide. ViewLifecycleDefaults holds static helpers in place of default bodies:
 * onBind and onHide do nothing, and onShow fills in a default argument.
 */
package app.view;

import android.view.View;

import app.ad.AdAction;

import java.util.Set;

import kotlin.collections.SetsKt;

import org.jetbrains.annotations.NotNull;

public interface ViewLifecycle {

    void onAttach(@NotNull View view);

    void onShow(@NotNull final View view, @NotNull final Set<? extends View> hidden);

    void onBind(@NotNull final AdAction adAction);

    void onPause();

    void onResume();

    void onHide();

    public final static class ViewLifecycleDefaults {

        public static void onBind(@NotNull final ViewLifecycle receiver) {
        }

        // Uses an empty hidden set when bit 2 of the mask is set
        public static void onShow(ViewLifecycle receiver, View view, Set hidden, int mask, Object handler) {
            // A non-null handler means a super call with default arguments, which this helper
            // rejects by throwing.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onShow");
            }
            receiver.onShow(view, (mask & 2) != 0 ? SetsKt.emptySet() : hidden);
        }

        public static void onHide(@NotNull final ViewLifecycle receiver) {
        }
    }
}
