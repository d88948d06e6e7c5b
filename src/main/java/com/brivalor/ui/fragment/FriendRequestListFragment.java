/*
 * Pages through the signed-in user's pending friend requests (list type 6), 30 at a time, in the
 * same way FriendListFragment pages friends. getPeopleListItems starts each request, the listener
 * merges the page into peopleItems, and onLoadUI rebuilds the adapter and ends load-more once
 * totalListCount rows are held. Each successful page also writes the reported total into
 * BrivaLorService.user.friendRequestCount, the count FriendListFragment shows on its header row.
 * onPause cancels the running request.
 */
package com.brivalor.ui.fragment;

import android.os.Bundle;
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
import com.brivalor.ui.listview.adapter.FriendRequestListAdapter;

import java.util.ArrayList;

public class FriendRequestListFragment extends BrivaLorListFragment{

    //api
    private MyBoxFollowListAPI myBoxFollowListAPI;

    //data
    private int totalListCount;
    /**
     * Set before each request so the listener can tell whether to replace the held rows or append
     * to them.
     */
    private boolean firstPage;
    private ArrayList<MyBoxUserListItem> peopleItems = new ArrayList<MyBoxUserListItem>();

    private final KKAPIListener myBoxFollowListAPIListener = new KKAPIListener() {
        @Override
        public void onAPIComplete() {
            // A first page replaces the rows held, so a reload on resume does not list them twice.
            if (firstPage) {
                peopleItems.clear();
            }
            ArrayList<MyBoxUserDetail> myBoxUsers = myBoxFollowListAPI.getMyBoxUserLists().get(0);
            for(MyBoxUserDetail myBoxUser : myBoxUsers){
                MyBoxUserListItem myBoxUserListItem = new MyBoxUserListItem();
                myBoxUserListItem.content = myBoxUser;
                myBoxUserListItem.subFragmentArguments.putInt("msno", myBoxUser.msno);
                peopleItems.add(myBoxUserListItem);
            }
            totalListCount = myBoxFollowListAPI.getMyBoxUserTotalCounts().get(0);
            // Keeps the stored request count equal to the total of this list; an error leaves the
            // count unchanged.
            BrivaLorService.user.friendRequestCount = totalListCount;

            finishFetchData();
        }

        @Override
        public void onAPIError(int errorCode) {
            // A failed page keeps the pages already loaded. The total is set to the held count,
            // which ends load-more.
            totalListCount = peopleItems.size();
            fetchDataFailed();

        }
    };

    private OnRefreshListener pullToRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Clearing first means a failed refresh leaves no rows, and onAPIError then sets the
            // total to 0.
            peopleItems.clear();
            saveListViewPosition();
            getPeopleListItems(0);
        }
    };

    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            saveListViewPosition();
            // The held row count is the offset: after one full page of 30, the next request starts
            // at 30.
            getPeopleListItems(peopleItems.size());
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_listview, container, false);
        initView(view, true, true);

        BRIVALORMessageView viewEmpty = (BRIVALORMessageView) view.findViewById(R.id.view_empty);
        viewEmpty.setEmptySingleTextView(getString(com.tortenia.brivalor.android.R.string.empty_no_new_friend_requests));

        getKKListView().setPullToRefresh(pullToRefreshListener);
        getKKListView().setLoadMore(loadMoreListener);
        getKKListView().setEmptyView(viewEmpty);

        getKKActivity().getSupportActionBar().setTitle(getString(com.tortenia.brivalor.android.R.string.friend_request));

        return view;
    }

    @Override
    public void onPause(){
        super.onPause();
        if(myBoxFollowListAPI != null){
            myBoxFollowListAPI.cancel();
        }
    }

    @Override
    public void onLoadData() {
        startFetchData();
        // A full load always starts at offset 0, so the listener replaces peopleItems.
        getPeopleListItems(0);
    }

    @Override
    protected void onLoadUI() {

        getKKListView().setAdapter(new FriendRequestListAdapter(getKKActivity(), peopleItems));

        // Example: with a total of 12, the first page holds all 12 rows, so load-more ends at
        // once.
        if(totalListCount <= peopleItems.size()){
            getKKListView().loadMoreFinished();
        }

        super.onLoadUI();

    }

    private void getPeopleListItems(int start){
        // The listener reads results through this field, which is about to point at the new
        // request, so an earlier request still running is cancelled first.
        if(myBoxFollowListAPI != null){
            myBoxFollowListAPI.cancel();
        }
        firstPage = start == 0;
        myBoxFollowListAPI = new MyBoxFollowListAPI(getKKActivity());
        myBoxFollowListAPI.setAPIListener(myBoxFollowListAPIListener);
        myBoxFollowListAPI.startGetList(6, BrivaLorService.user.msno, start, 30);
    }
}
