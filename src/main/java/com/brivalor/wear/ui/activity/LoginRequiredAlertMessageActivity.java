/*
 * Shows an alert that login is required, with a button whose taps go to a listener holding this
 * activity. The text comes from the "message" extra, and a string resource is used when the extra
 * is missing or empty. A PageLoader runs for the life of the page. Ambient mode swaps in a white
 * icon and makes the button INVISIBLE, so its space is kept and the layout does not shift. Leaving
 * ambient restores the normal icon and the button.
 */
package com.brivalor.wear.ui.activity;

import android.os.Bundle;
import android.support.wearable.view.CircledImageView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivalor.wear.ui.util.PageLoader;
import com.tortenia.brivalor.android.R;

/** 登入錯誤Page */
public class LoginRequiredAlertMessageActivity extends BaseActivity {

    private ImageView iconView;
    private TextView messageView;
    private TextView openOnPhoneLabel;
    private CircledImageView openOnPhoneIcon;
    private LinearLayout openOnPhoneButton;

    PageLoader pageLoader;

    private View.OnClickListener clickListener = new LoginClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_alert_message);

        iconView = (ImageView) findViewById(R.id.view_icon);
        messageView = (TextView) findViewById(R.id.label_message);
        openOnPhoneButton = (LinearLayout) findViewById(R.id.button_open_on_phone);
        openOnPhoneLabel = (TextView) findViewById(R.id.label_open_on_phone);
        openOnPhoneIcon = (CircledImageView) findViewById(R.id.view_open_on_phone);

        // Starts as null so that a null intent falls through to the default message below.
        String message = null;
        if (getIntent() != null) {
            message = getIntent().getStringExtra("message");
        }
        // Covers both a missing extra and an empty string.
        if (TextUtils.isEmpty(message)) {
            message = getResources().getString(R.string.login_required);
        }
        messageView.setText(message);
        openOnPhoneButton.setOnClickListener(clickListener);

        pageLoader = new PageLoader(this);
        // Started here and stopped in onDestroy.
        pageLoader.start(); // Start PageLoader
        setupPage();
        setAmbientEnabled(); // Enable Ambient support
    }

    @Override
    protected void onDestroy() {
        pageLoader.stop(); // Stop PageLoader
        super.onDestroy();
    }

    @Override
    protected void onAmbientModeChanged(boolean ambient) {
        if (!ambient) {
            iconView.setBackgroundResource(R.drawable.appicon);

            openOnPhoneButton.setVisibility(View.VISIBLE);
        } else {
            iconView.setBackgroundResource(R.drawable.appicon_white);
            // INVISIBLE rather than GONE keeps the message in place while ambient mode is on.
            openOnPhoneButton.setVisibility(View.INVISIBLE);
        }
    }
}
