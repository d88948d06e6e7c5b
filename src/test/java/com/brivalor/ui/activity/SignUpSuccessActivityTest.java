package com.brivalor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.brivalor.ui.StartedApp;
import com.tortenia.brivalor.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Legacy sign-up success: shows the message it is started with; back stays, next goes on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class SignUpSuccessActivityTest {

    @Test
    public void showsItsMessageIgnoresBackAndNextReportsDone() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignUpSuccessActivity.class)
                .putExtra("message", "Welcome aboard");
        SignUpSuccessActivity activity = Robolectric.buildActivity(SignUpSuccessActivity.class, intent).setup().get();
        assertEquals("Welcome aboard", ((TextView) activity.findViewById(R.id.label_message)).getText().toString());

        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.button_next).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
