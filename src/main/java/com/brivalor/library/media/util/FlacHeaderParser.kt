package com.brivalor.library.media.util

import android.util.Log
import com.brivalor.library.utils.KKDebug
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException

object FlacHeaderParser {

    /**
     * FLAC_16 stands for every FLAC bit depth other than 24.
     */
    enum class FlacFormat {
        NON_FLAC,
        FLAC_16, /* 16-bit */
        FLAC_24 /* 24-bit */
    }

    private const val FLAC_SIGNATURE = "fLaC"

    private const val TAG = "FlacHeaderParser"

    /**
     * Get FLAC bits per sample from flac file header
     *
     * @param filePath: Path of the FLAC file
     */
    @JvmStatic
    fun getBitsPerSample(filePath: String): Int {
        // Non-FLAC files, and files that cannot be opened, return -1 before the stream below is
        // created.
        if (detectFormat(filePath) == FlacFormat.NON_FLAC) return -1

        val inputStream = FileInputStream(File(filePath))
        var bitsPerSample = -1
        try {
            val bytes = ByteArray(2)
            // The stream-info data starts at byte 8, after the 4-byte "fLaC" marker and a 4-byte
            // block header. The bits-per-sample field sits in bytes 20 and 21.
            inputStream.skip(20)

            // Example: 24-bit is stored as 23 = 0b10111. The low bit of byte 20 is 1, giving 16,
            // and the high nibble of byte 21 is 0111, giving 7. So 16 + 7 + 1 = 24.
            inputStream.read(bytes)

            // bits per sample minus one: lowest bit of byte 20 and high nibble of byte 21
            bitsPerSample = (
                    (((bytes[0].toUByte()).toInt() and 0b00000001) shl 4) + ((bytes[1].toUByte()
                        .toInt() and 0b11110000) shr 4) + 1
                    )
            KKDebug.debug(TAG, "bitsPerSample: $bitsPerSample")
        } catch (e: IOException) {
            KKDebug.error(TAG, Log.getStackTraceString(e))
        } finally {
            try {
                inputStream.close()
            } catch (e: IOException) {
                KKDebug.error(TAG, Log.getStackTraceString(e))
            }
        }
        return bitsPerSample
    }

    /**
     * Get FLAC sample rate from flac file header
     *
     * @param filePath: Path of the FLAC file
     */
    @Throws(FileNotFoundException::class)
    @JvmStatic
    fun getSampleRate(filePath: String): Int {
        if (detectFormat(filePath) == FlacFormat.NON_FLAC) return -1

        val inputStream = FileInputStream(File(filePath))
        var sampleRate = -1

        try {
            val bytes = ByteArray(3)
            // The 20-bit sample rate spans bytes 18 and 19 and the high nibble of byte 20. It
            // follows the block-size and frame-size fields.
            inputStream.skip(18)
            // Example: 44100 is 0x0AC44, stored as 0x0A, 0xC4 and nibble 0x4. That gives 40960 +
            // 3136 + 4 = 44100.
            inputStream.read(bytes)

            // sample rate is at 18th~ 18,19,20th byte, 3 bytes total, 20 bits length
            sampleRate = (
                    (((bytes[0].toUByte()).toInt() and 0b11111111) shl 12) + ((bytes[1].toUByte()
                        .toInt() and 0b11111111) shl 4) + ((bytes[2].toUByte()
                        .toInt() and 0b11110000) shr 4)
                    )

            KKDebug.debug(TAG, "sampleRate: $sampleRate")
        } catch (e: IOException) {
            KKDebug.error(TAG, Log.getStackTraceString(e))
        } finally {
            try {
                inputStream.close()
            } catch (e: IOException) {
                KKDebug.error(TAG, Log.getStackTraceString(e))
            }
        }
        return sampleRate
    }

    /**
     * Check if 24-bit flac by checking the stream info
     *
     */
    @JvmStatic
    fun detectFormat(filePath: String): FlacFormat {
        var inputStream: FileInputStream? = null
        try {
            var resultType = FlacFormat.NON_FLAC
            inputStream = FileInputStream(File(filePath))

            // a FLAC file starts with the "fLaC" marker
            val bytesInfo = ByteArray(4)
            inputStream.read(bytesInfo)
            val headerTag = String(bytesInfo)
            KKDebug.debug(TAG, "Header Tag = $headerTag")
            if (headerTag == FLAC_SIGNATURE) {
                // first two bytes of the sample rate, at bytes 18 and 19
                val sampleRateBytes = ByteArray(2)
                // Four bytes are already read, so skipping 14 lands on byte 18.
                inputStream.skip(14)
                inputStream.read(sampleRateBytes)

                // bytes 20 and 21 hold the rest of the sample rate and the bits per sample
                inputStream.read(bytesInfo)
                val sampleRate = (
                        (((sampleRateBytes[0].toUByte()).toInt() and 0b11111111) shl 12) + ((sampleRateBytes[1].toUByte()
                            .toInt() and 0b11111111) shl 4) + ((bytesInfo[0].toUByte()
                            .toInt() and 0b11110000) shr 4)
                        )

                // bits per sample minus one: lowest bit of byte 20 and high nibble of byte 21
                val bitsPerSample = (
                        (((bytesInfo[0].toUByte()).toInt() and 0b00000001) shl 4) + ((bytesInfo[1].toUByte()
                            .toInt() and 0b11110000) shr 4) + 1
                        )

                KKDebug.debug(
                    TAG,
                    "bitsPerSample: $bitsPerSample, sampleRate: $sampleRate"
                )

                // Any depth other than 24, such as 8, 20 or 32, is reported as FLAC_16.
                return if (bitsPerSample == 24) {
                    FlacFormat.FLAC_24
                } else {
                    FlacFormat.FLAC_16
                }
            }
            return resultType
        } catch (e: IOException) {
            KKDebug.error(TAG, Log.getStackTraceString(e))
        } finally {
            try {
                inputStream?.close()
            } catch (e: IOException) {
                KKDebug.error(TAG, Log.getStackTraceString(e))
            }
        }
        // This line is reached only after an IOException.
        return FlacFormat.NON_FLAC
    }
}
