/*
 * Greets the user by the nickname from the injected UserInfo and waits for the start button. If
 * the launching intent has need_show_CPL set, the button opens the activation screen in its form
 * mode; otherwise it opens MainActivity. Both paths finish this activity.
 */
package com.brivalor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivalor.service.object.UserInfo;
import com.brivalor.ui.customUI.BaseActivity;
import com.tortenia.brivalor.android.R;

import org.koin.java.KoinJavaComponent;

public class WelcomeActivity extends BaseActivity {
    private TextView nicknameLabel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        nicknameLabel = (TextView) findViewById(R.id.label_welcome_nickname_account);
        // The nickname is substituted into the welcome format string resource.
        nicknameLabel.setText(String.format(getString(R.string.welcome_nickname_account), ((UserInfo) KoinJavaComponent.get(UserInfo.class)).getNickname()));

        TextView startButton = (TextView) findViewById(R.id.button_start_to_use);
        startButton.setOnClickListener(startClickListener);
    }

    private final View.OnClickListener startClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getIntent().getBooleanExtra("need_show_CPL", false)) {
                showCPLActivate();
            } else {
                Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                // With SINGLE_TOP, a MainActivity instance already at the top of the task receives
                // this intent instead of a new instance being created.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
            }
        }
    };

    /**
     * Opens the CPL activation screen in place of this one.
     */
    private void showCPLActivate() {
        Intent intent = new Intent(this, CPLActivateActivity.class);
        // This extra makes CPLActivateActivity show ActivateFragment instead of starting
        // activation immediately.
        intent.putExtra("show_activate", true);
        startActivity(intent);
        finish();
    }
}
