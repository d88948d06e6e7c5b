package com.brivalor.ui.fragment.actiondialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;
import com.tortenia.brivalor.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Action sheets: the share sheet for a link lists its share targets, and "More" hands the link to
 *  the Android share chooser and closes the sheet. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class ActionDialogFragmentTest {

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static ActionDialogFragment sheet(MainActivity activity) {
        ShadowLooper.idleMainLooper();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("share");
        return fragment instanceof ActionDialogFragment && fragment.isAdded() ? (ActionDialogFragment) fragment : null;
    }

    @Test
    public void moreSharesTheLinkAndCloses() {
        PreferenceManager2.getUserSettings().setAccessToken("token");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        ActionDialogFactory.showShareLinkDialog(activity, activity.getSupportFragmentManager(),
                "Summer hits", "https://share.example/p/abc123");
        ActionDialogFragment sheet = sheet(activity);
        assertNotNull("sheet not shown", sheet);
        View more = find(sheet.getView(), activity.getString(R.string.share_more));
        assertNotNull(find(sheet.getView(), activity.getString(R.string.share_share)));
        while (shadowOf(activity).getNextStartedActivity() != null) { }
        while (more != null && !more.hasOnClickListeners()) more = (View) more.getParent();
        more.performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).contains("https://share.example/p/abc123"));
        assertNull(sheet(activity));
    }
}
