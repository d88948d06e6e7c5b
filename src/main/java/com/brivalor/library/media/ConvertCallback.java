/*
 * Receives the outcome of a media conversion; every hook does nothing unless overridden.
 */
package com.brivalor.library.media;

public abstract class ConvertCallback {
	public void onConvertSuccess(String sourcePath, String targetPath, MediaTrack track) {
	}
	
	public void onConvertFailure(MediaTrack track) {
	}

    public void onNoSpace(MediaTrack track) {
    }
}
