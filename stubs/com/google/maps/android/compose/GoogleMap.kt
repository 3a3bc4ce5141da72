// Stand-in for maps-compose, which needs Google Play services: draws nothing, keeps in ShownMap what it shows.
package com.google.maps.android.compose

import androidx.compose.runtime.*
import androidx.compose.runtime.saveable.Saver
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.model.*

enum class MapType { NONE, NORMAL, SATELLITE, TERRAIN, HYBRID }

data class MapUiSettings(
    val compassEnabled: Boolean, val indoorLevelPickerEnabled: Boolean, val mapToolbarEnabled: Boolean,
    val myLocationButtonEnabled: Boolean, val rotationGesturesEnabled: Boolean, val scrollGesturesEnabled: Boolean,
    val scrollGesturesEnabledDuringRotateOrZoom: Boolean, val tiltGesturesEnabled: Boolean,
    val zoomControlsEnabled: Boolean, val zoomGesturesEnabled: Boolean,
)

/**
 * Only bounds, type and zoom limits are kept; the other arguments are dropped.
 */
class MapProperties(
    isBuildingEnabled: Boolean, isIndoorEnabled: Boolean, isMyLocationEnabled: Boolean, isTrafficEnabled: Boolean,
    val latLngBoundsForCameraTarget: LatLngBounds?, mapStyleOptions: String?, val mapType: MapType, val maxZoomPreference: Float, val minZoomPreference: Float,
)

class CameraPositionState(position: CameraPosition = CameraPosition(LatLng(0.0, 0.0), 0f)) {
    var position by mutableStateOf(position)

    /**
     * The real animate runs over a duration and suspends until done; here the position jumps at
     * once.
     */
    suspend fun animate(update: CameraUpdate) = move(update)

    fun move(update: CameraUpdate) { position = update.position }

    companion object {
        val Saver = Saver<CameraPositionState, CameraPosition>({ it.position }, ::CameraPositionState)
    }
}

class MarkerState(position: LatLng) {
    var position by mutableStateOf(position)
}

@Composable
fun rememberMarkerState(key: String?, position: LatLng) = remember(key) { MarkerState(position) }

data class ShownMarker(val state: MarkerState, val title: String?, val snippet: String?, val alpha: Float, val zIndex: Float)

data class ShownPolyline(val points: List<LatLng>, val color: Color, val width: Float, val zIndex: Float)

object ShownMap {
    lateinit var cameraPositionState: CameraPositionState
    val markers = mutableListOf<ShownMarker>()
    val polylines = mutableListOf<ShownPolyline>()
}

@Composable
private fun <T> Shown(item: T, list: MutableList<T>) = DisposableEffect(item) {
    list += item
    onDispose { list -= item }
}

@Composable
fun GoogleMap(modifier: Modifier, cameraPositionState: CameraPositionState, properties: MapProperties,
              uiSettings: MapUiSettings, onMapLoaded: () -> Unit, content: @Composable () -> Unit) {
    ShownMap.cameraPositionState = cameraPositionState
    // onMapLoaded fires on the first effect pass, not after the map renders as in maps-compose.
    LaunchedEffect(Unit) { onMapLoaded() }
    content()
}

@Composable
fun Marker(state: MarkerState, alpha: Float, title: String?, snippet: String?, zIndex: Float) =
    Shown(ShownMarker(state, title, snippet, alpha, zIndex), ShownMap.markers)

@Composable
fun MarkerComposable(state: MarkerState, alpha: Float, title: String?, zIndex: Float, content: @Composable () -> Unit) {
    Shown(ShownMarker(state, title, null, alpha, zIndex), ShownMap.markers)
    content()
}

@Composable
fun Polyline(points: List<LatLng>, color: Color, width: Float, zIndex: Float) =
    Shown(ShownPolyline(points, color, width, zIndex), ShownMap.polylines)
