package com.brivalor.toolkit.ui;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.View;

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

    private boolean autoDataLoading = true;
    private boolean fetchingData;
    /**
     * Set once the fragment's data is in place (finishFetchData); a view made after that is drawn
     * with it at once.
     */
    private boolean dataFetched;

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
     * The fetched data is in place, so the UI is loaded with it; before the view is made,
     * onActivityCreated loads it.
     */
    protected void finishFetchData() {
        fetchingData = false;
        dataFetched = true;
        if (getView() != null) {
            onLoadUI();
        }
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
     * For a fragment that hosts child fragments. The fragment library gives a fragment that is
     * attached again a fresh child fragment manager, so nothing is left to reset.
     */
    protected void fixStateForNestedFragment() {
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
        if (dataFetched && !fetchingData) {
            onLoadUI();
        }
    }
}
