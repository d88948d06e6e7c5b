package com.brivalor.service.util

import android.util.Log
import com.brivalor.library.utils.KKDebug
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.JvmStatic

object FileUtils {

    /**
     * Returns false when the source is missing or an IOException is thrown; an existing
     * destination is deleted before copying.
     */
    @JvmStatic
    fun copyFile(sourceFilePath: String, destFilePath: String): Boolean {
        val source = File(sourceFilePath)
        if (!source.exists())
            return false

        val dest = File(destFilePath)
        if (dest.exists())
            dest.delete()

        var inputStream: FileInputStream? = null
        var outputStream: FileOutputStream? = null
        try {
            inputStream = FileInputStream(source)
            outputStream = FileOutputStream(dest)
            val buffer = ByteArray(1024)
            var length: Int
            while (true) {
                length = inputStream.read(buffer)
                // read returns -1 at end of stream, which ends the loop.
                if (length <= 0)
                    break
                outputStream.write(buffer, 0, length)
            }
            // The finally block still runs here, so both streams get closed before the method
            // returns.
            return true
        } catch (ex: IOException) {
            KKDebug.error(ex.message)
        } finally {
            try {
                inputStream?.close()
                outputStream?.close()
            } catch (ignore: IOException) {
            }
        }
        return false
    }

    /**
     * Create a file object.
     * Create folders if file path doesn't exist(IOException occurs if path or parents of path doesn't exist).
     * @param parent The parent folder of the file.
     * @param child The name of the file.
     * @param clearParent If we want to clear all the files/folders under parent folder.
     */
    @JvmStatic
    suspend fun createFile(parent: String, child: String, clearParent: Boolean): File = withContext(Dispatchers.IO) {
        val file = File(parent, child)
        val folder = file.parentFile
        // A missing folder is only created, so clearParent and the existing-file handling apply
        // only when it already exists.
        if (folder == null || !folder.exists()) {
            folder?.mkdirs()
        } else {
            if (clearParent) {
                // File.delete removes only files and empty folders, so non-empty subfolders stay;
                // listFiles is null if the path is not a folder.
                folder.listFiles()?.forEach { it.delete() }
            } else {
                // Delete the file if we want to recreate it.
                file.delete()
            }
        }
        file
    }

    /**
     *
     * Delete a file synchronously.
     *
     * @param path The path of the file
     * if path is null, delete file will not be called
     */
    @JvmStatic
    fun deleteFile(path: String?) {
        if (path != null) {
            File(path).delete()
        }
    }

    @JvmStatic
    @Throws(Exception::class)
    fun getBytesFromFile(path: String): ByteArray {
        val file = File(path)
        // The array is sized once from the length; a missing file gives length 0, and on an
        // IOException the array is still returned, zero-filled.
        val bytes = ByteArray(file.length().toInt())
        try {
            BufferedInputStream(FileInputStream(file)).apply {
                try {
                    read(bytes, 0, bytes.size)
                } finally {
                    close()
                }
            }
        } catch (e: IOException) {
            KKDebug.error("getBytesFromFile $path ${Log.getStackTraceString(e)}")
        }
        return bytes
    }

    /**
     * Move a file synchronously.
     *
     * @param sourceFilePath The path of source file
     * @param destFilePath The path of destination file
     *
     * @return true if move file succeeded, otherwise false
     */
    @JvmStatic
    fun moveFile(sourceFilePath: String, destFilePath: String): Boolean {
        var success = copyFile(sourceFilePath, destFilePath)
        if (success) {
            // The source is removed only after a successful copy, so a failed move leaves it in
            // place.
            File(sourceFilePath).delete()
        }
        KKDebug.info("Move file is ${if (success) "Success." else "Failed!"} ($sourceFilePath to $destFilePath)")
        return success
    }

    fun exists2(path: String?): Boolean {
        // A null path yields false.
        return path?.run {
            File(this).exists()
        } ?: false
    }
}
