/*
 * Opens a notification message according to its urlType, then marks it read and sends a feedback
 * request for its id. Protocol links go to KKProtocol and http links go to the browser helper.
 * Every other type replaces the current fragment, with arguments that carry the message id and tab
 * type.
 */
package com.brivalor.ui.listener;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brivalor.api.implementation.notification.MessageFeedbackRequest;
import com.brivalor.service.object.NotificationMessage;
import com.brivalor.ui.fragment.LatestNewsFragment;
import com.brivalor.ui.fragment.NotificationInfoFragment;
import com.brivalor.ui.fragment.NotificationMessageFragment;
import com.brivalor.ui.util.FragmentSwitcher;
import com.brivalor.ui.util.WebBrowserUtil;
import com.brivalor.ui.util.protocol.KKProtocol;

public class MessageClickListener implements View.OnClickListener {
    private final FragmentActivity activity;
    private final NotificationMessage message;

    public MessageClickListener(FragmentActivity activity, NotificationMessage notificationMessage) {
        this.activity = activity;
        message = notificationMessage;
    }

    @Override
    public void onClick(View v) {
        if ("protocol".equals(message.urlType)) {
            new KKProtocol(activity).execute(message.url);
        } else if ("http".equals(message.urlType)) {
            WebBrowserUtil.INSTANCE.browseSimple(activity, message.url);
        } else {
            // If urlType matches none of the three modes below, fragment stays null when it
            // reaches the switcher.
            Fragment fragment = null;
            Bundle bundle = new Bundle();
            bundle.putString("message_id", message.id);
            bundle.putString("tab_type", message.tabType);
            if ("text_mode".equals(message.urlType)) {
                fragment = NotificationMessageFragment.newInstance();

            } else if ("native_mode".equals(message.urlType)) {
                // Native mode passes url as the message type, not as a link to open.
                bundle.putString("message_type", message.url);
                fragment = NotificationInfoFragment.newInstance();

            } else if ("portal".equals(message.urlType)) {
                fragment = new LatestNewsFragment.Builder()
                        .setUrl(message.url)
                        .setTitle(message.title).build();
            }
            FragmentSwitcher.replaceFragmentWithArgs(activity.getSupportFragmentManager(), fragment, bundle);
        }
        // These two steps run after every branch, once the navigation has been started.
        message.read = true;
        new MessageFeedbackRequest().setMessageId(message.id).start();
    }
}
