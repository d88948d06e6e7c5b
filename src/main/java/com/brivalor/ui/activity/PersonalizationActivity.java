/*
 * Collects a birthday and a gender before sign-up continues, and prefills both from the Facebook
 * login result when that result has them. The birthday comes from a date picker dialog, and the
 * gender comes from a bottom sheet whose buttons are handled by this activity's onClick. After
 * each change, updateNextButton enables Next only when both button labels are non-empty. Next
 * sends the values through SignUpInfoApi and opens TellUsActivity on success; Skip opens it
 * directly, but only while the network is connected. initViews wires up all views and runs again
 * on configuration changes, with the button texts carried across.
 */
package com.brivalor.ui.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.brivalor.library.api.ApiCallback;
import com.brivalor.library.dialog.DialogBuilder;
import com.brivalor.library.utils.DateFormatter;
import com.brivalor.library.utils.KKDebug;
import com.brivalor.service.BRIVALORService;
import app.audio2.AppType;
import com.brivalor.service.controller.FacebookController;
import com.brivalor.service.network.api.SignUpInfoApi;
import com.brivalor.service.object.TrackingEvent;
import com.brivalor.service.network.api.ApiConfig;
import com.brivalor.service.util.EventTracker;
import com.brivalor.service.util.GoogleAnalyticsHelper;
import com.brivalor.library.network.NetworkStateManager;
import com.brivalor.service.object.UserInfo;
import com.brivalor.service.util.DialogFactory;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.BRIVALORApp;
import com.brivalor.ui.customUI.BaseActivity;
import com.brivalor.ui.fragment.dialog.DatePickerDialogFragment;
import com.brivalor.ui.tellus.TellUsActivity;
import com.tortenia.brivalor.android.R;

import org.koin.java.KoinJavaComponent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PersonalizationActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Only one request is kept. nextClickListener cancels the previous request before creating and
     * starting a new one.
     */
    private SignUpInfoApi signUpRequest;
    private GoogleAnalyticsHelper.GAEventLogger tracker;

    private Button
            birthdayButton,
            genderButton;

    private TextView
            nextButton;

    private BottomSheetBehavior<View> sheetBehavior;
    private BottomSheetDialog genderSheetDialog;
    private View genderSheetView;

    /**
     * Epoch milliseconds of the picked date. It is 0 until a date is picked or after a parse
     * failure, and only the date picker sets it; the Facebook prefill in initViews fills just the
     * button label.
     */
    private long birthday;
    private static final String GENDER_MALE = "male";
    private static final String GENDER_FEMALE = "female";
    /**
     * Declining is stored as null. SignUpInfoApi.start then receives null, and the tracking event
     * records "unknown".
     */
    private static final String GENDER_DECLINED = null;
    /**
     * Starts as null, so "not chosen" and "declined" look the same here. The button label, not
     * this field, decides whether Next is enabled.
     */
    private String gender = GENDER_DECLINED;

    private final View.OnClickListener nextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (signUpRequest != null) {
                signUpRequest.cancel();
            }
            signUpRequest = new SignUpInfoApi(PersonalizationActivity.this, KoinJavaComponent.get(UserInfo.class), ApiConfig.getDefault());
            signUpRequest.setCallback(new ApiCallback() {
                @Override
                public void onSuccess() {
                    goToTellUs();
                }

                @Override
                public void onError(int code) {
                    // Code -101 shows no dialog. Every other code queues an unknown-server-error
                    // alert on the shared dialog queue.
                    if (code != -101) {
                        KKApp.dialogQueue.addDialog(
                                new DialogBuilder.AlertBuilder(R.id.notification_unknown_server_error)
                                        .setTitle(KKApp.getAppContext().getString(R.string.brivalor_reminder))
                                        .setMessage(KKApp.getAppContext().getString(R.string.alert_unknown_server_error))
                                        .setPositiveButton(KKApp.getAppContext().getString(R.string.confirm), null)
                                        .build());
                    }
                }
            });
            // The tracking events below are sent right after the request starts, whatever its
            // outcome.
            signUpRequest.start(gender, birthday);

            TrackingEvent financeRecord = new TrackingEvent<>("Finish sign up data")
                    .setCategory("Sign Up Info");
            financeRecord.put("birthday", birthday);
            financeRecord.put("gender", gender == null ? "unknown" : gender);
            EventTracker.track(financeRecord);

            tracker
                    .setCategory("Sign Up")
                    .setAction("Next")
                    .send();
        }
    };

    private final View.OnClickListener skipClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Without a connection, Skip only queues the connection-lost dialog: no tracking is
            // sent and the screen does not change.
            if (! NetworkStateManager.INSTANCE.isConnected()) {
                KKApp.dialogQueue.addDialog(DialogFactory.INSTANCE.createNetworkConnectionLostDialog(null));
                return;
            }

            EventTracker.track(new TrackingEvent("Skip sign up data").setCategory("Sign Up Info"));

            tracker
                    .setCategory("Sign Up")
                    .setAction("Skip")
                    .send();

            goToTellUs();
        }
    };

    /**
     * Chooses the date the picker opens on. A non-empty label is parsed with DateFormatter;
     * otherwise the fixed default 1999/9/9 is used, which SimpleDateFormat parses even with
     * one-digit month and day. If either parse yields null, the calendar keeps the current date
     * and time.
     */
    private Calendar getBirthdayCalendar() {
        Calendar c = Calendar.getInstance();
        Date d = null;
        if (birthdayButton.getText().length() != 0) {
            d = DateFormatter.parse(this, birthdayButton.getText().toString());
        } else {
            try {
                d = new SimpleDateFormat("yyyy/MM/dd").parse("1999/9/9");
            } catch (ParseException exception) {
                KKDebug.error(Log.getStackTraceString(exception));
            }
        }

        if (d != null) {
            c.setTime(d);
        }
        return c;
    }

    private final View.OnClickListener birthdayClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Calendar c = getBirthdayCalendar();
            int year = c.get(Calendar.YEAR);
            int mon = c.get(Calendar.MONTH);
            // Calendar.MONTH is zero-based, which matches the month index the date picker expects,
            // so it is passed through unchanged.
            int day = c.get(Calendar.DATE);
            DatePickerDialogFragment fragment = new DatePickerDialogFragment(year, mon, day, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy MM dd");
                    try {
                        // The picker's month is zero-based, so one is added. Picking 9 September
                        // 1999 gives monthOfYear 8, which builds "1999 9 9"; that string parses to
                        // local midnight on that day.
                        birthday = format.parse(year + " " + (monthOfYear + 1) + " " + dayOfMonth).getTime();
                        birthdayButton.setText(DateFormatter.formatDate(PersonalizationActivity.this, birthday));
                    } catch (ParseException exception) {
                        KKDebug.error(Log.getStackTraceString(exception));
                        // Clearing both the field and the label on failure makes updateNextButton
                        // disable Next.
                        birthday = 0;
                        birthdayButton.setText("");
                    }
                    updateNextButton();
                }
            });
            fragment.show(getSupportFragmentManager(), "datePicker");
        }
    };

    private final View.OnClickListener genderClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showGenderSheet();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personalization);

        // When logoutReason equals AppType.DEFAULT, the action bar's up button is hidden and
        // disabled.
        if (BRIVALORApp.logoutReason == AppType.DEFAULT) {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                getSupportActionBar().setHomeButtonEnabled(false);
            }
        }

        initViews();

        tracker = GoogleAnalyticsHelper.getInstance().getLogger("Sign Up_Info");
        tracker.sendScreenView();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The sheet is hidden first because initViews replaces genderSheetDialog, and a sheet left
        // showing would no longer be reachable through the field. The labels are read beforehand
        // because re-inflating the layout resets them.
        hideGenderSheet();
        String birthdayText = birthdayButton.getText().toString();
        String genderText = genderButton.getText().toString();
        setContentView(R.layout.activity_personalization);
        initViews();
        birthdayButton.setText(birthdayText);
        genderButton.setText(genderText);
        updateNextButton();
    }

    private void initViews() {
        birthdayButton = (Button) findViewById(R.id.button_birthday);
        FacebookController.FacebookLoginResult result = BRIVALORService.facebookController.getLoginResult();
        // The Facebook birthday is parsed as MM/dd/yyyy. -1 marks a parse failure, which leaves
        // the label empty.
        if (! TextUtils.isEmpty(result.birthday)) {
            SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");
            long birthday = -1;
            try {
                birthday = format.parse(result.birthday).getTime();
            } catch (ParseException ignored) {
            }
            if (birthday != -1) {
                birthdayButton.setText(DateFormatter.formatDate(PersonalizationActivity.this, birthday));
            }
        }

        genderButton = (Button) findViewById(R.id.button_gender);
        if (! TextUtils.isEmpty(result.gender)) {
            // The match is case-insensitive. Any value other than male or female leaves both the
            // label and the field unchanged.
            if (result.gender.equalsIgnoreCase(GENDER_MALE)) {
                genderButton.setText(R.string.male);
                gender = GENDER_MALE;
            } else if (result.gender.equalsIgnoreCase(GENDER_FEMALE)) {
                genderButton.setText(R.string.female);
                gender = GENDER_FEMALE;
            }
        }

        birthdayButton.setOnClickListener(birthdayClickListener);
        genderButton.setOnClickListener(genderClickListener);

        findViewById(R.id.button_ignore).setOnClickListener(skipClickListener);

        nextButton = (TextView) findViewById(R.id.button_next);
        nextButton.setOnClickListener(nextClickListener);
        // Next is disabled here, and updateNextButton at the end of initViews re-enables it if the
        // prefill filled both labels.
        nextButton.setEnabled(false);

        setTitle(R.string.personal_data_title);

        // init bottom sheet components
        genderSheetDialog = new BottomSheetDialog(this);
        genderSheetView = getLayoutInflater().inflate(R.layout.layout_gender_bottom_sheet_dialog, null);
        genderSheetDialog.setContentView(genderSheetView);
        genderSheetView.findViewById(R.id.button_female).setOnClickListener(this);
        genderSheetView.findViewById(R.id.button_male).setOnClickListener(this);
        genderSheetView.findViewById(R.id.button_decline).setOnClickListener(this);
        // The behavior is taken from the container the dialog wraps the content in, so this must
        // come after setContentView.
        sheetBehavior = BottomSheetBehavior.from((View) genderSheetView.getParent());

        // Measuring with UNSPECIFIED gives the content's full natural height, so the peek height
        // shows the whole sheet.
        genderSheetView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        sheetBehavior.setPeekHeight(genderSheetView.getMeasuredHeight());

        updateNextButton();
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen
    }

    @Override
    public void onClick(View v) {
        // Handles only the three sheet buttons. Declining sets a non-empty label, so Next can
        // become enabled while gender is null.
        switch (v.getId()) {
            case R.id.button_female:
                genderButton.setText(R.string.female);
                gender = GENDER_FEMALE;
                break;
            case R.id.button_male:
                genderButton.setText(R.string.male);
                gender = GENDER_MALE;
                break;
            case R.id.button_decline:
                genderButton.setText(R.string.decline_to_state);
                gender = GENDER_DECLINED;
                break;
        }
        hideGenderSheet();
        updateNextButton();
    }

    private void updateNextButton() {
        // Only the labels are checked. For example, after declining, gender is null but the label
        // is non-empty, so Next turns on as soon as the birthday label is also set.
        boolean canClickNext = (genderButton.getText().length() > 0 && birthdayButton.getText().length() > 0);
        nextButton.setEnabled(canClickNext);
    }

    private void showGenderSheet() {
        if (! genderSheetDialog.isShowing()) {
            genderSheetDialog.show();
            // The sheet is expanded after showing so the whole sheet is visible instead of only
            // its peek height.
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    private void hideGenderSheet() {
        if (genderSheetDialog.isShowing()) {
            genderSheetDialog.cancel();
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    private void goToTellUs() {
        startActivity(new Intent(PersonalizationActivity.this, TellUsActivity.class));
        overridePendingTransition(R.anim.slide_in_right_slow, R.anim.stay_slow);
        // Finishing removes this screen, so returning from TellUsActivity does not land back here.
        finish();
    }
}
