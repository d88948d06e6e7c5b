/*
 * Shows a paged list of discover cards for one tag, loaded by a CardListPresenter built from the
 * bundle arguments and driven through the CardListView callbacks this fragment implements. Tablets
 * get an EventCardAdapter with a layout strategy and card animator unless the tag name argument is
 * "music_buzz"; other cases get a DiscoverCardAdapter, and both carry a footer for the card count
 * and an optional extra link. Loading begins only when the presenter attaches the view: at once in
 * onViewCreated if online, otherwise when the offline message hides. The adapter and footer
 * survive view recreation and are reused, while the list controller, toolbar and message
 * controllers are rebuilt for each view.
 */
package com.brivalor.discover.v4.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivalor.api.implementation.discover.DiscoverContentGroupRequest;
import com.brivalor.discover.customUI.ItemDividerDecoration;
import com.brivalor.discover.animator.CardItemAnimator;
import com.brivalor.discover.presenter.CardListPresenter;
import com.brivalor.discover.v4.adapter.DiscoverCardAdapter;
import com.brivalor.discover.v4.eventcards.EventCardAdapter;
import com.brivalor.discover.viewcontroller.ControllerFactory;
import com.brivalor.discover.viewcontroller.LayoutStrategy;
import com.brivalor.library.dialog.DialogBuilder;
import com.brivalor.library.dialog.DialogManager;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.object.ActionButton;
import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.adapter.base.LoadMoreAdapter;
import com.brivalor.ui.controller.DiscoverController;
import com.brivalor.ui.controller.RefreshListViewController;
import com.brivalor.ui.controller.ToolbarBuilder;
import com.brivalor.ui.fragment.base.BaseFragment;
import com.brivalor.ui.util.ThemeDecorator;
import com.brivalor.ui.viewcontroller.OfflineMessageController;
import com.brivalor.ui.viewcontroller.RetryMessageController;
import com.tortenia.brivalor.android.AppResources;

import org.jetbrains.annotations.NotNull;
import app.behavior.BehaviorCriteria;

public class TagCardsFragment extends BaseFragment implements CardListPresenter.CardListView {

    /**
     * Bundle keys: TAG_ID holds the tag id for the presenter, TAG_NAME a value stored in tagType,
     * ARG_TAG_TYPE the content type for the request and ARG_CRITERIA the serialized behavior
     * criteria.
     */
    private static final String TAG_ID = "0";
    private static final String TAG_NAME = "1";
    public static final String ARG_TAG_TYPE = "3";
    public static final String ARG_CRITERIA = "4";

    public static final String TAG_TYPE_MUSIC = "0";
    public static final String TAG_TYPE_MUSIC_BUZZ = "1";

    /**
     * Set only by showExtra, to the extra button's link, and read back when the footer is clicked.
     */
    private String tagId;
    private String tagType;
    private DiscoverController pagePresenter;
    private ThemeDecorator activityHelper;
    private CardListPresenter tagPresenter;

    private RetryMessageController messageController;
    private OfflineMessageController errorController;
    private RefreshListViewController recyclerController;

    private ToolbarBuilder toolbarController;
    private View footerView;
    private ImageView moreLoadingIcon;
    private TextView footerTitleText;
    private TextView footerCountText;
    /**
     * Kept across view recreation; setupCardList builds it only once and attaches it to each new
     * list.
     */
    private LoadMoreAdapter cardAdapter;
    /**
     * Only set for EventCardAdapter lists and null otherwise, which onConfigurationChanged checks.
     */
    private LayoutStrategy tagViewController;
    private boolean isTablet;

    public static TagCardsFragment newInstance(String tagId, String tagName, String tagType, BehaviorCriteria criteria) {
        TagCardsFragment fragment = new TagCardsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TAG_ID, tagId);
        bundle.putString(TAG_NAME, tagName);
        bundle.putString(ARG_TAG_TYPE, tagType);
        bundle.putSerializable(ARG_CRITERIA, criteria);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Leaves TAG_ID and TAG_NAME out, so onCreate reads null for both: the presenter gets a null
     * tag id and tagType stays null.
     */
    public static TagCardsFragment newInstanceForType(String tagType, BehaviorCriteria criteria) {
        TagCardsFragment fragment = new TagCardsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_TAG_TYPE, tagType);
        bundle.putSerializable(ARG_CRITERIA, criteria);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTransitionView();
        activityHelper = new ThemeDecorator(getActivity());
        // tagType is taken from the TAG_NAME argument; setupCardList compares it with "music_buzz"
        // to choose the adapter.
        tagType = getArguments().getString(TAG_NAME);
        String contentType = getArguments().getString(ARG_TAG_TYPE);
        // The request combines the content type argument with the discover algorithm stored in app
        // preferences.
        tagPresenter = new CardListPresenter(getArguments().getString(TAG_ID), new DiscoverContentGroupRequest(contentType, PreferenceManager2.getAppPreferences().getDiscoverAlgorithm()));
        // Both adapters receive this controller; it carries the "More list" label and the criteria
        // from the arguments.
        pagePresenter = new DiscoverController(this, getFragmentManager(), "More list", (BehaviorCriteria) getArguments().getSerializable(ARG_CRITERIA));
        isTablet = getContext().getResources().getBoolean(AppResources.bool.isTablet);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return createDefaultAnimation(1, enter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(AppResources.Layout2.fragment_discover_tag_cards, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes a still-queued dialog from showNetworkError, whose button refers back to this
        // fragment.
        KKApp.dialogQueue.removeDialog(ResourceIds.ViewIds.notification_category_not_found);
    }

    @Override
    public void onDestroyView() {
        // Pairs with attachView, called in onViewCreated or in the offline listener.
        tagPresenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        resetCards();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The footer must exist before setupCardList gives it to a new adapter, and every view
        // must be bound before attachView, since the presenter reports back through the
        // CardListView methods that use them.
        setupToolbar(view);
        setupFooter(view);
        bindLoadingIcon(view);
        setupCardList(view);
        setupMessageControl(view);
        setupErrorControl(view);

        // Offline, attaching waits for the offline listener's onMessageHidden.
        if (errorController.checkOnline()) {
            tagPresenter.attachView(this);
        }
    }

    private void resetCards() {
        // Only the tablet adapter has a preload step; DiscoverCardAdapter lists do nothing on
        // resume.
        if (cardAdapter instanceof EventCardAdapter) {
            ((EventCardAdapter) cardAdapter).preloadAsync();
        }
    }

    private void setupErrorControl(View view) {
        errorController = createEmptyView((ViewGroup) view.findViewById(AppResources.Id.layout_message_control), new OfflineMessageController.OfflineListener() {
            @Override
            public void onMessageHidden() {
                // When the offline message hides, the spinner shows and the presenter attaches,
                // doing what onViewCreated skipped while offline.
                showLoading3();
                tagPresenter.attachView(TagCardsFragment.this);
            }

            @Override
            public void onMessageShown() {
                showLoading3();
            }
        });
    }

    private void setupMessageControl(View view) {
        messageController = new RetryMessageController((ViewGroup) view.findViewById(AppResources.Id.layout_message_control), new RetryMessageController.RetryListener() {
            @Override
            public void onClose() {

            }

            @Override
            public void onRetry() {
                // Retry shows the spinner and asks the presenter to refresh the list.
                showLoading3();
                tagPresenter.refresh();
            }
        });
    }

    private void setupCardList(View view) {
        if (cardAdapter == null) {
            // The tablet adapter is used unless tagType equals "music_buzz"; calling equals on the
            // literal also handles a null tagType, which takes the tablet branch.
            if (isTablet && !"music_buzz".equals(tagType)) {
                cardAdapter = new EventCardAdapter(getContext(), tagPresenter.getCards(), pagePresenter);
                // Tablets get a card-padding spacer as the list header
                View blankSpace = new View(getContext());
                int statusBarHeight = getContext().getResources().getDimensionPixelSize(AppResources.DimenIds.mih_card_padding_v3);
                blankSpace.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
                cardAdapter.setEmptyView(blankSpace);
            } else {
                cardAdapter = new DiscoverCardAdapter(tagPresenter.getCards(), pagePresenter);
            }
            // The footer is attached once with the adapter, so it stays with the adapter across
            // recreated views.
            cardAdapter.setFooterView(footerView);
        }

        recyclerController = new RefreshListViewController((SwipeRefreshLayout) view.findViewById(AppResources.Id.layout_swipe_refresh), AppResources.Id.recycler)
                .setLayoutManager(getContext(), 1)
                .setRefreshListener(new RefreshListViewController.RefreshListener() {
                    @Override
                    public void onRefresh() {
                        tagPresenter.requestPage();
                    }
                })
                .setRefreshEnabled(false)
                .addItemDecoration(new ItemDividerDecoration(getContext(), 1))
                .setAdapter(cardAdapter);

        if (cardAdapter instanceof EventCardAdapter) {
            // The tablet list gets a layout strategy bound to the list and adapter, plus the card
            // animator; onConfigurationChanged later forwards changes to it.
            tagViewController = new ControllerFactory().createList(getContext());
            tagViewController.attach(getContext(), recyclerController.getRecyclerView(), (EventCardAdapter) cardAdapter);
            recyclerController.getRecyclerView().setItemAnimator(new CardItemAnimator());
        }
    }

    private void setupToolbar(View view) {
        toolbarController = ToolbarBuilder.create((Toolbar) view.findViewById(AppResources.Id.toolbar))
                .setCallback(activityHelper)
                .setTitle(tagPresenter.getListUri())
                .setBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().onBackPressed();
                    }
                });
    }

    private void setupFooter(View view) {
        // Built once with its text views, so a recreated view reuses the same footer already
        // inside the adapter.
        if (footerView == null) {
            footerView = LayoutInflater.from(view.getContext()).inflate(AppResources.Layout2.item_mih_tag_footer, (ViewGroup) view, false);
            footerCountText = footerView.findViewById(AppResources.Id.mihTagFooter_albumSizeText);
            footerTitleText = footerView.findViewById(AppResources.Id.mihTagFooter_directNewReleaseText);
        }
    }

    private void bindLoadingIcon(View view) {
        moreLoadingIcon = view.findViewById(AppResources.Id.tagMore_loadingIcon);
    }

    private void updateFooterText(int type) {
        String format;
        // Type 1 uses the article text, 2 the video text and any other value the playlist text;
        // the card count fills the format, so type 2 with 12 cards gives the video format the
        // string "12".
        if (type == 1) {
            format = getString(ResourceIds.StringIds.mih_tag_more_footer_article);
        } else if (type == 2) {
            format = getString(ResourceIds.StringIds.mih_tag_more_footer_video);
        } else {
            format = getString(ResourceIds.StringIds.mih_tag_more_footer_playlist);
        }
        footerCountText.setText(String.format(format, cardAdapter.getDataCount() + ""));
    }

    private void showLoading3() {
        moreLoadingIcon.setVisibility(View.VISIBLE);
        // showLoading3 and hideLoading toggle the spinner and the list controller's loading flag
        // together.
        recyclerController.setLoading(true);
    }

    private void hideLoading() {
        moreLoadingIcon.setVisibility(View.GONE);
        recyclerController.setLoading(false);
    }

    private void showEmpty() {
        messageController.show();
    }

    @Override
    public void showLoading() {
        // Hides any retry message before showing the spinner.
        messageController.hide();
        showLoading3();
    }

    @Override
    public void showCards(String title, int type, int totalCount, boolean hasMore) {
        hideLoading();
        // No cards loaded and none reported means an empty tag: only the retry message shows and
        // the adapter is left unchanged.
        if (cardAdapter.getDataCount() == 0 && totalCount == 0) {
            showEmpty();
            return;
        }
        cardAdapter.setHasMore(hasMore);
        // The footer count is written only when there are no more pages, so it shows the final
        // number of cards.
        if (!hasMore) {
            updateFooterText(type);
        }
        // A full redraw with the hashtag title happens when the adapter holds totalCount cards;
        // otherwise only the load-more part changes. With totalCount 40 and 20 cards held,
        // notifyLoadMoreChanged(hasMore, 40) runs; once 40 are held, the title is set and the
        // whole list redraws.
        if (totalCount == cardAdapter.getDataCount()) {
            toolbarController.setTitle(getContext().getString(AppResources.StringIds.mih_hash_tag, title));
            cardAdapter.notifyDataSetChanged();
        } else {
            cardAdapter.notifyLoadMoreChanged(hasMore, totalCount);
        }
    }

    @Override
    public void showExtra(ActionButton button) {
        // A later showExtra overwrites the link, changing what a footer click sends.
        tagId = button.link;
        footerTitleText.setText(button.title);
        footerTitleText.setVisibility(View.VISIBLE);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The bundle given to replaceCurrentBundle carries the int 300 under TAG_ID and
                // the link under TAG_NAME, then the activity goes back.
                bundle.putInt(TAG_ID, 300);
                bundle.putString(TAG_NAME, tagId);
                replaceCurrentBundle(bundle);
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void showError(boolean isEmpty) {
        hideLoading();
        // An error with nothing loaded shows the retry message; otherwise the loaded cards stay
        // and showLoadMore is called on the adapter.
        if (isEmpty) {
            showEmpty();
        } else {
            cardAdapter.showLoadMore();
        }
    }

    @Override
    public void showNetworkError() {
        hideLoading();
        // The alert goes through the app-wide dialog queue under a fixed id, which onDestroy uses
        // to remove it.
        KKApp.dialogQueue.addDialog(new DialogBuilder.AlertBuilder(ResourceIds.ViewIds.notification_category_not_found)
                .setTitle(KKApp.getAppContext().getString(ResourceIds.StringIds.brivalor_reminder))
                .setMessage(KKApp.getAppContext().getString(ResourceIds.StringIds.alert_category_not_found))
                .setPositiveButton(KKApp.getAppContext().getString(ResourceIds.StringIds.confirm), new DialogManager.ClickCallback() {
                    @Override
                    public void onClicked(@NotNull Context context, @Nullable DialogInterface dialogInterface, int buttonIndex) {
                        // The button can be pressed after this fragment is gone; requireActivity
                        // would throw once it is detached, hence the isAdded check.
                        if (isAdded()) {
                            requireActivity().onBackPressed();
                        }
                    }
                })
                .build());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any open popup menu is dismissed on every configuration change.
        pagePresenter.dismissPopupMenu();
        // Only the tablet layout strategy reacts to the new configuration, after which every card
        // redraws.
        if (tagViewController != null) {
            tagViewController.onConfigurationChanged(getContext(), newConfig);
            cardAdapter.notifyDataSetChanged();
        }
    }
}
