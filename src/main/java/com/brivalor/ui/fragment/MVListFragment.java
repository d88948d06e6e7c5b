/*
 * Lists the music videos of one channel and opens the tapped one in MVActivity. onLoadData fetches
 * the channel's videos through MVChannelContentAPI only while mvs is still null, using the
 * "channel_id" argument; the listener stores the result and calls finishFetchData. When the list
 * is already cached, onLoadData goes straight to onLoadUI, which binds an MVListAdapter. A tap
 * stores its position in selectMVIndex, and playMVRunnable later reads that index to pass the
 * video's url to MVActivity.
 */
package com.brivalor.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.network.api.MVChannelContentAPI;
import com.brivalor.library.object.DialogNotification;
import com.brivalor.library.object.DialogNotificationPostExecutionListener;
import com.brivalor.library.object.MV;
import com.brivalor.toolkit.api.KKAPIListener;
import com.brivalor.ui.activity.MVActivity;
import com.brivalor.ui.customUI.BrivaLorListFragment;
import com.brivalor.ui.listview.adapter.MVListAdapter;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;

public class MVListFragment extends BrivaLorListFragment {
  /**
   * Stays null until the first fetch completes; once set, later onLoadData calls skip the network
   * and reuse it.
   */
  private ArrayList<MV> mvs;

  private MVChannelContentAPI mvChannelContentAPI;

  private final KKAPIListener mvChannelContentAPIListener = new KKAPIListener() {
    @Override
    public void onAPIComplete() {
      mvs = mvChannelContentAPI.getMVs();

      finishFetchData();
    }

    @Override
    public void onAPIError(int errorId) {
      fetchDataFailed();
    }
  };

  /**
   * The position is kept in a field because playMVRunnable may run later from a dialog callback or
   * from stopBroadCasting, so it must be set before that runnable is handed over.
   */
  private int selectMVIndex;
  private final Runnable playMVRunnable = new Runnable() {
    @Override
    public void run() {
      Intent intent = new Intent(getKKActivity(), MVActivity.class);
      Bundle bundle = new Bundle();
      // Reads the current selectMVIndex when the runnable runs, so mvs must still hold that
      // position.
      bundle.putString("url", mvs.get(selectMVIndex).url);
      intent.putExtras(bundle);
      startActivity(intent);
    }
  };

  private final AdapterView.OnItemClickListener listViewItemClickListener = new AdapterView.OnItemClickListener() {
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      selectMVIndex = position;

      // follow mode 2: currently following another user
      if (BrivaLorService.followMeController.getFollowMeMode() == 2) {
        BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(
            R.id.notification_stop_follow_to_continue, null, new DialogNotificationPostExecutionListener() {
              @Override
              public void onNotificationExecuted(Bundle dialogNotificationCustomData) {
                BrivaLorService.followMeController.unfollow();
                playMVRunnable.run();
              }
            }));
      } else {
        // The runnable goes to the controller instead of running here, so opening the video is
        // left to stopBroadCasting.
        BrivaLorService.followMeController.stopBroadCasting(playMVRunnable);
      }
    }
  };

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(com.brivalor.library.R.layout.fragment_listview, container, false);

    initView(view, true, true);

    getKKActivity().getSupportActionBar().setTitle(getArguments().getString("title"));
    getKKListView().setOnItemClickListener(listViewItemClickListener);

    return view;
  }

  @Override
  public void onPause() {
    super.onPause();

    // The API object is null until onLoadData has started a fetch, hence the check.
    if (mvChannelContentAPI != null) {
      mvChannelContentAPI.cancel();
    }
  }

  @Override
  public void onLoadData() {
    if (mvs == null) {
      // startFetchData comes before the request so that finishFetchData or fetchDataFailed in the
      // listener closes the same load cycle.
      startFetchData();

      mvChannelContentAPI = new MVChannelContentAPI(getKKActivity());
      mvChannelContentAPI.setAPIListener(mvChannelContentAPIListener);
      mvChannelContentAPI.start(getArguments().getInt("channel_id"));
    } else {
      onLoadUI();
    }
  }

  @Override
  protected void onLoadUI() {
    if (mvs != null) {
      getKKListView().setAdapter(new MVListAdapter(getKKActivity(), mvs));
    } else {
      // With no list loaded, the adapter is cleared rather than left with earlier rows.
      getKKListView().setAdapter(null);
    }

    super.onLoadUI();
  }

}
