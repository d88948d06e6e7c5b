/*
 * Keeps each screen in step with BrivaLorService. onResume starts the service if it is not running
 * and attaches serviceListener, whose callbacks register the dialog and login-status listeners
 * that onPause removes again. Dialog notifications arrive through dialogNotificationListener,
 * which builds a KKDialogFragment and wires its buttons, by notification id, to service calls,
 * logins, store links or app exit. While the notification manager reports a dialog on screen,
 * startActivity, startKKActivityForResult and finish only record the request, and
 * onAllNotificationEnded carries it out. Runnables queued for login run only after LoginAPI
 * succeeds, and Facebook linking goes from session open to publish permission to a Graph me
 * request before the token is stored.
 */
package com.brivalor.ui.customUI;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import com.facebook.AppEventsLogger;
import com.facebook.FacebookRequestError;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;
import com.brivalor.library.BrivaLorService;
import com.brivalor.library.BrivaLorServiceListener;
import com.brivalor.library.listener.DialogNotificationListener;
import com.brivalor.library.listener.LoginStatusChangeListener;
import com.brivalor.library.network.api.BackupPlaylistAPI;
import com.brivalor.library.network.api.FacebookPostTokenAPI;
import com.brivalor.library.network.api.BrivaLorAPIBase;
import com.brivalor.library.network.api.LoginAPI;
import com.brivalor.library.network.api.RetrievePlaylistAPI;
import com.brivalor.library.object.DialogNotification;
import com.brivalor.library.object.DialogNotificationPostExecutionListener;
import com.brivalor.library.util.CacheUtils;
import com.brivalor.library.util.BrivaLorDebug;
import com.brivalor.toolkit.api.KKAPIListener;
import com.brivalor.toolkit.ui.KKActivity;
import com.brivalor.library.utils.OrderedTaskRunner;
import com.brivalor.ui.activity.CPLActivateActivity;
import com.brivalor.ui.activity.ChooseLoginMethodActivity;
import com.brivalor.ui.activity.EditMyBoxProfileActivity;
import com.brivalor.login.activity.view.LoginActivity;
import com.brivalor.ui.activity.MainActivity;
import com.brivalor.ui.activity.SnsShareActivity;
import com.brivalor.ui.listener.DialogListener;
import com.brivalor.ui.util.SearchProvider;
import com.brivalor.ui.util.SnsKeys;
import com.tortenia.brivalor.android.R;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.sso.SsoHandler;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

/**
 * Base activity that ties screens to BrivaLorService. It shows service loading and upgrade progress,
 * turns service dialog notifications into dialog fragments, and holds back activity launches and
 * finish() while a dialog is on screen. It also drives BRIVALOR login and the Facebook and Weibo
 * links.
 */
public abstract class BrivaLorActivity extends KKActivity {

    /**
     * Set only by loginBRIVALORByFacebook. While true, getFacebookUserInfo still stores a changed
     * token locally but does not upload it with FacebookPostTokenAPI.
     */
    private boolean loginBRIVALORByFacebook = false;
    /**
     * Holds only the most recently created dialog fragment. onDismissNotification and onPause
     * dismiss this one and no earlier ones.
     */
    private KKDialogFragment dialogFragment;
    /**
     * Replaced on every login or loginTrial call. loginAPIListener reads needAdviceEnableCPL and
     * getlicenseErrorMessage from whichever instance is stored here when the result arrives, and
     * the progress dialog's cancel action cancels that same instance.
     */
    private LoginAPI loginAPI;
    private FacebookPostTokenAPI facebookPostTokenAPI;
    /**
     * Kept after loginWeibo so that onActivityResult can pass the SSO result back to the Weibo
     * handler that started it.
     */
    private SsoHandler weiboSsoHandler;

    /**
     * Shown by onResume only when the service has to be started. It is dismissed by the first of
     * onStarted, onRequestUid or onCancel, or by onPause.
     */
    private ProgressDialog serviceLoadingDialog;
    private ProgressDialog serviceUpgradingDialog;

    /**
     * Runnables added by showNeedLoginDialog and setLoginCompleteRunnable wait here.
     * onLoginCompleted starts them, and a login error or a declined or cancelled need-to-login
     * dialog clears them so they do not run on a later login.
     */
    private OrderedTaskRunner onLoginCompletedEventQueue = new OrderedTaskRunner();

    /**
     * Launch request held back while a dialog is on screen. Only one is kept, so a second deferred
     * launch replaces the first. A request code of -1 marks a plain startActivity.
     */
    private Intent nextActivityIntent = null;
    private int nextActivityRequestCode = -1;

    /**
     * Set by finish() when a dialog is showing. onAllNotificationEnded then finishes the activity
     * and clears the flag instead of messaging the fragments.
     */
    private boolean finishActivityAfterShowingNotification = false;

    /**
     * When true, onServiceRequestUid sends the user to ChooseLoginMethodActivity and closes this
     * screen. A subclass sets it to false to stay open when the service asks for a uid.
     */
    protected boolean loginNeeded = true;

    private final BrivaLorServiceListener serviceListener = new BrivaLorServiceListener() {
        @Override
        public void onStarted() {
            // The service is ready, so the loading dialog from onResume is no longer needed. The
            // listeners are registered here rather than in onResume because the service's managers
            // exist only once it has started.
            if (serviceLoadingDialog != null && serviceLoadingDialog.isShowing()) {
                serviceLoadingDialog.dismiss();
            }
            BrivaLorService.dialogNotificationManager.setListener(dialogNotificationListener);
            BrivaLorService.loginController.setOnLoginStatusChangeListener(onLoginStatusChangeListener);

            onServiceStarted();
        }

        @Override
        public void onRequestUid() {
            if (serviceLoadingDialog != null && serviceLoadingDialog.isShowing()) {
                serviceLoadingDialog.dismiss();
            }
            // Only the dialog listener is registered here, not the login-status listener, before
            // the onServiceRequestUid hook decides whether to go to the login chooser.
            BrivaLorService.dialogNotificationManager.setListener(dialogNotificationListener);

            onServiceRequestUid();
        }

        @Override
        public void onCancel() {
            if (serviceLoadingDialog != null && serviceLoadingDialog.isShowing()) {
                serviceLoadingDialog.dismiss();
            }
            // Cancel only clears the loading dialog and restores dialog delivery. Neither subclass
            // hook is called.
            BrivaLorService.dialogNotificationManager.setListener(dialogNotificationListener);
        }

        @Override
        public void onUpgradingDatabase() {
            // The dialog is built inside runOnUiThread because Android views must be created on
            // the UI thread, and this callback may not arrive on it.
            runOnUiThread(new Runnable() {
                public void run() {
                    serviceUpgradingDialog = new ProgressDialog(BrivaLorActivity.this);
                    serviceUpgradingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    serviceUpgradingDialog.setMessage(getString(R.string.upgrading_database));
                    serviceUpgradingDialog.setIndeterminate(true);
                    serviceUpgradingDialog.setCanceledOnTouchOutside(false);
                    serviceUpgradingDialog.show();
                }
            });
        }

        @Override
        public void onFinishUpgrade() {
            // The null check covers a finish callback that arrives with no upgrade dialog shown,
            // for example when this activity was not the one that received onUpgradingDatabase.
            if (serviceUpgradingDialog != null) {
                serviceUpgradingDialog.dismiss();
            }
        }
    };

    private final KKAPIListener loginAPIListener = new KKAPIListener() {

        @Override
        public void onAPIComplete() {
            // The progress notification from showLoginProgressDialog is cancelled by id, both here
            // and on error, so it closes whatever the outcome.
            BrivaLorService.dialogNotificationManager.cancelNotification(R.id.notification_progressing_login);

            // Trial users skip Facebook. A full user with no stored token gets any leftover
            // session cleared; otherwise the stored token reopens a session with the post
            // permissions, and getFacebookInfoCallback refreshes the profile once it is open.
            if (!BrivaLorService.user.isTrial()) {
                if (TextUtils.isEmpty(BrivaLorService.user.facebookToken)) {
                    logoutFacebook();
                } else {
                    Session.openActiveSessionWithAccessToken(BrivaLorActivity.this, BrivaLorService.user.facebookToken,
                            Arrays.asList(SnsKeys.FACEBOOK_POST_PERMISSIONS), getFacebookInfoCallback);
                }
            }

            // Queued runnables run before the CPL screen is launched. If any of them opens a
            // dialog, startActivity defers the CPL launch until the dialogs end.
            onLoginCompleted();

            if (loginAPI.needAdviceEnableCPL()) {
                Intent intent = new Intent(BrivaLorActivity.this, CPLActivateActivity.class);
                intent.putExtra("show_activate", true);
                startActivity(intent);
            }
        }

        @Override
        public void onAPIError(int errorCode) {
            BrivaLorService.dialogNotificationManager.cancelNotification(R.id.notification_progressing_login);
            // The queue is dropped so that actions waiting for this login do not fire on some
            // later, unrelated login.
            onLoginCompletedEventQueue.clearQueue();

            // Three error codes have their own hook: -1 goes to onUserDoesNotExist, -2 to
            // onPasswordError and -13 to onTooManyLicensedDevice with the API's license message.
            // Any other code only closes the progress notification and clears the queue.
            if (errorCode == -1) {
                onUserDoesNotExist();
            } else if (errorCode == -2) {
                onPasswordError();
            } else if (errorCode == -13) {
                onTooManyLicensedDevice(loginAPI.getlicenseErrorMessage());
            }
        }
    };

    private final LoginStatusChangeListener onLoginStatusChangeListener = new LoginStatusChangeListener() {

        @Override
        public void onOffline() {
            // Forwarded to the public onSwitchOffline hook, which does nothing here, so subclasses
            // decide how to react.
            onSwitchOffline();
        }
    };

    private final Session.StatusCallback getFacebookInfoCallback = new Session.StatusCallback() {
        @Override
        public void call(Session session, SessionState state, Exception exception) {
            // Used only when reopening a session from a stored token after login. States other
            // than OPENED, including failures, are ignored here.
            if (state == SessionState.OPENED) {
                getFacebookUserInfo(session);
            }
        }
    };

    private final Session.StatusCallback facebookSessionStatusCallback = new Session.StatusCallback() {
        @Override
        public void call(Session session, SessionState state, Exception exception) {
            // Nothing is done once the activity is finishing or the session is not open, so a late
            // callback cannot start permission requests on a closing screen.
            if (!isFinishing() && session != null && session.isOpened()) {
                if (!session.getPermissions().contains("publish_actions")) {
                    Session.NewPermissionsRequest permissionRequest = new Session.NewPermissionsRequest(BrivaLorActivity.this, Arrays.asList(SnsKeys.FACEBOOK_POST_PERMISSIONS));
                    // This callback is swapped for a one-off one before publish permissions are
                    // requested. The state change caused by the request is then handled only by
                    // the inner callback, and this outer one cannot request permissions a second
                    // time.
                    session.removeCallback(this);
                    session.addCallback(new Session.StatusCallback() {

                        @Override
                        public void call(Session session, SessionState state, Exception exception) {
                            // Both OPENED and OPENED_TOKEN_UPDATED count as success, but only if
                            // publish_actions was actually granted. A refusal or any other state
                            // unlinks Facebook completely.
                            if ((state == SessionState.OPENED || state == SessionState.OPENED_TOKEN_UPDATED) && session.getPermissions().contains(
                                    "publish_actions")) {
                                getFacebookUserInfo(session);
                            } else {
                                logoutFacebook();
                            }

                        }
                    });
                    session.requestNewPublishPermissions(permissionRequest);
                } else {
                    getFacebookUserInfo(session);
                }
            }
        }
    };

    /**
     * Asks the Graph me endpoint for id, name and email and copies the answer into
     * BrivaLorService.user. The result is used only when a user came back and
     * checkFacebookSessionAvailiable accepts the response error. A null error is accepted, while
     * error code 190 or 2500 unlinks Facebook instead.
     */
    private void getFacebookUserInfo(Session session) {
        Request request = Request.newMeRequest(session, new Request.GraphUserCallback() {

            @Override
            public void onCompleted(GraphUser user, Response response) {
                if (user != null && checkFacebookSessionAvailiable(response.getError())) {
                    JSONObject jsonObject = user.getInnerJSONObject();
                    // optString with an empty default means a missing field stores an empty string
                    // rather than null. equals can then be called later on the token without a
                    // null check.
                    BrivaLorService.user.facebookName = jsonObject.optString("name", "");
                    BrivaLorService.user.facebookId = jsonObject.optString("id", "");
                    BrivaLorService.user.facebookEmail = jsonObject.optString("email", "");
                    com.brivalor.service.BRIVALORService.facebookController.onUserInfo(jsonObject);

                    // The token is uploaded only when the active session holds a different token
                    // than the one stored, the user is not on trial, and the login did not come
                    // from loginBRIVALORByFacebook. Name and token are saved to preferences even when
                    // nothing changed.
                    if (Session.getActiveSession() != null && !BrivaLorService.user.facebookToken.equals(Session.getActiveSession().getAccessToken())) {
                        BrivaLorService.user.facebookToken = Session.getActiveSession().getAccessToken();
                        if (!BrivaLorService.user.isTrial() && !loginBRIVALORByFacebook) {
                            facebookPostTokenAPI = new FacebookPostTokenAPI(BrivaLorService.instance);
                            facebookPostTokenAPI.start(BrivaLorService.user.facebookToken, false);
                        }
                    }

                    // Runs on every successful fetch, so the stored name is refreshed even when
                    // the token did not change. onFacebookTokenUpdated then tells the fragments to
                    // redraw.
                    BrivaLorService.preference.setFacebookInfo(BrivaLorService.user.facebookToken, BrivaLorService.user.facebookName);
                    onFacebookTokenUpdated();
                }
            }
        });

        Bundle parameters = new Bundle();
        // TextUtils.join gives the single parameter value "id,name,email", which limits the Graph
        // response to those three fields.
        parameters.putString("fields", TextUtils.join(",", new String[]{"id", "name", "email"}));
        request.setParameters(parameters);

        // The request runs in the background, and the callback above fires after the caller has
        // already returned.
        Request.executeBatchAsync(request);
    }

    private final DialogNotificationListener dialogNotificationListener = new DialogNotificationListener() {

        @Override
        public void onAllNotificationEnded() {
            // The deferred launch goes to startActivityForResult, which this class does not
            // override, so it is not held back again. A stored code of -1 behaves as a plain
            // launch under Android's rule for negative request codes.
            if (nextActivityIntent != null) {
                startActivityForResult(nextActivityIntent, nextActivityRequestCode);
                nextActivityIntent = null;
                nextActivityRequestCode = -1;
            }

            // The deferred finish takes the place of the fragment message. When the activity is
            // closing, its fragments are not told that the dialogs ended.
            if (finishActivityAfterShowingNotification) {
                finish();
                finishActivityAfterShowingNotification = false;
            } else {
                Bundle data = new Bundle();
                // The fragments receive "ui_message" 1 through sendMessageToActiveSubFragments
                // when all dialogs have ended.
                data.putInt("ui_message", 1);
                sendMessageToActiveSubFragments(data);
            }
        }

        @Override
        public void onDismissNotification() {
            if (dialogFragment != null) {
                dialogFragment.dismissAllowingStateLoss();
            }
        }

        @Override
        public void onNotification(final DialogNotification notification) {
            // The onShowFragmentDialog hook runs before the fragment exists, so a subclass can
            // prepare its own UI first.
            onShowFragmentDialog();
            dialogFragment = new KKDialogFragment(notification);

            // Each case installs a DialogListener that turns button presses into actions for that
            // notification id. Any id not listed falls to the default case, which only forwards
            // buttons to notification.listener when one is set.
            switch (notification.notificationId) {
                case R.id.notification_create_playlist:
                    dialogFragment.setListener(new DialogListener() {
                        @Override
                        public void onEditPlaylistNameDialogConfirmed(String text) {
                            Bundle data = new Bundle();
                            data.putString("text", text);
                            notification.listener.onNotificationExecuted(data);
                        }
                    });
                    break;
                case R.id.notification_rename_playlist:
                    dialogFragment.setListener(new DialogListener() {
                        @Override
                        public void onEditPlaylistNameDialogConfirmed(String text) {
                            Bundle data = new Bundle();
                            data.putString("text", text);
                            notification.listener.onNotificationExecuted(data);
                        }
                    });
                    break;
                case R.id.notification_send_forget_password_succeeded:
                    dialogFragment.setListener(new DialogListener() {
                        @Override
                        public void onPositiveButtonClicked() {
                            // Both confirming and dismissing close the screen. finish() is still
                            // held back if another dialog is showing at that moment.
                            finish();
                        }

                        @Override
                        public void onCancel() {
                            finish();
                        }
                    });
                    break;
                case R.id.notification_sns_cannot_get_location:
                    dialogFragment.setListener(new DialogListener() {
                        @Override
                        public void onPositiveButtonClicked() {
                            Intent intent = new Intent(BrivaLorActivity.this, SnsShareActivity.class);
                            startActivity(intent);
                        }
                    });
                    break;
                case R.id.notification_retrieve_playlists:
                    dialogFragment.setListener(new DialogListener() {
                        @Override
                        public void onPositiveButtonClicked() {
                            // With cached tracks present, a second dialog asks whether to keep
                            // them, and its message is formatted with the count, for example 12.
                            // With none, the retrieve starts at once with false.
                            int cachedCount = BrivaLorService.library.getCachedTracks().size();
                            if (cachedCount > 0) {
                                BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_retrieve_playlists_keep_cached, String.format(getString(
                                        R.string.alert_retrieve_playlists_keep_cached), cachedCount), null));
                            } else {
                                RetrievePlaylistAPI api = new RetrievePlaylistAPI(BrivaLorActivity.this);
                                api.start(false);
                            }
                        }
                    });
                    break;
                case R.id.notification_retrieve_playlists_keep_cached:
                    dialogFragment.setListener(new DialogListener() {
                        @Override
                        public void onPositiveButtonClicked() {
                            // The positive button passes true and the negative passes false to
                            // RetrievePlaylistAPI.start. A cancel sets neither, so no retrieve
                            // runs.
                            RetrievePlaylistAPI api = new RetrievePlaylistAPI(BrivaLorActivity.this);
                            api.start(true);
                        }

                        @Override
                        public void onNegativeButtonClicked() {
                            RetrievePlaylistAPI api = new RetrievePlaylistAPI(BrivaLorActivity.this);
                            api.start(false);
                        }
                    });
                    break;
                case R.id.notification_backup_playlists:
                // Both backup notification ids share one listener, and only the positive button
                // starts a backup.
                case R.id.notification_backup_empty_playlists:
                    dialogFragment.setListener(new DialogListener() {
                        @Override
                        public void onPositiveButtonClicked() {
                            BackupPlaylistAPI api = new BackupPlaylistAPI(BrivaLorService.instance);
                            api.start();
                        }
                    });
                    break;
                case R.id.notification_rate_on_google_play:
                    dialogFragment.setListener(new DialogListener() {
                        @Override
                        public void onPositiveButtonClicked() {
                            // The result of browseURL is ignored here, so nothing is shown if no
                            // store app can open the market link.
                            browseURL("market://details?id=" + getBaseContext().getPackageName());
                        }
                    });
                    break;
                case R.id.notification_brivalor_force_upgrade:
                    dialogFragment.setListener(new DialogListener() {
                        @Override
                        public void onPositiveButtonClicked() {
                            // The store search is opened through browseURL, which bypasses the
                            // dialog deferral. On success the app exits so the update can install.
                            // On failure a further notification appears, and confirming or
                            // cancelling it leaves the forced-upgrade flow through
                            // cancelForceUpgrade.
                            boolean successOpenGooglePlay = browseURL("market://search?q=pname:" + getBaseContext().getPackageName());
                            if (!successOpenGooglePlay) {
                                BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_failed_to_open_google_play, null, new DialogNotificationPostExecutionListener() {
                                    @Override
                                    public void onNotificationExecuted(Bundle data) {
                                        cancelForceUpgrade();
                                    }

                                    @Override
                                    public void onCancel() {
                                        cancelForceUpgrade();
                                    }
                                }));
                            } else {
                                exitApplication();
                            }
                        }

                        @Override
                        public void onCancel() {
                            cancelForceUpgrade();
                        }

                        // Sends the user back to the login chooser with CLEAR_TOP and NEW_TASK,
                        // then closes this screen. It does nothing when this screen is already
                        // ChooseLoginMethodActivity, so no second chooser is stacked.
                        public void cancelForceUpgrade() {
                            if (!(BrivaLorActivity.this instanceof ChooseLoginMethodActivity)) {
                                final Intent intent = new Intent();
                                intent.setClass(BrivaLorActivity.this, ChooseLoginMethodActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                finish();
                            }
                        }
                    });
                    break;
                case R.id.notification_brivalor_recommend_upgrade:
                    dialogFragment.setListener(new DialogListener() {
                        @Override
                        public void onPositiveButtonClicked() {
                            // Unlike the forced upgrade, a failure here only shows the
                            // failed-to-open notification with no follow-up action, and the user
                            // stays in the app.
                            boolean successOpenGooglePlay = browseURL("market://search?q=pname:" + getBaseContext().getPackageName());
                            if (!successOpenGooglePlay) {
                                BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_failed_to_open_google_play, null, null));
                            } else {
                                exitApplication();
                            }
                        }
                    });
                    break;
                case R.id.notification_brivalor_old_version_error:
                    dialogFragment.setListener(new DialogListener() {
                        @Override
                        public void onPositiveButtonClicked() {
                            // Every path out of this dialog ends in exitApplication: store opened,
                            // store failed and then confirmed or cancelled, the negative button
                            // and a cancel.
                            boolean successOpenGooglePlay = browseURL("market://search?q=pname:" + getBaseContext().getPackageName());
                            if (!successOpenGooglePlay) {
                                BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_failed_to_open_google_play, null, new DialogNotificationPostExecutionListener() {

                                    @Override
                                    public void onNotificationExecuted(Bundle data) {
                                        exitApplication();
                                    }

                                    @Override
                                    public void onCancel() {
                                        exitApplication();
                                    }
                                }));
                            } else {
                                exitApplication();
                            }
                        }

                        @Override
                        public void onNegativeButtonClicked() {
                            exitApplication();
                        }

                        @Override
                        public void onCancel() {
                            exitApplication();
                        }
                    });
                    break;
                case R.id.notification_language_change_relogin:
                    dialogFragment.setListener(new DialogListener() {
                        @Override
                        public void onPositiveButtonClicked() {
                            // Logs in again the same way the user last did. Trial users repeat
                            // loginTrial, and others reuse the uid and stored password from
                            // preferences.
                            if (BrivaLorService.user.isTrial()) {
                                loginTrial();
                            } else {
                                String uid = BrivaLorService.preference.getLoginUid();
                                String encryptedPassword = BrivaLorService.preference.getLoginPassword();
                                login(uid, encryptedPassword);
                            }
                        }
                    });
                    break;
                case R.id.notification_need_to_login:
                    dialogFragment.setListener(new DialogListener() {
                        @Override
                        public void onPositiveButtonClicked() {
                            if (BrivaLorService.user.isTrial()) {
                                loginTrial();
                            } else {
                                String uid = BrivaLorService.preference.getLoginUid();
                                String encryptedPassword = BrivaLorService.preference.getLoginPassword();
                                login(uid, encryptedPassword);
                            }
                        }

                        @Override
                        public void onNegativeButtonClicked() {
                            // Declining or cancelling the need-to-login dialog drops the runnables
                            // queued by showNeedLoginDialog, so they never run.
                            onLoginCompletedEventQueue.clearQueue();
                        }

                        @Override
                        public void onCancel() {
                            onLoginCompletedEventQueue.clearQueue();
                        }
                    });
                    break;
                case R.id.notification_not_emome_user:
                case R.id.notification_prelogin_failed:
                    dialogFragment.setListener(new DialogListener() {
                        @Override
                        public void onPositiveButtonClicked() {
                            // Opens the login screen for a result with request code 0, and
                            // onActivityResult forwards that result to Facebook and Weibo.
                            startActivityForResult(new Intent(BrivaLorActivity.this, LoginActivity.class), 0);
                        }
                    });
                    break;
                case R.id.notification_emome_user_without_membership:
                    dialogFragment.setListener(new DialogListener() {
                        @Override
                        public void onPositiveButtonClicked() {
                            // The positive button calls notification.listener without a null
                            // check, so this notification needs a listener. The negative button
                            // opens the login screen.
                            notification.listener.onNotificationExecuted(null);
                        }

                        @Override
                        public void onNegativeButtonClicked() {
                            startActivityForResult(new Intent(BrivaLorActivity.this, LoginActivity.class), 0);
                        }
                    });
                    break;
                case R.id.notification_need_to_re_download:
                    dialogFragment.setListener(new DialogListener() {
                        @Override
                        public void onPositiveButtonClicked() {
                            // All failed downloads are retried first. Then the notification's own
                            // listener, if any, is told that the user confirmed.
                            BrivaLorService.downloader.redownloadAllFailed();
                            if (notification.listener != null) {
                                notification.listener.onNotificationExecuted(null);
                            }
                        }
                    });
                    break;
                case R.id.notification_sd_card_changed:
                    dialogFragment.setListener(new DialogListener() {
                        @Override
                        public void onPositiveButtonClicked() {
                            // Confirming a changed SD card drops every downloaded track and writes
                            // a new config file for the card. onReloadData then lets the subclass
                            // refresh. Refusing or cancelling exits the app.
                            BrivaLorService.library.clearAllDownloadedTracks();
                            BrivaLorService.sdCardMountController.createConfigFile();
                            onReloadData();
                        }

                        @Override
                        public void onNegativeButtonClicked() {
                            exitApplication();
                        }

                        @Override
                        public void onCancel() {
                            exitApplication();
                        }
                    });
                    break;
                case R.id.notification_select_cache_path:
                    dialogFragment.setListener(new DialogListener() {
                        @Override
                        public void onSelectedItemClicked(final int index) {
                            // The no-space and low-space notifications are cancelled before acting
                            // on the new path choice.
                            BrivaLorService.dialogNotificationManager.cancelNotification(R.id.notification_no_sd_card_space);
                            BrivaLorService.dialogNotificationManager.cancelNotification(R.id.notification_low_sd_card_space);

                            ArrayList<String> data = CacheUtils.getAllSDcardDir();
                            // Finds where the saved path sits in CacheUtils.getAllSDcardDir, or -1
                            // if it is not in the list. With dirs [A, B] and B saved, selection
                            // becomes 1.
                            int selection = -1;
                            for (int i = 0; i < data.size(); i++) {
                                if (data.get(i).equals(BrivaLorService.preference.getSDcardPath())) {
                                    selection = i;
                                    break;
                                }
                            }

                            // A re-download warning is shown only when there are cached tracks,
                            // more than one directory and a different index was picked. In the
                            // example, picking 0 with 5 cached tracks shows the warning, and
                            // confirming it re-downloads all files and then reports "sdcard_index"
                            // 0. Otherwise the pick is forwarded straight to the listener.
                            if (BrivaLorService.library.getCachedTracks().size() != 0 && data.size() > 1 && index != selection) {
                                BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_re_download_all_file, getString(R.string.alert_switch_cache_path),
                                        new DialogNotificationPostExecutionListener() {
                                            @Override
                                            public void onNotificationExecuted(Bundle args) {
                                                BrivaLorService.downloader.redownloadAllFile();
                                                if (notification.listener != null) {
                                                    Bundle data = new Bundle();
                                                    data.putInt("sdcard_index", index);
                                                    notification.listener.onNotificationExecuted(data);
                                                }
                                            }
                                        }));
                            } else if (notification.listener != null) {
                                notification.listener.onSelectedItemClicked(index);
                            }
                        }

                        @Override
                        public void onCancel() {
                            if (notification.listener != null) {
                                notification.listener.onCancel();
                            }
                        }
                    });
                    break;
                case R.id.notification_disable_cpl:
                    dialogFragment.setListener(new DialogListener() {
                        @Override
                        public void onPositiveButtonClicked() {
                            // The preference is written first, so the onCPLStatusChanged hook
                            // already reads the disabled state.
                            BrivaLorService.preference.setCPLEnabled(false);
                            onCPLStatusChanged();
                        }
                    });
                    break;
                case R.id.notification_only_wifi_download:
                    dialogFragment.setListener(new DialogListener() {
                        @Override
                        public void onPositiveButtonClicked() {
                            Intent i = new Intent(getBaseContext(), MainActivity.class);
                            // Opens MainActivity with the "sub_fragment_type" extra set to 4.
                            i.putExtra("sub_fragment_type", 4);
                            startActivity(i);
                        }

                    });
                    break;
                case R.id.notification_facebook_set_token_failed:
                    dialogFragment.setListener(new DialogListener() {
                        @Override
                        public void onPositiveButtonClicked() {
                            // Retries the token upload with its own listener. Success saves the
                            // token and name to preferences and refreshes the fragments. An error
                            // only refreshes and leaves preferences as they were. Declining or
                            // cancelling unlinks Facebook.
                            KKAPIListener listener = new KKAPIListener() {

                                @Override
                                public void onAPIError(int errorCode) {
                                    onFacebookTokenUpdated();
                                }

                                @Override
                                public void onAPIComplete() {
                                    BrivaLorService.preference.setFacebookInfo(BrivaLorService.user.facebookToken, BrivaLorService.user.facebookName);
                                    onFacebookTokenUpdated();
                                }
                            };

                            facebookPostTokenAPI = new FacebookPostTokenAPI(BrivaLorActivity.this);
                            facebookPostTokenAPI.setAPIListener(listener);
                            facebookPostTokenAPI.start(BrivaLorService.user.facebookToken, true);
                        }

                        @Override
                        public void onNegativeButtonClicked() {
                            logoutFacebook();
                        }

                        @Override
                        public void onCancel() {
                            logoutFacebook();
                        }
                    });
                    break;
                case R.id.notification_connect_to_facebook:
                    dialogFragment.setListener(new DialogListener() {
                        @Override
                        public void onPositiveButtonClicked() {
                            loginFacebook();
                        }
                    });
                    break;
                case R.id.notification_clear_all_offline_tracks:
                    dialogFragment.setListener(new DialogListener() {
                        @Override
                        public void onPositiveButtonClicked() {
                            // Both the downloader's records and the library's downloaded tracks
                            // are cleared, with the downloader first.
                            BrivaLorService.downloader.clearDownloadedTracks();
                            BrivaLorService.library.clearAllDownloadedTracks();
                        }
                    });
                    break;
                case R.id.notification_clear_search_history:
                    dialogFragment.setListener(new DialogListener() {
                        @Override
                        public void onPositiveButtonClicked() {
                            // Null selection arguments delete every row the search provider holds.
                            getContentResolver().delete(SearchProvider.CONTENT_URI, null, null);
                        }
                    });
                    break;
                case R.id.notification_exit_app:
                    dialogFragment.setListener(new DialogListener() {
                        @Override
                        public void onPositiveButtonClicked() {
                            exitApplication();
                        }
                    });
                    break;
                case R.id.notification_select_downloadlist_order_algorithm:
                    dialogFragment.setListener(new DialogListener() {
                        @Override
                        public void onSelectedItemClicked(int index) {
                            // Only indexes 0 and 1 are stored. Any other index is ignored and is
                            // not forwarded to the listener.
                            if (index >= 0 && index <= 1) {
                                BrivaLorService.preference.setOrderByAlphabet(index);
                                if (notification.listener != null) {
                                    notification.listener.onSelectedItemClicked(index);
                                }
                            }
                        }

                    });
                    break;
                case R.id.notification_sign_up_now:
                    dialogFragment.setListener(new DialogListener() {
                        @Override
                        public void onPositiveButtonClicked() {
                            browseURL(BrivaLorAPIBase.getRegistrationUrl(getBaseContext()));
                        }
                    });
                    break;
                case R.id.notification_renew_now:
                    dialogFragment.setListener(new DialogListener() {
                        @Override
                        public void onPositiveButtonClicked() {
                            browseURL(BrivaLorAPIBase.getPaymentUrl(getBaseContext()));
                        }
                    });
                    break;
                case R.id.notification_logout:
                    dialogFragment.setListener(new DialogListener() {
                        @Override
                        public void onPositiveButtonClicked() {
                            // Facebook is unlinked before the BRIVALOR logout. The chooser then
                            // becomes the task root through CLEAR_TOP with NEW_TASK.
                            logoutFacebook();
                            BrivaLorService.loginController.logout();
                            final Intent intent = new Intent();
                            intent.setClass(BrivaLorActivity.this, ChooseLoginMethodActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            finish();
                        }
                    });
                    break;
                case R.id.notification_need_to_register_mybox:
                    dialogFragment.setListener(new DialogListener() {

                        @Override
                        public void onPositiveButtonClicked() {
                            startActivity(new Intent(BrivaLorActivity.this, EditMyBoxProfileActivity.class));
                        }
                    });
                    break;
                case R.id.notification_failed_to_play_track:
                    dialogFragment.setListener(new DialogListener() {
                        @Override
                        public void onPositiveButtonClicked() {
                            // Retrying continues playback. The negative button and a cancel both
                            // stop all playback.
                            BrivaLorService.player.continueRetryPlaying();
                        }

                        @Override
                        public void onNegativeButtonClicked() {
                            BrivaLorService.player.stopAllPlayBack();
                        }

                        @Override
                        public void onCancel() {
                            BrivaLorService.player.stopAllPlayBack();
                        }
                    });
                    break;
                case R.id.notification_failed_to_get_ticket:
                    dialogFragment.setListener(new DialogListener() {
                        @Override
                        public void onPositiveButtonClicked() {
                            BrivaLorService.player.continueRetryPlaying();
                        }

                        @Override
                        public void onNegativeButtonClicked() {
                            // For the ticket failure, the negative button switches to offline
                            // mode, unlike the cancel path, which only stops playback.
                            BrivaLorService.loginController.switchOffline();
                        }

                        @Override
                        public void onCancel() {
                            BrivaLorService.player.stopAllPlayBack();
                        }
                    });
                    break;
                case R.id.notification_retrying_to_get_ticket:
                    dialogFragment.setListener(new DialogListener() {
                        @Override
                        public void onPositiveButtonClicked() {
                            // Every button stops the retry loop, and only the negative button also
                            // switches to offline mode.
                            BrivaLorService.player.stopRetryPlaying();
                        }

                        @Override
                        public void onNegativeButtonClicked() {
                            BrivaLorService.player.stopRetryPlaying();
                            BrivaLorService.loginController.switchOffline();
                        }

                        @Override
                        public void onCancel() {
                            BrivaLorService.player.stopRetryPlaying();
                        }
                    });
                    break;
                default:
                    dialogFragment.setListener(new DialogListener() {
                        @Override
                        public void onPositiveButtonClicked() {
                            if (notification.listener != null) {
                                notification.listener.onNotificationExecuted(null);
                            }
                        }

                        @Override
                        public void onNeutralButtonClicked() {
                            if (notification.listener != null) {
                                notification.listener.onNeutralButtonClick();
                            }
                        }

                        @Override
                        public void onNegativeButtonClicked() {
                            if (notification.listener != null) {
                                notification.listener.onNegativeButtonClick();
                            }
                        }

                        @Override
                        public void onCancel() {
                            if (notification.listener != null) {
                                notification.listener.onCancel();
                            }
                        }
                    });
                    break;
            }
            // The fragment is added without a container under the tag "alertDialog".
            // commitAllowingStateLoss lets it be added even after the activity's state has been
            // saved, though such a dialog is not restored if the activity is recreated.
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(dialogFragment, "alertDialog")
                    .commitAllowingStateLoss();
        }
    };

    /**
     * Hook for login error -1. The default shows the user-does-not-exist notification with no
     * listener, and subclasses may replace it.
     */
    protected void onUserDoesNotExist() {
        DialogNotification dialogNotification = new DialogNotification(R.id.notification_user_does_not_exists, null, null);
        BrivaLorService.dialogNotificationManager.addNotification(dialogNotification);
    }

    protected void onPasswordError() {
        DialogNotification dialogNotification = new DialogNotification(R.id.notification_password_error, null, null);
        BrivaLorService.dialogNotificationManager.addNotification(dialogNotification);
    }

    /**
     * The message text is the device list from the license error. On confirm, a user with an empty
     * uid is logged out and sent to the login chooser, while a user with a uid is switched to
     * offline mode instead.
     */
    protected void onTooManyLicensedDevice(String deviceList) {
        DialogNotification dialog = new DialogNotification(R.id.notification_too_many_licensed_devices, deviceList, new DialogNotificationPostExecutionListener() {
            @Override
            public void onNotificationExecuted(Bundle args) {
                if (BrivaLorService.user.uid.equals("")) {
                    BrivaLorService.loginController.logout();
                    Intent intent = new Intent(BrivaLorActivity.this, ChooseLoginMethodActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    BrivaLorService.loginController.switchOffline();
                }
            }
        });
        BrivaLorService.dialogNotificationManager.addNotification(dialog);
    }

    protected void onLoginCompleted() {
        // Runs the runnables queued by showNeedLoginDialog and setLoginCompleteRunnable.
        // Subclasses that override this must call it to keep that behaviour.
        onLoginCompletedEventQueue.start();
    }

    protected void onServiceStarted() {
    }

    protected void onCPLStatusChanged() {

    }

    /**
     * Called when the service asks for a uid. With loginNeeded true, the chooser is opened and
     * this screen closed, and both steps are held back while a dialog is showing.
     */
    protected void onServiceRequestUid() {
        if (loginNeeded) {
            startActivity(new Intent(this, ChooseLoginMethodActivity.class));
            finish();
        }
    }

    public void onSwitchOffline() {

    }

    protected void onReloadData() {

    }

    public void onShowFragmentDialog() {

    }

    /**
     * Tells every added fragment, through sendMessageToActiveSubFragments, that Facebook data
     * changed by sending "ui_message" 0.
     */
    protected void onFacebookTokenUpdated() {
        Bundle bundle = new Bundle();
        bundle.putInt("ui_message", 0);
        sendMessageToActiveSubFragments(bundle);
    }

    /**
     * Hands the message to every fragment of this activity that is still added, through its
     * onReceiveMessage.
     */
    protected void sendMessageToActiveSubFragments(Bundle data) {
        for (androidx.fragment.app.Fragment fragment : getSupportFragmentManager().getFragments()) {
            // Only KKFragment instances receive the message. Other fragments, such as the dialog
            // fragment added by onNotification, are skipped.
            if (fragment instanceof com.brivalor.toolkit.ui.KKFragment && fragment.isAdded()) {
                ((com.brivalor.toolkit.ui.KKFragment) fragment).onReceiveMessage(data);
            }
        }
    }

    public void loginTrial() {
        // The progress notification is queued before the request starts, so cancelling it can
        // reach the new loginAPI through showLoginProgressDialog's cancel listener.
        showLoginProgressDialog();
        loginAPI = new LoginAPI(getBaseContext());
        loginAPI.setAPIListener(loginAPIListener);
        loginAPI.loginTrial();
    }

    public void login(String uid, String password) {
        showLoginProgressDialog();
        loginAPI = new LoginAPI(getBaseContext());
        loginAPI.setAPIListener(loginAPIListener);
        loginAPI.login(uid, password);
    }

    /**
     * Marks this activity as logging in through Facebook, which stops getFacebookUserInfo from
     * uploading the token, and then runs the normal Facebook login.
     */
    public void loginBRIVALORByFacebook() {
        loginBRIVALORByFacebook = true;
        loginFacebook();
    }

    public void loginFacebook() {
        if (!isFinishing()) {
            Session currentSession = Session.getActiveSession();
            // A missing or closed session is replaced with a fresh one in the CREATED state, which
            // then takes the openForRead branch below with the default read permissions.
            if (currentSession == null || currentSession.getState().isClosed()) {
                currentSession = new Session(this);
                Session.setActiveSession(currentSession);
            }
            // An opened or closed session is reopened through openActiveSession with the login UI
            // allowed. Either path reports to facebookSessionStatusCallback, which then asks for
            // publish permissions if needed.
            if (currentSession.isOpened() || currentSession.isClosed()) {
                Session.openActiveSession(this, true, facebookSessionStatusCallback);
            } else {
                Session.OpenRequest openRequest = new Session.OpenRequest(this);
                openRequest.setCallback(facebookSessionStatusCallback);
                openRequest.setPermissions(Arrays.asList(SnsKeys.FACEBOOK_DEFAULT_PERMISSIONS));
                currentSession.openForRead(openRequest);
            }
        }
    }

    /**
     * Returns true when there is no error or its code is not handled. For error code 190 or 2500
     * it unlinks Facebook, uploads the token string "-1" and returns false, so the caller ignores
     * the response.
     */
    public boolean checkFacebookSessionAvailiable(FacebookRequestError error) {
        boolean result = true;
        if (error != null) {
            BrivaLorDebug.i("checkFacebookSessionAvailiable error code=" + error.getErrorCode() + ", subcode=" + error.getSubErrorCode() + ", message=" + error.getErrorMessage());
            if (error.getErrorCode() == 190 || error.getErrorCode() == 2500) {
                logoutFacebook();
                facebookPostTokenAPI = new FacebookPostTokenAPI(BrivaLorActivity.this);
                facebookPostTokenAPI.start("-1", true);
                result = false;
            }
        }

        return result;
    }

    /**
     * Closes the session and clears its cached token, blanks the four Facebook fields and saves
     * empty values to preferences. It then resets the ticker error if that controller exists, and
     * refreshes the fragments.
     */
    public void logoutFacebook() {
        if (Session.getActiveSession() != null) {
            Session.getActiveSession().closeAndClearTokenInformation();
        }
        BrivaLorService.user.facebookToken = "";
        BrivaLorService.user.facebookId = "";
        BrivaLorService.user.facebookEmail = "";
        BrivaLorService.user.facebookName = "";
        BrivaLorService.preference.setFacebookInfo("", "");

        if (BrivaLorService.mediaAdditionalActionController != null) {
            BrivaLorService.mediaAdditionalActionController.resetTickerError();
        }
        onFacebookTokenUpdated();
    }

    public void loginWeibo(WeiboAuthListener listener) {
        Weibo mWeibo = Weibo.getInstance("YOUR_WEIBO_APP_KEY", "http://www.music-app.example/");
        // The handler is stored in a field before authorize so that onActivityResult can hand the
        // SSO result back to it.
        weiboSsoHandler = new SsoHandler(this, mWeibo);
        weiboSsoHandler.authorize(listener);
    }

    private void showLoginProgressDialog() {
        // Queued as a progress-type notification. Its cancel action stops the current loginAPI,
        // and loginAPIListener cancels it by id when the request ends.
        DialogNotification dialogNotification = new DialogNotification(
                R.id.notification_progressing_login,
                null,
                new DialogNotificationPostExecutionListener() {

                    @Override
                    public void onCancel() {
                        if (loginAPI != null) {
                            loginAPI.cancel();
                        }
                    }
                });
        dialogNotification.setProgressingType();
        BrivaLorService.dialogNotificationManager.addNotification(dialogNotification);
    }

    @Override
    public void onBackPressed() {
        // Back goes through finish() instead of the default, so it is held back while a dialog is
        // on screen.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Facebook app-event logging is activated on each resume with the application id from
        // resources.
        AppEventsLogger.activateApp(this, getString(R.string.fb_applicationId));

        // The loading dialog can be neither cancelled nor touched away. Only the service callbacks
        // or onPause dismiss it.
        if (!BrivaLorService.isRunning()) {
            startService(new Intent(this, BrivaLorService.class));
            serviceLoadingDialog = new ProgressDialog(this);
            serviceLoadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            serviceLoadingDialog.setMessage(getString(com.brivalor.library.R.string.loading));
            serviceLoadingDialog.setIndeterminate(true);
            serviceLoadingDialog.setCanceledOnTouchOutside(false);
            serviceLoadingDialog.setCancelable(false);
            serviceLoadingDialog.show();
        }
        // The listener is attached on every resume, including when the service is already running.
        // Its callbacks are what register the dialog and login-status listeners that onPause
        // removes.
        BrivaLorService.attachListener(serviceListener);
    }

    @Override
    public void onPause() {
        if (serviceLoadingDialog != null && serviceLoadingDialog.isShowing()) {
            serviceLoadingDialog.dismiss();
        }

        if (dialogFragment != null) {
            // The current dialog is dismissed so it is not left attached while the activity is
            // paused.
            dialogFragment.dismiss();
        }

        // The listeners are removed only when the service is running, because the managers behind
        // them exist only then.
        if (BrivaLorService.isRunning()) {
            BrivaLorService.dialogNotificationManager.removeListener(dialogNotificationListener);
            BrivaLorService.loginController.removeOnLoginStatusChangeListener();
        }

        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Session.getActiveSession() != null) {
            // The result is passed to the active Facebook session and to the Weibo SSO handler so
            // that login flows started from this activity can finish. Each one checks the request
            // code it started.
            Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
        }

        if (weiboSsoHandler != null) {
            weiboSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // While a dialog is on screen the intent is stored and launched later by
        // onAllNotificationEnded. A null manager, before the service starts, lets the launch go
        // through at once.
        if (BrivaLorService.dialogNotificationManager != null && BrivaLorService.dialogNotificationManager.isDialogOnShown()) {
            nextActivityIntent = intent;
            nextActivityRequestCode = -1;
        } else {
            super.startActivity(intent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home button is handled, by going back. Every other item returns false without
        // calling the superclass.
        boolean result = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;
        }

        return result;
    }

    public void startKKActivityForResult(Intent intent, int requestCode) {
        // Same deferral as startActivity, but the request code is kept, so the activity later
        // started by onAllNotificationEnded still returns a result.
        if (!BrivaLorService.dialogNotificationManager.isDialogOnShown()) {
            super.startActivityForResult(intent, requestCode);
        } else {
            nextActivityIntent = intent;
            nextActivityRequestCode = requestCode;
        }
    }

    @Override
    public void finish() {
        // While a dialog is on screen, closing waits until onAllNotificationEnded. A null manager
        // closes at once.
        if (BrivaLorService.dialogNotificationManager != null && BrivaLorService.dialogNotificationManager.isDialogOnShown()) {
            finishActivityAfterShowingNotification = true;
        } else {
            super.finish();
        }
    }

    /**
     * Returns false only when no app can handle the URL. super.startActivity bypasses this class's
     * deferral, so store and web links open even while a dialog is showing, and NEW_TASK starts
     * them in their own task.
     */
    public boolean browseURL(String url) {
        boolean success = false;

        try {
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            super.startActivity(intent);
            success = true;
        } catch (ActivityNotFoundException e) {
        }

        return success;
    }

    public void showNeedLoginDialog(Runnable action) {
        // The action waits in the queue until the login started from the need-to-login dialog
        // succeeds. A negative press, a cancel or a login error drops it.
        onLoginCompletedEventQueue.enqueue(action, 0);
        DialogNotification dialogNotification = new DialogNotification(R.id.notification_need_to_login, null, null);
        BrivaLorService.dialogNotificationManager.addNotification(dialogNotification);
    }

    public void setLoginCompleteRunnable(Runnable action) {
        onLoginCompletedEventQueue.enqueue(action, 0);
    }

    public void exitApplication() {
        // The Facebook callback is removed before the session is closed so that closing does not
        // start any linking work on the way out.
        Session activeSession = Session.getActiveSession();
        if (activeSession != null) {
            activeSession.removeCallback(facebookSessionStatusCallback);
            activeSession.close();
        }

        // Invalid tracks are removed only when both the downloader and the database exist.
        if (BrivaLorService.downloader != null && BrivaLorService.db != null) {
            BrivaLorService.downloader.removeInvalidTracks();
        }

        finishAllKKActivity();

        // A non-zero login status is switched to offline before the player stops and the service
        // is stopped.
        if (BrivaLorService.user.loginStatus != 0) {
            BrivaLorService.loginController.switchOffline();
        }

        if (BrivaLorService.player != null) {
            BrivaLorService.player.stop();
        }

        BrivaLorService.flurryController.onEndSession();
        stopService(new Intent(this, BrivaLorService.class));

        BrivaLorDebug.printHeapMemory();
        // The process is ended after the service is stopped and the heap is logged, so nothing
        // after this line runs.
        System.exit(0);
    }
}
