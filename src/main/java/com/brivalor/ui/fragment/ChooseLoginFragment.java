/*
 * Shows the screen where the user picks how to log in and sends them to the next activity once
 * login finishes. Each button either opens the manual login screen, runs a pre-login check through
 * PreLoginAPI, starts the host activity's Facebook login, or opens the registration page in a
 * browser. The host activity reports progress through onReceiveMessage. Message 0 exchanges the
 * stored Facebook token for credentials via FacebookPreLoginAPI, and message 2 finishes the
 * activity and starts the next one. The API listeners set the shared loginMethod field just before
 * asking the activity to log in, so message 2 can choose where to go.
 */
package com.brivalor.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.network.api.FacebookPreLoginAPI;
import com.brivalor.library.network.api.BrivaLorAPIBase;
import com.brivalor.library.network.api.PreLoginAPI;
import com.brivalor.library.object.DialogNotification;
import com.brivalor.library.object.DialogNotificationPostExecutionListener;
import com.brivalor.library.utils.DeviceInfo2;
import com.brivalor.toolkit.api.KKAPIListener;
import com.brivalor.toolkit.ui.KKFragment;
import com.brivalor.login.activity.view.LoginActivity;
import com.brivalor.ui.activity.MainActivity;
import com.brivalor.ui.activity.RegisterByFbActivity;
import com.brivalor.ui.activity.WelcomeActivity;
import com.brivalor.ui.customUI.BrivaLorActivity;
import com.tortenia.brivalor.android.R;

/**
 * The host activity is always cast to BrivaLorActivity, so this fragment only works inside an
 * activity of that type.
 */
public class ChooseLoginFragment extends KKFragment {

    /**
     * When false, the background and logo views are hidden so the fragment can sit inside another
     * screen.
     */
    private boolean isAppTour = true;
    /**
     * Read only when message 2 arrives. Every path that calls login sets it first, and BRIVALOR is
     * the default if none did.
     */
    private int loginMethod = LoginMethod.BRIVALOR;
    /**
     * Kept in a field so the progress dialog's cancel action and the listener can reach the same
     * running call.
     */
    private PreLoginAPI preLoginAPI;
    private FacebookPreLoginAPI facebookPreLoginAPI;
    /**
     * Set when message 2 finishes a Facebook login, so a later message 0 does not start the
     * Facebook pre-login again.
     */
    private boolean isFacebookLoginSucceeded = false;

    public ChooseLoginFragment() {
    }

    public ChooseLoginFragment(boolean isAppTour) {
        this.isAppTour = isAppTour;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view;
        // A carrier-B device gets its own layout with an extra sign-up button wired to the same
        // registration listener.
        DeviceInfo2 kkid = new DeviceInfo2(getKKActivity());
        if (kkid.isCarrierB()) {
            view = inflater.inflate(R.layout.fragment_choose_login_ais, null);
            TextView buttonSignUp = (TextView) view.findViewById(R.id.button_sign_up_ais);
            buttonSignUp.setOnClickListener(buttonSignUpClickListener);
        } else {
            view = inflater.inflate(R.layout.fragment_choose_login, null);
        }

        initView(view);
        // This screen is an entry point, so the up arrow is turned off.
        getKKActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        // Both layouts must contain button_brivalor_login, button_fb_login and button_sign_up.
        // Otherwise findViewById returns null and setting the listener throws.
        TextView buttonBRIVALORLogin = (TextView) view.findViewById(R.id.button_brivalor_login);
        buttonBRIVALORLogin.setOnClickListener(buttonBRIVALORLoginClickListener);

        TextView buttonFbLogin = (TextView) view.findViewById(R.id.button_fb_login);
        buttonFbLogin.setOnClickListener(buttonFbLoginClickListener);

        TextView buttonSignUp = (TextView) view.findViewById(R.id.button_sign_up);
        buttonSignUp.setOnClickListener(buttonSignUpClickListener);

        if (!isAppTour) {
            view.findViewById(R.id.view_page_background).setVisibility(ViewGroup.GONE);
            view.findViewById(R.id.view_brivalor_logo).setVisibility(ViewGroup.GONE);
            view.findViewById(R.id.view_brivalor_logo_space).setVisibility(ViewGroup.GONE);
        }

        return view;
    }

    @Override
        public void onReceiveMessage(Bundle bundle) {
            // Messages can arrive after the fragment is detached, when the activity and views used
            // below are no longer available.
            if (!isAdded()){
                return;
            }
            switch (bundle.getInt("ui_message")) {
                case 0:

                    if (isFacebookLoginSucceeded) {
                        return;
                    }

                    // With no token yet, the activity is asked to run the Facebook login, and the
                    // API is not called.
                    if (TextUtils.isEmpty(BrivaLorService.user.facebookToken)) {
                        ((BrivaLorActivity) getKKActivity()).loginBRIVALORByFacebook();
                        return;
                    }

                    // use facebook token to get member information
                    DialogNotification dialogNotification = new DialogNotification(
                            R.id.notification_progressing_uploading,
                            null,
                            new DialogNotificationPostExecutionListener() {
                                @Override
                                public void onCancel() {
                                    if (facebookPreLoginAPI != null) {
                                        facebookPreLoginAPI.cancel();
                                    }
                                }
                            }
                    );
                    dialogNotification.setProgressingType();
                    BrivaLorService.dialogNotificationManager.addNotification(dialogNotification);

                    // Any earlier call is cancelled first, so only the newest call's listener
                    // drives the login.
                    if (facebookPreLoginAPI != null) {
                        facebookPreLoginAPI.cancel();
                    }
                    facebookPreLoginAPI = new FacebookPreLoginAPI(getKKActivity());
                    facebookPreLoginAPI.setAPIListener(facebookPreLoginKKAPIListener);
                    facebookPreLoginAPI.start(BrivaLorService.user.facebookToken);
                    break;
                case 2:
                    Intent intent = null;
                    // loginMethod was set when the login started. BRIVALOR and FACEBOOK turn on
                    // auto-online and TRIAL does not. Only FACEBOOK goes to WelcomeActivity, and
                    // it also marks the Facebook login as done.
                    switch (loginMethod) {
                        case LoginMethod.BRIVALOR:
                            BrivaLorService.preference.setAutoOnline(true);
                            intent = new Intent(getKKActivity(), MainActivity.class);
                            break;
                        case LoginMethod.TRIAL:
                            intent = new Intent(getKKActivity(), MainActivity.class);
                            break;
                        case LoginMethod.FACEBOOK:
                            BrivaLorService.preference.setAutoOnline(true);
                            intent = new Intent(getKKActivity(), WelcomeActivity.class);
                            isFacebookLoginSucceeded = true;
                            break;
                    }
                    // The chooser activity is finished, so pressing back from the next screen does
                    // not return here.
                    getKKActivity().finish();
                    getKKActivity().startActivity(intent);
                    break;
            }
        }


    private final View.OnClickListener buttonBRIVALORLoginClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // check if using sim card belongs to chung wha telecom
            DeviceInfo2 kkid = new DeviceInfo2(getKKActivity());
            // Because && binds tighter than ||, this reads as ((no stored uid and no stored
            // password) or changeLastLoginIMSI()) and isCarrierC(). If both stored values are
            // empty, changeLastLoginIMSI() is never called. Example: empty uid and password on a
            // carrier-C device runs the pre-login check. A stored uid with changeLastLoginIMSI()
            // returning false opens LoginActivity.
            if ((0 == BrivaLorService.preference.getLoginUid().length()
                    && 0 == BrivaLorService.preference.getLoginPassword().length()
                    || BrivaLorService.preference.changeLastLoginIMSI()) && kkid.isCarrierC()) {
                // The dialog's cancel action stops the pre-login call. The listener dismisses the
                // dialog by this same id.
                DialogNotification dialogNotification = new DialogNotification(R.id.notification_progressing_validating_login, null,
                        new DialogNotificationPostExecutionListener() {
                            @Override
                            public void onCancel() {
                                if (preLoginAPI != null) {
                                    preLoginAPI.cancel();
                                }
                            }
                        });
                dialogNotification.setProgressingType();
                BrivaLorService.dialogNotificationManager.addNotification(dialogNotification);

                // check global member or em ome member
                preLoginAPI = new PreLoginAPI(getKKActivity());
                preLoginAPI.setAPIListener(preLoginAPIListener);
                preLoginAPI.start();
            } else {
                // Request code 0 is used for every activity this fragment starts for a result.
                getKKActivity().startActivityForResult(new Intent(getKKActivity(), LoginActivity.class), 0);
            }
        }
    };

    private final View.OnClickListener buttonFbLoginClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ((BrivaLorActivity) getKKActivity()).loginBRIVALORByFacebook();
        }
    };

    private final View.OnClickListener buttonTryNowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            loginMethod = LoginMethod.TRIAL;
            ((BrivaLorActivity) getKKActivity()).loginTrial();
        }
    };

    private final View.OnClickListener buttonSignUpClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ((BrivaLorActivity) getKKActivity()).browseURL(BrivaLorAPIBase.getRegistrationUrl(getKKActivity()));
        }
    };

    /**
     * The uploading dialog opened in message 0 is dismissed first on both outcomes.
     */
    private final KKAPIListener facebookPreLoginKKAPIListener = new KKAPIListener() {
        @Override
        public void onAPIComplete() {
            BrivaLorService.dialogNotificationManager.cancelNotification(R.id.notification_progressing_uploading);
            // Set before login, so that when message 2 arrives it sends the user to
            // WelcomeActivity.
            loginMethod = LoginMethod.FACEBOOK;
            ((BrivaLorActivity) getKKActivity()).login(facebookPreLoginAPI.getUid(),
                    facebookPreLoginAPI.getPasswordMd5());
        }

        @Override
        public void onAPIError(int returnCode) {
            BrivaLorService.dialogNotificationManager.cancelNotification(R.id.notification_progressing_uploading);
            // Only return code -1 opens registration, prefilled from the Facebook profile data on
            // BrivaLorService.user. Other codes just close the dialog.
            if (returnCode == -1) {
                Intent intent = new Intent(getKKActivity(), RegisterByFbActivity.class);
                intent.putExtra("fb_token", BrivaLorService.user.facebookToken);
                intent.putExtra("fb_id", BrivaLorService.user.facebookId);
                // The Facebook email is passed under the "uid" key.
                intent.putExtra("uid", BrivaLorService.user.facebookEmail);
                intent.putExtra("nickname", BrivaLorService.user.facebookName);
                getKKActivity().startActivityForResult(intent, 0);
            }
        }
    };

    private final KKAPIListener preLoginAPIListener = new KKAPIListener() {
        @Override
        public void onAPIComplete() {
            BrivaLorService.dialogNotificationManager.cancelNotification(R.id.notification_progressing_validating_login);
            String loginMessage = preLoginAPI.getLoginMessage();
            // A non-empty server message is always shown to the user, with an action chosen by
            // status. An empty message means the status alone decides what happens.
            if (loginMessage.length() > 0) {
                switch (preLoginAPI.getStatus()) {
                    // Status 1 logs in with the returned uid and MD5 password only after the user
                    // acts on the dialog.
                    case 1:
                        BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_emome_user_with_membership, loginMessage, new DialogNotificationPostExecutionListener() {
                            @Override
                            public void onNotificationExecuted(Bundle bundle) {
                                loginMethod = LoginMethod.BRIVALOR;
                                ((BrivaLorActivity) getKKActivity()).login(preLoginAPI.getUid(), preLoginAPI.getPasswordMd5());
                            }
                        }));
                        break;
                    // Status 3 opens the subscription URL when the user acts on the dialog, and
                    // only if the API returned one.
                    case 3:
                        BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_emome_user_without_membership, loginMessage, new DialogNotificationPostExecutionListener() {
                            @Override
                            public void onNotificationExecuted(Bundle bundle) {
                                if (preLoginAPI.getSubscriptionUrl() != null) {
                                    ((BrivaLorActivity) getKKActivity()).browseURL(preLoginAPI.getSubscriptionUrl());
                                }
                            }
                        }));
                        break;
                    default:
                        // Any other status just shows the message, with no follow-up action.
                        BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_not_emome_user, loginMessage, null));
                        break;
                }

            } else {
                switch (preLoginAPI.getStatus()) {
                    // Status 1 without a message logs in right away. Any other status falls back
                    // to the manual login screen.
                    case 1:
                        loginMethod = LoginMethod.BRIVALOR;
                        ((BrivaLorActivity) getKKActivity()).login(preLoginAPI.getUid(), preLoginAPI.getPasswordMd5());
                        break;
                    default:
                        getKKActivity().startActivityForResult(new Intent(getKKActivity(), LoginActivity.class), 0);
                }
            }

        }

        @Override
        public void onAPIError(int returnCode) {
            // If the pre-login check fails, the user can still log in by hand.
            BrivaLorService.dialogNotificationManager.cancelNotification(R.id.notification_progressing_validating_login);
            ((BrivaLorActivity) getKKActivity()).startActivityForResult(new Intent(getKKActivity(), LoginActivity.class), 0);
        }
    };

    /**
     * Values held in loginMethod and matched in message 2.
     */
    public static class LoginMethod {
        public static final int BRIVALOR = 0;
        public static final int FACEBOOK = 1;
        public static final int TRIAL = 2;
    }
}
