/*
 * Hosts four people tabs plus a friend-request badge on the tab bar. onCreateView picks the
 * opening tab from the arguments or the user's saved preference, attaches the badge, and may push
 * a PeopleInfoFragment once. Each onResume redraws the badge from the shared user count and, when
 * the user is logged in, starts a silent follow-list request; its listener stores the first total
 * and redraws the badge again. onPause cancels that request.
 */
package com.brivalor.ui.fragment;

import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.R;
import com.brivalor.library.network.api.mybox.MyBoxFollowListAPI;
import com.brivalor.toolkit.api.KKAPIListener;
import com.brivalor.toolkit.ui.KKFragment;
import com.brivalor.toolkit.ui.KKTabFragment;

public class PeopleTabFragment extends KKTabFragment {

    /**
     * Static so refreshFriendRequestCount works without an instance. It points at the label from
     * the most recent onCreateView and is null while no such view exists.
     */
    private static TextView labelFriendRequestCount;
    private MyBoxFollowListAPI myBoxFollowListAPI;
    /**
     * Tab label string ids, indexed by the SubFragment constants: HOT_LOCAL 0, HOT_GLOBAL 1,
     * FRIEND 2, ME 3.
     */
    private int[] buttonTextResourcetId = new int[4];

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tabs, container, false);
        buttonTextResourcetId[0] = com.tortenia.brivalor.android.R.string.local;
        buttonTextResourcetId[1] = com.tortenia.brivalor.android.R.string.global;
        buttonTextResourcetId[2] = com.tortenia.brivalor.android.R.string.friend;
        buttonTextResourcetId[3] = com.tortenia.brivalor.android.R.string.me;
        // Arguments, when present, override the saved preference and default to HOT_GLOBAL. For
        // example, no arguments with isGlobalMyboxTab false gives HOT_LOCAL, while an empty
        // argument bundle gives HOT_GLOBAL.
        int subFragmentType = BrivaLorService.user.isGlobalMyboxTab ? SubFragment.HOT_GLOBAL : SubFragment.HOT_LOCAL;
        subFragmentType = getArguments() != null ? getArguments().getInt("sub_fragment_type", SubFragment.HOT_GLOBAL) : subFragmentType;
        initView(rootView, buttonTextResourcetId, false, subFragmentType);

        FrameLayout layoutRadioBar = (FrameLayout) rootView.findViewById(R.id.layout_radio_bar);
        View viewFriendRequestCount = inflater.inflate(com.tortenia.brivalor.android.R.layout.view_friend_request_count, container, false);
        labelFriendRequestCount = (TextView) viewFriendRequestCount.findViewById(com.tortenia.brivalor.android.R.id.label_request_count);
        layoutRadioBar.addView(viewFriendRequestCount);

        // A one-shot request to show a person's info page in the parent's sub_fragment container,
        // kept on the back stack so Back returns to the tabs.
        if (getArguments() != null && getArguments().getBoolean("browse_people_info", false)) {
            FragmentTransaction transaction = getParentFragment().getChildFragmentManager().beginTransaction();
            PeopleInfoFragment fragment = new PeopleInfoFragment();
            Bundle bundle = new Bundle();
            // Without an msno argument the page shows the current user.
            bundle.putInt("msno", getArguments().getInt("msno", BrivaLorService.user.msno));
            bundle.putString("title", getArguments().getString("title"));
            fragment.setArguments(bundle);
            transaction.replace(R.id.sub_fragment, fragment);
            setAnimation(0);
            transaction.addToBackStack(null);
            // The manager runs the committed transaction on its next pass.
            transaction.commit();
            // Clearing the flag keeps a later onCreateView with the same arguments from pushing
            // the page a second time.
            getArguments().putBoolean("browse_people_info", false);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        refreshFriendRequestCount();

        // Only logged-in users, with a nonzero loginStatus, fetch the count.
        if (BrivaLorService.user.loginStatus != 0) {
            myBoxFollowListAPI = new MyBoxFollowListAPI(getKKActivity());
            myBoxFollowListAPI.setAPIListener(countAPIListener);
            myBoxFollowListAPI.setResponseSilent(true);
            myBoxFollowListAPI.startGetList(6, BrivaLorService.user.msno, 0, 1);
        }
    }

    @Override
    public void onDestroyView() {
        View view = getView();
        // Clears the static label only if it still belongs to this view, leaving a label created
        // by a newer view in place.
        if (view != null && labelFriendRequestCount != null
                && view.findViewById(com.tortenia.brivalor.android.R.id.label_request_count) == labelFriendRequestCount)
            labelFriendRequestCount = null;
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();

        if (myBoxFollowListAPI != null)
            myBoxFollowListAPI.cancel();
    }

    @Override
    protected KKFragment onRequestTabFragment(int position, Bundle args) {
        // Maps a tab position to its fragment and writes that fragment's settings into the
        // supplied args bundle; an unknown position returns null.
        KKFragment fragment = null;
        switch (position) {
            case SubFragment.HOT_LOCAL:
                // Both hot tabs share HotPeopleFragment, with hotType 0 for local and 1 for
                // global.
                fragment = new HotPeopleFragment();
                args.putInt("hotType", 0);
                break;
            case SubFragment.HOT_GLOBAL:
                fragment = new HotPeopleFragment();
                args.putInt("hotType", 1);
                break;
            case SubFragment.FRIEND:
                fragment = new FriendListFragment();
                break;
            case SubFragment.ME:
                fragment = new PeopleInfoFragment();
                args.putInt("msno", BrivaLorService.user.msno);
                args.putBoolean("Me", true);
                break;
            default:
        }
        return fragment;
    }

    public static class SubFragment {
        public final static int HOT_LOCAL = 0, HOT_GLOBAL = 1, FRIEND = 2, ME = 3;
    }

    private KKAPIListener countAPIListener = new KKAPIListener() {
        @Override
        public void onAPIComplete() {
            // Stores the first entry of the returned totals on the shared user, so later
            // refreshes, including static callers, see it.
            BrivaLorService.user.friendRequestCount = myBoxFollowListAPI.getMyBoxUserTotalCounts().get(0);
            refreshFriendRequestCount();
        }
    };

    public static void refreshFriendRequestCount() {
        // Returns early while no view holds the label, so callers need not check for one.
        if (labelFriendRequestCount == null)
            return;
        labelFriendRequestCount.setText(BrivaLorService.user.friendRequestCount + "");
        // The text is always set, but the badge shows only for a positive count while logged in;
        // for example, 3 shows "3", while 0 or logged out hides it.
        if (BrivaLorService.user.friendRequestCount > 0 && BrivaLorService.user.loginStatus != 0)
            labelFriendRequestCount.setVisibility(View.VISIBLE);
        else
            labelFriendRequestCount.setVisibility(View.GONE);
    }
}
