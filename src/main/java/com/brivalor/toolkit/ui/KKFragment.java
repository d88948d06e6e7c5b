package com.brivalor.toolkit.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import java.lang.reflect.Field;

/**
 * Base of the legacy fragments. initView, fetchDataFailed, onReceiveMessage, onLoadUI and
 * onLoadData are hooks that subclasses extend; onLoadData runs on each resume while auto data
 * loading is on.
 */
public abstract class KKFragment extends Fragment {

    /**
     * The transition the next fragment change uses, set just before that change.
     */
    private static int animation;

    private boolean nested;
    private boolean autoDataLoading = true;
    private boolean fetchingData;

    public static void setAnimation(int type) {
        animation = type;
    }

    public KKActivity getKKActivity() {
        return (KKActivity) getActivity();
    }

    protected void initView(View view) {
    }

    protected void onLoadUI() {
    }

    /**
     * A data fetch has begun; the UI is loaded when finishFetchData reports the data in place.
     */
    protected void startFetchData() {
        fetchingData = true;
    }

    /**
     * The fetched data is in place, so the UI is loaded with it.
     */
    protected void finishFetchData() {
        fetchingData = false;
        onLoadUI();
    }

    protected void fetchDataFailed() {
    }

    public void onLoadData() {
    }

    public void enableAutoDataLoading(boolean enabled) {
        autoDataLoading = enabled;
    }

    public void onReceiveMessage(Bundle bundle) {
    }

    /**
     * Shows the given fragment with the given arguments in this fragment's container; back
     * returns here.
     */
    public void switchToFragment(Fragment fragment, Bundle arguments) {
        fragment.setArguments(arguments);
        getFragmentManager().beginTransaction()
                .replace(getId(), fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * For a fragment that hosts child fragments: its child fragment manager is dropped when it is
     * detached, so a later attach gets a fresh one instead of one tied to the old activity.
     */
    protected void fixStateForNestedFragment() {
        nested = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (autoDataLoading) {
            onLoadData();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!fetchingData) {
            onLoadUI();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (nested) {
            try {
                Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
                childFragmentManager.setAccessible(true);
                childFragmentManager.set(this, null);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
