/*
 * Dialog that edits the current user's display name. Save trims the input, shows an inline error
 * when it is empty, and otherwise sends an EditProfileApi request. On success the dialog hides the
 * error, sets a flag on UserInfo, refreshes the channel controller and closes. On error it shows
 * either the session dialog or an inline failure message. The dialog also closes whenever it is
 * paused.
 */
package com.brivalor.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.brivalor.api.implementation.follow.EditProfileApi;
import com.brivalor.lanrivex.model.object.ProfileInfo;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.controller.PlaybackController;
import com.brivalor.service.object.UserInfo;
import com.brivalor.service.util.SessionErrorHelper;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.customUI.BaseDialogFragment;
import com.tortenia.brivalor.android.AppResources;

import app.api.ApiCallbacks;

import org.koin.java.KoinJavaComponent;

public class ModifyNicknameDialogFragment extends BaseDialogFragment {
    private EditText nicknameInput;
    private TextView errorMessage;

    private final UserInfo userInfo = KoinJavaComponent.get(UserInfo.class);
    private final PlaybackController lanriVexController = KoinJavaComponent.get(PlaybackController.class);

    private View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Trimmed first, so input made only of spaces counts as empty.
            String nickname = nicknameInput.getText().toString().trim();

            if (nickname.length() == 0) {
                errorMessage.setText(getString(ResourceIds.StringIds.alert_mybox_empty_nickname));
                errorMessage.setVisibility(View.VISIBLE);
            } else {
                // Any edit still in flight is cancelled, so repeated taps leave only the latest
                // request running.
                if (pendingRequest != null) {
                    pendingRequest.cancelRequest();
                }
                pendingRequest = new EditProfileApi(lanriVexController)
                        .withName(nickname)
                        .setSuccessListener(new ApiCallbacks.SuccessCallback<ProfileInfo>() {
                            @Override
                            public void onSuccess(ProfileInfo profileData) {
                                errorMessage.setVisibility(View.INVISIBLE);
                                userInfo.setShuffleEnabled(true);
                                KKApp.channelController.refresh();
                                // refresh always runs. reload follows only when the controller
                                // reports it is ready.
                                if (KKApp.channelController.isReady()) {
                                    KKApp.channelController.reload();
                                }
                                dismiss();
                            }
                        })
                        .setErrorListener(new ApiCallbacks.ErrorCallback() {
                            @Override
                            public void onError(int i, @org.jetbrains.annotations.Nullable String s) {
                                // Code -101 shows the session dialog instead of the inline
                                // message, leaving errorMessage as it was.
                                if (i == -101) {
                                    SessionErrorHelper.createShowDialogRunnable().run();
                                } else {
                                    errorMessage.setText(getString(ResourceIds.StringIds.alert_mybox_invalid_update));
                                    errorMessage.setVisibility(View.VISIBLE);
                                }
                            }
                        })
                        .startWithUser(ModifyNicknameDialogFragment.this);
            }
        }
    };

    private View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    /**
     * Holds the last started edit so the next save can cancel it. The click listener reads it only
     * when a click happens, so declaring it after the listeners is fine.
     */
    private EditProfileApi pendingRequest;

    public static ModifyNicknameDialogFragment newInstance() {
        return new ModifyNicknameDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requested before the view is returned, because window features must be set before the
        // dialog's content is installed.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View root = inflater.inflate(AppResources.Layout2.dialog_modify_nickname, container);
        nicknameInput = root.findViewById(AppResources.Id.text_nickname);
        errorMessage = root.findViewById(AppResources.Id.label_error_message);
        root.findViewById(AppResources.Id.button_save).setOnClickListener(saveClickListener);
        root.findViewById(AppResources.Id.button_cancel).setOnClickListener(cancelClickListener);
        return root;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing closes the dialog, so a half-typed name is not kept when the screen goes to the
        // background.
        dismiss();
    }
}
