package com.brivalor.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.brivalor.ui.util.ShareUtils;

/**
 * Shares the title_info names and the share_link of the extras through the system chooser, then
 * closes.
 */
public class SnsShareActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] titleInfo = getIntent().getStringArrayExtra("title_info");
        ShareUtils.shareToActivity(this, titleInfo == null ? "" : TextUtils.join(" - ", titleInfo), getIntent().getStringExtra("share_link"));
        finish();
    }
}
