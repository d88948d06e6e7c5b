package com.brivalor.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.brivalor.ui.util.ShareUtils;

/**
 * Shares the title_info names (with the picked place's location_name) and the share_link of the
 * extras through the system chooser, then closes.
 */
public class SnsShareActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] titleInfo = getIntent().getStringArrayExtra("title_info");
        String message = titleInfo == null ? "" : TextUtils.join(" - ", titleInfo);
        // The place picked in LBSListActivity is shared by its name.
        String place = getIntent().getStringExtra("location_name");
        if (!TextUtils.isEmpty(place)) {
            message = message.isEmpty() ? place : message + " @ " + place;
        }
        ShareUtils.shareToActivity(this, message, getIntent().getStringExtra("share_link"));
        finish();
    }
}
