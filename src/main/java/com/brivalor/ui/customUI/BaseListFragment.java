/*
 * List fragment that adds toolbar handling, message views, screen tracking and source-tab state on
 * top of the library list fragment. initViews connects the list to a scroll listener that hides
 * the host toolbar when scrolling down and shows it when scrolling up. The listener records the
 * result in showToolbar, which is saved with the instance state and reapplied on view creation and
 * configuration changes. A MessageViewHelper owns the message views and receives every message,
 * resume and text update. On resume the fragment refreshes the message views, stores screen names
 * in KKApp, restyles the toolbar and reports the screen to Firebase Analytics.
 */
package com.brivalor.ui.customUI;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivalor.ui.KKApp;
import com.brivalor.service.util.FirebaseAnalyticsUtils;
import com.brivalor.ui.util.ThemeDecorator;
import com.tortenia.brivalor.android.R;

public abstract class BaseListFragment extends com.brivalor.library.app.BaseListFragment {
    public static final String CRITERIA_KEY = "criteria";

    private static final String SYSTEM_TAB_KEY = "system_tab";

    /**
     * Restored from saved state when present, otherwise taken from KKApp.referrerUrl in onCreate,
     * and saved again in onSaveInstanceState.
     */
    private String systemTab = "";
    /**
     * Set only from the screen_name argument and stays null when that is absent; this is what
     * onResume passes to Firebase Analytics.
     */
    private String screenName;

    protected ThemeDecorator toolbarHelper;
    /**
     * Last toolbar state the scroll listener achieved, written only when the host's hide or show
     * call returns true.
     */
    protected boolean showToolbar = true;

    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        int lastFirstVisible = 0;

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Ignores scrolls from other list views and any scroll that a subclass consumes in
            // interceptScroll. It compares the list's own first visible position, not the
            // firstVisibleItem argument.
            if(isAdded() && view.getId() == getListView().getId() && !interceptScroll(view, firstVisibleItem, visibleItemCount, totalItemCount)) {
                int currentFirstVisible = getListView().getFirstVisiblePosition();
                if (currentFirstVisible > lastFirstVisible) {
                    if(getHostActivity().hideToolbar())
                        showToolbar = false;
                } else if (currentFirstVisible < lastFirstVisible) {
                    if (getHostActivity().showToolbar())
                        showToolbar = true;
                }

                lastFirstVisible = currentFirstVisible;
            }
        }
    };

    /**
     * Created with the fragment, so its views stay null until initViews calls setupMessageViews;
     * until then each helper method skips the views.
     */
    private MessageViewHelper messageHelper = new MessageViewHelper(this);


    @Override
    protected void onLoadCompleted() {
        super.onLoadCompleted();

        if (getListView().getAdapter() != null) {
            try {
                // Fast scroll is enabled only for adapters with at least 150 rows, so 149 rows
                // leave it off. Exceptions from the list are dropped.
                getListView().setFastScrollEnabled(getListView().getAdapter().getCount() >= 150);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onMessage(Bundle message) {
        messageHelper.handleMessage(message);
        // After the helper has handled the message, code 6 also scrolls the list smoothly to the
        // top.
        if (message.getInt("ui_message") == 6) {
            getListView().smoothScrollToPosition(0);
        }
    }

    /**
     * Applies the toolbar helper to the toolbar once the list view has been laid out.
     */

    protected void ensureToolbarVisible() {
        if (getHostActivity().getToolbar() != null) {
            // The isAdded check stops the runnable if the fragment was detached before it ran.
            // toolbarHelper is created in initViews, so initViews must have run before this.
            getListView().post(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded()) {
                            toolbarHelper.onAttached(getHostActivity().getToolbar());
                        }
                    }
                }
            );
        }
    }

    /**
     * 提供更多可用的方法
     */

    public BaseActivity getHostActivity(){
        return (BaseActivity) getActivity();
    }

    protected String getScreenName(){
        return screenName;
    }

    /**
     * 回傳來源分頁
     * @return string of current system tab
     */
    public String getSystemTab(){
        return systemTab;
    }

    protected String getDefaultScreenName() {
        return "";
    }

    /**
     * Calls initViews first, then adds an empty header whose minimum height is the toolbar height,
     * or the theme's actionBarSize when the toolbar is missing or measures 0. When
     * nested_in_sliding_tab is set it also adds a sliding-tab padding header. Each call adds new
     * headers.
     */
    protected void addListPadding(View view, boolean isVisible, boolean homeUpSupported) {
        initViews(view, isVisible, homeUpSupported);

        View spaceHeader = new View(getActivity());

        int padding = getHostActivity().getToolbar() != null ? getHostActivity().getToolbar().getHeight() : 0;
        if (padding == 0) {
            TypedValue tv = new TypedValue();
            if (requireActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                padding = TypedValue.complexToDimensionPixelSize(tv.data, requireActivity().getResources().getDisplayMetrics());
            }
        }


        spaceHeader.setMinimumHeight(padding);
        getListView().addHeader(spaceHeader);
        if (getArguments() != null && getArguments().getBoolean("nested_in_sliding_tab", false)) {
            View sliding_tabs_padding_view = View.inflate(requireContext(), R.layout.listview_item_sliding_tab_padding, null);
            getListView().addHeader(sliding_tabs_padding_view);
        }
    }

    /**
     * Runs the library's onViewCreated3 before the list is touched. toolbarHelper is created here,
     * so ensureToolbarVisible depends on this method having run.
     */
    protected void initViews(View view, boolean isVisible, boolean homeUpSupported) {
        super.onViewCreated3(view);


        toolbarHelper = new ThemeDecorator(requireActivity());

        LayoutInflater linflater = (LayoutInflater)getHostActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View progressView = View.inflate(requireContext(), R.layout.circle_loading_progress, null);
        addProgressView(progressView);

        getListView().setOnScrollListener(scrollListener);

        messageHelper.setupMessageViews(view, isVisible, homeUpSupported);
    }

    /**
     * Hook: returning true skips toolbar toggling for that scroll event and leaves
     * lastFirstVisible unchanged.
     */
    protected boolean interceptScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        return false;
    }

    public void setMessage(String message) {
        messageHelper.setMessage(message);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a hidden toolbar is reapplied after a configuration change; a shown toolbar is left
        // to the host.
        if (!showToolbar)
            getHostActivity().hideToolbar();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state takes priority over the referrer, so the tab survives recreation.
        if (savedInstanceState != null && savedInstanceState.containsKey(SYSTEM_TAB_KEY))
            systemTab = savedInstanceState.getString(SYSTEM_TAB_KEY);
        else
            systemTab = KKApp.referrerUrl;

        if(getArguments() != null && getArguments().getString("screen_name") != null){
            screenName = getArguments().getString("screen_name");
        }
    }

    @Override
    public void onResume(){
        messageHelper.updateMessageViews();
        super.onResume();
        // Both KKApp fields get the default screen name, which is empty unless a subclass
        // overrides it.
        KKApp.lastSource = getDefaultScreenName();
        KKApp.pendingDeepLink = getDefaultScreenName();
        ensureToolbarVisible();
        FirebaseAnalyticsUtils.setCurrentScreen(getActivity(), getScreenName());
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("show_toolbar", showToolbar);
        outState.putString(SYSTEM_TAB_KEY, systemTab);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Restores the saved toolbar state, defaulting to shown when the key is absent.
        if (savedInstanceState != null)
            showToolbar = savedInstanceState.getBoolean("show_toolbar", true);

        // Fragments nested in sliding tabs leave the toolbar to their parent.
        if (getArguments() == null || !getArguments().getBoolean("nested_in_sliding_tab", false)) {
            if (showToolbar)
                getHostActivity().showToolbar();
            else
                getHostActivity().hideToolbar();
        }

    }

    @Override
    protected void onFragmentResume() {
        // The library resume runs only while attached, but the helper's onResumeMessage runs
        // either way.
        if (isAdded()) {
            super.onFragmentResume();
        }
        messageHelper.onResumeMessage();

    }
}
