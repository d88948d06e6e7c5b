/*
 * Lets the user set a new password through SendResetPasswordAPI, using the "uid" and "auth_key"
 * extras of the launching intent. The send button hides the keyboard and checks that the field is
 * not blank. It then shows a cancellable progress notification and starts the request. On success
 * the listener closes the progress, toasts the server's message and finishes with RESULT_OK; for
 * certain error codes it shows the message under the field instead. refreshEditErrorView is the
 * one place that shows or hides the error label, and focusing the field clears it.
 */
package com.brivalor.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.network.api.SendResetPasswordAPI;
import com.brivalor.library.object.DialogNotification;
import com.brivalor.library.object.DialogNotificationPostExecutionListener;
import com.brivalor.toolkit.api.KKAPIListener;
import com.brivalor.ui.customUI.BrivaLorActivity;
import com.brivalor.ui.util.CustomInputFilter;
import com.tortenia.brivalor.android.R;

public class ModifyPasswordActivity extends BrivaLorActivity {

    private InputMethodManager inputMethodManager;

    private LinearLayout layoutRoot;
    private EditText textPassword;
    private TextView labelErrorMsg;
    private TextView buttonSend;

    private SendResetPasswordAPI sendResetPasswordAPI;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        loginNeeded = false;

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        getSupportActionBar().setTitle(getString(R.string.reset_password_2));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        layoutRoot = (LinearLayout) findViewById(com.brivalor.library.R.id.layout_root);
        textPassword = (EditText) findViewById(R.id.text_password);
        labelErrorMsg = (TextView) findViewById(R.id.label_error_msg);
        buttonSend = (TextView) findViewById(R.id.button_send);

        // Input passes PasswordFilter and then a 14-character cap, so longer typed or pasted text
        // is cut to 14 characters.
        InputFilter filterPwd[] = new InputFilter[2];
        filterPwd[0] = new CustomInputFilter.PasswordFilter();
        filterPwd[1] = new InputFilter.LengthFilter(14);
        textPassword.setFilters(filterPwd);
        textPassword.setOnFocusChangeListener(textPasswordFocusChangeListener);
        buttonSend.setOnClickListener(buttonSendClickListener);

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * A null, empty or whitespace-only message hides the label with INVISIBLE, which keeps its
     * space in the layout so the form does not shift; any other text is shown. The root layout is
     * asked to take focus first. This takes focus off the password field, so the user's next tap
     * on the field fires the focus listener and clears the message again.
     */
    private void refreshEditErrorView(String message) {
        if (labelErrorMsg != null) {
            boolean isShow = (message != null && message.trim().length() > 0);
            if (isShow) {
                if (layoutRoot != null) {
                    layoutRoot.requestFocus();
                }
                labelErrorMsg.setText(message);
                labelErrorMsg.setVisibility(View.VISIBLE);
            } else {
                labelErrorMsg.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Only gaining focus matters; losing focus leaves any message visible.
     */
    private final View.OnFocusChangeListener textPasswordFocusChangeListener = new View.OnFocusChangeListener() {
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                refreshEditErrorView(null);
            }
        }
    };


    private final View.OnClickListener buttonSendClickListener = new View.OnClickListener() {

        public void onClick(View v) {
            // hide keyboard
            inputMethodManager.hideSoftInputFromWindow(getWindow().peekDecorView().getWindowToken(), 0);

            // Any earlier message is cleared first, so a stale error does not stay on screen while
            // a new attempt runs.
            refreshEditErrorView(null);

            // A blank or whitespace-only password is rejected locally: no request is made and no
            // progress is shown.
            if (textPassword == null || textPassword.getText() == null || textPassword.getText().toString().trim().length() == 0) {
                refreshEditErrorView(getString(R.string.error_password_empty));
            } else {
                // The progress notification uses the id notification_progressing_uploading, and
                // both listener paths cancel it by that id. Cancelling the dialog cancels the
                // running request through sendResetPasswordAPI.
                DialogNotification dialogNotification = new DialogNotification(R.id.notification_progressing_uploading, null, new DialogNotificationPostExecutionListener() {
                    public void onCancel() {
                        if (sendResetPasswordAPI != null) {
                            sendResetPasswordAPI.cancel();
                        }
                    }
                });
                dialogNotification.setProgressingType();
                BrivaLorService.dialogNotificationManager.addNotification(dialogNotification);

                // A new API object is made for each send and stored in the field, so the dialog's
                // onCancel and the listener act on the latest request.
                sendResetPasswordAPI = new SendResetPasswordAPI(getBaseContext());
                sendResetPasswordAPI.setAPIListener(modifyPasswordAPIListener);
                // The password is sent trimmed, so leading or trailing spaces are dropped.
                sendResetPasswordAPI.modifyPassword(
                        getIntent().getStringExtra("uid"),
                        getIntent().getStringExtra("auth_key"),
                        textPassword.getText().toString().trim());
            }
        }
    };

    private final KKAPIListener modifyPasswordAPIListener = new KKAPIListener() {
        public void onAPIComplete() {
            BrivaLorService.dialogNotificationManager.cancelNotification(R.id.notification_progressing_uploading);

            // Shows the server's status message in a centred toast (a text toast has no view of
            // its own to centre; the toast itself is placed).
            Toast toast = Toast.makeText(getApplicationContext(), sendResetPasswordAPI.getStatusMessage(), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

            // The caller receives RESULT_OK only on this success path; the error path neither sets
            // a result nor finishes.
            setResult(RESULT_OK);

            finish();
        }

        public void onAPIError(int errorCode) {
            BrivaLorService.dialogNotificationManager.cancelNotification(R.id.notification_progressing_uploading);

            // errors whose status message is shown under the password field
            if (errorCode == -2 || errorCode == -6 || errorCode == -11 || errorCode == -10) {
                refreshEditErrorView(sendResetPasswordAPI.getStatusMessage());
            }
        }
    };


}
