package com.brivalor.ui.activity;

import android.os.Bundle;

import com.brivalor.ui.customUI.BrivaLorActivity;
import com.brivalor.ui.fragment.ChooseLoginFragment;
import com.tortenia.brivalor.android.R;

/**
 * The older generation's login chooser, where a legacy screen sends a user who is not signed in. It
 * holds ChooseLoginFragment, which offers the account login, the Facebook login and sign-up.
 */
public class ChooseLoginMethodActivity extends BrivaLorActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_content);
        // The chooser is where a user without a login is sent, so it runs without one.
        loginNeeded = false;

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(com.brivalor.library.R.id.sub_fragment, new ChooseLoginFragment()).commit();
        }
    }
}
