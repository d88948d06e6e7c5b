/*
 * Lets the user type a name, searches for matching users and lists them, and a tap opens a user's
 * page. The search button, the keyboard's search action and pull-to-refresh all end in
 * getPeopleListItems. It cancels any earlier request, starts a new one and remembers the key in
 * oldKey. On success the listener turns each returned user into a row carrying its msno, and
 * onLoadUI hides the initial search prompt and binds a new adapter. The soft keyboard is hidden on
 * each search and on pause.
 */
package com.brivalor.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivalor.library.network.api.mybox.MyBoxSearchUsersAPI;
import com.brivalor.library.object.MyBoxUser;
import com.brivalor.toolkit.api.KKAPIListener;
import com.brivalor.library.internal.widget.OnRefreshListener;
import com.brivalor.ui.customUI.BrivaLorListFragment;
import com.brivalor.ui.customUI.BRIVALORMessageView;
import com.brivalor.ui.listItem.MyBoxUserListItem;
import com.brivalor.ui.listener.MyBoxUserListItemClickListener;
import com.brivalor.ui.listview.adapter.MyBoxUserListAdapter;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;

public class MyBoxSearchUserFragment extends BrivaLorListFragment {

    /**
     * Replaced by a new list on each successful search rather than added to, so rows from an
     * earlier key never mix with new ones.
     */
    private ArrayList<MyBoxUserListItem> peopleItems = new ArrayList<MyBoxUserListItem>();
    private LinearLayout layoutInitSearch;
    /**
     * Null until the first search starts, and pull-to-refresh does nothing while it is null.
     */
    private String oldKey;
    private EditText textSearch;
    private MyBoxSearchUsersAPI myBoxSearchUsersAPI;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_mybox_search_user, container, false);
        initView(view, true, true);

        this.getKKActivity().getSupportActionBar().setTitle(getString(R.string.search_for_users));

        this.layoutInitSearch = (LinearLayout)view.findViewById(R.id.layout_init_search);

        final ImageView searchButton = (ImageView)view.findViewById(R.id.button_search);
        searchButton.setOnClickListener(this.buttonSearchClickListener);

        this.textSearch = (EditText)view.findViewById(R.id.text_search);
        // The keyboard's search key goes through the button's click listener, so both paths hide
        // the keyboard and search the same way.
        this.textSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchButton.performClick();
                }
                // Returning true for every action, not only search, marks each one as handled, so
                // the editor applies no default action of its own.
                return true;
            }

        });

        // This id comes from the library's R class while the other ids here come from the app's R,
        // so each resource must exist in its own package.
        BRIVALORMessageView emptyView = (BRIVALORMessageView)view.findViewById(com.brivalor.library.R.id.view_empty);
        emptyView.setMultiTextView(getString(R.string.empty_friend_search_result_title), getString(R.string.empty_friend_search_result_introduce));
        this.getKKListView().setEmptyView(emptyView);
        // The shared click listener gets only the fragment manager; each row's
        // subFragmentArguments carry the msno it needs.
        this.getKKListView().setOnItemClickListener(new MyBoxUserListItemClickListener(this.getFragmentManager()));
        this.getKKListView().setPullToRefresh(this.pullToRefreshListener);

        return view;

    }

    @Override
    protected void onLoadUI() {

        // The initial prompt is hidden only here, so it stays on screen until the first search
        // result is shown.
        this.layoutInitSearch.setVisibility(View.GONE);
        this.getKKListView().setAdapter(new MyBoxUserListAdapter(this.getKKActivity(), this.peopleItems));

        super.onLoadUI();

    }

    private void getPeopleListItems(String key) {

        // Cancelling the previous request first stops a slow earlier search from replacing
        // peopleItems after a newer one.
        if (this.myBoxSearchUsersAPI != null) {
            this.myBoxSearchUsersAPI.cancel();
        }

        this.startFetchData();
        this.myBoxSearchUsersAPI = new MyBoxSearchUsersAPI(getKKActivity());
        this.myBoxSearchUsersAPI.setAPIListener(myBoxSearchUsersAPIListener);
        // Only the first 30 users from offset 0 are requested, and nothing in this fragment asks
        // for more.
        this.myBoxSearchUsersAPI.start(key, 0, 30);
        // Refresh repeats this key even if the text box has changed since.
        this.oldKey = key;

    }

    @Override
    public void onPause() {

        super.onPause();

        InputMethodManager imm = (InputMethodManager)this.getKKActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves the keyboard up if the user forced it open.
        imm.hideSoftInputFromWindow(this.textSearch.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

    }

    private final KKAPIListener myBoxSearchUsersAPIListener = new KKAPIListener() {

        @Override
        public void onAPIComplete() {

            final ArrayList<MyBoxUser> peopleList = myBoxSearchUsersAPI.getMyBoxUserList();

            peopleItems = new ArrayList<MyBoxUserListItem>();
            for (MyBoxUser follower : peopleList) {
                MyBoxUserListItem people = new MyBoxUserListItem();
                people.content = follower;
                // The click listener opens the page for this msno, so a user with msno 42 gives a
                // row whose arguments hold "msno" = 42.
                people.subFragmentArguments.putInt("msno", follower.msno);
                peopleItems.add(people);
            }

            finishFetchData();

        }

        @Override
        public void onAPIError(int errorCode) {
            fetchDataFailed();
        }

    };

    private View.OnClickListener buttonSearchClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            final InputMethodManager imm = (InputMethodManager)getKKActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(textSearch.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // Whatever text is in the box, an empty string included, is sent as the key; nothing
            // here trims or checks it.
            getPeopleListItems(textSearch.getText().toString());

        }

    };

    private OnRefreshListener pullToRefreshListener = new OnRefreshListener() {

        @Override
        public void onRefresh() {

            if (oldKey != null) {
                getPeopleListItems(oldKey);
            }

        }

    };
}
