/*
 * Lists Facebook friends returned by MyBoxFacebookFriendListAPI, 30 per page, and lets the user
 * send friend edits for them. getPeopleListItems cancels any pending list request and starts a new
 * one at a given offset. Its listener wraps each user in a MyBoxUserListItem, appends it to items
 * and records the server total, which onLoadUI compares with items.size() to stop load-more.
 * Pull-to-refresh clears items and restarts at offset 0, while load-more uses items.size() as the
 * offset. Trial users get an upgrade notification instead of data or edits.
 */
package com.brivalor.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.network.api.mybox.MyBoxEditFriendsAPI;
import com.brivalor.library.network.api.mybox.MyBoxFacebookFriendListAPI;
import com.brivalor.library.object.DialogNotification;
import com.brivalor.library.object.MyBoxUserFromFacebook;
import com.brivalor.toolkit.api.KKAPIListener;
import com.brivalor.library.internal.widget.OnLoadMoreListener;
import com.brivalor.library.internal.widget.OnRefreshListener;
import com.brivalor.ui.customUI.BrivaLorActivity;
import com.brivalor.ui.customUI.BrivaLorListFragment;
import com.brivalor.ui.customUI.BRIVALORMessageView;
import com.brivalor.ui.listItem.MyBoxUserListItem;
import com.brivalor.ui.listview.adapter.MyBoxFacebookImportListAdapter;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;

public class MyBoxFacebookImportFriendFragment extends BrivaLorListFragment {

  private MyBoxEditFriendsAPI myBoxEditFriendsAPI;
  private MyBoxFacebookImportListAdapter adapter;
  private MyBoxFacebookFriendListAPI myBoxFacebookFriendListAPI;

  /**
   * This is the server-reported total. It is reset to 0 on any error, which makes onLoadUI's check
   * end load-more.
   */
  private int totalListCount;
  /**
   * Set after the one automatic login attempt, so a second -11 error fails instead of retrying.
   * While it is set, onLoadData also fails at once.
   */
  private boolean hasTryLoginFacebookFailed;

  private ArrayList<MyBoxUserListItem> items = new ArrayList<MyBoxUserListItem>();

  private final KKAPIListener myBoxFacebookFriendListAPIListener = new KKAPIListener() {
    @Override
    public void onAPIComplete() {
      ArrayList<MyBoxUserFromFacebook> users = myBoxFacebookFriendListAPI.getUsers();
      MyBoxUserListItem myBoxUserListItem;

      // items builds up across pages, so each response is appended; callers that want a fresh list
      // clear it first.
      for (MyBoxUserFromFacebook myBoxUser : users) {
        myBoxUserListItem = new MyBoxUserListItem();
        myBoxUserListItem.content = myBoxUser;
        items.add(myBoxUserListItem);
      }

      totalListCount = myBoxFacebookFriendListAPI.getMyBoxUserTotalCount();

      finishFetchData();
    }

    @Override
    public void onAPIError(final int brivalorErrorId) {
      totalListCount = 0;

      // error -11: Facebook account not connected, try logging in once
      if (hasTryLoginFacebookFailed == false && brivalorErrorId == -11) {
        hasTryLoginFacebookFailed = true;

        ((BrivaLorActivity) getKKActivity()).loginFacebook();

      } else {
        fetchDataFailed();
      }
    }
  };

  private OnRefreshListener pullToRefreshListener = new OnRefreshListener() {
    @Override
    public void onRefresh() {
      // Clearing first makes the refreshed first page replace the old rows instead of being
      // appended to them.
      items.clear();

      saveListViewPosition();
      getPeopleListItems(0, 30);
    }
  };

  private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
    @Override
    public void onLoadMore() {
      saveListViewPosition();
      // Example: with 60 items loaded, the next request asks for offset 60 with limit 30.
      getPeopleListItems(items.size(), 30);
    }
  };

  private View.OnClickListener buttonFriendStatusClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      if (BrivaLorService.user.isTrial()) {
        BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(
            R.id.notification_need_upgrade_to_premium_member, null, null));
      } else {
        // The clicked view's tag must hold a MyBoxUserFromFacebook, or this cast throws.
        final MyBoxUserFromFacebook user = ((MyBoxUserFromFacebook) view.getTag());

        ArrayList<Integer> msnoList = new ArrayList<Integer>();
        msnoList.add(user.msno);

        myBoxEditFriendsAPI = new MyBoxEditFriendsAPI(getKKActivity());
        myBoxEditFriendsAPI.setAPIListener(new KKAPIListener() {
          @Override
          public void onAPIComplete() {
            // Only statuses 0 and 3 change locally; status 3 also lowers the global
            // friendRequestCount before becoming 1. The list is redrawn whichever status the user
            // had.
            if (user.friendStatus == 0) {
              user.friendStatus = 2;

            } else if (user.friendStatus == 3) {
              BrivaLorService.user.friendRequestCount--;

              user.friendStatus = 1;
            }

            adapter.notifyDataSetChanged();
          }
        });
        myBoxEditFriendsAPI.add(msnoList);
      }
    }
  };

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(com.brivalor.library.R.layout.fragment_listview, container, false);

    BRIVALORMessageView viewEmpty = (BRIVALORMessageView) view.findViewById(com.brivalor.library.R.id.view_empty);
    viewEmpty.setEmptySingleTextView(getString(R.string.empty_default_message));

    initView(view, true, true);

    getKKListView().setEmptyView(viewEmpty);
    getKKListView().setPullToRefresh(pullToRefreshListener);
    getKKListView().setLoadMore(loadMoreListener);

    getKKActivity().getSupportActionBar().setTitle(getString(R.string.import_facebook_friends));

    return view;
  }

  @Override
  public void onPause() {
    super.onPause();

    if (myBoxFacebookFriendListAPI != null) {
      myBoxFacebookFriendListAPI.cancel();
    }

    if (myBoxEditFriendsAPI != null) {
      myBoxEditFriendsAPI.cancel();
    }
  }

  @Override
  public void onLoadData() {
    if (BrivaLorService.user.isTrial()) {
      BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(
          R.id.notification_need_upgrade_to_premium_member, null, null));
      fetchDataFailed();

    } else if (hasTryLoginFacebookFailed == false) {
      startFetchData();

      // items is the list the adapter shows, so the adapter is told it was just emptied.
      items.clear();
      if (adapter != null) {
        adapter.notifyDataSetChanged();
      }
      getPeopleListItems(0, 30);
    } else {
      fetchDataFailed();
    }
  }

  @Override
  protected void onLoadUI() {
    adapter = new MyBoxFacebookImportListAdapter(getKKActivity(), items, buttonFriendStatusClickListener);

    getKKListView().setAdapter(adapter);

    // Example: a total of 45 with 30 items keeps load-more active; after the next page, 45 items
    // reach the total and load-more ends.
    if (totalListCount <= items.size()) {
      getKKListView().loadMoreFinished();
    }

    super.onLoadUI();
  }

  @Override
  public void onReceiveMessage(Bundle bundle) {
    switch (bundle.getInt("ui_message")) {
      case 0:
        // The reload only happens once a Facebook token is present, and clearing the flag allows
        // another automatic login later.
        if (!TextUtils.isEmpty(BrivaLorService.user.facebookToken)) {
          hasTryLoginFacebookFailed = false;
          items.clear();
          getPeopleListItems(0, 30);
        }
        break;
    }
  }

  private void getPeopleListItems(int offset, int limit) {
    // Only one list request is kept; any earlier one is cancelled before its replacement starts.
    if (myBoxFacebookFriendListAPI != null) {
      myBoxFacebookFriendListAPI.cancel();
    }

    myBoxFacebookFriendListAPI = new MyBoxFacebookFriendListAPI(getKKActivity());
    myBoxFacebookFriendListAPI.setAPIListener(myBoxFacebookFriendListAPIListener);
    // The current user's msno, not a friend's, is sent along with the paging window.
    myBoxFacebookFriendListAPI.start(BrivaLorService.user.msno, offset, limit);
  }

}
