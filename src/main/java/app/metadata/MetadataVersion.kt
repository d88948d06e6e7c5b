/*
 * Wraps BinaryVersion so a version can be read from a stream as a count followed by that many Int
 * values, and checked against 1.0.7 through h. The companion holds the empty version and 1.0.7.
 */
package app.metadata

import java.io.DataInputStream
import java.io.InputStream
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion

class MetadataVersion (
    vararg numbers: Int
) : BinaryVersion(
    *numbers
) {
    companion object Reader2 {
        @JvmField
        val EMPTY = MetadataVersion()
        @JvmField
        val VERSION_1_0_7 = MetadataVersion(1, 0, 7)

        // Reads a length-prefixed list of version numbers
        fun read(inputStream: InputStream): MetadataVersion {
            val input = DataInputStream(inputStream)
            // The count is read as a big-endian Int; zero or a negative count makes the range
            // 1..length empty, giving a version with no numbers.
            val length = input.readInt()
            // Example: stream Ints 3, 1, 0, 7 give version 1.0.7, leaving the stream positioned
            // just after the last number for the caller to continue reading.
            return MetadataVersion(*(1..length)
                                    .map { input.readInt() }
                                    .toIntArray())
        }
    }

    /**
     * Compares this version with 1.0.7 using isCompatibleTo.
     */
    fun h(): Boolean = isCompatibleTo(VERSION_1_0_7)
}
