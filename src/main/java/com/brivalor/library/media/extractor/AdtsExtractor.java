/*
 * Splits an ADTS stream into frames as bytes arrive. parse walks the sequential inputStream one
 * header at a time and records each frame's payload offset, size and time. bytesConsumed and
 * currentFrameSize keep the scan position between calls, and the base class later reads those byte
 * ranges through its random access file.
 */
package com.brivalor.library.media.extractor;

import java.io.IOException;

public class AdtsExtractor extends AudioExtractor {

	private static final int[] SAMPLE_RATES = {
		96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350
	};
	
	/**
	 * Replaced by each header whose sampling index falls in the table; indexes 13 to 15 keep the
	 * previous rate.
	 */
	private int sampleRate = 44100;

	public AdtsExtractor(String path) throws IOException {
		super(path);
	}
	
	@Override
	public int samplesPerFrame() {
		return 1024;
	}
	
	/**
	 * Finds the sync (0xFF, then a byte with high nibble 0xF), reads the rest of the 7-byte
	 * header, and leaves the stream just past it; returns -1 only on an IOException.
	 */
	private int readFrameLength() {
		byte[] b = new byte[3];
		try {
			while (true) {
				b[0] = (byte) inputStream.read();
				bytesConsumed++;
				
				if ((b[0] & 0xFF) == 0xFF) {
					b[1] = (byte) inputStream.read();
					bytesConsumed++;
					
					if ((b[1] & 0xF0) == 0xF0) {
						break;
					}
				}
			}
			
			// Header byte 3 holds the sampling frequency index. Bytes 4 to 6 hold the 13-bit frame
			// length, which counts the header, so a field of 371 gives 364.
			int sfIndex = (inputStream.read() >> 2) & 0x0F;
			if (sfIndex < SAMPLE_RATES.length) {
				sampleRate = SAMPLE_RATES[sfIndex];
			}
			inputStream.read(b);
			int frameSize = ((b[0] & 0x03) << 11) + ((b[1] & 0xFF) << 3) + ((b[2] & 0xFF) >> 5) - 7;
			
			// Skips the last header byte; the 5 covers it, the rate byte and the three length
			// bytes.
			inputStream.skip(1);
			bytesConsumed += 5;
			
			return frameSize;
		} catch (IOException e) {
		}
		
		return -1;
	}
	
	// parse the Extractor data
	@Override
	public synchronized void parse(int dataSize) {
		receivedBytes = dataSize;
		
		while (true) {
			// Nothing is read until 64 bytes have arrived; the recorded offset lies past the
			// header, so frames hold the payload alone.
			if (bytesConsumed == 0 && dataSize >= 64) {
				currentFrameSize = readFrameLength();
				if (currentFrameSize < 0) {
					return;
				}
				
				Frame f = new Frame();
				f.timeUs = 0;
				f.offset = bytesConsumed;
				f.size = currentFrameSize;
				
				frames.add(f);
			} else if (bytesConsumed > 0 && dataSize >= bytesConsumed + currentFrameSize + 7) {
				try {
					// This branch runs only when this payload and the next 7-byte header have both
					// arrived, so the skip and header read stay within received data.
					inputStream.skip(currentFrameSize);
					bytesConsumed += currentFrameSize;
				} catch (IOException e) {
					return;
				}

				currentFrameSize = readFrameLength();
				if (currentFrameSize < 0) {
					return;
				}
				
				Frame f = new Frame();
				// 1024 samples per frame at the stream's sample rate; at 44100 Hz frame 1 starts at 23219 us.
				f.timeUs = (1024000000L * frames.size()) / sampleRate;
				f.offset = bytesConsumed;
				f.size = currentFrameSize;
				
				frames.add(f);
			} else {
				break;
			}
		}
	}
}
