package com.brivalor.settings.view;

import static org.junit.Assert.assertEquals;

import android.util.TypedValue;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;
import com.brivalor.ui.util.FragmentSwitcher;
import com.brivalor.ui.util.LyricsUtils;
import com.tortenia.brivalor.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Lyrics font size: the slider stores the size and the preview shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class LyricsFontSizeFragmentTest {

    private MainActivity activity;

    private View open() {
        PreferenceManager2.getUserSettings().setAccessToken("token");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LyricsFontSizeFragment fragment = LyricsFontSizeFragment.newInstance();
        FragmentSwitcher.replaceFragment(activity.getSupportFragmentManager(), fragment);
        ShadowLooper.idleMainLooper();
        return fragment.requireView();
    }

    private float px(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, activity.getResources().getDisplayMetrics());
    }

    @Test
    public void slidingStoresSizeAndPreviewShowsIt() {
        View view = open();
        float defaultSize = LyricsUtils.getDefaultTextSize(activity.getResources());
        SeekBar seekBar = view.findViewById(R.id.view_seek_bar);
        TextView preview = view.findViewById(R.id.label_preview);
        assertEquals(24, seekBar.getProgress());
        assertEquals(px(defaultSize), preview.getTextSize(), 0.01f);

        seekBar.setProgress(100);
        assertEquals(defaultSize + 19f, PreferenceManager2.getUserScopedStoreN().getLyricsFontSize(), 0.001f);
        assertEquals(px(defaultSize + 19f), preview.getTextSize(), 0.01f);
    }

    @Test
    public void storedSizeIsShownAndFollowsLaterChanges() {
        PreferenceManager2.getUserScopedStoreN().setLyricsFontSize(
                LyricsUtils.getDefaultTextSize(org.robolectric.RuntimeEnvironment.getApplication().getResources()) - 6f + 1f);
        View view = open();
        float defaultSize = LyricsUtils.getDefaultTextSize(activity.getResources());
        SeekBar seekBar = view.findViewById(R.id.view_seek_bar);
        assertEquals(4, seekBar.getProgress());

        // A change made elsewhere (e.g. now playing) moves the slider and preview along.
        PreferenceManager2.getUserScopedStoreN().setLyricsFontSize(defaultSize + 2f);
        ShadowLooper.idleMainLooper();
        assertEquals(32, seekBar.getProgress());
        assertEquals(px(defaultSize + 2f), ((TextView) view.findViewById(R.id.label_preview)).getTextSize(), 0.01f);
    }
}
