/*
 * Shows the playlists of the user whose msno comes in the fragment arguments, fetched in one
 * request, and opens a playlist's detail screen on tap. onLoadData starts the collection request.
 * Its listener stores the result in playlists and calls finishFetchData, after which onLoadUI
 * binds that list to a new adapter. The click listener indexes the same playlists list by row
 * position, so the adapter and the list it was built from must stay in step. onPause cancels a
 * request still pending.
 */
package com.brivalor.ui.fragment;

import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.R;
import com.brivalor.library.network.api.mybox.MyBoxUserPlaylistCollectionAPI;
import com.brivalor.library.object.MyBoxPlaylist;
import com.brivalor.toolkit.api.KKAPIListener;
import com.brivalor.toolkit.ui.KKFragment;
import com.brivalor.ui.customUI.BrivaLorListFragment;
import com.brivalor.ui.customUI.BRIVALORMessageView;
import com.brivalor.ui.listview.adapter.MyBoxPlaylistAdapter;

import java.util.ArrayList;

public class MyBoxPlaylistListFragment extends BrivaLorListFragment {

    /**
     * Set only by the request listener on success, and null until then; onLoadUI hands it to the
     * adapter as it stands.
     */
    private ArrayList<MyBoxPlaylist> playlists;
    private MyBoxUserPlaylistCollectionAPI myBoxUserPlaylistCollectionAPI;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_listview, container, false);
        initView(view, true, true);

        // The title comes from the "title" argument, so the caller must supply arguments; a null
        // bundle would throw here and at every later msno read.
        this.getKKActivity().getSupportActionBar().setTitle(this.getArguments().getString("title"));

        BRIVALORMessageView viewEmpty = (BRIVALORMessageView)view.findViewById(R.id.view_empty);
        // Comparing the argument msno with the signed-in user's msno picks the empty-state text:
        // two lines on one's own list, one line when viewing someone else's.
        if (this.getArguments().getInt("msno") == BrivaLorService.user.msno) {
            viewEmpty.setMultiTextView(getString(com.tortenia.brivalor.android.R.string.empty_shared_playlist_title), getString(com.tortenia.brivalor.android.R.string.empty_shared_playlist_introduce));
        } else {
            viewEmpty.setEmptySingleTextView(getString(com.tortenia.brivalor.android.R.string.empty_no_shared_playlists));
        }
        this.getKKListView().setEmptyView(viewEmpty);
        this.getKKListView().setOnItemClickListener(listViewItemClickListener);

        return view;

    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.myBoxUserPlaylistCollectionAPI != null) {
            // Null-checked because onPause can run before onLoadData has ever created a request.
            this.myBoxUserPlaylistCollectionAPI.cancel();
        }
    }

    @Override
    public void onLoadData() {

        this.startFetchData();
        this.myBoxUserPlaylistCollectionAPI = new MyBoxUserPlaylistCollectionAPI(getKKActivity());
        this.myBoxUserPlaylistCollectionAPI.setAPIListener(myBoxUserPlaylistCollectionAPIListener);
        this.myBoxUserPlaylistCollectionAPI.start(this.getArguments().getInt("msno"), 2, 0, 50);

    }

    @Override
    public void onLoadUI() {

        this.getKKListView().setAdapter(new MyBoxPlaylistAdapter(getKKActivity(), this.playlists));

        super.onLoadUI();

    }

    private final KKAPIListener myBoxUserPlaylistCollectionAPIListener = new KKAPIListener() {

        @Override
        public void onAPIComplete() {
            playlists = myBoxUserPlaylistCollectionAPI.getPlaylists();
            finishFetchData();
        }

        @Override
        public void onAPIError(int errorCode) {
            fetchDataFailed();
        }

    };

    private final AdapterView.OnItemClickListener listViewItemClickListener =
            new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    // The animation setting is static on KKFragment and is set before the
                    // replacing fragment is built and committed.
                    KKFragment.setAnimation(1);

                    Bundle args = new Bundle();
                    MyBoxPlaylistInfoFragment fragment = new MyBoxPlaylistInfoFragment();

                    // position indexes playlists directly, so tapping the third row (position 2)
                    // sends playlists.get(2).id as "playlist_id" to the detail fragment.
                    args.putInt("playlist_id", playlists.get(position).id);
                    fragment.setArguments(args);

                    fragmentTransaction.replace(R.id.sub_fragment, fragment);
                    // The back stack entry lets Back return to this list;
                    // executePendingTransactions then runs the replace at once instead of on a
                    // later pass.
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                    getFragmentManager().executePendingTransactions();

                }

            };


}
