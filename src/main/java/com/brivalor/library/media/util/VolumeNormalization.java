/*
 * Turns a track's loudness tag into a playback volume. The tag comes from the ID3 data for the two
 * MP3 formats or from the M4A header for AAC_320K, and is read as decibels, floored at -16 dB,
 * turned into linear gain, halved and clamped to 0..1. Any other format, a missing or unparsable
 * tag, or a header read error gives 1.0.
 */
package com.brivalor.library.media.util;

import com.brivalor.library.media.KKAbstractTrack;
import com.brivalor.library.util.BrivaLorDebug;

import java.io.IOException;
import java.io.InputStream;

public class VolumeNormalization {
    private static final float MIN_NORV_VALUE = -16.0f;//dB
    private static final float DEF_SET_VOLUME = 0.5f;
    
	public static float getVolume(InputStream is, int format, int length) {
		float volume = 1.0f;
		String norv = null;
		if (format == KKAbstractTrack.PlayBackType.MP3_128K || format == KKAbstractTrack.PlayBackType.MP3_192K) {
			Id3Parser id3v2 = new Id3Parser(is);
			norv = id3v2.getTag("NORV");
		} else if (format == KKAbstractTrack.PlayBackType.AAC_320K) {
			try {
				M4aHeaderParser m4aHeaderParser = new M4aHeaderParser(length);
				m4aHeaderParser.readTagValue(is);
				norv = m4aHeaderParser.getTagValue();
			} catch (IOException e) {
				return volume;
			}
		}
		
		if (norv != null) {
			try {
				float value = Float.parseFloat(norv);
				if (value < MIN_NORV_VALUE) value = MIN_NORV_VALUE; 
				// 10^(dB/20) gives linear gain, so -6 dB gives 0.501 × 0.5 ≈ 0.25 and the -16 dB
				// floor gives 0.158 × 0.5 ≈ 0.079; anything above about +6 dB is clamped to 1.0
				// below.
				volume = DEF_SET_VOLUME*Float.parseFloat(Double.toString(Math.pow(10, value/20)));
				if (volume > 1.0f) {
					volume = 1.0f;
				} else if (volume < 0.0f) {
					volume = 0.0f; 
				}
				BrivaLorDebug.i("get Normalized Volume: " + volume);
			} catch (NumberFormatException e) {
			}
		}			
		return volume;
	}

}
