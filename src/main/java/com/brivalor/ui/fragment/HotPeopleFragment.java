/*
 * Shows three user lists in one view, fetched together by a single MyBoxFollowListAPI request and
 * reloaded on a timer. getPeopleListItems asks for list types 8, 2 and 1 with the "hotType"
 * argument. The listener turns the three returned lists, in that order, into upcomingPeopleItems,
 * celebrityDJItems and hotDJItems, and onLoadUI hands all three to one HotPeopleListAdapter. Each
 * onLoadUI also schedules refreshRunnable to run onLoadData 30 seconds later, so the lists keep
 * reloading while loads succeed. onPause cancels the request and the pending reload.
 */
package com.brivalor.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivalor.library.R;
import com.brivalor.library.network.api.mybox.MyBoxFollowListAPI;
import com.brivalor.library.object.MyBoxUserDetail;
import com.brivalor.toolkit.api.KKAPIListener;
import com.brivalor.library.internal.widget.OnRefreshListener;
import com.brivalor.ui.customUI.BrivaLorListFragment;
import com.brivalor.ui.customUI.BRIVALORMessageView;
import com.brivalor.ui.listItem.MyBoxUserListItem;
import com.brivalor.ui.listener.MyBoxUserListItemClickListener;
import com.brivalor.ui.listview.adapter.HotPeopleListAdapter;

import java.util.ArrayList;

public class HotPeopleFragment extends BrivaLorListFragment{

    /**
     * Delay in milliseconds before the automatic reload: 30 * 1000 = 30000, which is 30 seconds.
     */
    private static final long DATA_TIMEOUT = 30 * 1000;

    //data
    private ArrayList<MyBoxUserListItem> upcomingPeopleItems;
    /**
     * All three lists are replaced with new lists on each successful response, so a reload never
     * duplicates rows; they stay null until the first response arrives.
     */
    private ArrayList<MyBoxUserListItem> celebrityDJItems;
    private ArrayList<MyBoxUserListItem> hotDJItems;

    //api
    private MyBoxFollowListAPI myBoxFollowListAPI;


    /**
     * A Handler built with no argument posts to the looper of the thread that constructs the
     * fragment, and refreshRunnable runs there.
     */
    private Handler refreshHandler = new Handler();
    // listener
    private final KKAPIListener myBoxFollowListAPIListener = new KKAPIListener() {
        @Override
        public void onAPIComplete() {
            // The indices follow the order of listTypeList in getPeopleListItems: 0 is type 8, 1
            // is type 2 and 2 is type 1. Reordering the request without changing these lines would
            // put each list under the wrong section.
            ArrayList<MyBoxUserDetail> upcomingPeopleList = myBoxFollowListAPI.getMyBoxUserLists().get(0);
            ArrayList<MyBoxUserDetail> celebrityDJList = myBoxFollowListAPI.getMyBoxUserLists().get(1);
            ArrayList<MyBoxUserDetail> hotDJList = myBoxFollowListAPI.getMyBoxUserLists().get(2);

            upcomingPeopleItems = new ArrayList<MyBoxUserListItem>();
            for(MyBoxUserDetail upcomingPeople : upcomingPeopleList){
                MyBoxUserListItem upcomingPeopleItem = new MyBoxUserListItem();
                upcomingPeopleItem.content = upcomingPeople;
                upcomingPeopleItem.subFragmentArguments.putInt("msno", upcomingPeople.msno);
                upcomingPeopleItems.add(upcomingPeopleItem);
            }

            celebrityDJItems = new ArrayList<MyBoxUserListItem>();
            for(MyBoxUserDetail celebrityDJ : celebrityDJList){
                MyBoxUserListItem celebrityDJItem = new MyBoxUserListItem();
                celebrityDJItem.content = celebrityDJ;
                celebrityDJItem.subFragmentArguments.putInt("msno", celebrityDJ.msno);
                celebrityDJItems.add(celebrityDJItem);
            }

            hotDJItems = new ArrayList<MyBoxUserListItem>();
            for(MyBoxUserDetail hotDJ : hotDJList){
                MyBoxUserListItem hotDJItem = new MyBoxUserListItem();
                hotDJItem.content = hotDJ;
                hotDJItem.subFragmentArguments.putInt("msno", hotDJ.msno);
                hotDJItems.add(hotDJItem);
            }

            finishFetchData();
        }

        @Override
        public void onAPIError(int errorCode) {
            // On error, the three lists keep the contents of the last successful load, or stay
            // null if no load has succeeded yet.
            fetchDataFailed();
        }
    };

    private OnRefreshListener pullToRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Calls the request directly rather than onLoadData, so startFetchData is not called
            // for a pull-to-refresh.
            getPeopleListItems();
        }
    };

    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // Goes through onLoadData, the same path as the first load, so startFetchData runs
            // before the request.
            onLoadData();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_listview, container, false);
        initView(view, true, false);

        setNeedOnlineView(getString(com.tortenia.brivalor.android.R.string.empty_people_need_go_online));

        getKKActivity().getSupportActionBar().setTitle(getString(com.tortenia.brivalor.android.R.string.people));

        //empty view
        BRIVALORMessageView viewEmpty = (BRIVALORMessageView) view.findViewById(R.id.view_empty);
        viewEmpty.setMultiTextView(getString(com.tortenia.brivalor.android.R.string.empty_people_title), getString(com.tortenia.brivalor.android.R.string.be_the_first_DJ_now));

        // Clicks open pages through the parent fragment's manager, so this fragment must be nested
        // inside a parent fragment.
        getKKListView().setOnItemClickListener(new MyBoxUserListItemClickListener(getParentFragment().getFragmentManager()));
        getKKListView().setPullToRefresh(pullToRefreshListener);
        getKKListView().setEmptyView(viewEmpty);

        return view;
    }

    @Override
    public void onPause(){
        super.onPause();
        if(myBoxFollowListAPI != null){
            myBoxFollowListAPI.cancel();
        }

        // Dropping the pending callback stops the timer from reloading while the fragment is
        // paused.
        refreshHandler.removeCallbacks(refreshRunnable);
    }

    @Override
    public void onLoadData() {
        startFetchData();
        getPeopleListItems();
    }

    @Override
    protected void onLoadUI() {
        // Removing any pending run first keeps at most one reload queued; without this, each load
        // would add another timer.
        refreshHandler.removeCallbacks(refreshRunnable);
        refreshHandler.postDelayed(refreshRunnable, DATA_TIMEOUT);

        getKKListView().setAdapter(new HotPeopleListAdapter(getKKActivity(), upcomingPeopleItems, celebrityDJItems, hotDJItems));

        super.onLoadUI();
    }

    //api methods
    private void getPeopleListItems(){
        // The listener reads results through this field, which is about to point at the new
        // request, so an earlier request still running is cancelled first.
        if(myBoxFollowListAPI != null){
            myBoxFollowListAPI.cancel();
        }
        myBoxFollowListAPI = new MyBoxFollowListAPI(getKKActivity());
        myBoxFollowListAPI.setAPIListener(myBoxFollowListAPIListener);

        // request data
        ArrayList<Integer> listTypeList = new ArrayList<Integer>();
        listTypeList.add(8);
        listTypeList.add(2);
        listTypeList.add(1);
        // getArguments() must not be null here; a Bundle without "hotType" gives 0 from getInt.
        myBoxFollowListAPI.startGetHotPeopleList(listTypeList, 0, 0, 30, getArguments().getInt("hotType"));
    }
}
