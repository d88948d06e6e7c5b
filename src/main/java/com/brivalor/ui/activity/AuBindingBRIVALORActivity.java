/*
 * Screen where a signed-in account binds an email address and password. The register click
 * listener validates the inputs and, if every check passes, queues a confirmation dialog showing
 * the email. Confirming queues a cancellable loading dialog and starts a BindEmailRequest: success
 * removes the loading dialog and backs out of the current activity, while an error replaces it
 * with an alert. All dialogs go through the shared KKApp.dialogQueue by id, which lets onDestroy
 * remove any that are still queued.
 */
package com.brivalor.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brivalor.api.implementation.au.BindEmailRequest;
import com.brivalor.library.dialog.DialogBuilder;
import com.brivalor.library.dialog.DialogManager;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.object.UserInfo;
import com.brivalor.service.util.DialogFactory;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.customUI.AppBaseActivity;
import com.brivalor.ui.customUI.FontFitTextView;
import com.tortenia.brivalor.android.AppResources;

import org.jetbrains.annotations.NotNull;
import app.annotation3.Nullable2;

import app.api.ApiCallbacks;

import org.koin.java.KoinJavaComponent;

public class AuBindingBRIVALORActivity extends AppBaseActivity {
    /**
     * Supplies the secret key and display name sent with the bind request.
     */
    private final UserInfo accountService = (UserInfo) KoinJavaComponent.get(UserInfo.class);
    private InputMethodManager inputMethodManager;
    /**
     * Kept in a field so the loading dialog's cancel callback can cancel it; a new request
     * replaces it on each confirm.
     */
    private BindEmailRequest registerRequest;
    /**
     * Set to true at the start of each click, and any failed check clears it through showError. It
     * therefore ends true only when every check passed.
     */
    private boolean isSubmitting;

    private TextView emailErrorLabel;
    private EditText emailField;
    private TextView passwordErrorLabel;
    private EditText passwordField;
    private EditText reconfirmField;
    private Button registerButton;

    private final View.OnClickListener registerClickListener = new View.OnClickListener() {
        private void showError(TextView label, int messageResId) {
            label.setText(getString(messageResId));
            label.setVisibility(View.VISIBLE);
            isSubmitting = false;
        }

        @Override
        public void onClick(View v) {
            inputMethodManager.hideSoftInputFromWindow(getWindow().peekDecorView().getWindowToken(), 0);

            // A missing field counts as empty text and fails validation. The email is trimmed, but
            // the passwords are compared exactly as typed.
            String email = emailField != null ? emailField.getText().toString().trim() : "";
            String password = passwordField != null ? passwordField.getText().toString() : "";
            String passwordReconfirm = reconfirmField != null ? reconfirmField.getText().toString() : "";

            // Clears errors from the previous attempt before re-checking.
            emailErrorLabel.setVisibility(View.GONE);
            passwordErrorLabel.setVisibility(View.GONE);
            isSubmitting = true;


            // The email check does not stop the password checks, so both error labels can show at
            // once.
            if (email.isEmpty()) {
                showError(emailErrorLabel, ResourceIds.Strings.email_empty_msg);
            }

            // Only the first failing password rule is reported. "abc123" (6 characters) shows
            // pwd_length_incorrect even if the confirmation differs, while "abc12345" (8
            // characters) passes only when the confirmation is identical.
            if (password.isEmpty()) {
                showError(passwordErrorLabel, ResourceIds.Strings.pwd_empty_msg);
            } else if (password.length() < 8) {
                showError(passwordErrorLabel, ResourceIds.Strings.pwd_length_incorrect);
            } else if (!password.equals(passwordReconfirm)) {
                showError(passwordErrorLabel, ResourceIds.Strings.not_match_pwd);
            }



            // The email is only required to be non-empty; its format is not checked here.
            if (isSubmitting) {
                showRegisterDialog(email, password);
            }
        }
    };

    private void showRegisterDialog(final String email, final String password) {
        // Inflates the dialog body and puts the email in it so the user can confirm it before
        // registering.
        final View view = LayoutInflater.from(getApplicationContext()).inflate(ResourceIds.Layouts.dialog_au_binding_brivalor, null, false);
        ((FontFitTextView)view.findViewById(ResourceIds.Ids.text_font_fit)).setText(email);

        KKApp.dialogQueue.addDialog(
                new DialogBuilder.AlertBuilder(ResourceIds.ViewIds.notification_au_binding_kkboxid)
                        .setTitle(KKApp.getAppContext().getString(ResourceIds.Strings.brivalor_reminder))
                        .setCustomView(view)
                        .setPositiveButton(KKApp.getAppContext().getString(ResourceIds.Strings.au_binding_brivalor_ok_reg), new DialogManager.ClickCallback() {
                            @Override
                            public void onClicked(@NotNull Context context, @Nullable2 DialogInterface dialog, int which) {
                                // The loading dialog is queued before the request is created; its
                                // cancel callback reads registerRequest at the moment it fires.
                                showCancelDialog();
                                registerRequest = new BindEmailRequest();
                                registerRequest.setBindingParams(accountService.getSecretKey(), accountService.getDisplayName(), email, password)
                                        .setSuccessListener(new ApiCallbacks.SuccessCallback<BindEmailRequest.BindEmailResult>() {
                                            @Override
                                            public void onSuccess(BindEmailRequest.BindEmailResult result) {
                                                // Removes the loading dialog by id, then calls
                                                // onBackPressed on KKApp's current activity.
                                                KKApp.dialogQueue.removeDialog(ResourceIds.Ids.notification_progressing_loading);
                                                KKApp.getCurrentActivity().onBackPressed();
                                            }
                                        })
                                        .setErrorListener(new ApiCallbacks.ErrorCallback() {
                                            @Override
                                            public void onError(int errorCode, String errorMessage) {
                                                KKApp.dialogQueue.removeDialog(ResourceIds.Ids.notification_progressing_loading);
                                                // Error code -102 shows the server's own message;
                                                // every other code shows the generic
                                                // unknown-server-error text.
                                                if (errorCode == -102) {
                                                    KKApp.dialogQueue.addDialog(
                                                            new DialogBuilder.AlertBuilder(ResourceIds.Ids.notification_au_api_error)
                                                            .setTitle(getString(ResourceIds.Strings.brivalor_reminder))
                                                            .setMessage(errorMessage)
                                                            .setPositiveButton(getString(ResourceIds.Strings.confirm), null)
                                                            .build()
                                                    );
                                                } else {
                                                    KKApp.dialogQueue.addDialog(
                                                            new DialogBuilder.AlertBuilder(ResourceIds.Ids.notification_unknown_server_error)
                                                                    .setTitle(getString(ResourceIds.Strings.brivalor_reminder))
                                                                    .setMessage(getString(ResourceIds.Strings.alert_unknown_server_error))
                                                                    .setPositiveButton(getString(ResourceIds.Strings.confirm), null)
                                                                    .build()
                                                    );
                                                }
                                            }
                                        })
                                        .start()
                                ;
                            }
                        })
                        .setNegativeButton(KKApp.getAppContext().getString(ResourceIds.Strings.cancel), new DialogManager.ClickCallback() {
                            @Override
                            public void onClicked(@NotNull Context context, @Nullable2 DialogInterface dialog, int which) {
                                // The negative button and cancelling the dialog do the same thing.
                                // The keyboard was hidden on click, so toggling brings it back,
                                // and the email field takes focus for editing.
                                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                                emailField.setFocusableInTouchMode(true);
                                emailField.requestFocus();
                            }
                        })
                        .setCancelListener(new DialogManager.CancelCallback() {
                            @Override
                            public void onCancelled(@NotNull Context context, @Nullable2 DialogInterface dialogInterface) {
                                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                                emailField.setFocusableInTouchMode(true);
                                emailField.requestFocus();
                            }
                        })
                        .build()
        );
    }

    private void showCancelDialog() {
        KKApp.dialogQueue.addDialog(
                DialogFactory.INSTANCE.createLoadingDialog(new DialogManager.CancelCallback() {
                    @Override
                    public void onCancelled(@NotNull Context context, @Nullable2 DialogInterface dialogInterface) {
                        // Guards against a cancel arriving when no request has been created yet.
                        if (registerRequest != null) {
                            registerRequest.cancelRequest();
                        }
                    }
                })
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(AppResources.Layout.activity_au_binding_brivalor);

        // Must be set before any click, because the click listener and both dialog callbacks use
        // it without a null check.
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        getSupportActionBar().setTitle(getString(ResourceIds.Strings.au_binding_brivalor_title));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setIcon(AppResources.Drawable.ic_shape_transparent);

        emailErrorLabel = findViewById(AppResources.Id.label_email_error);
        emailField = (EditText) findViewById(AppResources.Id.text_email);
        passwordErrorLabel = findViewById(AppResources.Id.label_password_error);
        passwordField = (EditText) findViewById(AppResources.Id.text_password);
        reconfirmField = (EditText) findViewById(AppResources.Id.text_password_reconfirm);
        registerButton = (Button) findViewById(AppResources.Id.button_register);
        registerButton.setOnClickListener(registerClickListener);
    }

    @Override
    protected void onDestroy() {
        // Removes every dialog id this screen queues, so none of them is left in the shared queue
        // after the activity is destroyed.
        KKApp.dialogQueue.removeDialog(ResourceIds.ViewIds.notification_au_binding_kkboxid);
        KKApp.dialogQueue.removeDialog(ResourceIds.Ids.notification_progressing_loading);
        KKApp.dialogQueue.removeDialog(ResourceIds.Ids.notification_au_api_error);
        KKApp.dialogQueue.removeDialog(ResourceIds.Ids.notification_unknown_server_error);
        super.onDestroy();
    }
}
