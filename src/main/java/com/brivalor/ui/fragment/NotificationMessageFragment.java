/*
 * Shows one notification message. loadData requests it by the "message_id" argument, and
 * refreshContent fills the icon, title, body, time and action buttons from the stored message.
 * loadData reads getArguments() without a null check, so the arguments must hold "message_id"
 * before it runs; newInstance sets none. When loading fails, the error view built in onCreateView
 * offers a retry.
 */
package com.brivalor.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivalor.api.implementation.notification.TextMessageRequest;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.image.GlideImageLoader;
import com.brivalor.service.image.builder.GlideBitmapBuilder;
import com.brivalor.service.object.NotificationMessage;
import com.tortenia.brivalor.android.AppResources;

import app.api.ApiCallbacks;

import java.text.SimpleDateFormat;

public class NotificationMessageFragment extends NotificationBaseFragment {
    private ImageView iconView;
    private TextView titleLabel;
    private TextView timeLabel;
    private TextView bodyLabel;
    private LinearLayout buttonLayout;
    /**
     * Null until the first successful request. refreshContent reads it without a check.
     */
    private NotificationMessage message;
    /**
     * Built in onCreateView with the pattern year/month/day hour:minute, using the default locale
     * and time zone.
     */
    private SimpleDateFormat dateFormat;

    /**
     * Loads the message. The error view's retry button calls this again, so every call sends a new
     * request. On success the message is stored before finishLoading runs.
     */
    @Override
    public void loadData() {
        onDataUpdated();
        new TextMessageRequest()
                .setMessageId(getArguments().getString("message_id"))
                .setSuccessListener(new ApiCallbacks.SuccessCallback<TextMessageRequest.TextMessageResult>() {
                    @Override
                    public void onSuccess(TextMessageRequest.TextMessageResult entity) {
                        message = entity.message;
                        finishLoading();
                    }
                })
                .setErrorListener(new ApiCallbacks.ErrorCallback() {
                    // Inside this callback the name message refers to the error string parameter,
                    // not the field.
                    @Override
                    public void onError(int errorType, String message) {
                        onLoadFailed();
                    }
                })
                .start();
        super.loadData();
    }

    @Override
    protected void refreshContent() {
        // Views and the activity are used only while attached; super.refreshContent runs either
        // way.
        if (isAdded()) {
            GlideBitmapBuilder builder = GlideImageLoader.forActivity(getActivity())
                    .load(message.cover)
                    .build();
            // The cover shape adds one builder step: dontAnimate for "circle", setRoundedCorners16 for
            // "rounded", and neither for any other value or null.
            if ("circle".equals(message.coverShape)) {
                builder.dontAnimate(getActivity());
            } else if ("rounded".equals(message.coverShape)) {
                builder.setRoundedCorners16(getActivity());
            }
            builder.loadInto(iconView);
            titleLabel.setText(message.title);
            bodyLabel.setText(message.body);
            timeLabel.setText(dateFormat.format(message.datetime));
            // Action buttons are built from the message into buttonLayout after the text fields
            // are set.
            addActionButtons(buttonLayout, message);
        }
        super.refreshContent();
    }

    @Override
    protected String getScreenName() {
        return "Notification Message";
    }

    public static NotificationMessageFragment newInstance() {
        return new NotificationMessageFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent, and setupView receives the root view.
        View rootView = View.inflate(requireContext(), AppResources.Layout2.fragment_notification_text_info, null);
        setupView(rootView, true, true);
        getHostActivity().getSupportActionBar().setTitle(getString(ResourceIds.StringIds.notification_center));
        iconView = rootView.findViewById(AppResources.Id.view_icon);
        titleLabel = rootView.findViewById(AppResources.Id.label_title);
        timeLabel = rootView.findViewById(AppResources.Id.label_time);
        bodyLabel = rootView.findViewById(AppResources.Id.label_body);
        buttonLayout = rootView.findViewById(AppResources.Id.layout_buttons);
        dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");

        View errorView = View.inflate(requireContext(), AppResources.Layout2.layout_notification_error, null);
        // Retry sends a fresh request through loadData rather than reusing an earlier one.
        errorView.findViewById(AppResources.Id.button_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        setErrorView(errorView);
        return rootView;
    }
}
