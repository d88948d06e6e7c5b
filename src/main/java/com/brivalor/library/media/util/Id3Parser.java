/*
 * Reads an ID3v2 tag from the start of a stream and keeps only the text of a NORV frame. The
 * constructor checks the 10-byte header, decodes the tag size, then walks frames one by one,
 * skipping other frames until it finds NORV or runs past the tag size. getTag returns the stored
 * value, or null if no NORV frame was found.
 */
package com.brivalor.library.media.util;

import android.util.Log;

import com.brivalor.library.utils.KKDebug;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class Id3Parser {

	public interface Id3Constants {
		public final static String TAG_ID3 = "ID3";
		public final static String TAG_NORV = "NORV";
	}
	
	/**
	 * The tag header is 10 bytes: the identifier is in bytes 0 to 2 and the synchsafe size is in
	 * bytes 6 to 9.
	 */
	private static int tagHeaderSize = 10;
	private static int identifierOffset = 0;
	private static int identifierLength = 3;
	private static int sizeOffset = 6;
	private static int sizeLength = 4;

	/**
	 * Each frame header has a 4-byte id followed by a 4-byte synchsafe body size.
	 */
	private static int frameHeaderSize = 10;
	private static int frameIdOffset = 0;
	private static int frameIdLength = 4;
	private static int frameSizeOffset = 4;
	private static int frameSizeLength = 4;
	
	/**
	 * Holds at most one entry, because the constructor returns after the first NORV frame.
	 */
	HashMap<String, Object> tags = new HashMap<String, Object>();
	
	private int mask(int numBits) {
		return (1 << numBits) - 1;
	}
	
	/**
	 * Uses only the low 7 bits of each byte, most significant first: bytes 00 00 02 01 give 2 << 7
	 * | 1 = 257.
	 */
	private int readSynchsafeInt(byte[] b, int offset, int numBytes) {
		int result = 0;
		int max = mask(4 * 7);
		
		for (int i = 0; i < numBytes; i++) {
			int shiftCount = 7;
			int bitCount = 7;
			int mask = mask(bitCount);
			
			result <<= shiftCount;
			result |= (b[i + offset] & mask);
		}

		// Ensure no overflow
		result = Math.min(result, max);
		
		return result;
	}
	
	/**
	 * Parse an input stream looking for ID3v2 tags; only the NORV frame is stored.
	 * @param is stream positioned at the start of the tag
	 */
	public Id3Parser(InputStream is) {
		// A null stream leaves tags empty, so getTag returns null.
		if (is == null) {
			return;
		}
		
		try {
            byte[] b = new byte[tagHeaderSize];
            is.read(b);
            
            // Check for expected file identifier
            String id = new String(b, identifierOffset, identifierLength);
            if (!id.equals(Id3Constants.TAG_ID3)) {
            	return;
            }
            
            // Read total tag size  
            int tagSize = readSynchsafeInt(b, sizeOffset, sizeLength);
            
            // Bytes read so far
            int bytesRead = 0;
            
            byte[] frameHeader = new byte[frameHeaderSize];
            // tagSize counts the frame bytes after the tag header; each pass adds a 10-byte frame
            // header plus that frame's body.
            while (bytesRead < tagSize) {
            	// Read frame header
                is.read(frameHeader);
                
                // Get the Id and size
                String frameIdentifier = new String(frameHeader, frameIdOffset, frameIdLength);
                int frameSize = readSynchsafeInt(frameHeader, frameSizeOffset, frameSizeLength);
                // A frame over 1000 bytes stops parsing and stores nothing.
                if (frameSize > 1000) {
                	// Error, this is too big to be a tag
                	return;
                }

                // The first body byte selects the text encoding, and the remaining frameSize - 1
                // bytes are the value.
                if (frameIdentifier.startsWith(Id3Constants.TAG_NORV) && frameSize > 0) {
                	byte[] encodingType = new byte[1];
                	byte[] value = new byte[frameSize - 1];
                	is.read(encodingType);
                	is.read(value);
                	// 1 decodes as UTF-16 with a byte-order mark, 2 as big-endian UTF-16, and any
                	// other value with the platform default charset.
                	if (encodingType[0] == 1) {
                		tags.put(frameIdentifier, new String(value, "UTF-16"));
                	} else if(encodingType[0] == 2) {
                		tags.put(frameIdentifier, new String(value, "UTF-16BE"));
                	} else {
                		tags.put(frameIdentifier, new String(value));
                	}
                	return;
                } else {
                	// Read this data in to advance stream
                    is.read(new byte[frameSize]);
                }
                
                bytesRead += frameHeaderSize + frameSize;
            }
        } catch (IOException e) {
    		KKDebug.error(Log.getStackTraceString(e));
        }
	}

	/**
	 * A missing key gives null.
	 */
	public String getTag(String tag) {
		if (tags.containsKey(tag)) {
			return (String) tags.get(tag);
		} else {
			return null;
		}
	}
}
