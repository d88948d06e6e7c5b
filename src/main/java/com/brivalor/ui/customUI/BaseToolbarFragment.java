/*
 * Base fragment for toolbar screens that keeps a MessageViewHelper, tracks the screen name and
 * source tab, and handles back presses. setupView or setupViews runs the library's onViewCreated3,
 * adds a loading progress view, sets up the message views and pads the given view below the
 * toolbar. Each resume refreshes the message views, records screen names in KKApp and reports the
 * screen to Firebase Analytics. It also makes the toolbar visible and restyles it, registers the
 * back callback again and tries to give the toolbar title a marquee. Each pause removes the
 * callback.
 */
package com.brivalor.ui.customUI;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.brivalor.library.app.AppHelper;
import com.brivalor.service.util.FirebaseAnalyticsUtils;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.util.ThemeDecorator;
import com.tortenia.brivalor.android.R;

import java.lang.reflect.Field;

public abstract class BaseToolbarFragment extends AppHelper {
    public static final String CRITERIA_KEY = "criteria";
    private static final String SYSTEM_TAB_KEY = "system_tab";

    /**
     * Stored by each setup call and passed to the helper as its visibility flag.
     */
    protected boolean isTabbed;

    private String screenName;

    private String systemTab = "";

    /**
     * Created in onCreate, so it is ready before onResume posts the toolbar restyle.
     */
    protected ThemeDecorator toolbarHelper;

    /**
     * Saved with the instance state and applied in onViewCreated; nothing in this class changes it
     * otherwise.
     */
    protected boolean showToolbar = true;

    /**
     * A subclass clears this to stop onViewCreated from showing or hiding the toolbar.
     */
    protected boolean autoToggleToolbar = true;

    /**
     * A subclass can take the back press through onBackPressed(). Otherwise the callback disables
     * itself first, so the activity's onBackPressed() is not sent back into it, and then pops the
     * parent back stack or hands the press to the activity.
     */
    protected OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            if (!onBackPressed()) {
                setEnabled(false);
                if (getParentFragmentManager().getBackStackEntryCount() > 0) {
                    getParentFragmentManager().popBackStack();
                } else if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        }
    };

    /**
     * Returning true consumes the back press. By default it is not consumed.
     */
    public boolean onBackPressed() {
        return false;
    }

    private MessageViewHelper messageHelper = new MessageViewHelper(this);

    /**
     * Replaces the view's top padding rather than adding to it. The value is the toolbar height,
     * or the theme's actionBarSize when the toolbar is missing or not measured, plus the sliding
     * tab height when nested; e.g. 56 plus 48 gives 104.
     */
    private void applyTopPadding(View view) {
        boolean nestedInSlidingTab = getArguments() != null && getArguments().getBoolean("nested_in_sliding_tab", false);
        int padding = getHostActivity().getToolbar() != null ? getHostActivity().getToolbar().getHeight() : 0;
        if (padding == 0) {
            TypedValue tv = new TypedValue();
            if (requireActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                padding = TypedValue.complexToDimensionPixelSize(tv.data, getActivity().getResources().getDisplayMetrics());
            }
        }

        if (nestedInSlidingTab) {
            padding += getResources().getDimensionPixelOffset(R.dimen.sliding_tab_height);
        }

        view.setPadding(
                view.getPaddingLeft(),
                padding,
                view.getPaddingRight(),
                view.getPaddingBottom()
        );
    }

    @Override
    public void onMessage(Bundle message) {
        messageHelper.handleMessage(message);
    }

    /**
     * Ensures the toolbar is visible and refreshes its style after attaching the fragment.
     */
    protected void ensureToolbarVisible() {
        // Posted to the toolbar so it runs later on the main thread. The isAdded check skips it if
        // the fragment has gone by then.
        if (getHostActivity().getToolbar() != null) {
            getHostActivity().getToolbar().post(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        Toolbar toolbar = getHostActivity().getToolbar();

                        if (toolbar.getVisibility() == View.GONE) {
                            toolbar.setVisibility(View.VISIBLE);
                        }

                        toolbarHelper.onAttached(toolbar);
                    }
                }
            });
        }
    }

    /**
     * 防呆，如果沒有被復寫，screenName就會回傳為空字串
     */
    protected String getPageName() {
        return getDefaultScreenName();
    }

    protected String getScreenName() {
        return screenName;
    }

    /**
     * 提供更多可用的方法
     */
    public BaseActivity getHostActivity() {
        return (BaseActivity) getActivity();
    }

    /**
     * 回傳來源分頁
     *
     * @return string of current system tab
     */
    public String getSystemTab() {
        return systemTab;
    }

    protected String getDefaultScreenName() {
        return "";
    }

    /**
     * Splits the two roles: the first view gets the message views and the progress view, and the
     * second view gets the top padding.
     */
    protected void setupViews(View recyclerView, View messageRoot, boolean isTabbed, boolean homeUpSupported) {
        this.isTabbed = isTabbed;
        initMessageView(recyclerView, isTabbed, homeUpSupported);
        applyTopPadding(messageRoot);
    }

    protected void setupView(@NonNull View view, boolean isTabbed, boolean homeUpSupported) {
        this.isTabbed = isTabbed;
        initMessageView(view, isTabbed, homeUpSupported);
        applyTopPadding(view);
    }

    /**
     * The grid and recycler subclasses override this, call super first, and then find their own
     * view.
     */
    protected void initMessageView(View view, boolean isTabbed, boolean homeUpSupported) {
        this.isTabbed = isTabbed;
        onViewCreated3(view);

        messageHelper.setupMessageViews(view, isTabbed, homeUpSupported);
    }

    public void setMessage(String message) {
        messageHelper.setMessage(message);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null && savedInstanceState.containsKey(SYSTEM_TAB_KEY)) {
            systemTab = savedInstanceState.getString(SYSTEM_TAB_KEY);
        } else {
            systemTab = KKApp.referrerUrl;
        }

        if (getArguments() != null && getArguments().getString("screen_name") != null) {
            screenName = getArguments().getString("screen_name");
        }

        // Needs the activity, so it is created here rather than at construction.
        toolbarHelper = new ThemeDecorator(requireActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removed on pause and added again on resume, so only a resumed fragment receives back
        // presses.
        backPressedCallback.remove();
    }

    @Override
    public void onResume() {
        messageHelper.updateMessageViews();
        super.onResume();
        KKApp.lastSource = getDefaultScreenName();
        KKApp.pendingDeepLink = getPageName();
        FirebaseAnalyticsUtils.setCurrentScreen(getActivity(), getScreenName());
        ensureToolbarVisible();

        // Re-enabled here because handleOnBackPressed disables it before passing a press on.
        backPressedCallback.setEnabled(true);
        requireActivity()
                .getOnBackPressedDispatcher()
                .addCallback(backPressedCallback);

        //marquee effect
        try {
            // Reads the toolbar's private title field by reflection. If the field is missing or
            // the title view is null, the exception is dropped and the title keeps its default
            // ellipsizing.
            Field f = getHostActivity().getToolbar().getClass().getDeclaredField("mTitleTextView");
            f.setAccessible(true);

            TextView mTitleTextView = (TextView) f.get(getHostActivity().getToolbar());

            mTitleTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            mTitleTextView.setFocusable(true);
            mTitleTextView.setFocusableInTouchMode(true);
            mTitleTextView.requestFocus();
            mTitleTextView.setSingleLine(true);
            mTitleTextView.setSelected(true);
            // A limit of -1 repeats the marquee without end.
            mTitleTextView.setMarqueeRepeatLimit(-1);
        } catch (Exception e) {
        }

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

        if (savedInstanceState != null) {
            // Defaults to shown when the key is absent.
            showToolbar = savedInstanceState.getBoolean("show_toolbar", true);
        }

        // Skipped for fragments nested in sliding tabs and when autoToggleToolbar is off.
        if ((getArguments() == null || !getArguments().getBoolean("nested_in_sliding_tab", false)) && autoToggleToolbar) {
            if (showToolbar) {
                getHostActivity().showToolbar();
            } else {
                getHostActivity().hideToolbar();
            }
        }

    }

    @NonNull
    @Override
    public String toString() {
        return this.getClass().getName();
    }

    @Override
    public void onFragmentResume() {
        // Unlike the list fragment, a detached fragment here also skips the helper's
        // onResumeMessage.
        if (!isAdded()) {
            return;
        }
        super.onFragmentResume();
        messageHelper.onResumeMessage();
    }

    @Override
    protected void onViewCreated3(View view) {
        super.onViewCreated3(view);
        // Every view set up through initMessageView gets this loading progress view.
        addProgressView(View.inflate(requireContext(), R.layout.circle_loading_progress, null));
    }
}
