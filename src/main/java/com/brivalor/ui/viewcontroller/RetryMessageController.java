/*
 * Shows a retry error view in a container and reports the user's choice to a RetryListener. The
 * constructor inflates the layout. addToContainer inflates a fresh copy and attaches it without
 * changing visibility, while show attaches the current view and makes the container visible. Retry
 * and close clicks both hide the container before the listener is called.
 */
package com.brivalor.ui.viewcontroller;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tortenia.brivalor.android.AppResources;

public class RetryMessageController {
    private final ViewGroup container;
    private final RetryListener listener;
    private View rootView;
    private TextView label;
    private final int layoutRes;

    public RetryMessageController(ViewGroup container, RetryListener listener) {
        this(container, listener, AppResources.Layout2.layout_empty_need_retry);
    }

    private void inflateView(int layoutRes) {
        rootView = LayoutInflater.from(container.getContext()).inflate(layoutRes, container, false);
        // button_retry has to exist in the layout, because its lookup result is used without a
        // null check. button_close is optional: layouts without it simply get no close handling.
        rootView.findViewById(AppResources.Id.button_retry).setOnClickListener(this::onRetryClick);
        View closeButton = rootView.findViewById(AppResources.Id.button_close);
        if (closeButton != null) {
            closeButton.setOnClickListener(this::onCloseClick);
        }
        label = rootView.findViewById(AppResources.Id.label_text);
    }

    private void onRetryClick(View view) {
        hide();

        listener.onRetry();
    }

    private void onCloseClick(View view) {
        hide();

        listener.onClose();
    }

    public void hide() {
        container.setVisibility(View.GONE);
    }

    /**
     * Replaces rootView and label with a newly inflated view. Text from setMessage and padding
     * from setErrorPadding applied to the old view are lost, so call those after this.
     */
    public void addToContainer() {
        inflateView(layoutRes);

        container.removeAllViews();
        if (rootView.getParent() == null) {
            container.addView(rootView);
        }

    }

    /**
     * The current layout has to contain layout_error_view.
     */
    public void setErrorPadding(int left, int top, int right, int bottom) {
        rootView.findViewById(AppResources.Id.layout_error_view).setPadding(left, top, right, bottom);
    }

    /**
     * Reuses the view inflated last, whether by the constructor or by addToContainer.
     */
    public void show() {
        container.removeAllViews();
        if (rootView.getParent() == null) {
            container.addView(rootView);
        }
        container.setVisibility(View.VISIBLE);
    }

    public void setMessage(String message) {
        label.setText(message);
    }

    public interface RetryListener {
        public void onRetry();

        public void onClose();
    }

    public RetryMessageController(ViewGroup container, RetryListener listener, int layoutRes) {
        this.layoutRes = layoutRes;
        this.container = container;
        this.listener = listener;
        this.inflateView(layoutRes);
    }
}
