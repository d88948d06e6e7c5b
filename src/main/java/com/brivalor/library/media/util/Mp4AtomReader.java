/*
 * Finds MP4 atoms in a RandomAccessFile and reads the sample tables, NORV text and timescale from
 * them. Each public reader seeks to 0, then calls findAtom once per step of its path, and each
 * match leaves the file pointer at the start of that atom's body, ready for the next level.
 * Because every reader starts from 0, they can be called in any order, but all of them move the
 * caller's file pointer. Only the first trak in moov is used.
 */
package com.brivalor.library.media.util;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public class Mp4AtomReader {
	private RandomAccessFile file;
	
	private byte[] atomHeader = new byte[8];
	
	public Mp4AtomReader(RandomAccessFile file) {
		this.file = file;
	}
	
	/**
	 * Reads 8-byte headers (big-endian size, then type) from the current position and skips the
	 * bodies of atoms that do not match. It returns the matched atom's body length, size minus 8.
	 * A size below 8, an end of file or any IOException gives -1.
	 */
	private int findAtom(String atomName) {
		try {
			while (true) {
				file.readFully(atomHeader);
				int atomLength = ByteBuffer.wrap(atomHeader, 0, 4).getInt() - 8;
				if (atomLength < 0) {
					break;
				}
				String atom = new String(atomHeader, 4, 4);

				if (atomName.equals(atom)) {
					// The 4 version and flag bytes of meta are skipped so its child atoms come
					// next; the returned length still counts them.
					if (atomName.equals("meta")) {
						file.skipBytes(4);
					}

					return atomLength;
				} else {
					file.skipBytes(atomLength);
				}
			}
		} catch (IOException e) {
		}

		return -1;
	}
	
	public boolean isMp4() {
		try {
			file.seek(0);
		} catch (IOException e) {
			return false;
		}
		
		// true only if an ftyp atom with a non-empty body is found while scanning top-level atoms
		// from the start.
		if (findAtom("ftyp") > 0) {
			return true;
		} else {
			return false;
		}
	}
	
	public ArrayList<Integer> readChunkOffsets() {
		try {
			file.seek(0);
			
			// A path atom with an empty body counts as missing.
			if (findAtom("moov") <= 0 ||
				findAtom("trak") <= 0 ||
				findAtom("mdia") <= 0 ||
				findAtom("minf") <= 0 ||
				findAtom("stbl") <= 0) {
				return null;
			}
			
			int atomLength = findAtom("stco");
			if (atomLength <= 0) {
				return null;
			}
			
			// Skips the version and flags; the entry count and the 4-byte offsets follow.
			file.skipBytes(4);
			byte[] buffer = new byte[4];
			
			file.read(buffer, 0, 4);

			int entryCount = ByteBuffer.wrap(buffer).getInt();
			// The count must fit the body after flags and count, and the rest of the file: a
			// 28-byte stco (body 20) allows at most (20 - 8) / 4 = 3 entries.
			if (entryCount < 0 || entryCount > (atomLength - 8) / 4
					|| entryCount > (file.length() - file.getFilePointer()) / 4) {
				return null;
			}
			ArrayList<Integer> result = new ArrayList<Integer>(entryCount);

			for (int i = 0; i < entryCount; i++) {
				file.read(buffer, 0, 4);
				result.add(ByteBuffer.wrap(buffer).getInt());
			}
			
			return result;
		} catch (IOException e) {
			return null;
		}
	}
	
	public ArrayList<Integer> readSampleToChunk() {
		try {
			file.seek(0);
			
			if (findAtom("moov") <= 0 ||
				findAtom("trak") <= 0 ||
				findAtom("mdia") <= 0 ||
				findAtom("minf") <= 0 ||
				findAtom("stbl") <= 0) {
				return null;
			}
			
			ArrayList<Integer> result = new ArrayList<Integer>();

			// This is the body length less the version, flags and count bytes skipped below; the
			// entry count then comes from that length at 12 bytes per entry. A missing stsc gives
			// -9, which truncates to 0 entries.
			int atomLength = findAtom("stsc") - 8;
			
			file.skipBytes(8);
			
			byte[] buffer = new byte[8];
			int samplesInChunk = 0;
			long maxChunks = file.length() / 4;
			
			int entries = atomLength / 12;
			if (entries > (file.length() - file.getFilePointer()) / 12) {
				return null;
			}
			for (int i = 0; i < entries; i++) {
				file.read(buffer, 0, 8);
				
				int chunkStartIndex = ByteBuffer.wrap(buffer, 0, 4).getInt();
				// First-chunk numbers start at 1 and are capped at file length / 4.
				if (chunkStartIndex - 1 > maxChunks) {
					return null;
				}
				
				// Expands runs into one count per chunk: entries (1, 10) and (3, 5) give [10, 10]
				// here, then the final add makes [10, 10, 5].
				while (result.size() < chunkStartIndex - 1) {
					result.add(Integer.valueOf(samplesInChunk));
				}
								
				samplesInChunk = ByteBuffer.wrap(buffer, 4, 4).getInt();
				
				// Skips each entry's third field, the sample description index.
				file.skipBytes(4);
			}
			
			// The last run is added once; M4aExtractor uses it for every later chunk.
			result.add(Integer.valueOf(samplesInChunk));
			
			return result;
		} catch (IOException e) {
			return null;
		}
	}
	
	public String readNormvTag() {
		try {
			file.seek(0);
			
			if (findAtom("moov") <= 0 ||
				findAtom("udta") <= 0 ||
				findAtom("meta") <= 0 ||
				findAtom("ilst") <= 0 ||
				findAtom("NORV") <= 0) {
				return null;
			}
			
			// Reads the data body after its first 4 bytes. A missing data atom gives -1 - 4 = -5,
			// which returns null.
			int dataSize = findAtom("data") - 4;
			
			file.skipBytes(4);
			
			if (dataSize < 0 || dataSize > file.length() - file.getFilePointer()) {
				return null;
			}
			
			byte[] buffer = new byte[dataSize];
			
			file.read(buffer, 0, dataSize);
			
			return new String(buffer);
		} catch (IOException e) {
			return null;
		}
	}
	
	public int readTimescale() {
		try {
			file.seek(0);
			
			if (findAtom("moov") <= 0 ||
				findAtom("trak") <= 0 ||
				findAtom("mdia") <= 0 ||
				findAtom("mdhd") <= 0) {
				return -1;
			}
			
			// Returns the timescale from mdhd, after version/flags and the creation and
			// modification times (64-bit in version 1), or -1 if any atom is missing.
			int version = file.readUnsignedByte();
			// 3 flag bytes plus two 4-byte times make 11; with 8-byte times this is 19.
			file.skipBytes(version == 1 ? 19 : 11);
			byte[] buffer = new byte[4];
			
			file.read(buffer, 0, 4);
			
			return ByteBuffer.wrap(buffer).getInt();
		} catch (IOException e) {
			return -1;
		}
	}
	
	public ArrayList<Integer> readSampleSizes() {
		try {
			file.seek(0);
			
			if (findAtom("moov") <= 0 ||
				findAtom("trak") <= 0 ||
				findAtom("mdia") <= 0 ||
				findAtom("minf") <= 0 ||
				findAtom("stbl") <= 0) {
				return null;
			}
			
			int atomLength = findAtom("stsz");
			if (atomLength <= 0) {
				return null;
			}
			
			// Skips the version and flags and the 4-byte uniform sample size field to reach the
			// entry count.
			file.skipBytes(8);
			byte[] buffer = new byte[4];
			
			file.read(buffer, 0, 4);

			int entryCount = ByteBuffer.wrap(buffer).getInt();
			// The bound also allows for that size field: a 32-byte stsz (body 24) allows (24 - 12)
			// / 4 = 3 entries.
			if (entryCount < 0 || entryCount > (atomLength - 12) / 4
					|| entryCount > (file.length() - file.getFilePointer()) / 4) {
				return null;
			}
			ArrayList<Integer> result = new ArrayList<Integer>(entryCount);

			for (int i = 0; i < entryCount; i++) {
				file.read(buffer, 0, 4);
				result.add(ByteBuffer.wrap(buffer).getInt());
			}
			
			return result;
		} catch (IOException e) {
			return null;
		}
	}
}
