/*
 * Robolectric tests of the maps module's conversions and of MapsView, run against stubs in which
 * GoogleMap draws nothing and records in ShownMap what it got. Each test reads ShownMap and calls
 * the settle callback of composing to let state changes and effects land.
 */
package eu.welvavio.moko.maps

import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.google.android.gms.maps.model.*
import com.google.maps.android.compose.*
import eu.welvavio.moko.ext.composing
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MapsTest {
    private val a = LatLong(50.0, 10.0)
    private val b = LatLong(52.0, 14.0)

    @Test
    fun convertsTypeSettingsAndProperties() {
        MapType.values().forEach { assertEquals(it.name, it.toMapType().name) }
        repeat(10) { off -> // one flag off at a time
            val settings = MapSettings::class.java.getConstructor(*Array(10) { Boolean::class.java }).newInstance(*Array(10) { it != off })
            // Text after the first parenthesis holds the field names and values, leaving out the
            // differing class names.
            assertEquals("$settings".substringAfter('('), "${settings.toUiSettings()}".substringAfter('('))
        }
        MapProperties(latLngBoundsForCameraTarget = LatLongBounds(a, b), mapType = MapType.HYBRID, maxZoomPreference = 9f).toProperties().run {
            assertEquals(LatLngBounds(LatLng(50.0, 10.0), LatLng(52.0, 14.0)), latLngBoundsForCameraTarget)
            // minZoomPreference keeps its 3f default.
            assertEquals("HYBRID 9.0 3.0", "$mapType $maxZoomPreference $minZoomPreference")
        }
    }

    @Test
    fun showsMarkersAndPolylines() {
        var composed = false
        // Snapshot state, so assigning it recomposes MapsView with new positions.
        var moved by mutableStateOf(a)
        composing({
            MapsView(
                Modifier,
                markers = listOf(MapMarker("a", moved, "A", 0.5f, 2f), MapMarker("b", b, "B", 1f, 0f)),
                markerComposables = listOf(MapMarkerComposable("c", moved, "C", 1f, 0f) { composed = true }),
                polyLines = listOf(PolyLine(listOf(a, b), Color.Red, 4f, 1f)),
            )
        }) {
            assertEquals("[A 50.0 0.5 2.0, B 52.0 1.0 0.0, C 50.0 1.0 0.0]", ShownMap.markers.map { "${it.title} ${it.state.position.latitude} ${it.alpha} ${it.zIndex}" }.toString())
            assertEquals(listOf(2, Color.Red, 4f, 1f), ShownMap.polylines.single().run { listOf(points.size, color, width, zIndex) })
            moved = b
            it()
            // b was at latitude 52 already; a and c follow moved once settled.
            assertEquals(listOf(52.0, 52.0, 52.0), ShownMap.markers.map { it.state.position.latitude })
        }
        assertTrue(composed)
    }

    @Test
    fun movesCameraOnceLoaded() {
        composing({ MapsView(Modifier, cameraPosition = CameraPosition(a, 12f)) }) {
            // The stub calls onMapLoaded from an effect, which runs only on settle, so before that
            // its default zoom 0 holds.
            assertEquals(0f, ShownMap.cameraPositionState.position.zoom)
            it()
            assertEquals(LatLng(50.0, 10.0) to 12f, ShownMap.cameraPositionState.position.run { target to zoom })
        }
        composing({ MapsView(Modifier, cameraPositionLatLongBounds = CameraPositionLatLongBounds(listOf(a, b, LatLong(51.0, 8.0)), 20)) }) {
            it()
            // The box around the three points spans latitude 50 to 52 and longitude 8 to 14, so it
            // is centred on 51, 11.
            assertEquals(LatLng(51.0, 11.0), ShownMap.cameraPositionState.position.target)
        }
    }
}
