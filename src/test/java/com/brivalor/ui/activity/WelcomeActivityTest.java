package com.brivalor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.brivalor.service.object.UserInfo;
import com.brivalor.ui.StartedApp;
import com.tortenia.brivalor.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The welcome screen after a sign-up: it greets the account by nickname and starts the app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class WelcomeActivityTest {

    private static WelcomeActivity welcome(boolean needShowCPL) {
        ((UserInfo) KoinJavaComponent.get(UserInfo.class)).setNickname("Ann");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class)
                .putExtra("need_show_CPL", needShowCPL);
        return Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();
    }

    @Test
    public void greetsByNicknameAndStartGoesToTheMainScreenOrTheLibraryActivation() {
        WelcomeActivity activity = welcome(false);
        assertEquals(activity.getString(R.string.welcome_nickname_account, "Ann"),
                ((TextView) activity.findViewById(R.id.label_welcome_nickname_account)).getText().toString());
        activity.findViewById(R.id.button_start_to_use).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        activity = welcome(true);
        activity.findViewById(R.id.button_start_to_use).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(CPLActivateActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("show_activate", false));
    }
}
