package com.brivalor.library.media.extractor;

import com.brivalor.library.utils.KKDebug;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Subclasses fill frames in parse. Reading and seeking use randomAccessFile, so the sequential
 * inputStream that parse uses keeps its own position.
 */
public abstract class AudioExtractor {
	/**
	 * One compressed frame: its byte offset in the file, its byte size and its presentation time.
	 */
	protected class Frame {
		public int offset = 0;
		public long timeUs = 0;
		public int size = 0;
	}
	
	protected int currentFrameSize = 0;
	protected int bytesConsumed = 0;
	/**
	 * -1 means no frame has been read yet. readFrame pre-increments it.
	 */
	protected int frameIndex = -1;
	protected int receivedBytes = 0;
	
	protected ArrayList<Frame> frames;
	protected Frame currentFrame;
	
	protected FileInputStream inputStream;
	protected RandomAccessFile randomAccessFile;
	
	/**
	 * readFrame rejects frames larger than this buffer.
	 */
	protected byte[] readBuffer = new byte[2048];
	
	/**
	 * Create an AudioExtractor for the specified stream type using the source as input. 
	 * @param streamType stream type code (2 or 5: MP3, 1: ADTS, 0: M4A)
	 * @param source path of the audio file
	 * @return AudioExtractor instance if type is supported, null if type is not supported.
	 * @throws IOException if the file cannot be read
	 */
	public static AudioExtractor createExtractor(int streamType, String source) throws IOException {
		if (streamType == 2 || streamType == 5) {
			return new Mp3Extractor(source);
		} else if (streamType == 1) {
			return new AdtsExtractor(source);
		} else if (streamType == 0) {
			return new M4aExtractor(source);
		}
		
		// Any other type code gives null.
		return null;		
	}
	
	/**
	 * Create an AudioExtractor reading from the specified file. 
	 * @param source path of the audio file
	 * @throws IOException if the path is not a readable file
	 */
	public AudioExtractor(String source) throws IOException {
		
		File sourceFile = new File(source);
		if (!sourceFile.isFile() || !sourceFile.canRead()) {
			throw new IOException();
		}
		
		randomAccessFile = new RandomAccessFile(sourceFile, "r");
		inputStream = new FileInputStream(sourceFile);
		frames = new ArrayList<Frame>();
	}
	
	/**
	 * Close the audio data source.
	 * An AudioExtractor cannot be used after close.
	 */
	public void close() {
		try {
			inputStream.close();
		} catch (IOException e) {
		}
		
		try {
			randomAccessFile.close();
		} catch (IOException e) {
		}
	}
	
	protected abstract int samplesPerFrame();
	
	/**
	 * Parse the data of the audio stream source up to the specified number of bytes.
	 * @param dataSize number of bytes that the input stream will be parsed up to
	 */
	public abstract void parse(int dataSize);
	
	/**
	 * Get the presentation time in microseconds for the Audio sample that is currently being read off of the stream.
	 * @return current audio sample time in microseconds
	 */
	public synchronized long getCurrentTimeUs() {
		// currentFrame is null until readFrame or seekTo has set it.
		return currentFrame.timeUs;
	}
	
	/**
	 * Return true if it is possible to read another audio sample.
	 * @return true if we can read another frame
	 */
	public synchronized boolean hasNextFrame() {
		// True only when the next frame is listed and all its bytes lie within receivedBytes.
		return frames.size() - 1 > frameIndex && receivedBytes >= frames.get(frameIndex + 1).offset + frames.get(frameIndex + 1).size;
	}
	
	/**
	 * Steps to the next audio sample and writes the read buffer holding its data into the output buffer.
	 * <p>This method will return -1 if there are no more frames to be read.</p>
	 * <p>The Sample Time of the read Frame can be read by calling getCurrentTimeUs().</p>
	 * @param outputBuffer ByteBuffer that the frame will be written in to
	 * @return the size of the frame, or -1 if no frame could be read
	 */
	public synchronized int readFrame(ByteBuffer outputBuffer) {
		outputBuffer.clear();
		
		// frameIndex moves on even when the read below fails, so the next call goes past a bad
		// frame.
		if (++frameIndex > frames.size() - 1) {
			return -1;
		}
		
		currentFrame = frames.get(frameIndex);
		
		try {
			if (currentFrame.size < 0 || currentFrame.size > readBuffer.length) {
				KKDebug.wtf("data File currupted");
				return -1;
			}
			
			randomAccessFile.seek(currentFrame.offset);
			
			int bytesRead = randomAccessFile.read(readBuffer, 0, currentFrame.size);
			if (bytesRead != currentFrame.size) {
				KKDebug.wtf("data File currupted");
				return -1;
			}

			// This puts the whole 2048-byte buffer, so outputBuffer needs that much room. Only the
			// first size bytes belong to this frame.
			outputBuffer.put(readBuffer);
		} catch (IOException e) {
			KKDebug.wtf("data File currupted");
			return -1;
		}
		
		return currentFrame.size;
	}
	
	/**
	 * Move to the first sample at or after the specified presentation time, or to the last sample if there is none. 
	 * @param timeUs the presentation time to seek to, in microseconds.
	 * @return the sample position of the frame moved to.
	 */
	public synchronized long seekTo(long timeUs) {
		// With no frames, frameIndex and currentFrame stay unchanged. If the time is past the last
		// frame, the last frame is chosen.
		for (int i = 0; i < frames.size(); i++) {
			currentFrame = frames.get(i);
			frameIndex = i;
			
			if (currentFrame.timeUs >= timeUs) {
				break;
			}
		}
		
		// The result is a sample position: frame 10 of an MP3 gives 11520.
		return (long) frameIndex * samplesPerFrame();
	}
}
