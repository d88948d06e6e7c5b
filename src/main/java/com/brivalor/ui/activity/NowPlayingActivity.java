/*
 * Hosts the now-playing screen as one of two fragments, chosen by the follow-me mode. onCreate
 * only sets the container layout, and leaves for MainActivity when there is no player. The
 * fragment is chosen in onServiceStarted, which keeps the current fragment when its type already
 * matches the mode and otherwise replaces it in sub_fragment. Back from a task root reopens
 * MainActivity first.
 */
package com.brivalor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brivalor.library.BrivaLorService;
import com.brivalor.toolkit.ui.KKFragment;
import com.brivalor.ui.customUI.BrivaLorActivity;
import com.brivalor.ui.fragment.NowPlayingBroadcastingFragment;
import com.brivalor.ui.fragment.NowPlayingFollowingFragment;
import com.tortenia.brivalor.android.R;

public class NowPlayingActivity extends BrivaLorActivity {

    private KKFragment currentFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The saved state is not handed to the base class, so previously shown fragments are not
        // restored; onServiceStarted builds the fragment afresh.
        super.onCreate(null);

        setContentView(R.layout.activity_fragment_content);

        if (BrivaLorService.player == null) {
            // no player available, go back to the main screen
            Intent startActivityIntent = new Intent(this, MainActivity.class);
            this.startActivity(startActivityIntent);
            this.finish();
        }
    }

    @Override
    protected void onServiceStarted() {
        // Mode 2 picks NowPlayingFollowingFragment, and any other mode picks
        // NowPlayingBroadcastingFragment. The early returns avoid rebuilding a fragment that
        // already matches if onServiceStarted runs again.
        if (BrivaLorService.followMeController.getFollowMeMode() == 2) {
            if (currentFragment != null && currentFragment instanceof NowPlayingFollowingFragment) {
                return;
            } else {
                currentFragment = new NowPlayingFollowingFragment();
            }
        } else {
            if (currentFragment != null && currentFragment instanceof NowPlayingBroadcastingFragment) {
                return;
            } else {
                currentFragment = new NowPlayingBroadcastingFragment();
            }
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(com.brivalor.library.R.id.sub_fragment, currentFragment);
        fragmentTransaction.addToBackStack(null);
        // The animation is set to 0 before commit. commitAllowingStateLoss lets the swap go ahead
        // even after the activity's state was saved, at the cost of not recording it in that
        // state.
        KKFragment.setAnimation(0);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // when this activity is the task root, open the main screen before leaving
        if (this.isTaskRoot()) {
            Intent startActivityIntent = new Intent(this, MainActivity.class);
            this.startActivity(startActivityIntent);
        }
        super.onBackPressed();
    }
}
