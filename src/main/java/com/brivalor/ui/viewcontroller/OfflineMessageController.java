/*
 * Shows a need-online message in a container when the playback service reports a login error or
 * offline state, and hides it when login succeeds. The constructor hands this listener to
 * controller.playTrack, and unregister hands it to controller.enqueueTrack. The owner's
 * OfflineListener hears onMessageShown when login starts and onMessageHidden when login succeeds.
 * checkOnline lets callers test the service state before acting, and it shows the message when the
 * test fails.
 */
package com.brivalor.ui.viewcontroller;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivalor.service.controller.PlaybackService;
import com.tortenia.brivalor.android.AppResources;

import app.playback.listener.LoginStateListener;

public class OfflineMessageController implements LoginStateListener {
    private PlaybackService controller;
    private ViewGroup container;
    private int messageTextRes;
    private View messageView;
    private OfflineListener listener;
    private int layoutRes;

    public OfflineMessageController(PlaybackService controller, ViewGroup container, int messageTextRes, OfflineListener listener){
        this(controller, container, messageTextRes, AppResources.Layout2.layout_empty_need_online, listener);
    }

    public OfflineMessageController(PlaybackService controller, ViewGroup container, int messageTextRes, int layoutRes, OfflineListener listener){
        this.container = container;
        this.messageTextRes = messageTextRes;
        this.layoutRes = layoutRes;
        // The fields are set first, but the service is not touched yet, so a missing container
        // fails at once with IllegalStateException.
        if (container == null){
            throw new IllegalStateException("Layout must include message control layout.");
        }
        this.controller = controller;
        this.listener = listener;
        // Called last, so any callback made during this call already sees controller and listener
        // assigned.
        controller.playTrack(this);
    }

    private void hideContainer() {
        container.setVisibility(View.GONE);
    }

    /**
     * The message view is inflated and wired once, then reused; later calls only re-attach it. The
     * go-online button hides the container and calls controller.resumePlayback.
     */
    private void showMessage() {
        container.removeAllViews();
        if (messageView == null) {
            messageView = LayoutInflater.from(container.getContext()).inflate(layoutRes, container, false);
            ((TextView) messageView.findViewById(AppResources.Id.label_text)).setText(messageTextRes);
            messageView.findViewById(AppResources.Id.button_go_online).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideContainer();
                    controller.resumePlayback();
                }
            });
        }
        // Visibility is changed only when the view gets attached here. removeAllViews has just
        // detached it from this container, so that is the usual case. If the view is parented
        // elsewhere, the container is left as it was.
        if (messageView.getParent() == null) {
            container.addView(messageView);
            container.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoginError(int errNo) {
        LoginStateListener.super.onLoginError(errNo);
        showMessage();
    }

    @Override
    public void onLoginSuccess() {
        LoginStateListener.super.onLoginSuccess();
        hideContainer();
        listener.onMessageHidden();
    }

    @Override
    public void onOffline() {
        LoginStateListener.super.onOffline();
        showMessage();
    }

    @Override
    public void onLoginStarted() {
        // The owner is notified when login starts, not when showMessage runs.
        LoginStateListener.super.onLoginStarted();
        listener.onMessageShown();
    }

    /**
     * Returns true when the service is logged in or isRepeating is true. Otherwise it shows the
     * message and returns false.
     */
    public boolean checkOnline(){
        if (controller.isLoggedIn() || controller.isRepeating()){
            return true;
        } else {
            showMessage();
            return false;
        }
    }

    public void unregister(){
        controller.enqueueTrack(this);
    }

    public interface OfflineListener{
        public void onMessageShown();

        public void onMessageHidden();
    }

}
