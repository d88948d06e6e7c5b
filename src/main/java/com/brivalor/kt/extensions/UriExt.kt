/*
 * Decodes the file named by a Uri's path into a Bitmap, returned as is or re-encoded as JPEG
 * shrunk to fit a size limit.
 */
package com.brivalor.kt.extensions

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.ByteArrayOutputStream
import java.io.File

fun Uri.toBitmap(): Bitmap? {
    val file = File(path ?: "")
    return if (file.exists()) BitmapFactory.decodeFile(file.absolutePath) else null
}

@Throws(Exception::class)
fun Uri.toJpegBytes(requiredMaxSize: Int = 0, keepFile: Boolean = true): ByteArray? {
    if (path == null) return null
    val file = File(path!!)
    val bmp = if (file.exists()) BitmapFactory.decodeFile(file.absolutePath) else null
    if (bmp == null) {
        throw Exception("Bitmap is null!")
    }
    var quality = 100
    var bytes: ByteArray
    // Lower the JPEG quality step by step until the result fits into requiredMaxSize
    do {
        val stream = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.JPEG, quality, stream)
        bytes = stream.toByteArray()
        quality -= 10
    } while (requiredMaxSize > 0 && bytes.size > requiredMaxSize && quality >= 0)
    if (!keepFile) file.delete()
    return bytes
}
