/*
 * Base class with empty callbacks for per-track download progress and completion, and for download
 * failure, resumption and stopping.
 */
package com.brivalor.library.listener;

public abstract class KKMediaDownloaderListener{

	public void onProgressUpdate(int trackID, int percentage) {  }
	
	public void onComplete(int trackID) {  }
	
	public void onDownloadFailed() {  }

	public void onResumeDownload() {  }

	public void onStop() {  }
}
