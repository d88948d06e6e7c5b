/*
 * Drives two optional message views in a fragment's layout, one for going online and one for login
 * progress. It reacts to ui_message codes, resumes and text updates from its owning fragment. The
 * online view shows while the visibility flag is set and the user is not active, and it disables
 * the fragment's content; its retry button resumes playback through the PlaybackService. The
 * progress view is handled only for home tabs. setupMessageViews must run first, because before
 * that both views are null and each update skips them.
 */
package com.brivalor.ui.customUI;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import com.brivalor.library.app.AppHelper;
import com.brivalor.service.controller.PlaybackService;
import com.brivalor.service.object.UserInfo;
import com.brivalor.ui.KKApp;
import com.tortenia.brivalor.android.R;

import org.koin.java.KoinJavaComponent;

import app.audio2.AppType;

public class MessageViewHelper  {
    protected BRIVALORMessageView needOnlineView;
    protected BRIVALORMessageView loginProgressView;
    private boolean homeUpEnabled;
    private boolean backOnError = false;
    private boolean isVisibleFlag;
    private boolean isHomeTab;
    private AppHelper fragment;

    /**
     * Both are fetched from Koin when the helper is built, so they must be registered before any
     * fragment creates one.
     */
    private final PlaybackService accountService = KoinJavaComponent.get(PlaybackService.class);
    private final UserInfo userInfo = KoinJavaComponent.get(UserInfo.class);

    protected final View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            accountService.resumePlayback();
        }
    };

    public MessageViewHelper(AppHelper fragment) {
        this.fragment = fragment;
    }

    public void onResumeMessage() {
        if (homeUpEnabled) {
            // Set here and never cleared, so after the first resume with home-up enabled, code 1
            // triggers a back press.
            backOnError = true;
        }
    }

    public void setupMessageViews(View view, boolean isVisible, boolean homeUpSupported) {
        isVisibleFlag = isVisible;
        homeUpEnabled = homeUpSupported;
        // A home tab is one that is visible and has KKApp.logoutReason equal to AppType.DEFAULT at
        // setup time; later changes to that field are not seen.
        isHomeTab = isVisible && (KKApp.logoutReason == AppType.DEFAULT);
        // A NullPointerException, such as when no activity is attached, is dropped so the message
        // views are still set up.
        try {
            ActionBar actionBar = ((BaseActivity) fragment.getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(homeUpSupported);
                actionBar.setHomeButtonEnabled(homeUpSupported);
            }
        } catch (NullPointerException e) {
        }

        needOnlineView = view.findViewById(R.id.view_need_online);
        if (needOnlineView != null) {
            needOnlineView.showNeedOnline(retryClickListener, view.getContext().getString(com.brivalor.service.R.string.empty_online_need_go_online));
        }

        loginProgressView = view.findViewById(R.id.view_login_progress);
        if (loginProgressView != null) {
            loginProgressView.showLoading();
        }
    }

    public void handleMessage(Bundle message) {
        int uiMessage = message.getInt("ui_message");
        // Code 2 hides the online view and reloads the data. Code 1 goes back only after
        // onResumeMessage has set backOnError.
        if (needOnlineView != null && uiMessage == 2) {
            needOnlineView.setVisibility(View.GONE);
            fragment.loadData();
        } else if (uiMessage == 1 && backOnError) {
            fragment.getActivity().onBackPressed();
        }

        // Code 7 shows the progress view and codes 2 or 8 hide it; any other code leaves it as it
        // is.
        if (loginProgressView != null && isHomeTab) {
            if (uiMessage == 7) {
                loginProgressView.setVisibility(View.VISIBLE);
            } else if (uiMessage == 2 || uiMessage == 8) {
                loginProgressView.setVisibility(View.GONE);
            }
        }
    }

    public void updateMessageViews() {
        if (needOnlineView != null) {
            // When the flag is set and the user is inactive, the online view is shown and content
            // is disabled; in every other case the view is hidden and content is enabled.
            if (isVisibleFlag && !userInfo.isActive()) {
                needOnlineView.setVisibility(View.VISIBLE);

                // Focus moves after 600 ms, and the parent check uses the fragment's state at that
                // moment.
                needOnlineView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Only a top-level fragment moves focus to the go-online button
                        if (getFragment(MessageViewHelper.this).getParentFragment() == null && needOnlineView.findViewById(R.id.button_go_online) != null) {
                            needOnlineView.findViewById(R.id.button_go_online).requestFocus();
                        }
                    }
                }, 600L);
                fragment.setContentEnabled(false);
            } else {
                needOnlineView.setVisibility(View.GONE);
                fragment.setContentEnabled(true);

            }
        }

        if (loginProgressView != null && isHomeTab) {
            // Follows the playback service's repeating state on each update.
            loginProgressView.setVisibility(accountService.isRepeating() ? View.VISIBLE : View.GONE);
        }
    }

    public void setMessage(String message) {
        if (needOnlineView != null) {
            needOnlineView.showNeedOnline(retryClickListener, message);
        }
    }

    static AppHelper getFragment(MessageViewHelper messageViewHelper) {
        return messageViewHelper.fragment;
    }

    static PlaybackService getAccountService(MessageViewHelper messageViewHelper) {
        return messageViewHelper.accountService;
    }
}
