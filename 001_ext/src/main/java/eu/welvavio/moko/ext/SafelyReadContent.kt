package eu.welvavio.moko.ext

import dev.icerock.moko.resources.FileResource

suspend fun FileResource.safelyReadContent(): String {
    return try {
        readContent()
    } catch (throwable: Throwable) {
        println("exception in safelyReadContent $throwable")
        throwable.printStackTrace()
        // Any failure falls back to readContentOrSafe, with a null result turned into an empty
        // string.
        readContentOrSafe().orEmpty()
    }
}
