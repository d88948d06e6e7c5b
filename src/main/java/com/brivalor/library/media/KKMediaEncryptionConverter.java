/*
 * Re-encrypts a media file in a background task by copying the source to the target path in 64 KB
 * chunks. Each chunk is decrypted with the source cipher and then encrypted with the target
 * cipher; mode 0 means no cipher. The listener arrives as the first execute argument, and
 * onPostExecute reports a no-space error, another IO error, or success.
 */
package com.brivalor.library.media;

import android.util.Log;

import com.brivalor.library.crypto.Rc4WithBitwiseComplement;
import com.brivalor.library.util.BrivaLorDebug;
import com.brivalor.library.crypto.Rc4;
import com.brivalor.library.utils.UserTask;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class KKMediaEncryptionConverter extends UserTask<Object, Void, Void> {

	private final int BUFFER_SIZE = 65536;  // 64k
	
	private final String sourceFilePath;
	private final String targetFilePath;
	private KKAbstractTrack track;
	
	private int sourceFileEncryption;
	private int targetFileEncryption;
	
	private byte[] sourceFilePathEncryptionKey;
	private byte[] targetFilePathEncryptionKey;
	
	private KKMediaEncryptionConverterListener listener;
	
	/**
	 * This flag is volatile because cancel sets it from another thread while the copy loop checks
	 * it between chunks.
	 */
	private volatile boolean interuptFlag = false;
	
	private boolean noSpaceLeftError = false;
	private boolean ioException = false;
	
	public KKMediaEncryptionConverter(String sourceFilePath, String targetFilePath, 
			int sourceFileEncryption, int targetFileEncryption,
			byte[] sourceFilePathEncryptionKey, byte[] targetFilePathEncryptionKey, 
			KKAbstractTrack track) {
		this.sourceFilePath = sourceFilePath;
		this.targetFilePath = targetFilePath;
		this.sourceFileEncryption = sourceFileEncryption;
		this.targetFileEncryption = targetFileEncryption;
		this.sourceFilePathEncryptionKey = sourceFilePathEncryptionKey;
		this.targetFilePathEncryptionKey = targetFilePathEncryptionKey;
		this.track = track;
	}
	
	public void cancel() {
		listener = null;
		interuptFlag = true;
		this.cancel(true);
	}
	
	@Override
    public Void doInBackground(Object... params) {
    	
    	// params[0] must be present and must be a KKMediaEncryptionConverterListener, or this line
    	// throws.
    	listener = (KKMediaEncryptionConverterListener) params[0];
		
    	RandomAccessFile sourceFileRaf = null;
		RandomAccessFile targetFileRaf = null;
		
    	try{
            // remove any existing target file
            File targetFile = new File(targetFilePath);
    		// "rw" mode does not truncate an existing file, so deleting it first keeps bytes from
    		// a longer old target from remaining past the new content.
    		targetFile.delete();
    		
			sourceFileRaf = new RandomAccessFile(sourceFilePath, "r");
			targetFileRaf = new RandomAccessFile(targetFilePath, "rw");
			
			int temp = 0;
			int read = 0;
	        byte[] buffer = new byte[BUFFER_SIZE];
	        Rc4 targetFileRc4 = null;
	        Rc4 sourceFileRc4 = null;
	        
	        // set up target file encryption and source file decryption
	        // (1: plain RC4, 2: RC4 with bitwise complement)
	        if (targetFileEncryption == 1) {
	        	targetFileRc4 = new Rc4(targetFilePathEncryptionKey);
	        }else if (targetFileEncryption == 2) {
	        	targetFileRc4 = new Rc4WithBitwiseComplement(targetFilePathEncryptionKey);
	        }
	        
	        if (sourceFileEncryption == 1) {
	        	sourceFileRc4 = new Rc4(sourceFilePathEncryptionKey);
	        }else if (sourceFileEncryption == 2) {
	        	sourceFileRc4 = new Rc4WithBitwiseComplement(sourceFilePathEncryptionKey);
	        }
	        
	        // begin copying
	        read = sourceFileRaf.read(buffer, 0, buffer.length);
	        // The loop ends at end of file (-1) or after cancel sets the flag; a cancelled copy
	        // leaves a partial target.
	        while ((read != -1) && (!interuptFlag)) {
	        	
	        	// decrypt
	        	if (sourceFileEncryption != 0) {
	        		// Both steps work in place on the same buffer, and the target cipher must
	        		// receive the decrypted bytes.
	        		sourceFileRc4.crypt(buffer, read);
	        	}
	        	
	        	// encrypt
	        	if (targetFileEncryption != 0) {
	        		targetFileRc4.crypt(buffer, read);
	        	}
	        	
	        	// Only the bytes just read are written, so a short final chunk does not add stale
	        	// bytes from the previous chunk.
	        	targetFileRaf.write(buffer, 0, read);
	        	temp += read;
	        	read = sourceFileRaf.read(buffer, 0, buffer.length);
	        }
	        
		} catch (IOException e) {
			BrivaLorDebug.e("KKMediaEncryptionConverter IOException " + Log.getStackTraceString(e));
			// The error kind is chosen from the message text: "No space left" marks a full disk,
			// and any other IOException sets the generic flag.
			if (e.getMessage() != null && e.getMessage().contains("No space left")) {
				noSpaceLeftError = true;
			}else {
				ioException = true;
			}
		} finally {

			try {
				if (sourceFileRaf != null) {
					BrivaLorDebug.e("KKMediaEncryptionConverter sourceFile length " + sourceFileRaf.length());
					sourceFileRaf.close();
				}
			    if (targetFileRaf != null) {
			    	BrivaLorDebug.e("KKMediaEncryptionConverter targetFile length " + targetFileRaf.length());
			    	targetFileRaf.close();
			    }
			
			} catch (IOException e) {
				BrivaLorDebug.e(Log.getStackTraceString(e));
			}		
		}

		return null;
    }

	@Override
	public void onPostExecute(Void result) {
		// A null listener, for example after cancel, suppresses every callback; a no-space error
		// is reported ahead of a generic IO error.
		if (listener != null) {
			if (noSpaceLeftError) {
				listener.onNoSpaceError();
				return;
			}
			if (ioException) {
				listener.onIOException();
				return;
			}
			listener.onComplete(sourceFilePath, targetFilePath, track);
		}
	}
}
