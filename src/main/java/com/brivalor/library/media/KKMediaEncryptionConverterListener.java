/*
 * Base class with empty callbacks for a conversion's success, a no-space failure and other IO
 * failures.
 */
package com.brivalor.library.media;

public abstract class KKMediaEncryptionConverterListener {

	public void onComplete(String sourceFilePath, String targetFilePath,
			KKAbstractTrack track) {
	}

	public void onNoSpaceError() {
	}

	public void onIOException() {
	}
}
