package com.brivalor.lanrivex.model.page;

import java.util.Date;

/**
 * PageState holds the state of a listen with page.
 */
public class PageState {
	/**
	 * Ninety seconds in milliseconds (1000 * 90 = 90000). Data loaded longer ago than this counts
	 * as expired.
	 */
	private static final long EXPIRY_MILLIS = 1000 * 90;

	public String name;
	public String key;
	/**
	 * Stays 0 until markLoaded runs, so a page that was never marked loaded always reports
	 * expired.
	 */
	private long loadedAt;
	public int pageType;
	private boolean initialized = false;

	/**
	 * Marked transient, so Java serialization skips the listener.
	 */
	private transient PageFilter listener;

	/**
	 * Listener attached to a page.
	 */
	public interface PageFilter {
		boolean accept(int type);
	}

	/**
	 * Page type constants.
	 */
	public class PageType {
		public final static int TYPE_FIRST = 0;
		public final static int TYPE_SECOND = 1;
	}

	public PageState(int pageType) {
		this.pageType = pageType;
	}

	/**
	 * Checks whether page data is outdated.
	 */
	public boolean isExpired() {
		long nowMillis = new Date().getTime();
		return nowMillis - loadedAt > EXPIRY_MILLIS;
	}

	public boolean isInitialized() {
		return initialized;
	}

	/**
	 * Updates the page load timestamp.
	 */
	public void markLoaded() {
		loadedAt = new Date().getTime();
	}

	public void setInitialized(boolean initialized) {
		this.initialized = initialized;
	}

	public void setListener(PageFilter listener) {
		this.listener = listener;
	}
}
