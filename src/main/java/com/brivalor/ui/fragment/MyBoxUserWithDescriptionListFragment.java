/*
 * Shows a paged list of users with descriptions for the msno in the arguments. The
 * "data_source_type" argument, 23 or 24, chooses which list is requested and which empty-state
 * text appears. getPeopleListItems(offset) cancels any pending request, records whether offset 0
 * makes it a first page, and asks for 30 rows from that offset. The listener adds the page to
 * peopleItems, stores the server's total and finishes the fetch. onLoadUI then binds a new adapter
 * and stops load-more once the rows held reach that total. Pull-to-refresh restarts from offset 0,
 * and load-more asks from the current row count.
 */
package com.brivalor.ui.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.R;
import com.brivalor.library.network.api.mybox.MyBoxFollowListAPI;
import com.brivalor.library.object.MyBoxUserDetail;
import com.brivalor.toolkit.api.KKAPIListener;
import com.brivalor.library.internal.widget.OnLoadMoreListener;
import com.brivalor.library.internal.widget.OnRefreshListener;
import com.brivalor.ui.customUI.BrivaLorListFragment;
import com.brivalor.ui.customUI.BRIVALORMessageView;
import com.brivalor.ui.listItem.MyBoxUserListItem;
import com.brivalor.ui.listener.MyBoxUserListItemClickListener;
import com.brivalor.ui.listview.adapter.MyBoxUserWithDescriptionListAdapter;

import java.util.ArrayList;

public class MyBoxUserWithDescriptionListFragment extends BrivaLorListFragment {

    /**
     * The total the server reports for the whole list; onLoadUI compares it with
     * peopleItems.size() to decide when load-more stops.
     */
    private int totalListCount;
    /**
     * True while the pending request started at offset 0, which tells the listener to clear the
     * rows it holds before adding new ones.
     */
    private boolean firstPage;
    private ArrayList<MyBoxUserListItem> peopleItems = new ArrayList<MyBoxUserListItem>();
    private MyBoxFollowListAPI myBoxFollowListAPI;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_listview, container, false);
        initView(view, true, true);

        BRIVALORMessageView emptyView = (BRIVALORMessageView)view.findViewById(R.id.view_empty);
        // Being the viewed user changes the empty text only for type 23; any other type shows one
        // message to everyone.
        boolean isMe = (this.getArguments().getInt("msno") == BrivaLorService.user.msno);
        if (this.getArguments().getInt("data_source_type") == 23) {
            if (isMe) {
                emptyView.showNonLibrary(getString(com.tortenia.brivalor.android.R.string.empty_follower_title), Html.fromHtml(getString(com.tortenia.brivalor.android.R.string.empty_follower_introduce)));
            } else {
                emptyView.setMultiTextView(getString(com.tortenia.brivalor.android.R.string.empty_followed_dj), "");
            }
        } else {
            emptyView.setMultiTextView(getString(com.tortenia.brivalor.android.R.string.empty_like_dj), "");
        }
        this.getKKListView().setEmptyView(emptyView);
        this.getKKListView().setOnItemClickListener(new MyBoxUserListItemClickListener(this.getFragmentManager()));
        this.getKKListView().setPullToRefresh(this.pullToRefreshListener);
        this.getKKListView().setLoadMore(this.loadMoreListener);
        this.getKKActivity().getSupportActionBar().setTitle(this.getArguments().getString("title"));

        return view;

    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.myBoxFollowListAPI != null) {
            this.myBoxFollowListAPI.cancel();
        }
    }

    @Override
    public void onLoadData() {

        // startFetchData is called only on this path; refresh and load-more call
        // getPeopleListItems directly.
        this.startFetchData();
        this.getPeopleListItems(0);

    }

    @Override
    protected void onLoadUI() {

        this.getKKListView().setAdapter(new MyBoxUserWithDescriptionListAdapter(getKKActivity(), this.peopleItems));
        // With a total of 75 and pages of 30, the rows go 30, 60, then 75, and load-more closes
        // only after the third page; with a total of 0 it closes at once.
        if (this.totalListCount <= this.peopleItems.size()) {
            this.getKKListView().loadMoreFinished();
        }
        super.onLoadUI();

    }

    private void getPeopleListItems(int nextIndex) {

        if (this.myBoxFollowListAPI != null) {
            this.myBoxFollowListAPI.cancel();
        }
        // Set on each request, so a load-more that starts after a refresh sets it back to false.
        this.firstPage = nextIndex == 0;
        this.myBoxFollowListAPI = new MyBoxFollowListAPI(getKKActivity());
        this.myBoxFollowListAPI.setAPIListener(myBoxFollowListAPIListener);

        if (this.getArguments().getInt("data_source_type") == 23) {
            // Both types pass the same msno, offset and page size of 30; only the first argument
            // differs by data source type.
            this.myBoxFollowListAPI.startGetList(5, this.getArguments().getInt("msno"), nextIndex, 30);
        } else if (this.getArguments().getInt("data_source_type") == 24) {
            this.myBoxFollowListAPI.startGetList(9, this.getArguments().getInt("msno"), nextIndex, 30);
        }

    }

    private final KKAPIListener myBoxFollowListAPIListener = new KKAPIListener() {

        @Override
        public void onAPIComplete() {
            // A first page replaces the rows held, so a reload on resume does not list them twice.
            if (firstPage) {
                peopleItems.clear();
            }

            // Only the first list in the response is used, and below it only the first total.
            ArrayList<MyBoxUserDetail> myBoxUsers = myBoxFollowListAPI.getMyBoxUserLists().get(0);

            for (MyBoxUserDetail myBoxUser : myBoxUsers) {
                MyBoxUserListItem myBoxUserListItem = new MyBoxUserListItem();
                myBoxUserListItem.content = myBoxUser;
                myBoxUserListItem.subFragmentArguments.putInt("msno", myBoxUser.msno);
                peopleItems.add(myBoxUserListItem);
            }

            totalListCount = myBoxFollowListAPI.getMyBoxUserTotalCounts().get(0);
            finishFetchData();

        }

        @Override
        public void onAPIError(int errorCode) {

            // A failed page keeps the pages already loaded, and load-more ends.
            totalListCount = peopleItems.size();

            fetchDataFailed();

        }

    };

    private OnRefreshListener pullToRefreshListener = new OnRefreshListener() {

        @Override
        public void onRefresh() {

            // Cleared at once, so refresh starts with no rows; firstPage clears them again when
            // the reply arrives.
            peopleItems.clear();
            saveListViewPosition();
            getPeopleListItems(0);
        }
    };

    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {

        @Override
        public void onLoadMore() {

            saveListViewPosition();
            // The row count is the next offset, so after two full pages of 30 the next request
            // starts at 60.
            getPeopleListItems(peopleItems.size());

        }

    };

}
