/*
 * Shows rankings for KKTapGame.currentTrack: a header with the album cover and the track and
 * artist names, and a container that swaps between two RankingsFragment lists. setSubFragment
 * detaches the list that is showing and attaches the requested one. Each list is tagged with its
 * data source id, so switching back reattaches the existing fragment instead of building a new
 * one.
 */
package com.brivalor.ui.activity.tapgame;

import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.network.api.LoginAPI;
import com.brivalor.toolkit.image.KKImageManager;
import com.brivalor.toolkit.ui.KKFragment;
import com.brivalor.ui.customUI.BrivaLorActivity;
import com.brivalor.ui.fragment.tapgame.RankingsFragment;
import com.brivalor.ui.tapgame.KKTapGame;
import com.tortenia.brivalor.android.R;

public class RankingActivity extends BrivaLorActivity {
    /**
     * The list attached most recently; it is null after creation, including after recreation.
     */
    private KKFragment currentFragment;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout is set before the service check, so the screen still has its content while
        // closing.
        setContentView(R.layout.activity_tapgame_ranking);

        if (!BrivaLorService.isRunning()) {
            finish();
        } else {
            KKImageManager imageManager = new KKImageManager(this, Crypto.getBitwiseComplementCipher());
            imageManager.updateViewBackground((ImageView)findViewById(R.id.view_cover),
                    LoginAPI.getAlbumCoverUrl(KKTapGame.currentTrack.album.id, 300),
                    null,
                    R.drawable.icon_default_album_small);

            ((TextView)findViewById(R.id.label_track_name)).setText(KKTapGame.currentTrack.name);
            ((TextView)findViewById(R.id.button_artist_name)).setText(KKTapGame.currentTrack.album.artist.name);

            findViewById(R.id.button_back).setOnClickListener(buttonBackClickListener);
            findViewById(R.id.button_global).setOnClickListener(buttonGlobalRankingsClickListener);
            findViewById(R.id.button_friend).setOnClickListener(buttonFriendRankingsClickListener);

            // 0: friends ranking, 1: global ranking
            setSubFragment(0);
        }
    }

    private void setSubFragment(int id) {
        // Fragments are tagged with their id as text, "0" or "1", so an existing list is found and
        // reattached with its state.
        KKFragment fragment = (KKFragment)getSupportFragmentManager().findFragmentByTag(String.valueOf(id));
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment == null) {
            // After recreation the other restored list may still be attached.
            currentFragment = (KKFragment)getSupportFragmentManager().findFragmentByTag(String.valueOf(1 - id));
        }
        if (currentFragment != null) {
            // Detaching keeps the fragment in the manager, so switching back finds it by tag.
            fragmentTransaction.detach(currentFragment);
        }

        if (fragment == null) {
            Bundle b = new Bundle();
            b.putBoolean("nested_in_tab", true);
            b.putInt("data_source_type", id);

            fragment = new RankingsFragment();
            fragment.setArguments(b);
            // The new list gets its data source id and the nested_in_tab flag as arguments.
            fragmentTransaction.replace(com.brivalor.library.R.id.sub_fragment, fragment, String.valueOf(id));
        } else {
            // Choosing the tab already shown detaches and reattaches the same fragment in one
            // transaction.
            fragmentTransaction.attach(fragment);
        }

        KKFragment.setAnimation(0);
        fragmentTransaction.commit();
        // Runs the transaction now, so the switch is complete before currentFragment is updated
        // and before the next click.
        getSupportFragmentManager().executePendingTransactions();
        currentFragment = fragment;
    }

    // view on click listener
    private final View.OnClickListener buttonFriendRankingsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            setSubFragment(0);
        }
    };

    private final View.OnClickListener buttonGlobalRankingsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            setSubFragment(1);
        }
    };

    private final View.OnClickListener buttonBackClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            finish();
        }
    };
}
