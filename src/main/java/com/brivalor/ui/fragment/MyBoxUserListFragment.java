/*
 * Lists the followers of the user whose msno comes in the arguments, with pull-to-refresh, and a
 * tap opens a user's page. onLoadData and refresh both call getPeopleListItems, which cancels a
 * pending request and asks for up to 200 followers in one call. The listener passes the result to
 * setList, which wraps each user in a row carrying its msno and ends the fetch. onLoadUI then
 * binds items to a new adapter. setList is public, so a caller can also fill the list without a
 * request.
 */
package com.brivalor.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivalor.library.R;
import com.brivalor.library.network.api.mybox.MyBoxFollowerListAPI;
import com.brivalor.library.object.MyBoxUser;
import com.brivalor.toolkit.api.KKAPIListener;
import com.brivalor.library.internal.widget.OnRefreshListener;
import com.brivalor.ui.customUI.BrivaLorListFragment;
import com.brivalor.ui.listItem.MyBoxUserListItem;
import com.brivalor.ui.listener.MyBoxUserListItemClickListener;
import com.brivalor.ui.listview.adapter.MyBoxUserListAdapter;

import java.util.ArrayList;

public class MyBoxUserListFragment extends BrivaLorListFragment {

    private MyBoxFollowerListAPI myBoxFollowerListAPI;
    /**
     * Rebuilt from scratch by each setList call, and null until the first one.
     */
    private ArrayList<MyBoxUserListItem> items;

    /**
     * Each user becomes one row whose subFragmentArguments hold its msno for the click listener;
     * an empty input gives an empty list, and a null input throws in the loop.
     */
    public void setList(ArrayList<MyBoxUser> myBoxUserList) {

        items = new ArrayList<MyBoxUserListItem>();

        for (MyBoxUser myBoxUser : myBoxUserList) {
            MyBoxUserListItem myBoxUserListItem = new MyBoxUserListItem();
            myBoxUserListItem.content = myBoxUser;
            myBoxUserListItem.subFragmentArguments.putInt("msno", myBoxUser.msno);
            items.add(myBoxUserListItem);
        }

        finishFetchData();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_listview, container, false);
        initView(view, true, true);
        this.getKKListView().setOnItemClickListener(new MyBoxUserListItemClickListener(this.getFragmentManager()));
        this.getKKListView().setPullToRefresh(pullToRefreshListener);
        this.getKKActivity().getSupportActionBar().setTitle(this.getArguments().getString("title"));

        return view;

    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.myBoxFollowerListAPI != null) {
            this.myBoxFollowerListAPI.cancel();
        }
    }

    @Override
    public void onLoadData() {
        this.getPeopleListItems();
    }

    @Override
    protected void onLoadUI() {

        this.getKKListView().setAdapter(new MyBoxUserListAdapter(getKKActivity(), items));

        super.onLoadUI();

    }

    private void getPeopleListItems() {
        // The new request replaces the field after the old one is cancelled, so a later onPause
        // cancels only the newest request.
        this.startFetchData();
        if (this.myBoxFollowerListAPI != null) {
            this.myBoxFollowerListAPI.cancel();
        }
        this.myBoxFollowerListAPI = new MyBoxFollowerListAPI(getKKActivity());
        this.myBoxFollowerListAPI.setAPIListener(myBoxFollowerListAPIListener);
        // A single request capped at 200 followers; there is no load-more, so no more than that
        // can be shown.
        this.myBoxFollowerListAPI.start(this.getArguments().getInt("msno"), 200);
    }

    private final KKAPIListener myBoxFollowerListAPIListener = new KKAPIListener() {

        @Override
        public void onAPIComplete() {

            // The list is read from the field, which holds the request this listener was attached
            // to because each new request replaces the field.
            ArrayList<MyBoxUser> followerPeopleList = MyBoxUserListFragment.this.myBoxFollowerListAPI.getFollowers();
            MyBoxUserListFragment.this.setList(followerPeopleList);
            MyBoxUserListFragment.this.finishFetchData();

        }

        @Override
        public void onAPIError(int errorCode) {
            MyBoxUserListFragment.this.fetchDataFailed();
        }

    };

    private OnRefreshListener pullToRefreshListener = new OnRefreshListener() {

        @Override
        public void onRefresh() {
            MyBoxUserListFragment.this.getPeopleListItems();
        }
    };
}
