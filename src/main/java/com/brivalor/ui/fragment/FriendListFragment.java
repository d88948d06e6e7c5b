/*
 * Shows the signed-in user's friends as a paged list below four fixed header rows. The first
 * header row opens the friend-request list and shows the pending request count. onLoadData,
 * pull-to-refresh and load-more all go through getPeopleListItems, which asks MyBoxFollowListAPI
 * for list type 3 in pages of 30. The shared listener merges each page into peopleItems and sets
 * totalListCount, and onLoadUI rebuilds the adapter and ends load-more once every row is held.
 * Separately, onViewStateRestored fetches the request count quietly, stores it on
 * BrivaLorService.user and relabels the header here and in PeopleTabFragment, while onPause
 * cancels both requests.
 */
package com.brivalor.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.network.api.mybox.MyBoxFollowListAPI;
import com.brivalor.library.object.DialogNotification;
import com.brivalor.library.object.MyBoxUserDetail;
import com.brivalor.toolkit.api.KKAPIListener;
import com.brivalor.library.internal.widget.OnLoadMoreListener;
import com.brivalor.library.internal.widget.OnRefreshListener;
import com.brivalor.ui.customUI.BrivaLorListFragment;
import com.brivalor.ui.customUI.BRIVALORMessageView;
import com.brivalor.ui.listItem.MyBoxUserListItem;
import com.brivalor.ui.listener.MyBoxUserListItemClickListener;
import com.brivalor.ui.listview.adapter.MyBoxUserFriendAdapter;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;

public class FriendListFragment extends BrivaLorListFragment{

    //UI
    private TextView labelFriendRequest;

    //API
    private MyBoxFollowListAPI myBoxFollowListAPI;
    /**
     * Kept apart from myBoxFollowListAPI so the count request and the paged list request can run
     * and be cancelled independently.
     */
    private MyBoxFollowListAPI requestCountListAPI;

    /**
     * Total size the server reports for the friend list; onLoadUI compares it with
     * peopleItems.size() to decide whether more pages remain.
     */
    private int totalListCount;
    /**
     * Set by getPeopleListItems before each request and read by the listener to decide whether the
     * response replaces or extends peopleItems.
     */
    private boolean firstPage;
    /**
     * Rows backing the adapter, in the order the pages arrive; its size is also the offset of the
     * next page.
     */
    private ArrayList<MyBoxUserListItem> peopleItems = new ArrayList<MyBoxUserListItem>();
    private final KKAPIListener myBoxFriendListAPIListener = new KKAPIListener() {
        @Override
        public void onAPIComplete() {
            // A first page replaces the rows held, so a reload on resume does not list them twice.
            if (firstPage) {
                peopleItems.clear();
            }
            // Only the first list and first total of the response are used. Later pages are
            // appended.
            ArrayList<MyBoxUserDetail> myBoxUsers = myBoxFollowListAPI.getMyBoxUserLists().get(0);
            for(MyBoxUserDetail myBoxUser : myBoxUsers){
                MyBoxUserListItem myBoxUserListItem = new MyBoxUserListItem();
                myBoxUserListItem.content = myBoxUser;
                myBoxUserListItem.subFragmentArguments.putInt("msno", myBoxUser.msno);
                peopleItems.add(myBoxUserListItem);
            }
            // Example: with a total of 45, the first page leaves 30 rows, so load-more stays on;
            // the second page brings 45 and onLoadUI calls loadMoreFinished.
            totalListCount = myBoxFollowListAPI.getMyBoxUserTotalCounts().get(0);

            finishFetchData();
        }

        @Override
        public void onAPIError(int errorCode) {
            // A failed page keeps the pages already loaded. The total is set to the held count,
            // which stops load-more in onLoadUI.
            totalListCount = peopleItems.size();

            fetchDataFailed();
        }
    };

    //listener
    private KKAPIListener requestCountAPIListener = new KKAPIListener() {
        @Override
        public void onAPIComplete() {
            // Only the total is read, so the request in onViewStateRestored asks for a single row
            // of list type 6, the same list FriendRequestListFragment pages through.
            BrivaLorService.user.friendRequestCount = requestCountListAPI.getMyBoxUserTotalCounts().get(0);
            // labelFriendRequest is assigned in onCreateView, which runs before
            // onViewStateRestored starts this request.
            refreshFriendRequestCount();
            PeopleTabFragment.refreshFriendRequestCount();
        }
    };

    private View.OnClickListener layoutInvitedFriendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switchToFragment(new FriendRequestListFragment(), null);
        }
    };

    private View.OnClickListener layoutSearchFriendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switchToFragment(new MyBoxSearchUserFragment(), null);
        }
    };

    private View.OnClickListener layoutImportFacebookFriendsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //facebook token does not exist
            if(TextUtils.isEmpty(BrivaLorService.user.facebookToken)) {
                // With no facebookToken stored, a notification asks the user to connect first
                // instead of opening the import page.
                BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_connect_to_facebook, null, null));
            }
            //facebook is already connected
            else{
                switchToFragment(new MyBoxFacebookImportFriendFragment(), null);
            }
        }
    };

    private OnRefreshListener pullToRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            // The rows are cleared before the request is sent, so if it fails the list stays empty
            // and onAPIError sets the total to 0.
            peopleItems.clear();
            saveListViewPosition();
            getPeopleListItems(0);
        }
    };

    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            saveListViewPosition();
            // The held row count is the next offset: with 60 rows held, the request asks for up to
            // 30 starting at 60.
            getPeopleListItems(peopleItems.size());
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.brivalor.library.R.layout.fragment_listview, container, false);
        initView(view, true, false);

        setNeedOnlineView(getString(R.string.empty_people_need_go_online));

        //empty view
        BRIVALORMessageView viewEmpty = (BRIVALORMessageView) view.findViewById(com.brivalor.library.R.id.view_empty);
        viewEmpty.setEmptySingleTextView(getString(R.string.still_have_no_friends));

        getKKActivity().getSupportActionBar().setTitle(getString(R.string.people));

        // Clicks open pages through the parent fragment's manager, so this fragment must be nested
        // inside a parent fragment.
        getKKListView().setOnItemClickListener(new MyBoxUserListItemClickListener(getParentFragment().getFragmentManager()));

        getKKListView().setPullToRefresh(pullToRefreshListener);
        getKKListView().setLoadMore(loadMoreListener);
        getKKListView().setEmptyView(viewEmpty);


        // add listview header
        View headerFriendRequest = inflater.inflate(R.layout.listview_item_no_icon, null, false);
        headerFriendRequest.setOnClickListener(layoutInvitedFriendClickListener);
        labelFriendRequest = (TextView) headerFriendRequest.findViewById(com.brivalor.library.R.id.label_text);
        // Shows the count already stored right away, before the fresh count arrives.
        refreshFriendRequestCount();
        getKKListView().addHeaderView(headerFriendRequest);

        View headerSearchForUsers = inflater.inflate(R.layout.listview_item_no_icon, null, false);
        headerSearchForUsers.setOnClickListener(layoutSearchFriendClickListener);
        TextView labelSearchForUsers = (TextView) headerSearchForUsers.findViewById(com.brivalor.library.R.id.label_text);
        labelSearchForUsers.setText(getString(R.string.search_for_users));
        getKKListView().addHeaderView(headerSearchForUsers);

        View headerImportFacebookFriends = inflater.inflate(R.layout.listview_item_no_icon, null, false);
        headerImportFacebookFriends.setOnClickListener(layoutImportFacebookFriendsClickListener);
        TextView labelImportFacebookFriends = (TextView) headerImportFacebookFriends.findViewById(com.brivalor.library.R.id.label_text);
        labelImportFacebookFriends.setText(getString(R.string.import_facebook_friends));
        getKKListView().addHeaderView(headerImportFacebookFriends);

        View sectionTitle = inflater.inflate(R.layout.listview_header_section_title, null, false);
        ((TextView)sectionTitle.findViewById(R.id.label_title)).setText(R.string.friend);
        getKKListView().addHeaderView(sectionTitle);

        return view;
    }

    @Override
    public void onViewStateRestored(Bundle bundle){
        super.onViewStateRestored(bundle);
        //request friend request count
        if (BrivaLorService.user.loginStatus != 0){
            requestCountListAPI = new MyBoxFollowListAPI(getKKActivity());
            requestCountListAPI.setAPIListener(requestCountAPIListener);
            requestCountListAPI.setResponseSilent(true);
            requestCountListAPI.startGetList(6, BrivaLorService.user.msno, 0, 1);
        }
    }

    @Override
    public void onPause(){
        super.onPause();

        // Cancels any request still running when the fragment pauses.
        if(myBoxFollowListAPI != null){
            myBoxFollowListAPI.cancel();
        }

        if(requestCountListAPI != null){
            requestCountListAPI.cancel();
        }
    }

    @Override
    public void onLoadData() {
        startFetchData();
        // A full load always starts at offset 0, which makes the listener replace peopleItems
        // instead of appending to it.
        getPeopleListItems(0);
    }

    @Override
    protected void onLoadUI() {
        getKKListView().setAdapter(new MyBoxUserFriendAdapter(getKKActivity(), peopleItems));

        // Also true after a failed page, since onAPIError sets the total to the held count.
        if(totalListCount <= peopleItems.size()){
            getKKListView().loadMoreFinished();
        }

        super.onLoadUI();
    }

    private void getPeopleListItems(int start){
        if(myBoxFollowListAPI != null){
            // The shared listener reads its results through this field, which is about to point at
            // the new request, so an earlier request still running is cancelled first.
            myBoxFollowListAPI.cancel();
        }
        // Set before the request starts, so the listener sees the flag that matches this request.
        firstPage = start == 0;
        myBoxFollowListAPI = new MyBoxFollowListAPI(getKKActivity());
        myBoxFollowListAPI.setAPIListener(myBoxFriendListAPIListener);
        myBoxFollowListAPI.startGetList(3, BrivaLorService.user.msno, start, 30);
    }

    private void refreshFriendRequestCount(){
        // Example: a count of 3 gives the label text followed by " (3)"; a count of zero or less
        // shows the plain label.
        if (BrivaLorService.user.friendRequestCount > 0) {
            labelFriendRequest.setText(getString(R.string.friend_request) + " (" + BrivaLorService.user.friendRequestCount + ")");
        } else {
            labelFriendRequest.setText(getString(R.string.friend_request));
        }
    }
}
