/*
 * Adds a failure-tolerant read to moko's FileResource.
 */
package eu.welvavio.moko.ext

import dev.icerock.moko.resources.FileResource
import kotlin.coroutines.cancellation.CancellationException

/** [readContent], or null on any failure but cancellation. */
suspend fun FileResource.readContentOrSafe(): String? = try {
    readContent()
} catch (exception: Exception) {
    // Rethrown so the calling coroutine still stops when it is cancelled.
    if (exception is CancellationException) throw exception
    null
}
