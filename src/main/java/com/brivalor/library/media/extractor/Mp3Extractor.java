/*
 * Walks an MP3 stream frame by frame as bytes arrive, using the 2-byte sync to find each header
 * and deriving frame length from the header's padding bit. bytesConsumed and currentFrameSize
 * carry the position between parse calls, and timestamps assume 1152 samples per frame at 44100
 * Hz.
 */
package com.brivalor.library.media.extractor;

import java.io.IOException;

public class Mp3Extractor extends AudioExtractor {
	
	public Mp3Extractor(String path) throws IOException {
		super(path);
	}
	
	@Override
	public int samplesPerFrame() {
		return 1152;
	}
	
	private int readFrameLength() {
		byte b;
		
		try {
			while (true) {
				b = (byte) inputStream.read();
				bytesConsumed++;
				
				if ((b & 0xFF) == 0xFF) {
					b = (byte) inputStream.read();
					bytesConsumed++;
					
					if ((b & 0xF0) == 0xF0) {
						b = (byte) inputStream.read();
						bytesConsumed++;
						
						break;
					}
				}
			}
			
			// The padding bit of the third header byte adds one byte, so every frame is 417 or 418
			// bytes.
			return 417 + ((b & 0x02) >> 1);
		} catch (IOException e) {
		}
		
		return -1;
	}
	
	// parse the Extractor data
	@Override
	public void parse(int dataSize) {
		receivedBytes = dataSize;
		
		while (true) {
			if (bytesConsumed == 0 && dataSize >= 64) {
				currentFrameSize = readFrameLength();
				if (currentFrameSize < 0) {
					return;
				}
				
				Frame f = new Frame();
				f.timeUs = 0;
				// Three header bytes have already been read, so the frame starts three bytes back
				// and includes its header.
				f.offset = bytesConsumed - 3;
				f.size = currentFrameSize;
				
				frames.add(f);
			} else if (bytesConsumed > 0 && dataSize >= bytesConsumed + currentFrameSize) {
				try {
					// This branch needs the frame plus three bytes after it, so the skip and the
					// next header read stay within received data.
					inputStream.skip(currentFrameSize - 3);
					bytesConsumed += currentFrameSize - 3;
				} catch (IOException e) {
					return;
				}
				
				currentFrameSize = readFrameLength();
				
				Frame f = new Frame();
				// Worked out before the size check, and dropped if the read fails; at 44100 Hz
				// frame 1 starts at 26122 us.
				f.timeUs = (1152000000L * frames.size()) / 44100;				
				
				if (currentFrameSize < 0) {
					return;
				}
				f.offset = bytesConsumed - 3;
				f.size = currentFrameSize;
				frames.add(f);
			} else {
				break;
			}
		}
	}
}
