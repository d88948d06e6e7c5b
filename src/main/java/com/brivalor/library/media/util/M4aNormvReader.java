package com.brivalor.library.media.util;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Finds the NORV value in a forward-only stream by scanning byte by byte for atom names. At most
 * maxSize bytes are read in total.
 */
public class M4aNormvReader {
	class M4aFormatException extends IOException {
		public M4aFormatException(String message) {
			super("M4aFormatException: " + message);
		}
	}
	
	// Stream information
	private String norv = null;
	/**
	 * This count runs across all seekAtom calls, so maxSize limits the whole search, not each
	 * atom.
	 */
	private long bytesRead = 0;
	private long maxSize;
	boolean trakSkipped = false;
	
	/**
	 * Seek for an atom in the input stream, skipping the first 'trak' atom passed on the way.
	 * @param inputStream stream to read from
	 * @param atom name of the atom to look for
	 * @return the size field of the found atom
	 * @throws IOException if more than maxSize bytes are read
	 */
	private int seekAtom(InputStream inputStream, byte[] atom) throws IOException {
		byte[] atomBuffer = new byte[8];
		int bytesUntilNextAtom = 0;
		
		atomCheckLoop:
		while (true) {
			for (int i = 0; i < atom.length; i++) {
				int thisByte = inputStream.read();
				bytesRead++;
				
				if (bytesRead > maxSize) {
					throw new M4aFormatException("Unable to locate the atom header.");
				}
				
				// On a mismatch, matching restarts at the first byte of the name.
				if (thisByte != atom[i]) {
					// Shift the mismatching byte into the last eight bytes seen
					for (int j = 0; j < 7; j++) {
						atomBuffer[j] = atomBuffer[j + 1];
					}
					
					// Matched bytes never enter atomBuffer, so on a hit its last four bytes are
					// the four bytes before the name, which is the size field.
					atomBuffer[7] = (byte) thisByte;
					
					// Skip the body of the first 'trak' atom
					if ("trak".equals(new String(atomBuffer, 4, 4))) {
						if (!trakSkipped) {
							// The size less the 8-byte header gives the body to skip. Only the
							// first trak is skipped.
							bytesUntilNextAtom = ByteBuffer.wrap(atomBuffer, 0, 4).getInt() - 8;
							inputStream.skip(bytesUntilNextAtom);
							
							trakSkipped = true;
						}
					}
					
					continue atomCheckLoop;
				}
			}
			
			// If we've reached the end of the loop without breaking, then we found it.
			break;
		}

		bytesUntilNextAtom = ByteBuffer.wrap(atomBuffer, 4, 4).getInt();
		
		return bytesUntilNextAtom;
	}
	
	public String getNorv() {
		return norv;
	}

	public boolean isM4a(InputStream inputStream) throws IOException {
		// Overwrites any maxSize set by the constructor. Only the first 12 bytes are searched.
		maxSize = 12;
		byte[] threeBytes = new byte[3];
		
		for (int i = 0; i < maxSize; i++) {
			// Push previous byte by 1
			for (int j = 0; j < 2; j++) {
				threeBytes[j] = threeBytes[j + 1];
			}

			// Read in new byte
			threeBytes[2] = (byte)inputStream.read();
			
			// Create a string
			String typeString = new String(threeBytes).trim().toLowerCase();
			
			// Check the string
			if ("m4a".equals(typeString)) {
				return true;
			} else if ("id3".equals(typeString)) {
				return false;
			}
		}
		
		throw new M4aFormatException("Unable to find the expected 'm4a' or 'id3' tags");
	}
	
	/**
	 * Read the data of the input stream and look for the norv tag.
	 * @param inputStream stream to read from
	 */
	public void readNorv(InputStream inputStream) throws IOException {
		// Skip to "moov>udta>meta>ilst>NORV>data"
		seekAtom(inputStream, "moov".getBytes());
		seekAtom(inputStream, "udta".getBytes());
		seekAtom(inputStream, "meta".getBytes());
		seekAtom(inputStream, "ilst".getBytes());
		seekAtom(inputStream, "NORV".getBytes());
		int dataSize = seekAtom(inputStream, "data".getBytes());
		
		inputStream.skip(8);
		
		// Removes the 8-byte header and the 8 skipped bytes. A data atom of size 22 leaves 6 value
		// bytes.
		dataSize -= 16;
		
		// The value length is also limited by maxSize.
		if (dataSize < 0 || dataSize > maxSize) {
			throw new M4aFormatException("Invalid size of the 'data' atom.");
		}
		
		byte[] data = new byte[dataSize];
		
		// A short read leaves norv null.
		if (inputStream.read(data, 0, dataSize) == dataSize) {
			norv = new String(data);
		}
		
		return;
	}
	
	/**
	 * Default Constructor.
	 */
	public M4aNormvReader() {
	}
	
	/**
	 * Constructor with a bound on the number of bytes read while seeking atoms.
	 */
	public M4aNormvReader(int maxSize) {
		this.maxSize = maxSize;
	}
}
