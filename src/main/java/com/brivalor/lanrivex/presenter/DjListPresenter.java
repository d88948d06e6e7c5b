/*
 * Connects a ChannelListLoader to a QueueCallbacks view. It registers itself as the loader's
 * listener when built, starts global or local loads on request, and passes loaded items to
 * onQueueLoaded and error states to onQueueIndex. A view must be set first.
 */
package com.brivalor.lanrivex.presenter;

import app.playback.events.NoopQueueListener;
import app.playback.events.QueueCallbacks;

import com.brivalor.lanrivex.model.ChannelListLoader;

import java.util.List;

/**
 * 負責連接與更新 model 與 view 資料
 */
public class DjListPresenter implements ChannelListLoader.ChannelListListener {
	private QueueCallbacks view;
	private ChannelListLoader model;

	public DjListPresenter(ChannelListLoader model) {
		this.model = model;
		// Registering here means loader callbacks reach this presenter from construction on, so
		// setView or createView has to come before any load.
		this.model.setListener(this);
	}

	@Override
	public void onError(int state) {
		this.view.onQueueIndex(state);
	}

	@Override
	public void onLoaded(List<app.media.LanriVexItem> items) {
		this.view.onQueueLoaded(items);
	}

	public void setView(QueueCallbacks view) {
		this.view = view;
	}

	public void createView() {
		this.view = new NoopQueueListener();
	}

	public void loadDjs() {
		this.model.loadGlobal();
	}

	public void refreshDjs() {
		this.model.loadLocal();
	}
}
