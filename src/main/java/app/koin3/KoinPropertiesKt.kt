package app.koin3

import app.exceptions.ProtocolException
import java.io.IOException
import org.koin.core.b_2
import org.koin.core.registry.c_2

/**
 * Loads the default properties.
 */
fun b_2.loadDefaultProperties(): b_2 {
    c_2.a(e().E())
    // Returns the receiver so loading calls can be chained.
    return this
}

/**
 * Loads the given properties file.
 *
 * @param fileName the properties file name
 */
@Throws(IOException::class, ProtocolException::class)
fun b_2.loadPropertiesFile(fileName: String = "/koin.properties"): b_2 {
    c_2.b(e().E(), fileName)
    return this
}
