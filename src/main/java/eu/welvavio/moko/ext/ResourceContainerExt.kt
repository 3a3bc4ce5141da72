package eu.welvavio.moko.ext

import dev.icerock.moko.resources.ImageResource
import dev.icerock.moko.resources.ResourceContainer
import dev.icerock.moko.resources.getImageByFileName

/**
 * A version of [ResourceContainer.getImageByFileName] which returns a safe value.
 *
 * @receiver ResourceContainer<ImageResource>
 * @param fileName Resource - file name ("some_image" or "some_image.png")
 * @return ImageResource? null if the resource is not available
 */
fun ResourceContainer<ImageResource>.getImageByFileNameExt(fileName: String): ImageResource? {
    // Drops the last extension, so "some_image.png" becomes "some_image"; a name without a dot is
    // looked up unchanged.
    val image = getImageByFileName(fileName.substringBeforeLast("."))

    return if (image != null && image.exists()) {
        image
    } else {
        null
    }
}
