package eu.welvavio.moko.ext

import dev.icerock.moko.resources.ImageResource

/**
 * Always reports the image resource as available.
 */
fun ImageResource.exists(): Boolean = true
