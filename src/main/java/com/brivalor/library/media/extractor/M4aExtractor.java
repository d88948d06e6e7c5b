/*
 * Builds the whole frame table for an MP4 audio file in one pass, from the chunk offset,
 * sample-to-chunk and sample size tables read by Mp4AtomReader; later parse calls only record how
 * many bytes are available.
 */
package com.brivalor.library.media.extractor;

import com.brivalor.library.media.util.Mp4AtomReader;

import java.io.IOException;
import java.util.ArrayList;

public class M4aExtractor extends AudioExtractor {
	public M4aExtractor(String path) throws IOException {
		super(path);
	}
	
	@Override
	public int samplesPerFrame() {
		return 1024;
	}
	
	// parse the Extractor data
	@Override
	public synchronized void parse(int dataSize) {
		// The tables are read only while receivedBytes is still 0; if any table is null, no frames
		// are added.
		if (receivedBytes == 0) {
			Mp4AtomReader atomReader = new Mp4AtomReader(randomAccessFile);
			
			ArrayList<Integer> chunkOffsetList = atomReader.readChunkOffsets();
			ArrayList<Integer> sampleToChunkList = atomReader.readSampleToChunk();
			ArrayList<Integer> sampleSizeList = atomReader.readSampleSizes();
			
			if (chunkOffsetList != null && sampleToChunkList != null && sampleSizeList != null) {
				frames.ensureCapacity(sampleSizeList.size());
				
				int chunkOffset;
				int sampleIndex = 0;
				
				for (int j = 0; j < chunkOffsetList.size() && sampleIndex < sampleSizeList.size(); j++) {
					chunkOffset = chunkOffsetList.get(j);
					// Chunks past the end of the expanded sample-to-chunk list reuse its last
					// count.
					int samplesInChunk = sampleToChunkList.get(Math.min(j, sampleToChunkList.size() - 1));
					for (int i = 0; i < samplesInChunk && sampleIndex < sampleSizeList.size(); i++) {
						Frame f = new Frame();
						// Every frame is taken as 1024 samples at 44100 Hz.
						f.timeUs = (1024000000L * frames.size()) / 44100;
						// Samples in a chunk lie back to back: with offset 1000 and sizes 200 and
						// 210, frames start at 1000 and 1200.
						f.offset = chunkOffset;
						f.size = sampleSizeList.get(sampleIndex++);
						
						frames.add(f);
						
						chunkOffset += f.size;
					}
				}
			}
		}
		
		receivedBytes = dataSize;
	}
}
