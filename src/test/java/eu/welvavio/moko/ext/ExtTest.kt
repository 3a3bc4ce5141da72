/*
 * Robolectric tests for the moko-resources extensions: image lookup by file name, string
 * localization inside a composition, and reading a raw file with and without failure handling.
 * composing builds a bare composition on a manual frame clock so composable code runs without an
 * activity, and its settle callback pushes pending changes through before the caller asserts.
 */
package eu.welvavio.moko.ext

import androidx.compose.runtime.*
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.graphics.vector.*
import androidx.compose.ui.platform.*
import dev.icerock.moko.resources.*
import eu.welvavio.files.setAndroidContext
import eu.welvavio.moko.test.R
import kotlinx.coroutines.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

object Images : ResourceContainer<ImageResource> {
    override val __platformDetails = ResourcePlatformDetails()
    val pin = ImageResource(R.drawable.pin)
    override fun values() = listOf(pin)
}

/** [block]'s argument runs the effects and frames due. */
fun composing(content: @Composable () -> Unit, block: suspend (settle: suspend () -> Unit) -> Unit) = runBlocking {
    val context = RuntimeEnvironment.getApplication()
    val clock = BroadcastFrameClock()
    val recomposer = Recomposer(coroutineContext + clock)
    // The recomposer loop waits on clock, so nothing after the first composition happens until
    // frames are sent.
    launch(clock) { recomposer.runRecomposeAndApplyChanges() }
    // No UI node is emitted, so a vector group serves as root.
    val composition = Composition(VectorApplier(GroupComponent()), recomposer)
    composition.setContent {
        CompositionLocalProvider(LocalContext provides context, LocalConfiguration provides context.resources.configuration, content = content)
    }
    block {
        // Several rounds let effects that change state, and the recompositions they cause, finish;
        // each yield lets the launched loop run.
        repeat(5) {
            Snapshot.sendApplyNotifications()
            yield()
            clock.sendFrame(0)
            yield()
        }
    }
    composition.dispose()
    // Cancelling ends the launched loop so runBlocking can return.
    recomposer.cancel()
}

@RunWith(RobolectricTestRunner::class)
class ExtTest {
    private val notes = FileResource(R.raw.notes).also { setAndroidContext(RuntimeEnvironment.getApplication()) }

    @Test
    fun findsImageByFileName() {
        assertEquals(listOf(Images.pin, Images.pin, null), listOf("pin", "pin.png", "missing.png").map(Images::getImageByFileNameExt))
    }

    @Test
    fun localizesInComposition() {
        var text = ""
        composing({ text = StringResource(R.string.greeting).localized() }) {}
        assertEquals("Hello", text)
    }

    @Test
    fun readsContent() = runBlocking { assertEquals("Hello\n", notes.readContent()) }

    @Test
    fun safelyReadsContent() = runBlocking { assertEquals("Hello\n" to "", notes.safelyReadContent() to FileResource(0).safelyReadContent()) }
}
