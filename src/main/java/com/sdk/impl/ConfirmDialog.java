/*
 * Builds and shows a confirm dialog with a title, a message and two buttons. ConfirmDialogBuilder
 * collects the texts, the button listeners and a cancel listener, and the constructor copies them
 * once. onCreate inflates the layout and overwrites each text view only when its string is
 * non-empty, wires the buttons and sizes the window. A button click only calls its listener, which
 * gets the dialog and must dismiss it itself.
 */
package com.sdk.impl;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import com.sdk.api.ResourceIds;

public class ConfirmDialog extends AlertDialog {

    private String title;
    private String message;
    private String positiveText;
    private String negativeText;

    private TextView titleView;
    private TextView messageView;
    private TextView positiveView;
    private TextView negativeView;

    private OnDialogButtonListener positiveListener;
    private OnDialogButtonListener negativeListener;
    private OnCancelListener cancelListener;

    /**
     * Values are copied at construction, so changing the builder afterwards does not affect this
     * dialog.
     */
    public ConfirmDialog(ConfirmDialogBuilder builder) {
        super(builder.context);

        this.title = builder.title;
        this.message = builder.message;
        this.positiveText = builder.positiveText;
        this.positiveListener = builder.positiveListener;
        this.negativeText = builder.negativeText;
        this.negativeListener = builder.negativeListener;

        this.cancelListener = builder.cancelListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.LayoutRes2.dialog_notreward);
        titleView = (TextView) findViewById(ResourceIds.IdRes2.tv_title);
        // A null or empty string leaves whatever text the layout already holds; the same rule
        // applies to the message and both buttons.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        messageView = (TextView) findViewById(ResourceIds.IdRes2.tv_message);
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
        positiveView = (TextView) findViewById(ResourceIds.IdRes2.tv_positive);
        if (!TextUtils.isEmpty(positiveText)) {
            positiveView.setText(positiveText);
        }
        // The click does not dismiss the dialog; with a null listener the button does nothing.
        positiveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (positiveListener != null) {
                    positiveListener.onClick3(ConfirmDialog.this);
                }
            }
        });

        negativeView = (TextView) findViewById(ResourceIds.IdRes2.tv_negative);
        if (!TextUtils.isEmpty(negativeText)) {
            negativeView.setText(negativeText);
        }
        negativeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (negativeListener != null) {
                    negativeListener.onClick3(ConfirmDialog.this);
                }
            }
        });
        // Registered in onCreate from the builder's value; with none set, a null listener is
        // passed.
        setOnCancelListener(cancelListener);

        Window dialogWindow = getWindow();
        // 背景透明
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = getContext().getResources().getDisplayMetrics();
        int width = d.widthPixels;
        int height = d.heightPixels;
        // The width is 75% of the shorter screen side, so it stays the same in both orientations:
        // on 1080x1920 it is (int)(1080 * 0.75) = 810 px.
        lp.width = (int) ((width > height ? height : width) * 0.75);
        // The height follows the content, and the window is centered on screen.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
    }

    public interface OnDialogButtonListener {
        /**
         * Receives the dialog itself so the handler can dismiss it.
         */
        void onClick3(Dialog dialog);
    }

    public static class ConfirmDialogBuilder {
        private Context context;

        private DialogInterface.OnCancelListener cancelListener;

        private String title;
        private String message;
        private String positiveText;
        private OnDialogButtonListener positiveListener;
        private String negativeText;
        private OnDialogButtonListener negativeListener;

        /**
         * Only the context is required; every other field stays null until its setter is called.
         */
        public ConfirmDialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * Each setter returns the builder so calls can be chained before passing it to the
         * constructor.
         */
        public ConfirmDialogBuilder setOnCancelListener2(DialogInterface.OnCancelListener listener) {
            this.cancelListener = listener;
            return this;
        }

        public ConfirmDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Sets the label and its listener together; a null label keeps the layout's default text.
         */
        public ConfirmDialogBuilder setNegativeButton(String text, OnDialogButtonListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public ConfirmDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ConfirmDialogBuilder setPositiveButton(String text, OnDialogButtonListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }
    }
}
