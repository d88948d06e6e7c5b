package com.brivalor.settings.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ShortcutManager;

import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.feature.carmode.v4.view.activity.CarModeMainActivity;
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

/** Car mode settings: the list offers the shortcut and the switch, and each does its job. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class CarModeSettingsFragmentTest {

    @Test
    public void shortcutItemPinsShortcutAndSwitchItemOpensCarMode() {
        PreferenceManager2.getUserSettings().setAccessToken("token");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShortcutManager shortcuts = activity.getSystemService(ShortcutManager.class);
        shadowOf(shortcuts).setIsRequestPinShortcutSupported(true);

        CarModeSettingsFragment fragment = CarModeSettingsFragment.newInstance();
        activity.showFragment(fragment);
        ShadowLooper.idleMainLooper();

        RecyclerView list = fragment.requireView().findViewById(R.id.view_recycler);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());

        row(list, 1).performClick();
        assertEquals("static_carmode", shortcuts.getPinnedShortcuts().get(0).getId());

        row(list, 0).performClick();
        assertEquals(CarModeMainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** The row the list's own adapter builds for a position. */
    static android.view.View row(RecyclerView list, int position) {
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }
}
