/*
 * Extends the media player listener with empty callbacks for random and repeat mode changes, track
 * info and lyrics updates, and tap game level updates.
 */
package com.brivalor.library.media;

import com.brivalor.library.object.Lyrics;
import com.brivalor.library.object.Track;

public abstract class BrivaLorMediaPlayerListener extends KKMediaPlayerListener {
	
	public void onRandomModeChanged(boolean isRandomMode) {  }
	
	public void onRepeatModeChanged(int repeatMode) {   }
	
	public void onTrackInfoUpdated(Track track) {  }
	
	public void onLyricsUpdated(Lyrics lyrics) {  }
	
	public void onTapGameLevelUpdate(Track track) {  }
}
