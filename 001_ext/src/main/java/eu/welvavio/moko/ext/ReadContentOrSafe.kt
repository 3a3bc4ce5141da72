package eu.welvavio.moko.ext

import dev.icerock.moko.resources.FileResource

/** [readContent], or null where it fails. */
suspend fun FileResource.readContentOrSafe(): String? = try {
    readContent()
} catch (exception: Exception) {
    null
}
