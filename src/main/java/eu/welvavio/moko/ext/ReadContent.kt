/*
 * Reads a file resource's full text on the IO dispatcher.
 */
package eu.welvavio.moko.ext

import dev.icerock.moko.resources.FileResource
import eu.welvavio.files.getAndroidContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FileResource.readContent(): String = withContext(Dispatchers.IO) {
    // Throws NullPointerException when getAndroidContext returns null.
    readText(getAndroidContext()!!)
}
