/*
 * Builds a track-list header from a PrimaryActionLayout inside an AppBarLayout, with a set of
 * optional action buttons and a RecyclerView whose scrolling can re-open the app bar. bindViews
 * looks up each view and forwards button clicks, layout expansion events and app-bar offsets to a
 * single TrackListActionListener. bindScrollListeners follows touches so that an upward scroll the
 * finger is no longer driving re-expands the bar once item 0 is fully visible. The expansionState
 * field is shared by the expand and collapse callbacks, which use it to drop repeats, and by
 * getExpansionState. Buttons appear only when their flag is among the varargs given to create.
 */
package com.brivalor.tracklist.base;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.tortenia.brivalor.android.AppResources;

public class TrackListHeaderController {

    /**
     * Callback names do not match the layout events they come from. onExpansionChanged forwards to
     * onExpanded, onExpand forwards to onCollapsed, onCollapse forwards to onHidden, and each
     * app-bar offset goes to onOffsetChanged2.
     */
    public interface TrackListActionListener {
        void onCollapsed();
        void onExpanded();
        void onHidden();
        void onReload();
        void onShuffle();
        void onPlayShuffle();
        void onDownloadAll();
        void onCollect();
        void onAddToQueue();
        void onAdd();
        void onOffsetChanged2(int offset);
    }

    /**
     * These are the values passed as the varargs of create, and isButtonVisible compares them
     * against that array by value. If both buttonShuffle and buttonPlayShuffle are given,
     * buttonShuffle takes the single shuffle view.
     */
    public static class ButtonFlags {
        public static int buttonShuffle = 1;
        public static int buttonAdd = 2;
        public static int buttonDownloadAll = 3;
        public static int buttonPlay = 4;
        public static int buttonPlayShuffle = 5;
        public static int buttonCollection = 6;
        public static int buttonAddToQueue = 7;
    }
    /**
     * STATE_NONE is the starting value, so the first onExpand and the first onCollapse are both
     * forwarded unconditionally.
     */
    public static class ExpansionState {
        public static int STATE_EXPANDED = 1;
        public static int STATE_COLLAPSED = 2;
        public static int STATE_NONE = 0;
    }

    private PrimaryActionLayout primaryActionLayout;
    private AppBarLayout appBarLayout;
    private RecyclerView recyclerView;
    private TrackListActionListener actionListener;
    /**
     * Written only inside the onExpand and onCollapse callbacks set up in bindViews; setExpansion
     * does not assign it itself.
     */
    private int expansionState = ExpansionState.STATE_NONE;
    /**
     * An empty array (create called with no flags) or a null array both make isButtonVisible
     * report every button as hidden.
     */
    private int[] visibleButtons;
    private View collectionButton;

    /**
     * Set to true by any touch event other than ACTION_UP. The scroll listener reads it to ignore
     * scrolls that the finger is still driving.
     */
    boolean isTouching = false;

    /**
     * Private, so instances come only from create. The view must contain the layout, the app bar
     * and every button id, because bindViews dereferences each lookup without checking for null.
     */
    private TrackListHeaderController(View view, RecyclerView recyclerView, TrackListActionListener actionListener, int... buttons) {
        this.visibleButtons = buttons;
        this.actionListener = actionListener;
        this.recyclerView = recyclerView;
        bindViews(view);
        bindScrollListeners();
    }

    private void bindScrollListeners() {
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the event to the RecyclerView's own handling; this
                // listener only observes the touch.
                isTouching = event.getAction() != MotionEvent.ACTION_UP;
                return false;
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Expand the app bar once the list has been flung back to its first item
                if (dy < 0 && !isTouching) {
                    // GridLayoutManager extends LinearLayoutManager, so the first instanceof
                    // branch already catches grids. Any other layout manager leaves position at -1
                    // and nothing happens. For example, after the finger lifts, a fling with dy =
                    // -30 that brings item 0 fully into view expands the bar with animation.
                    RecyclerView.LayoutManager layoutManager = TrackListHeaderController.this.recyclerView.getLayoutManager();
                    int position = -1;
                    if (layoutManager instanceof LinearLayoutManager) {
                        position = ((LinearLayoutManager) TrackListHeaderController.this.recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                    } else if (layoutManager instanceof GridLayoutManager) {
                        position = ((GridLayoutManager) TrackListHeaderController.this.recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                    }
                    if (position == 0) {
                        appBarLayout.setExpanded(true, true);
                    }
                }
            }
        });
    }

    public static TrackListHeaderController create(View view, RecyclerView recyclerView, TrackListActionListener actionListener, int... buttons) {
        return new TrackListHeaderController(view, recyclerView, actionListener, buttons);
    }

    private void bindViews(View view) {
        // Every findViewById result here is used straight away, so a missing id throws a
        // NullPointerException during construction.
        primaryActionLayout = view.findViewById(AppResources.Id.layout_primary_floating_action);
        primaryActionLayout.setExpansionChangedListener(new PrimaryActionLayout.ExpansionChangedListener() {
            @Override
            public void onExpansionChanged() {
                actionListener.onExpanded();
            }

            @Override
            public void onExpand() {
                // The bar expands while the header shows (listener's onCollapsed) and collapses
                // while it hides (onHidden). The two take turns: after one is forwarded, repeats
                // of it are dropped until the other runs.
                if (expansionState == ExpansionState.STATE_EXPANDED) {
                    return;
                }
                actionListener.onCollapsed();
                expansionState = ExpansionState.STATE_EXPANDED;
            }

            @Override
            public void onCollapse() {
                if (expansionState == ExpansionState.STATE_COLLAPSED) {
                    return;
                }
                actionListener.onHidden();
                expansionState = ExpansionState.STATE_COLLAPSED;
            }

            @Override
            public void onOffsetChanged(AppBarLayout layout, int offset) {
                actionListener.onOffsetChanged2(offset);
            }
        });

        appBarLayout = view.findViewById(AppResources.Id.appbar);
        // Registers the action layout itself as the app bar's offset listener; the onOffsetChanged
        // callback above then passes each offset on to the listener.
        appBarLayout.addOnOffsetChangedListener(primaryActionLayout);

        // One shuffle view serves two flags. buttonShuffle wires the click to onShuffle, otherwise
        // buttonPlayShuffle wires it to onPlayShuffle. With neither flag the view is set to GONE
        // and its id is handed to addKeptVisibleId.
        View buttonShuffle = view.findViewById(AppResources.Id.button_shuffle);
        if (isButtonVisible(ButtonFlags.buttonShuffle)) {
            buttonShuffle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onShuffle();
                }
            });
            buttonShuffle.setVisibility(View.VISIBLE);
        } else if (isButtonVisible(ButtonFlags.buttonPlayShuffle)) {
            buttonShuffle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onPlayShuffle();
                }
            });
            buttonShuffle.setVisibility(View.VISIBLE);
        } else {
            buttonShuffle.setVisibility(View.GONE);
            primaryActionLayout.addKeptVisibleId(AppResources.Id.button_shuffle);
        }

        // The remaining buttons follow one pattern. When a button is shown, its click goes to its
        // listener method and its divider becomes visible. When it is not shown, the button is set
        // to GONE and both the button id and the divider id go to addKeptVisibleId. The shuffle
        // view has no divider.
        View buttonAddToQueue = view.findViewById(AppResources.Id.button_add_to_queue);
        if (isButtonVisible(ButtonFlags.buttonAddToQueue)) {
            buttonAddToQueue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onAddToQueue();
                }
            });
            buttonAddToQueue.setVisibility(View.VISIBLE);
            view.findViewById(AppResources.Id.view_divider_button_add_to_queue).setVisibility(View.VISIBLE);
        } else {
            buttonAddToQueue.setVisibility(View.GONE);
            primaryActionLayout.addKeptVisibleId(AppResources.Id.button_add_to_queue);
            primaryActionLayout.addKeptVisibleId(AppResources.Id.view_divider_button_add_to_queue);
        }

        View buttonAdd = view.findViewById(AppResources.Id.button_add);
        if (isButtonVisible(ButtonFlags.buttonAdd)) {
            buttonAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onAdd();
                }
            });
            buttonAdd.setVisibility(View.VISIBLE);
            view.findViewById(AppResources.Id.view_divider_button_add).setVisibility(View.VISIBLE);
        } else {
            buttonAdd.setVisibility(View.GONE);
            primaryActionLayout.addKeptVisibleId(AppResources.Id.button_add);
            primaryActionLayout.addKeptVisibleId(AppResources.Id.view_divider_button_add);
        }

        View buttonDownloadAll = view.findViewById(AppResources.Id.button_download_all);
        if (isButtonVisible(ButtonFlags.buttonDownloadAll)) {
            buttonDownloadAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onDownloadAll();
                }
            });
            buttonDownloadAll.setVisibility(View.VISIBLE);
            view.findViewById(AppResources.Id.view_divider_download_all).setVisibility(View.VISIBLE);
        } else {
            buttonDownloadAll.setVisibility(View.GONE);
            primaryActionLayout.addKeptVisibleId(AppResources.Id.button_download_all);
            primaryActionLayout.addKeptVisibleId(AppResources.Id.view_divider_download_all);
        }

        // Kept in a field, unlike the other buttons, because setCollected changes its icon later.
        collectionButton = view.findViewById(AppResources.Id.button_collection);
        if (isButtonVisible(ButtonFlags.buttonCollection)) {
            collectionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onCollect();
                }
            });
            collectionButton.setVisibility(View.VISIBLE);
            view.findViewById(AppResources.Id.view_divider_collection).setVisibility(View.VISIBLE);
        } else {
            collectionButton.setVisibility(View.GONE);
            primaryActionLayout.addKeptVisibleId(AppResources.Id.button_collection);
            primaryActionLayout.addKeptVisibleId(AppResources.Id.view_divider_collection);
        }
    }



    /**
     * Linear scan over the flags, so duplicate flags are harmless. For example, create(view, list,
     * listener, 1, 6) shows only the shuffle button and the collection button.
     */
    private boolean isButtonVisible(int button) {
        if (visibleButtons == null) {
            return false;
        }
        for (int i = 0; i < visibleButtons.length; i++) {
            if (button == visibleButtons[i]) {
                return true;
            }
        }
        return false;
    }

    public int getExpansionState() {
        return expansionState;
    }

    /**
     * Changes only the visibility of the whole action layout; expansionState and the app bar are
     * left untouched, and the same holds for show.
     */
    public void hide() {
        primaryActionLayout.setVisibility(View.GONE);
    }

    /**
     * Any state other than STATE_COLLAPSED, STATE_NONE included, expands. The app bar moves
     * without animation, while the layout's expand receives true. Returns this so the call can be
     * chained after create.
     */
    public TrackListHeaderController setExpansion(int state) {
        if (state == ExpansionState.STATE_COLLAPSED) {
            primaryActionLayout.collapse();
            appBarLayout.setExpanded(false, false);
        } else {
            primaryActionLayout.expand(true);
            appBarLayout.setExpanded(true, false);
        }
        return this;
    }

    /**
     * Chooses ic_collected_32_white when isCollected is true and ic_collect_32_white otherwise.
     * Visibility is not touched, so the change shows only if buttonCollection was requested.
     */
    public void setCollected(boolean isCollected) {
        if (collectionButton != null) {
            ((ImageView)collectionButton.findViewById(AppResources.Id.view_collection)).setImageResource(
                    isCollected ?
                            com.brivalor.service.ResourceIds.Drawables.ic_collected_32_white
                            : com.brivalor.service.ResourceIds.Drawables.ic_collect_32_white
            );
        }
    }

    public void show() {
        primaryActionLayout.setVisibility(View.VISIBLE);
    }

}
