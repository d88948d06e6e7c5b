/*
 * Adds two KoinApplication extensions that fill the Koin property registry, one from environment
 * properties and one from a named properties file. Each returns the same application, so calls can
 * be chained.
 */
package app.koin3

import app.exceptions.ProtocolException
import java.io.IOException
import org.koin.core.KoinApplication
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.registry.loadEnvironmentProperties
import org.koin.core.registry.loadPropertiesFromFile

/**
 * Loads the default properties.
 */
@OptIn(KoinInternalApi::class)
fun KoinApplication.loadDefaultProperties(): KoinApplication {
    // The property registry is internal Koin API, which is why both functions opt in to
    // KoinInternalApi.
    koin.propertyRegistry.loadEnvironmentProperties()
    // Returning the receiver allows chaining, e.g.
    // app.loadDefaultProperties().loadPropertiesFile().
    return this
}

/**
 * Loads the given properties file.
 *
 * @param fileName the properties file name
 */
@OptIn(KoinInternalApi::class)
@Throws(IOException::class, ProtocolException::class)
fun KoinApplication.loadPropertiesFile(fileName: String = "/koin.properties"): KoinApplication {
    // Without an argument, the file name "/koin.properties" is used.
    koin.propertyRegistry.loadPropertiesFromFile(fileName)
    return this
}
