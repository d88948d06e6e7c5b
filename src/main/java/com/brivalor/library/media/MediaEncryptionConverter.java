/*
 * Copies a media file to a new path while changing its stream encryption, inside a
 * CoroutineAsyncTask. The caller passes a ConvertCallback as the first execute parameter.
 * doInBackground decrypts each block with the source cipher, re-encrypts it with the target
 * cipher, writes it to a .temp file beside the target and renames that file into place. It sets
 * no-space or failure flags, which onPostExecute turns into one callback unless cancel has cleared
 * the callback. deleteTempFiles removes leftover .temp files from a directory.
 */
package com.brivalor.library.media;

import android.util.Log;

import com.brivalor.library.crypto.Rc4;
import com.brivalor.library.crypto.Rc4WithBitwiseComplement;
import com.brivalor.library.crypto.StreamCipher;
import com.brivalor.library.utils.CoroutineAsyncTask;
import com.brivalor.library.utils.KKDebug;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.RandomAccessFile;

public class MediaEncryptionConverter extends CoroutineAsyncTask<Object, Void, Void> {
	/**
	 * The ciphers run over consecutive blocks in file order, so their stream state carries across
	 * block boundaries.
	 */
	private final int BUFFER_SIZE = 65536;
	private static final String TEMP_SUFFIX = ".temp";
    private final String sourcePath;
    private final String targetPath;
    /**
     * The target path plus .temp. The target name appears only when a complete copy is renamed to
     * it.
     */
    private String tempPath;
    private int sourceEncryption;
    private int targetEncryption;
    private byte[] sourceKey;
    private byte[] targetKey;
    /**
     * Volatile because cancel may set it from another thread; the copy loop checks it once per
     * block.
     */
    private volatile boolean cancelled = false;
    /**
     * Set in the background step and read in onPostExecute, where it takes precedence over the
     * failure flag.
     */
    private boolean noSpace = false;
    private boolean failed = false;
    private ConvertCallback callback;
    private MediaTrack track;
    private boolean active = true;
    /**
     * When set, the source is deleted in the finally block whenever it was opened, whether the
     * copy succeeded, failed or was cancelled.
     */
    private boolean removeSource = false;
    
    public MediaEncryptionConverter(String sourceFilePath, String targetFilePath, int sourceFileEncryption, int targetFileEncryption, byte[] sourceFilePathEncryptionKey, byte[] targetFilePathEncryptionKey, MediaTrack track) {
    	super();
    	
    	this.sourcePath = sourceFilePath;
        this.targetPath = targetFilePath;
        this.tempPath = targetFilePath.concat(MediaEncryptionConverter.TEMP_SUFFIX);
        this.sourceEncryption = sourceFileEncryption;
        this.targetEncryption = targetFileEncryption;
        this.sourceKey = sourceFilePathEncryptionKey;
        this.targetKey = targetFilePathEncryptionKey;
        this.track = track;
	}

    public MediaEncryptionConverter(String sourceFilePath, String targetFilePath, int sourceFileEncryption, int targetFileEncryption, byte[] sourceFilePathEncryptionKey, byte[] targetFilePathEncryptionKey, MediaTrack track, boolean removeSourceFile) {
        this (sourceFilePath, targetFilePath, sourceFileEncryption, targetFileEncryption, sourceFilePathEncryptionKey, targetFilePathEncryptionKey, track);
        this.removeSource = removeSourceFile;
    }

    /**
     * A null path is ignored. listFiles returns null for a non-directory or on an I/O error, in
     * which case nothing is deleted. Delete results are not checked.
     */
    public static void deleteTempFiles(String cachePath) {
        if (cachePath == null) {
            return;
        }
        File cacheFile = new File(cachePath);
        File[] files = cacheFile.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                if (filename.endsWith(TEMP_SUFFIX)) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    /**
     * Clears the callback first so onPostExecute reports nothing, then sets the flag the copy loop
     * checks; doInBackground deletes the partial temp file.
     */
    @Override
    public void cancel() {
        callback = null;
        cancelled = true;
        super.cancel();
        active = false;
    }

    @Override
    public Void doInBackground(Object... params) {
        this.callback = (ConvertCallback)params[0];

        RandomAccessFile sourceFile = null;
        RandomAccessFile targetFile = null;
        try {
            File tempFile = new File(tempPath);
            // A "rw" open does not truncate, so a leftover temp file is removed first; otherwise
            // old bytes could remain past the new end.
            tempFile.delete();
            sourceFile = new RandomAccessFile(sourcePath, "r");
            targetFile = new RandomAccessFile(tempPath, "rw");
            byte[] buffer = new byte[BUFFER_SIZE];
            int length;
            StreamCipher sourceCrypto = null;
            StreamCipher targetCrypto = null;
            // Encryption types: 0 unencrypted, 1 RC4, 2 RC4 with bitwise complement
            if (targetEncryption == 1) {
                targetCrypto = new Rc4(targetKey);
            } else if (targetEncryption == 2) {
                targetCrypto = new Rc4WithBitwiseComplement(targetKey);
            }
            
            if (sourceEncryption == 1) {
                sourceCrypto = new Rc4(sourceKey);
            } else if (sourceEncryption == 2) {
                sourceCrypto = new Rc4WithBitwiseComplement(sourceKey);
            }
            // Only the first length bytes are processed and written, so a short final block is
            // handled as well.
            length = sourceFile.read(buffer, 0, buffer.length);
            while (length != -1 && !cancelled) {
                // The buffer is decrypted with the source stream first and then encrypted in place
                // with the target stream; an encryption type of 0 skips that side.
                if (sourceEncryption != 0) {
                    sourceCrypto.crypt(buffer, length);
                }
                if (targetEncryption != 0) {
                    targetCrypto.crypt(buffer, length);
                }

                targetFile.write(buffer, 0, length);
                length = sourceFile.read(buffer, 0, buffer.length);
            }

            if (cancelled) {
                tempFile.delete();
            } else {
                File encryptedFile = new File(targetPath);
                // renameTo reports failure by returning false rather than throwing, so the temp
                // file is removed and the failure flag is set here.
                if (!tempFile.renameTo(encryptedFile)) {
                    tempFile.delete();
                    failed = true;
                    KKDebug.error("KKMediaEncryptionConverter IOException rename failure");
                }
            }
        } catch (IOException e) {
            KKDebug.error("KKMediaEncryptionConverter IOException " + Log.getStackTraceString(e));

            // A full disk is recognised only by this text in the exception message; every other
            // I/O error counts as failure.
            if (e.getMessage() != null && e.getMessage().contains("No space left")) {
                noSpace = true;
            } else {
                failed = true;
            }
        } finally {
            // Both file lengths are logged before closing. An IOException here is only logged and
            // does not change the outcome flags.
            try {
                if (sourceFile != null) {
                    KKDebug.error("KKMediaEncryptionConverter sourceFile length " + sourceFile.length());
                    sourceFile.close();
                    if (removeSource) {
                        File sourceFilePath = new File(sourcePath);
                        sourceFilePath.delete();
                    }
                }
                if (targetFile != null) {
                    KKDebug.error("KKMediaEncryptionConverter targetFile length " + targetFile.length());
                    targetFile.close();
                }
            } catch (IOException e) {
                KKDebug.error(Log.getStackTraceString(e));
            }
        }
        return null;
    }

    public boolean isActive() {
    	return active;
    }
    
    /**
     * Reports no space first, then failure, and success otherwise.
     */
    @Override
    public void onPostExecute(Void result) {
        if (callback == null) {
        	return;
        }

        if (noSpace) {
            callback.onNoSpace(track);
        } else if (failed) {
            callback.onConvertFailure(track);
        } else {
            callback.onConvertSuccess(sourcePath, targetPath, track);
        }

        // Set task as finished.
        active = false;
    }
}
