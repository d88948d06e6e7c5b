package com.brivalor.wear.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.wearable.view.WearableListView;
import android.view.View;

import com.brivalor.wear.ui.application.KKWearAPP;
import com.tortenia.brivalor.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The watch's main menu: tapping a row opens its page, which the manifest declares. */
@RunWith(RobolectricTestRunner.class)
@Config(application = KKWearAPP.class)
public class MainMenuActivityTest {

    @Test
    public void menuRowsOpenTheirPages() {
        MainMenuActivity menu = Robolectric.setupActivity(MainMenuActivity.class);
        WearableListView list = menu.findViewById(R.id.view_list);
        Class<?>[] pages = {MyLibraryPlaylistActivity.class, SessionPlaylistActivity.class,
                MoodStationsActivity.class, GenreStationsActivity.class};
        for (int i = 0; i < pages.length; i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            row.performClick();

            Intent opened = shadowOf(menu).getNextStartedActivity();
            assertEquals(pages[i].getName(), opened.getComponent().getClassName());
            assertNotNull(menu.getPackageManager().resolveActivity(opened, 0));
        }
    }
}
