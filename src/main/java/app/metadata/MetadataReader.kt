/*
 * Reads a version header from the stream and, only when that version is compatible with 1.0.7,
 * parses the rest of the stream as a package fragment with the JVM extensions registered;
 * otherwise it returns a null fragment alongside the version. use closes the stream on both paths,
 * including when reading or parsing throws.
 */
package app.metadata

import java.io.InputStream
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite

fun InputStream.readMetadataAndVersion(): Pair<ProtoBuf.PackageFragment?, MetadataVersion> {
    use { inputStream ->
        val version = MetadataVersion.read(inputStream)

        // The message body is only parsed for a compatible version
        if (version.h()) {
            val extensionRegistry = ExtensionRegistryLite.newInstance()
            // Registering the JVM extensions lets the parser recognise the JVM-specific extension
            // fields in the fragment.
            JvmProtoBuf.registerAllExtensions(extensionRegistry)
            return Pair(ProtoBuf.PackageFragment.parseFrom(inputStream, extensionRegistry), version)
        }

        return Pair(null, version)
    }
}
