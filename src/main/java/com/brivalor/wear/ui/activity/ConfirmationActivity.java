/*
 * Shows a confirmation screen whose title, subtitle and confirm and cancel buttons are set from
 * intent extras in onCreate. Taps on the two buttons go to listener objects that hold this
 * activity. The two hide flags are kept in fields because onAmbientModeChanged hides both buttons
 * on entering ambient mode. On leaving ambient mode it uses the flags to bring back the button
 * visibility the caller asked for.
 */
package com.brivalor.wear.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.wearable.view.BoxInsetLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivalor.wear.ui.util.LoadingIndicator;
import com.tortenia.brivalor.android.R;

/** 確認按鈕Page */
public class ConfirmationActivity extends BaseActivity {
    private static final String TAG = ConfirmationActivity.class.getSimpleName();

    /**
     * Loading overlay attached to the container view; it is refreshed each time ambient mode ends.
     */
    private LoadingIndicator screenHelper;
    private TextView titleView, subtitleView;
    private FrameLayout confirmButton, cancelButton;
    private BoxInsetLayout container;

    /**
     * Caller's button choices, read from extras, with false as the default, so a button shows
     * unless the caller hides it. They outlive onCreate so that leaving ambient mode can restore
     * them.
     */
    private boolean hideCancelButton, hideConfirmButton;

    private View.OnClickListener confirmClickListener = new ConfirmOkClickListener(this);

    private View.OnClickListener cancelClickListener = new ConfirmCancelClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_confirmation);

        // The content view must be set before these lookups, otherwise findViewById returns null.
        titleView = (TextView) findViewById(R.id.label_title);
        subtitleView = (TextView) findViewById(R.id.label_subtitle);
        container = (BoxInsetLayout) findViewById(R.id.view_container);
        confirmButton = (FrameLayout) findViewById(R.id.button_confirm);
        confirmButton.setOnClickListener(confirmClickListener);
        cancelButton = (FrameLayout) findViewById(R.id.button_cancel);
        cancelButton.setOnClickListener(cancelClickListener);

        screenHelper = new LoadingIndicator(this, container);

        setAmbientEnabled(); // Enable Ambient support

        // Get intent argument
        if (getIntent() != null) {
            String title = getIntent().getStringExtra("title");
            String subtitle = getIntent().getStringExtra("subtitle");
            hideCancelButton = getIntent().getBooleanExtra("hideCancelButton", false);
            hideConfirmButton = getIntent().getBooleanExtra("hideConfirmButton", false);

            // TextUtils.isEmpty is true for both null and "", so a missing extra collapses the
            // label with GONE rather than leaving an empty line that takes space.
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
                titleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(subtitle)) {
                subtitleView.setText(subtitle);
                subtitleView.setVisibility(View.VISIBLE);
            } else {
                subtitleView.setVisibility(View.GONE);
            }

            cancelButton.setVisibility(hideCancelButton ? View.GONE : View.VISIBLE);
            confirmButton.setVisibility(hideConfirmButton ? View.GONE : View.VISIBLE);
        }
        setupPage();
        // Passing 0 for both animations shows the page without an opening transition.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onAmbientModeChanged(boolean ambient) {
        // Leaving ambient restores the themed text color and the caller's button choice. Entering
        // ambient paints a black background with white text and hides both buttons whatever the
        // flags say.
        if (!ambient) {
            screenHelper.refresh();
            titleView.setTextColor(getResources().getColor(R.color.label_text));
            subtitleView.setTextColor(getResources().getColor(R.color.label_text));
            cancelButton.setVisibility(hideCancelButton ? View.GONE : View.VISIBLE);
            confirmButton.setVisibility(hideConfirmButton ? View.GONE : View.VISIBLE);
        } else {
            container.setBackgroundColor(Color.BLACK);
            titleView.setTextColor(Color.WHITE);
            subtitleView.setTextColor(Color.WHITE);
            cancelButton.setVisibility(View.GONE);
            confirmButton.setVisibility(View.GONE);
        }
    }
}
