/*
 * Fragment that finds a RecyclerView in its layout and remembers the layout's top padding. While
 * the fragment is attached, it forwards each vertical scroll delta to the host activity's header
 * translation. setupView offsets the list by the host's toolbar height, plus the sliding tab
 * height when nested. That offset is added to the remembered padding rather than to the current
 * padding, so repeated calls do not stack. When attached to a MainActivity it keeps that
 * activity's now-playing listener.
 */
package com.brivalor.ui.customUI;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.ui.activity.MainActivity;
import com.tortenia.brivalor.android.R;

public abstract class BaseRecyclerFragment extends BaseToolbarFragment {

    protected RecyclerView recyclerView;
    protected LinearLayoutManager layoutManager;
    /**
     * Set only when attached to a MainActivity; null otherwise.
     */
    protected MainActivity.MenuVisibilityListener mainActivityHandler;

    /**
     * Top padding from the layout, captured before setupView changes it.
     */
    private int listPaddingTop;

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (isAdded()) {
                notifyScrolled(dy);
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }
    };

    @Override
    protected void setupView(View view, boolean isTabbed, boolean homeUpSupported) {
        initMessageView(view, isTabbed, homeUpSupported);
        boolean nestedInSlidingTab = getArguments() != null && getArguments().getBoolean("nested_in_sliding_tab", false);
        int padding = getHostActivity().getToolbarHeight();

        if (nestedInSlidingTab) {
            padding += getResources().getDimensionPixelOffset(R.dimen.sliding_tab_height);
        }

        applyListPadding(
                recyclerView.getPaddingLeft(),
                padding,
                recyclerView.getPaddingRight(),
                recyclerView.getPaddingBottom()
        );
    }

    @Override
    protected void initMessageView(View view, boolean isVisible, boolean homeUpSupported) {
        super.initMessageView(view, isVisible, homeUpSupported);
        recyclerView = view.findViewById(R.id.recyclerview);
        // Captured before any padding is applied, so applyListPadding adds to the layout's own
        // value.
        listPaddingTop = recyclerView.getPaddingTop();
        recyclerView.addOnScrollListener(scrollListener);
    }

    protected int getListPaddingTop() {
        return listPaddingTop;
    }

    protected void notifyScrolled(int dy) {

        // dy is the vertical scroll delta in pixels and is positive while scrolling toward the end
        // of the list.
        getHostActivity().translateHeaderBy(dy);

    }

    protected void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    protected void applyListPadding(int left, int top, int right, int bottom) {
        // For example, layout padding 8 and toolbar 56 give 64 at the top; left, right and bottom
        // are used as given.
        recyclerView.setPadding(left, top + getListPaddingTop(), right, bottom);
    }

    public void openPageMenu() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity)
            mainActivityHandler = ((MainActivity) context).getNowPlayingListener();
    }
}
