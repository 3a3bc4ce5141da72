/*
 * Resolves a string resource to its localized text; callable only from composable functions.
 */
package eu.welvavio.moko.ext

import androidx.compose.runtime.Composable
import dev.icerock.moko.resources.StringResource
import dev.icerock.moko.resources.compose.stringResource

@Composable
fun StringResource.localized(): String = stringResource(this)
