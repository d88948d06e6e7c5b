/*
 * Shows one fragment in a single container, with its class named in the intent, and loads again on
 * each new intent. The class comes from the fragment_name extra and its arguments from
 * fragment_arguments. Each loaded fragment is added to the back stack, back presses pop until one
 * remains, and configuration changes rebuild the current fragment's view in place. When
 * BRIVALORService is not running, the activity finishes instead.
 */
package com.brivalor.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.brivalor.library.utils.KKDebug;
import com.brivalor.service.BRIVALORService;
import com.brivalor.toolkit.ui.KKFragment;
import com.brivalor.ui.customUI.BrivaLorActivity;
import com.tortenia.brivalor.android.R;

public class FragmentContentActivity extends BrivaLorActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fragment_content);

        loadFragmentFromIntent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored before loading, so loadFragmentFromIntent reads the new intent's extras and not
        // the ones the activity started with.
        setIntent(intent);
        loadFragmentFromIntent();
    }

    private void loadFragmentFromIntent() {
        if (BRIVALORService.isRunningState()) {
            // Defaults to true when the need_login extra is absent.
            loginNeeded = getIntent().getBooleanExtra("need_login", true);
            try {
                // The named class must be a KKFragment with a public no-argument constructor.
                // Any failure, including a missing name, is only logged and leaves the screen
                // unchanged.
                KKFragment fragment = (KKFragment) Class.forName(getIntent().getStringExtra("fragment_name")).newInstance();
                fragment.setArguments(getIntent().getBundleExtra("fragment_arguments"));
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.sub_fragment, fragment);
                KKFragment.setAnimation(1);
                // Every loaded fragment, the first included, becomes a back stack entry, and
                // onBackPressed counts on that.
                transaction.addToBackStack(null);
                transaction.commit();
                // Runs the commit now, so the fragment is in place when this method returns.
                getSupportFragmentManager().executePendingTransactions();
            } catch (Exception e) {
                KKDebug.debug(Log.getStackTraceString(e));
            }
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // With one entry left, the default back handling runs instead of popping down to an empty
        // container.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            KKFragment.setAnimation(2);
            getSupportFragmentManager().popBackStackImmediate();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.sub_fragment);
        if (fragment != null) {
            final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Detaching and reattaching in one transaction tears down and recreates the fragment's
            // view, so it is rebuilt for the new configuration. commitAllowingStateLoss avoids an
            // exception if state was already saved.
            transaction.detach(fragment);
            transaction.attach(fragment);
            transaction.commitAllowingStateLoss();
            getSupportFragmentManager().executePendingTransactions();
        }
    }
}
