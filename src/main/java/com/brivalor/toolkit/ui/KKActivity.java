package com.brivalor.toolkit.ui;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * Base of the legacy activities; the fragments reach it through KKFragment.getKKActivity.
 */
public abstract class KKActivity extends AppCompatActivity {
    private static final ArrayList<KKActivity> activities = new ArrayList<KKActivity>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activities.add(this);
    }

    @Override
    protected void onDestroy() {
        activities.remove(this);
        super.onDestroy();
    }

    /**
     * Finishes every legacy activity still open, this one included.
     */
    public void finishAllKKActivity() {
        for (KKActivity activity : new ArrayList<KKActivity>(activities)) {
            activity.finish();
        }
    }
}
