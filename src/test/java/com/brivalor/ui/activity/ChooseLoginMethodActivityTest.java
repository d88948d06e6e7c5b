package com.brivalor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.brivalor.library.network.api.BrivaLorAPIBase;
import com.brivalor.login.activity.view.LoginActivity;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.customUI.LegacyShell;
import com.tortenia.brivalor.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The older generation's login chooser, where its screens send a user who is not signed in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class ChooseLoginMethodActivityTest {

    @Test
    public void theOlderShellSendsAUserWithoutLoginToTheChooserWhichOpensTheLoginAndTheRegistration() throws Exception {
        LegacyShell shell = Robolectric.buildActivity(LegacyShell.class, LegacyShell.tab(0)).setup().get();
        LegacyShell.runStartedService();
        LegacyShell.settle();
        Intent opened = shadowOf(shell).getNextStartedActivity();
        assertEquals(ChooseLoginMethodActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(shell.isFinishing());

        ChooseLoginMethodActivity chooser = Robolectric.buildActivity(ChooseLoginMethodActivity.class, opened).setup().get();
        LegacyShell.settle();
        View page = chooser.findViewById(com.brivalor.library.R.id.sub_fragment);
        assertEquals(Arrays.asList(chooser.getString(R.string.button_brivalor_login), chooser.getString(R.string.button_fb_login),
                chooser.getString(R.string.button_sign_up)), LegacyShell.texts(page));

        chooser.findViewById(R.id.button_sign_up).performClick();
        Intent signUp = shadowOf(chooser).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, signUp.getAction());
        assertEquals(BrivaLorAPIBase.getRegistrationUrl(chooser), signUp.getDataString());

        chooser.findViewById(R.id.button_brivalor_login).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
    }
}
