package com.brivalor.library.media.util

import android.media.AudioFormat
import android.media.MediaExtractor
import android.media.MediaFormat
import android.os.Build
import android.util.Log
import com.brivalor.library.utils.KKDebug
import java.io.File
import java.io.RandomAccessFile

object AudioUtils {

    const val UNKNOWN_SAMPLE_RATE = -1
    const val UNKNOWN_BIT_DEPTH = -1

    private const val TAG = "AudioUtils"

    /**
     * Get the source bit depth
     *
     * @param filePath
     * @return UNKNOWN or bits per sample value
     */
    @JvmStatic
    @Suppress("TooGenericExceptionCaught")
    fun getBitDepth(filePath: String): Int {
        var bitDepth = UNKNOWN_BIT_DEPTH

        // check if flac
        val bitsPerSample = FlacHeaderParser.getBitsPerSample(filePath)
        // The FLAC header is checked first. MediaExtractor is used only when that check finds no
        // FLAC data.
        if (bitsPerSample != UNKNOWN_BIT_DEPTH) {
            return bitsPerSample
        }
        var inputStream: RandomAccessFile? = null
        val extractor = MediaExtractor()
        try {
            inputStream = RandomAccessFile(File(filePath), "r")
            extractor.setDataSource(inputStream.fd)
            // Only the first track is read, and its format decides the result.
            extractor.selectTrack(0)

            val format = extractor.getTrackFormat(0)
            // KEY_PCM_ENCODING is read only on API 24 and above. Older devices, and formats
            // without the key, count as 16-bit.
            val pcmEncoding = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (format.containsKey(MediaFormat.KEY_PCM_ENCODING)) {
                    format.getInteger(MediaFormat.KEY_PCM_ENCODING)
                } else {
                    AudioFormat.ENCODING_PCM_16BIT
                }
            } else {
                AudioFormat.ENCODING_PCM_16BIT
            }

            // map the PCM encoding to a bit depth
            bitDepth = when (pcmEncoding) {
                // Every encoding other than 8-bit, 24-bit and float maps to 16. Only float gives 32,
                // which AudioTrackPlayer plays through a float sink.
                AudioFormat.ENCODING_PCM_8BIT -> 8
                AudioFormat.ENCODING_PCM_24BIT_PACKED -> 24
                AudioFormat.ENCODING_PCM_FLOAT -> 32
                else -> 16
            }
        } catch (e: Exception) {
            // On any failure, bitDepth keeps UNKNOWN_BIT_DEPTH.
            KKDebug.error(TAG, Log.getStackTraceString(e))
        } finally {
            // Cleanup errors are only logged, so the value already computed is still returned.
            try {
                inputStream?.close()
                extractor.release()
            } catch (e: Exception) {
                KKDebug.error(TAG, Log.getStackTraceString(e))
            }
        }

        return bitDepth
    }

    /**
     * Beautify bit depth label
     *
     * @param bitDepth, value
     * @return string label for display
     */
    @JvmStatic
    fun toBitDepthLabel(bitDepth: Int): String {
        // Only 16 and 24 get their own label. The 8 and 32 that getBitDepth can return also show
        // "Unknown".
        return when (bitDepth) {
            UNKNOWN_BIT_DEPTH -> "Unknown"
            16 -> "16bit"
            24 -> "24bit"
            else -> "Unknown"
        }
    }

    /**
     * Get the source sample rate
     *
     * @param filePath
     * @return UNKNOWN or sample rate value
     */
    @JvmStatic
    @Suppress("TooGenericExceptionCaught")
    fun getSampleRate(filePath: String): Int {
        var sampleRateKey = UNKNOWN_SAMPLE_RATE
        try {
            // check if flac
            sampleRateKey = FlacHeaderParser.getSampleRate(filePath)
            if (sampleRateKey != UNKNOWN_SAMPLE_RATE) {
                return sampleRateKey
            }
            var inputStream: RandomAccessFile? = null
            val extractor = MediaExtractor()
            try {
                inputStream = RandomAccessFile(File(filePath), "r")
                extractor.setDataSource(inputStream.fd)
                extractor.selectTrack(0)

                val format = extractor.getTrackFormat(0)
                // getInteger throws when the key is absent. The catch then leaves sampleRateKey at
                // the -1 the FLAC check returned.
                sampleRateKey = format.getInteger(MediaFormat.KEY_SAMPLE_RATE)
            } catch (e: Exception) {
                KKDebug.error(TAG, Log.getStackTraceString(e))
            } finally {
                try {
                    inputStream?.close()
                    extractor.release()
                } catch (e: Exception) {
                    KKDebug.error(TAG, Log.getStackTraceString(e))
                }
            }
        } catch (e: Exception) {
            // A FLAC match has already returned, so a failure here leaves UNKNOWN_SAMPLE_RATE.
            KKDebug.error(Log.getStackTraceString(e))
        }
        return sampleRateKey
    }

    /**
     * Beautify sample rate label
     *
     * @param sampleRate, value
     * @return string label for display
     */
    @JvmStatic
    fun toSampleRateLabel(sampleRate: Int): String {
        // Rates outside the table come back as the bare number with no unit, e.g. 22050 gives
        // "22050".
        return when (sampleRate) {
            UNKNOWN_SAMPLE_RATE -> "Unknown"
            44100 -> "44.1kHz"
            48000 -> "48kHz"
            88200 -> "88.2kHz"
            96000 -> "96kHz"
            192000 -> "192kHz"
            else -> "$sampleRate"
        }
    }
}
