/*
 * Shows the list of special lists returned by SpecialListAPI and turns each entry into a
 * SpecialListItem that carries the fragment type and arguments to open when tapped. onLoadData
 * fetches only while items is null; the listener builds items and calls finishFetchData; onLoadUI
 * binds them through SpecialListAdapter. Taps go to SpecialListItemClickListener, which receives
 * the fragment manager.
 */
package com.brivalor.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivalor.library.R;
import com.brivalor.library.network.api.SpecialListAPI;
import com.brivalor.toolkit.api.KKAPIListener;
import com.brivalor.ui.customUI.BrivaLorListFragment;
import com.brivalor.ui.listItem.SpecialListItem;
import com.brivalor.ui.listener.SpecialListItemClickListener;
import com.brivalor.ui.listview.adapter.SpecialListAdapter;

import java.util.ArrayList;

public class SpecialListFragment extends BrivaLorListFragment {
    private SpecialListAPI specialListAPI;

    /**
     * Null until a fetch succeeds; it also serves as the cache that lets onLoadData skip the
     * network.
     */
    ArrayList<SpecialListItem> items;

    private final KKAPIListener specialListAPIListener = new KKAPIListener() {
        @Override
        public void onAPIComplete() {
            ArrayList<SpecialListAPI.SpecialListObject> specialList = specialListAPI.getSpecialList();

            items = new ArrayList<SpecialListItem>();

            SpecialListItem item;
            for (SpecialListAPI.SpecialListObject specialListObject : specialList) {
                item = new SpecialListItem();

                item.content = specialListObject.name;
                item.iconUrl = specialListObject.iconUrl;

                item.isNew = specialListObject.isNew;

                // Every item passes apiParameter as "parameter", which SpecialListContentFragment
                // prefers over topic and article ids.
                item.subFragmentArguments.putString("parameter", specialListObject.apiParameter);
                // Type 17 gives data_source_type 27, which SpecialListContentFragment reads as a
                // track list; type 16 gives 28; any other type gives 26 and is the only branch
                // that also copies the title into the arguments.
                if (specialListObject.type == 17) {
                    item.subFragmentType = 12;
                    item.subFragmentArguments.putInt("data_source_type", 27);
                } else if (specialListObject.type == 16) {
                    item.subFragmentType = 13;
                    item.subFragmentArguments.putInt("data_source_type", 28);
                } else {
                    item.subFragmentType = 11;
                    item.subFragmentArguments.putString("title", item.content);
                    item.subFragmentArguments.putInt("data_source_type", 26);
                }

                items.add(item);
            }

            finishFetchData();
        }

        @Override
        public void onAPIError(int resultCode) {
            fetchDataFailed();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_listview, container, false);
        initView(view, true, true);

        // The click listener is set once on the list view, so it stays in place when onLoadUI
        // replaces the adapter.
        getKKListView().setOnItemClickListener(new SpecialListItemClickListener(getFragmentManager()));

        // The title comes from the arguments; if the key is missing, getString returns null.
        getKKActivity().getSupportActionBar().setTitle(getArguments().getString("title"));

        return view;
    }

    @Override
    public void onPause(){
        super.onPause();
        // Stops a pending request on pause; items stays null, so the next onLoadData fetches
        // again.
        if(specialListAPI != null)
            specialListAPI.cancel();
    }

    @Override
    public void onLoadData() {
        if (items == null) {
            startFetchData();

            specialListAPI = new SpecialListAPI(getKKActivity());
            specialListAPI.setAPIListener(specialListAPIListener);
            // Arguments are tried in order: "parameter", then cate_id, then a start with no
            // arguments.
            if (getArguments().containsKey("parameter"))
                specialListAPI.start(getArguments().getString("parameter"));
            else {
                if (getArguments().containsKey("cate_id"))
                    specialListAPI.start(getArguments().getInt("cate_id", 0));
                else
                    specialListAPI.start();
            }

        } else
            onLoadUI();
    }

    @Override
    protected void onLoadUI() {
        if (items != null) {
            SpecialListAdapter adapter = new SpecialListAdapter(getKKActivity(), items);
            getKKListView().setAdapter(adapter);
        } else
            getKKListView().setAdapter(null);

        super.onLoadUI();
    }
}
