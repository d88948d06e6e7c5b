/*
 * Shows a brief, title-less dialog with one label, optionally with an icon. onCreate picks the
 * label text once: a format string filled with a string resource or a plain argument, a fixed
 * message, or the format filled with an empty string. The chained setters therefore have to be
 * called before the first show. show schedules a delayed dismissal on a Handler. When the text is
 * linkable, a tap on the label can swap the fragment in MainActivity before the dialog closes.
 */
package com.brivalor.ui.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivalor.service.ResourceIds;
import com.brivalor.ui.activity.MainActivity;
import com.brivalor.ui.customUI.BaseActivity;
import com.brivalor.ui.util.FragmentSwitcher;
import com.brivalor.ui.util.UiHelper;
import com.tortenia.brivalor.android.AppResources;

public class ToastDialog2 extends Dialog {
    /**
     * Millisecond values meant for setDuration.
     */
    public static class ToastDuration {
        public static final int LONG_DURATION = 3000;
        public static final int SHORT_DURATION = 2000;
    }

    /**
     * -1 means no icon; any other value makes onCreate inflate the icon layout and load this
     * resource into it.
     */
    private int iconResId = -1;
    private String message = "";
    private Context context;
    /**
     * -1 together with an empty textArg means there is no text argument, so onCreate falls back to
     * the message or an empty format argument.
     */
    private int textResId = -1;
    /**
     * Only the int constructor sets this; every format branch in onCreate passes it to getString.
     */
    private int formatResId;
    /**
     * Milliseconds; the default matches ToastDuration.SHORT_DURATION.
     */
    private int durationMs = 2000;
    /**
     * When true, the text is parsed as HTML and the label gets clickListener; when false, plain
     * formatted text is set and taps do nothing.
     */
    private boolean linkable = true;
    private String textArg = "";
    private Fragment fragment;
    private Bundle args;

    /**
     * The no-argument Handler binds to the constructing thread's Looper, so the dialog must be
     * built on a thread that has one, normally the main thread.
     */
    private Handler handler = new Handler();
    // Closes the toast once its display duration has elapsed
    private Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            dismissIfActive();
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Taps navigate only when hosted by MainActivity and a fragment has been set via
            // setFragment.
            if(context instanceof MainActivity && fragment != null) {
                if(MainActivity.isNowPlayingExpanded) {
                    ((MainActivity)context).collapseNowPlayingSheet();
                }
                FragmentSwitcher.replaceFragmentWithArgs(((BaseActivity)context).getSupportFragmentManager(), fragment, args);
                dismissIfActive();
            }
        }
    };

    public ToastDialog2(Context context, int formatResId) {
        super(context, AppResources.StyleIds.ToastDialog);
        this.context = context;
        this.formatResId = formatResId;
    }

    public ToastDialog2(Context context, String message) {
        super(context, AppResources.StyleIds.ToastDialog);
        this.context = context;
        this.message = message;
    }

    /**
     * Called from both the timer and the tap path; it returns without dismissing when the context
     * is null or UiHelper.isActivityAlive reports the host Activity as not alive.
     */
    private void dismissIfActive() {
        if(context == null)
            return;

        if(context instanceof Activity && !UiHelper.isActivityAlive((Activity) context))
            return;

        dismiss();
    }

    private boolean hasIcon() {
        return iconResId != -1;
    }

    /**
     * Either field counts, but onCreate prefers textArg. If textResId is set and textArg is "x",
     * the format is filled with "x".
     */
    private boolean hasText() {
        return textResId != -1 || !textArg.isEmpty();
    }

    /**
     * Replaces the whole content view, so it must run before onCreate looks up label_title.
     */
    private void showIconLayout() {
        setContentView(AppResources.Layout2.layout_toast_with_icon);
        ((ImageView) findViewById(AppResources.Id.view_icon)).setImageResource(iconResId);
    }

    private void showPlainLayout() {
        setContentView(AppResources.Layout2.layout_toast_without_icon);
    }

    public ToastDialog2 setDuration(int durationMs) {
        this.durationMs = durationMs;
        return this;
    }

    public ToastDialog2 setIcon(int resourceId) {
        iconResId = resourceId;
        return this;
    }

    public ToastDialog2 setLinkable(boolean linkable) {
        this.linkable = linkable;
        return this;
    }

    public ToastDialog2 setFragment(Fragment fragment, Bundle args) {
        this.fragment = fragment;
        this.args = args;
        return this;
    }

    public ToastDialog2 setTextResId(int textResId) {
        this.textResId = textResId;
        return this;
    }

    public ToastDialog2 setText(String text) {
        this.textArg = text;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why this precedes the
        // layout choice.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the layout's own drawing visible.
        getWindow().setBackgroundDrawableResource(ResourceIds.ColorRes.transparent);
        setCancelable(true);

        if (hasIcon()) {
            showIconLayout();
        } else {
            showPlainLayout();
        }

        // The label is looked up after either layout is set, so both layouts need label_title.
        TextView label = findViewById(AppResources.Id.label_title);
        if (hasText()) {
            if (linkable) {
                if (textArg.isEmpty()) {
                    // For example, a format "Added to %s" with a string resource "<b>Mix</b>"
                    // renders "Added to Mix" with Mix in bold.
                    label.setText(Html.fromHtml(String.format(context.getString(formatResId), context.getString(textResId))));
                } else {
                    label.setText(Html.fromHtml(String.format(context.getString(formatResId), textArg)));
                }
                // The listener is attached only in the linkable branch, and it still does nothing
                // unless a fragment was set and the context is MainActivity.
                label.setOnClickListener(clickListener);
            } else {
                if (textArg.isEmpty()) {
                    label.setText(String.format(context.getString(formatResId), context.getString(textResId)));
                } else {
                    label.setText(String.format(context.getString(formatResId), textArg));
                }
            }
        } else if(!message.isEmpty()) {
            label.setText(message);
        } else {
            // With no text and no message, the format gets an empty argument, so "Saved %s" shows
            // as "Saved ".
            label.setText(Html.fromHtml(String.format(context.getString(formatResId), "")));
        }
    }

    @Override
    public void show() {
        super.show();

        // Removing the callback first leaves a single pending dismissal when show is called again,
        // so the dialog stays up for durationMs after the latest call.
        handler.removeCallbacks(dismissTask);
        handler.postDelayed(dismissTask, durationMs);
    }
}
