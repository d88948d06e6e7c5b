package com.brivalor.toolkit.ui;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the legacy activities; the fragments reach it through KKFragment.getKKActivity.
 */
public abstract class KKActivity extends AppCompatActivity {
}
