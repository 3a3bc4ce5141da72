package eu.welvavio.moko.ext

import dev.icerock.moko.resources.FileResource
import kotlin.coroutines.cancellation.CancellationException

suspend fun FileResource.safelyReadContent(): String {
    return try {
        readContent()
    } catch (throwable: Throwable) {
        if (throwable is CancellationException) throw throwable
        println("exception in safelyReadContent $throwable")
        throwable.printStackTrace()
        // Any other failure falls back to readContentOrSafe, with a null result turned into an
        // empty string.
        readContentOrSafe().orEmpty()
    }
}
