package com.brivalor.library.media.util;

import android.util.Log;

import com.brivalor.library.utils.KKDebug;

import java.io.IOException;
import java.io.InputStream;

/**
 * Turns a NORV gain in decibels into a playback volume between 0 and 1. A missing or unreadable
 * value gives full volume.
 */
public class VolumeNormalizer {
	private static final float MAX_VOLUME = 1.0f;
	
	private static final float MIN_NORV = -16.0f;
	
	/**
	 * These are static, so setting them affects every later call.
	 */
	public static boolean applyOffset = false;
	public static float volumeOffset = 0;
	
	/**
	 * Get the normalized volume based on the stream type and contents of the header.
	 * @param inputStream stream holding the header
	 * @param streamType stream type code (2 or 5: MP3 with ID3 tag, 0: M4A)
	 * @return volume between 0 and 1
	 */
	public static float getNormalizedVolume(InputStream inputStream, int streamType, int maxSize) {
		String norv = null;
		
		// Other type codes, such as 1, read no tag and get full volume.
		if (streamType == 2 || streamType == 5) {
            // Get the ID3 tag
            Id3Parser mp3Parser = new Id3Parser(inputStream);
            norv = mp3Parser.getTag(Id3Parser.Id3Constants.TAG_NORV);
        } else if (streamType == 0) {
			try {
				// Get the NORV tag
				M4aNormvReader m4aNormvReader = new M4aNormvReader(maxSize);
				m4aNormvReader.readNorv(inputStream);
				norv = m4aNormvReader.getNorv();
			} catch (IOException e) {
				// A failed search, or one that exceeds maxSize, gives full volume.
				return MAX_VOLUME;
			}
		}

		return parseNorv(norv, String.valueOf(streamType));
	}
	
	/**
	 * Get the normalized volume based on the MIME type and contents of the header.
	 * @param inputStream stream holding the header
	 * @param mimeType MIME type of the audio
	 * @return volume between 0 and 1
	 */
	public static float getNormalizedVolumeForType(InputStream inputStream, String mimeType, String header, int maxSize) {
		String norv = null;
		
		if (mimeType.equals("audio/mp4a-latm")) {
			try {
				// Get the NORV tag
				M4aNormvReader m4aNormvReader = new M4aNormvReader(maxSize);
				m4aNormvReader.readNorv(inputStream);
				norv = m4aNormvReader.getNorv();
			} catch (IOException e) {
				return MAX_VOLUME;
			}
		} else {
            // Get the ID3 tag
            Id3Parser mp3Parser = new Id3Parser(inputStream);
            norv = mp3Parser.getTag(Id3Parser.Id3Constants.TAG_NORV);
            // The header is used only in the log message.
            mimeType = mimeType + " " + header;
        }

        // Convert the norv string to a percentage of max volume
		return parseNorv(norv, mimeType);
	}
	
    private static float parseNorv(String norv, String mediaType) {
    	try {
	        float volume = 0.0f;
	        if (norv != null) {
	            float normalizedVolumeLevel = Float.parseFloat(norv);
	            KKDebug.info("norv value from header: " + normalizedVolumeLevel);
				// The value is clamped before the offset is added, so the offset can still take it
				// below -16.
				if (normalizedVolumeLevel < MIN_NORV) {
					normalizedVolumeLevel = MIN_NORV;
				}
                if (applyOffset) {
                	normalizedVolumeLevel += volumeOffset;
                	KKDebug.info("new norv value: " + normalizedVolumeLevel);
                }
	            // Converts decibels to an amplitude ratio. -6 gives about 0.501 and -16 about
	            // 0.158. Values of 0 or above are capped at 1 below.
	            float ratio = Float.parseFloat(Double.toString(Math.pow(10.0D, normalizedVolumeLevel / 20.0f)));
	            volume = ratio * MAX_VOLUME;
	            if (volume > MAX_VOLUME) {
	                volume = MAX_VOLUME;
	            } else if (volume < 0.0f) {
	                volume = 0.0f;
	            }
	            KKDebug.info("get Normalized Volume: " + volume);
	        } else {
	        	KKDebug.info("cannot get norv from header, type = " + mediaType);
	        	volume = MAX_VOLUME;
	        }
	        return volume;
		} catch (NumberFormatException e) {
			KKDebug.error("Convert norv value to number error, " + Log.getStackTraceString(e));
		}

		return MAX_VOLUME;
    }
}
