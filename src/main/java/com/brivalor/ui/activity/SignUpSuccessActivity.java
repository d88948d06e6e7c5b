/*
 * Shows a sign-up success screen whose text comes from the message extra when there is one. Back
 * does nothing here; the next button closes the screen with RESULT_OK.
 */
package com.brivalor.ui.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.brivalor.ui.customUI.BaseActivity;
import com.tortenia.brivalor.android.R;

public class SignUpSuccessActivity extends BaseActivity {
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window w = getWindow();
        // API 19 (KitKat) is the first level with the translucent status flag. It is set before
        // the layout is inflated.
        if (Build.VERSION.SDK_INT >= 19) {
            w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_sign_up_success);
        TextView message = (TextView) findViewById(R.id.label_message);
        // Without the extra, the label keeps the text from the layout.
        if (getIntent() != null && getIntent().hasExtra("message"))
            message.setText(getIntent().getStringExtra("message"));

        findViewById(R.id.button_next).setOnClickListener(new NextButtonClickListener(this));

    }


    @Override
    public void onBackPressed() {
        // Back is ignored on this screen; the next button leaves it.
    }

    /**
     * Closes the screen with RESULT_OK, so the caller continues after the sign-up.
     */
    private static class NextButtonClickListener implements View.OnClickListener {
        private final Activity activity;

        NextButtonClickListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // setResult must come before finish, or the caller would not receive OK.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
