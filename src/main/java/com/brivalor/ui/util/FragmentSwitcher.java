/*
 * Replaces the fragment shown in one container, the sub_fragment id, through a single core routine
 * that every public entry point calls. Before the swap it copies the target's title argument into
 * the action bar, tells an outgoing BaseFragment whether to animate and to refresh, and marks an
 * incoming BaseFragment as a nested screen. The entry points differ only in whether they first
 * mark a stack checkpoint or merge arguments, and in the animation and back-stack flags they pass.
 */
package com.brivalor.ui.util;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.common.base.Preconditions;
import com.brivalor.library.app.AppHelper;
import com.brivalor.ui.fragment.base.BaseFragment;
import com.tortenia.brivalor.android.AppResources;

public class FragmentSwitcher {
    private static final int containerId = AppResources.Id.sub_fragment;

    /**
     * Marks a checkpoint on the outgoing BaseFragment before replacing, with animation and back
     * stack on; a null or non-BaseFragment current fragment skips the mark.
     */
    public static void switchFragment(@NonNull FragmentManager fragmentManager, final Fragment currentFragment, @NonNull final Fragment targetFragment) {
        if (currentFragment instanceof BaseFragment) {
            final BaseFragment baseFragment = (BaseFragment) currentFragment;
            baseFragment.markStackCheckpoint();
        }
        replaceFragment(fragmentManager, targetFragment);
    }

    public static void replaceFragment(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment) {
        Preconditions.checkNotNull(fragmentManager);
        Preconditions.checkNotNull(fragment);
        replaceFragmentInContainer(fragmentManager, fragment, containerId, true, true);
    }

    public static void replaceFragmentInContainer(@NonNull FragmentManager fragmentManager, @NonNull Fragment targetFragment, int containerId, boolean animationEnable, boolean addToBackStack) {
        Preconditions.checkNotNull(fragmentManager);
        Preconditions.checkNotNull(targetFragment);

        // Looks up what the container holds now; null means the container is empty, and the title
        // and outgoing-fragment steps are skipped.
        Fragment currentFragment = fragmentManager.findFragmentById(containerId);

        if (currentFragment != null) {
            if (targetFragment.getArguments() != null) {
                AppCompatActivity parent = (AppCompatActivity) currentFragment.getActivity();
                // When a current fragment has no activity, the method returns without committing
                // anything.
                if (parent == null) {
                    return;
                }
                ActionBar actionBar = parent.getSupportActionBar();
                if (actionBar != null) {
                    // Falls back to the literal default when the arguments lack the title key.
                    actionBar.setTitle(targetFragment.getArguments().getString(BundleKeys.TITLE_KEY, "Melodia"));
                }
            }
            if (currentFragment instanceof BaseFragment) {
                BaseFragment baseFragment = (BaseFragment) currentFragment;
                baseFragment.setAnimationEnabled(animationEnable);
                baseFragment.getAnimationController().setResumeAnimation();
                baseFragment.refresh();
            }
        }

        if (targetFragment instanceof BaseFragment) {
            BaseFragment baseFragment = (BaseFragment) targetFragment;
            baseFragment.enterNestedScreen();
            if (!animationEnable) {
                baseFragment.disableAnimation();
            }
        }

        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Records 1 for animated and 0 for plain before the transaction is committed.
        AppHelper.setAnimationType(animationEnable ? 1 : 0);
        // The target's toString() serves as both the fragment tag and the back-stack entry name.
        ft.replace(containerId, targetFragment, targetFragment.toString());

        if (addToBackStack) {
            ft.addToBackStack(targetFragment.toString());
        }
        // Commits even after the activity state is saved, accepting that the change can be lost on
        // restore.
        ft.commitAllowingStateLoss();

        // Runs whenever the current fragment is not an AppHelper, including when the container was
        // empty, since null fails instanceof.
        if (!(currentFragment instanceof AppHelper)) {
            fragmentManager.executePendingTransactions(); // execute the pending transaction immediately
        }
    }

    public static void replaceFragmentWithArgs(@NonNull FragmentManager fragmentManager, @NonNull Fragment targetFragment, Bundle arguments) {
        Preconditions.checkNotNull(fragmentManager);
        Preconditions.checkNotNull(targetFragment);

        // A null bundle leaves the target's arguments untouched; otherwise the keys are merged,
        // with incoming values overwriting matching keys.
        if (arguments != null) {
            if (targetFragment.getArguments() != null) {
                targetFragment.getArguments().putAll(arguments);
            } else {
                targetFragment.setArguments(arguments);
            }
        }
        replaceFragmentInContainer(fragmentManager, targetFragment, containerId, true, true);
    }


    public static void replaceFragmentWithBackStack(@NonNull FragmentManager fragmentManager, @NonNull Fragment targetFragment, boolean animationEnabled) {
        Preconditions.checkNotNull(fragmentManager);
        Preconditions.checkNotNull(targetFragment);
        replaceFragmentInContainer(fragmentManager, targetFragment, containerId, animationEnabled, true);
    }


    public static void replaceFragmentWithOptions(@NonNull FragmentManager fragmentManager, @NonNull Fragment targetFragment, boolean animationEnabled, boolean addToBackStack) {
        Preconditions.checkNotNull(fragmentManager);
        Preconditions.checkNotNull(targetFragment);
        replaceFragmentInContainer(fragmentManager, targetFragment, containerId, animationEnabled, addToBackStack);
    }

}
