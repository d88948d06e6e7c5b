package com.brivalor.ui.customUI;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brivalor.service.BRIVALORService;
import com.brivalor.service.util.ScreenTracker;
import com.tortenia.brivalor.android.R;

/**
 * The older sign-up form: the account (uid), a title line, the gender and the birth month and
 * year. Sign up sets the account as the user's uid and hands the gender ("male", "female", or null
 * when none is chosen), month and year to signUp; Cancel calls onCancel. With facebookEnabled the account comes from the Facebook profile
 * and cannot be edited. The form's notices show while it is in front.
 */
public abstract class BaseFormActivity extends BaseActivity {
    protected EditText uidField;
    protected TextView titleField;
    protected boolean facebookEnabled = true;
    protected ScreenTracker tracker;

    private RadioGroup genderGroup;
    private EditText monthField;
    private EditText yearField;

    public abstract int getLayoutId();

    protected abstract void signUp(String gender, String month, String year);

    protected abstract void onCancel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        fillFields();
    }

    /**
     * Binds the form's fields and buttons to the views of the layout set last.
     */
    protected void fillFields() {
        uidField = (EditText) findViewById(R.id.text_uid);
        titleField = (TextView) findViewById(R.id.text_title);
        genderGroup = (RadioGroup) findViewById(R.id.radio_group_gender);
        monthField = (EditText) findViewById(R.id.text_birth_month);
        yearField = (EditText) findViewById(R.id.text_birth_year);
        uidField.setEnabled(!facebookEnabled);
        findViewById(R.id.button_sign_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sign-up task reads the account it makes from the user.
                BRIVALORService.getUser().setUid(uidField.getText().toString().trim());
                int checked = genderGroup.getCheckedRadioButtonId();
                String gender = checked == R.id.radio_male ? "male" : checked == R.id.radio_female ? "female" : null;
                signUp(gender, monthField.getText().toString().trim(), yearField.getText().toString().trim());
            }
        });
        findViewById(R.id.button_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancel();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        fragmentHelper.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        fragmentHelper.onPause();
    }
}
